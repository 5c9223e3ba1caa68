/*
 * Tells RecyclerView's DiffUtil how two push notification list snapshots differ, so an adapter can
 * apply item-level inserts, moves and changes instead of redrawing everything. Item identity comes
 * from the message id alone, while content equality compares a fixed set of fields.
 */
package com.valradex.mobile.PushNotifications

import androidx.recyclerview.widget.DiffUtil

import com.valradex.mobile.core.common.push.InternalPushNotification

class PushLogItemsDiffUtil(
    private val oldList: List<InternalPushNotification>,
    private val newList: List<InternalPushNotification>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Two rows are the same item when their message ids match, even if other fields differ.
     * DiffUtil then calls areContentsTheSame to decide whether that item needs rebinding.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].messageId == newList[newItemPosition].messageId
    }

    /**
     * Only the fields compared here count, so a change in any other property leaves the row
     * treated as unchanged. For example, flipping isViewed from false to true marks the row
     * changed and rebinds it.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].messageId == newList[newItemPosition].messageId &&
                oldList[oldItemPosition].serverId == newList[newItemPosition].serverId &&
                oldList[oldItemPosition].serverName == newList[newItemPosition].serverName &&
                oldList[oldItemPosition].channelId == newList[newItemPosition].channelId &&
                oldList[oldItemPosition].channelName == newList[newItemPosition].channelName &&
                oldList[oldItemPosition].messageText == newList[newItemPosition].messageText &&
                oldList[oldItemPosition].binaryTimestamp == newList[newItemPosition].binaryTimestamp &&
                oldList[oldItemPosition].timeZoneOffset == newList[newItemPosition].timeZoneOffset &&
                oldList[oldItemPosition].userName == newList[newItemPosition].userName &&
                oldList[oldItemPosition].isViewed == newList[newItemPosition].isViewed
    }
}
