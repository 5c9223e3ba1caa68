/*
 * Declares an empty interface with no members.
 */
package com.valradex.mobile.network.domain

interface ConnectionManager
