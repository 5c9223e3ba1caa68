/*
 * Callback contract with one no-argument method signalling that notifications have changed.
 */
package com.valradex.mobile.core.common.push

interface INotificationsUpdatedListener {

    fun onNotificationsUpdated()
}
