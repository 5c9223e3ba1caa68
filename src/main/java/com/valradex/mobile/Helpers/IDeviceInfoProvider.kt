/*
 * Gives callers the device idiom, an id and descriptive info; setting up the idiom takes a
 * fragment.
 */
package com.valradex.mobile.Helpers

import androidx.fragment.app.Fragment

interface IDeviceInfoProvider {
    val deviceIdiom: DeviceIdiom
    fun initDeviceIdiomIfNeed(fragment: Fragment)
    val deviceId: String
    val deviceInfo: String
}
