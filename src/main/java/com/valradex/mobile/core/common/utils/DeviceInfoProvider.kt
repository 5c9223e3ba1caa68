/*
 * Supplies a persistent device id and a phone-or-tablet idiom. The idiom stays Undefined, which
 * makes isTablet false, until initDeviceIdiomIfNeed measures an activity window. After that it
 * stays fixed for the life of the singleton.
 */
package com.valradex.mobile.core.common.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.window.layout.WindowMetricsCalculator
import com.valradex.mobile.core.common.services.SharedPrefRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min

@Singleton
class DeviceInfoProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefRepository: SharedPrefRepository,
) {
    var deviceIdiom: DeviceIdiom = DeviceIdiom.Undefined
        private set
    /**
     * An empty stored value triggers a new random UUID, which is saved under the same key so later
     * launches reuse it.
     */
    val deviceId: String = sharedPrefRepository.getValue("pref_device_id", "").ifEmpty {
        UUID.randomUUID().toString().also { uuid ->
            sharedPrefRepository.saveValue("pref_device_id", uuid)
        }
    }

    fun getDeviceInfo(): String =
        "DeviceId = $deviceId; DeviceIdiom = ${deviceIdiom.name}; Model = ${Build.MODEL}; Manufacturer = ${Build.MANUFACTURER}"

    fun initDeviceIdiomIfNeed(activity: FragmentActivity) {
        if (deviceIdiom != DeviceIdiom.Undefined) {
            return
        }

        val metrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(activity)
        val displayMetrics = context.resources.displayMetrics

        val density = displayMetrics.density

        // Window pixels divided by density give dp: a 1080×2400 window at density 2.75 is about
        // 393×873 dp, so its smallest side of 393 gives Phone.
        val heightDp = metrics.bounds.height() / density
        val widthDp = metrics.bounds.width() / density

        val minWidthDp = min(widthDp, heightDp)

        // Only the smaller side counts, so rotation does not change the result; any value of 600
        // dp or more yields Tablet.
        deviceIdiom = when {
            minWidthDp < tabletMinSmallestScreenWidthDp -> DeviceIdiom.Phone
            minWidthDp < 840 -> DeviceIdiom.Tablet
            else -> DeviceIdiom.Tablet
        }
    }

    fun isTablet() = deviceIdiom == DeviceIdiom.Tablet

    fun isSmallScreen(): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
}
