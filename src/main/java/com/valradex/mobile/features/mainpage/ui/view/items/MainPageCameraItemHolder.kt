/*
 * Camera tile holder that supplies the three base views and adds a no-connection overlay, a
 * gradient, five feature icons and a shimmer loader, each looked up by id once at construction.
 */
package com.valradex.mobile.features.mainpage.ui.view.items

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.valradex.mobile.features.mainpage.ui.R
import com.valradex.mobile.gui.controls.ShimmerLayout

class MainPageCameraItemHolder(itemView: View) : MainPageBaseItemHolder(itemView) {
    /**
     * Because every property here has a non-null type, construction fails if the inflated layout
     * lacks any of these ids.
     */
    override var name: TextView = itemView.findViewById(R.id.view_or_channel_name)
    override var previewImage: AppCompatImageView = itemView.findViewById(R.id.mjpeg_view)
    override var delete: ImageView = itemView.findViewById(R.id.button_delete)
    var noConnectionFrame: FrameLayout = itemView.findViewById(R.id.no_connection_flag)
    val gradient: FrameLayout = itemView.findViewById(R.id.gradient)
    val iconSound: ImageView = itemView.findViewById(R.id.icon_sound)
    val iconPtz: ImageView = itemView.findViewById(R.id.icon_ptz)
    val iconArchive: ImageView = itemView.findViewById(R.id.icon_archive)
    val iconScenarios: ImageView = itemView.findViewById(R.id.icon_scenarios)
    val iconMicrophone: ImageView = itemView.findViewById(R.id.icon_microphone)
    var loaderView: ShimmerLayout = itemView.findViewById(R.id.preview_loader_view)
}
