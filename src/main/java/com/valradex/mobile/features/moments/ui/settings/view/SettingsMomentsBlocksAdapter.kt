/*
 * Binds a list of moment blocks to settings rows, each showing the block's name and its localized
 * type. A tap on the row goes to listener.onItemClick, and a tap on the dots icon goes to
 * onContextItemClick, both with the bound block. If binding fails, the error is logged and the row
 * is blanked with its click handlers removed. This keeps a recycled holder from showing the text
 * or firing the callbacks of a block it held before.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.ui.R

class SettingsMomentsBlocksAdapter(
    private var blocks: List<MomentsBlock>,
    private val localizationService: LocalizationService,
    private val listener: MomentsOnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.moment_block_settings_item, parent, false)

        return SettingsMomentBlockViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Only one holder type is ever created, so this return is just a guard against any
            // other holder.
            val viewHolder = (holder as? SettingsMomentBlockViewHolder)?: return
            val block = blocks[position]
            viewHolder.name.text = block.name
            viewHolder.type.text = localizationService.getLocalizedString(block.type.stringResId)

            viewHolder.dots.apply {
                setOnClickListener {
                    listener.onContextItemClick(block)
                }
            }

            viewHolder.itemView.setOnClickListener {
                listener.onItemClick(block)
            }

            // The error text appears only when the block has no cameras. For example, an empty
            // cameras list makes isGone false, so the text is shown.
            viewHolder.errorText.isGone = block.cameras.isNotEmpty()
        } catch (e: Exception) {
            Log.e("SettingsMomentsBlocks", "Failed to bind block at position $position", e)
            (holder as? SettingsMomentBlockViewHolder)?.apply {
                name.text = ""
                type.text = ""
                dots.setOnClickListener(null)
            }
            // This runs even when the cast fails, so no row keeps a click handler left over from
            // an earlier bind.
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return blocks.size
    }
}
