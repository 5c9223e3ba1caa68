/*
 * Declares ConnectionManagerImpl, a singleton ConnectionManager with no members of its own.
 */
package com.valradex.mobile.network.data

import com.valradex.mobile.network.domain.ConnectionManager
import javax.inject.Singleton

@Singleton
internal class ConnectionManagerImpl : ConnectionManager
