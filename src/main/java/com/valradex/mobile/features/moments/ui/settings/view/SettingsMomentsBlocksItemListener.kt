/*
 * Handles taps on moment block items for SettingsMomentsBlocksFragment. A plain tap builds a
 * bottom-sheet dialog that cannot be dragged and describes the block: its name, camera names,
 * localized event names, update interval, alarm-only state and moment count, all read through the
 * fragment's services. A context tap passes the block on to the fragment's context menu.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.gui.controls.TextViewWithHint
import com.valradex.mobile.gui.resources.CoreStrings
import kotlinx.coroutines.launch

class SettingsMomentsBlocksItemListener(private val fragment: SettingsMomentsBlocksFragment) :
    MomentsOnItemClickListener {

    override fun onItemClick(item: MomentsBlock) {
        // With no active server config the tap does nothing, because the config is needed to look
        // up camera names.
        val serverInfo = fragment.serverManager.activeServerConfig()
        serverInfo?.let { serverConfig ->
            fragment.lifecycleScope.launch {
                val momentBlockInfoView = fragment.layoutInflater.inflate(R.layout.moment_block_info_dialog, null)
                val momentBlockInfoDialog = fragment.dialogHelper.getCustomizedBottomDialog(fragment.requireContext())
                momentBlockInfoDialog.behavior.isDraggable = false

                momentBlockInfoView.findViewById<TextViewWithHint>(R.id.name).text = item.name

                // The hint carries the count, so three cameras give the localized cameras label
                // followed by " (3)".
                momentBlockInfoView
                    .findViewById<TextViewWithHint>(R.id.cameras).setHint(
                    fragment.localizationService.getLocalizedString(CoreStrings.cameras) + " (" + item.cameras.size + ")")
                // Each camera is mapped to a name by CameraNameLookup for this server, and the
                // names are joined with ", ".
                momentBlockInfoView.findViewById<TextViewWithHint>(R.id.cameras)
                    .text = item.cameras.joinToString(transform = CameraNameLookup(serverConfig))

                momentBlockInfoView
                    .findViewById<TextViewWithHint>(R.id.events)
                    .setHint(fragment.localizationService.getLocalizedString(CoreStrings.events) +
                        " (" + item.events.size + ")")
                // Event ids are matched case-insensitively; unknown ids fall back to resource id 0
                momentBlockInfoView
                    .findViewById<TextViewWithHint>(R.id.events)
                    .text = item.events
                    .joinToString { eventTypeId ->
                        fragment.localizationService.getLocalizedString(
                            EventType.entries.firstOrNull {
                                it.eventTypeId.lowercase() == eventTypeId.lowercase()
                            }?.localizedStringResId ?: 0
                        )
                    }

                // Shows the raw number followed by the localized hours word, so 6 becomes "6" plus
                // that word.
                momentBlockInfoView
                    .findViewById<TextViewWithHint>(R.id.interval)
                    .text = item.updatingIntervalHours.toString() +
                        " " + fragment.localizationService.getLocalizedString(CoreStrings.hours)

                // Only a set holding exactly the Alarm ordinal counts as alarm-only; Alarm plus
                // another category, or an empty set, shows alarmOff.
                val onlyAlarmOn = item.eventCategories.size == 1 &&
                        item.eventCategories.contains(EventCategory.Alarm.ordinal)

                momentBlockInfoView
                    .findViewById<TextViewWithHint>(R.id.use_only_alarm)
                    .text = if (onlyAlarmOn)
                        fragment.localizationService.getLocalizedString(CoreStrings.alarmOn)
                    else
                        fragment.localizationService.getLocalizedString(CoreStrings.alarmOff)

                // The count is the size of the list that getSortedMoments returns for this block's
                // uniqueId.
                momentBlockInfoView
                    .findViewById<TextViewWithHint>(R.id.moments_count)
                    .text = fragment.momentsBlocksWatchManager
                    .getSortedMoments(item.uniqueId)
                    .size.toString() + " " +
                        fragment.localizationService.getLocalizedString(CoreStrings.momentsCount)

                // The view is attached only after every field is filled in.
                momentBlockInfoDialog.setContentView(momentBlockInfoView)
                momentBlockInfoDialog.show()
            }
        }
    }

    /**
     * The fragment opens its context menu for this block.
     */
    override fun onContextItemClick(item: MomentsBlock) {
        fragment.openContextMenu(item)
    }
}
