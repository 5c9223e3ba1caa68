/*
 * Supplies a persistent device identifier and a phone-or-tablet classification. The identifier is
 * a random UUID created once in the constructor and kept in default shared preferences, so it
 * survives restarts. The idiom stays Undefined until initDeviceIdiomIfNeed runs with an attached
 * fragment; that first result is cached in preferences.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.window.layout.WindowMetricsCalculator
import java.util.UUID
import org.koin.core.component.KoinComponent

class DeviceInfoProvider(private val context: Context) : IDeviceInfoProvider, KoinComponent {
    private var deviceId: String
    private var deviceIdiom: DeviceIdiom = DeviceIdiom.Undefined

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing or empty stored value both lead to a new identifier being generated below.
        var deviceId = sharedPreferences.getString("pref_device_id", "")

        val editor = sharedPreferences.edit()

        if (deviceId.isNullOrEmpty()) {
            deviceId = UUID.randomUUID().toString()
            editor.putString("pref_device_id", deviceId)
        }

        editor.apply()

        this.deviceId = deviceId
    }

    /**
     * The idiom name reads Undefined here until initDeviceIdiomIfNeed has run.
     */
    override fun getDeviceInfo() =
        "DeviceId = $deviceId; DeviceIdiom = ${deviceIdiom.name}; Model = ${Build.MODEL}; " +
            "Manufacturer = ${Build.MANUFACTURER}"

    override fun initDeviceIdiomIfNeed(fragment: Fragment) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val deviceIdiomPreference = sharedPreferences.getInt(
            "pref_device_idiom_1",
            DeviceIdiom.Undefined.value
        )

        // Only the first call ever measures; after that the stored value is reused, even if the
        // window later changes size.
        if (deviceIdiomPreference == DeviceIdiom.Undefined.value) {
            val dm = context.resources.displayMetrics
            val density = dm.density
            // requireActivity throws if the fragment is not attached to an activity.
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(fragment.requireActivity())
            val width = metrics.bounds.width()
            // Pixels become dp, e.g. 1080 px at density 2.625 is about 411 dp, so Phone; any width
            // of 600 dp or more yields Tablet.
            val widthDp = width / density

            deviceIdiom = when {
                widthDp < 600 -> DeviceIdiom.Phone
                widthDp < 840 -> DeviceIdiom.Tablet
                else -> DeviceIdiom.Tablet
            }
            val deviceIdiomValue = deviceIdiom.value
            val editor = sharedPreferences.edit()
            editor.putInt("pref_device_idiom_1", deviceIdiomValue)
            editor.apply()
        } else deviceIdiom = DeviceIdiom.fromInt(deviceIdiomPreference)
    }

    override fun getDeviceId() = deviceId

    override fun getDeviceIdiom() = deviceIdiom
}
