/*
 * Shows each ServerModel as a row with its name, address, state message, auto-connect mark and
 * notification counter, and passes taps back through two callbacks that the owner sets. A tap on
 * the row goes to onServerSelected. The dots open an item-list dialog, and the DialogItem subclass
 * that the user picks is mapped back to a ServerAction for onServerActionRequested.
 * setServerModels diffs the old and new lists with ServersDiffUtil, which gives a counter-only
 * payload when just the notification count changed, so the payload overload of onBindViewHolder
 * redraws only the counter. Both setServerModels and removeServer replace the list rather than
 * change it in place.
 */
package com.valradex.mobile.Servers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings

/**
 * Keeps the list it was given and uses the context for colours, plural strings and dialogs.
 */
class ServersAdapter(
    private val context: Context,
    private var serverModels: List<ServerModel>,
    private val localizationService: LocalizationService,
    private val dialogHelper: DialogHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both callbacks stay null until the owner sets them, and a tap before then does nothing.
     */
    var onServerSelected: ((ServerModel) -> Unit)? = null
    var onServerActionRequested: ((ServerModel, ServerAction) -> Unit)? = null

    /**
     * Every row uses one layout and one holder type, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.server_item, parent, false)
        return ServerItemHolder(itemView)
    }

    /**
     * Builds one dialog item per ServerAction entry, in the enum's declared order. The when must
     * cover every entry, so a new ServerAction will not compile until it gets a branch here. The
     * auto-connect label flips: an auto-connect server gets the reset text and any other server
     * gets the make text.
     */
    private fun getContextMenuItems(isServerAutoConnect: Boolean): List<DialogItem> {
        var autoConnectResourceId = com.valradex.mobile.core.common.R.string.make_auto_connect
        if (isServerAutoConnect) {
            autoConnectResourceId = com.valradex.mobile.core.common.R.string.reset_auto_connect
        }
        return ServerAction.entries.map {
            when (it) {
                ServerAction.Remove -> RemoveServerItem(
                    CoreIcons.basket,
                    localizationService.getLocalizedString(CoreStrings.remove)
                )

                ServerAction.Edit -> EditServerItem(
                    CoreIcons.edit,
                    localizationService.getLocalizedString(CoreStrings.changeSettings)
                )

                ServerAction.ChangeAutoConnectionState -> ChangeAutoConnectItem(
                    R.drawable.icon_auto_connect,
                    localizationService.getLocalizedString(autoConnectResourceId)
                )
            }
        }

    }

    /**
     * Full bind: reads the model at position and sets both listeners again each time, so their
     * closures capture the model now shown in this holder and not one from an earlier recycle.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val serverModel = serverModels[position]

        if (holder is ServerItemHolder) {

            // set notifications count
            setNotificationsCounter(holder, serverModel)

            holder.dots.setOnClickListener {

                // The menu is built when the dots are tapped, so its auto-connect label follows
                // the flag of the model captured at bind time.
                val contextMenuItems =
                    getContextMenuItems(serverModel.server.isAutoConnectionServer)
                dialogHelper.showItemListDialog(
                    context,
                    title = serverModel.server.name,
                    items = contextMenuItems,
                ) { dialogItem ->
                    val action = when (dialogItem) {
                        is RemoveServerItem -> ServerAction.Remove
                        is EditServerItem -> ServerAction.Edit
                        is ChangeAutoConnectItem -> ServerAction.ChangeAutoConnectionState
                        else -> ServerAction.Edit
                    }

                    // Each item class maps back to its own action, and any other DialogItem class
                    // falls back to Edit.
                    onServerActionRequested?.invoke(serverModel, action)
                }
            }
            holder.ip.text = serverModel.server.address
            holder.name.text = serverModel.server.name
            // The name colour is set on every bind, so a recycled row also gets the main text
            // colour.
            val textColor = ContextCompat.getColor(context, CoreColors.mainTextColor)

            // The error line is shown only for the two requested states, each with its own
            // localized message. Correct hides it, so a message left from a recycled row is not
            // seen.
            when (serverModel.state) {
                ServerStorageState.Correct -> {
                    holder.error.visibility = View.GONE
                }
                ServerStorageState.ConfigRequested -> {
                    holder.error.visibility = View.VISIBLE
                    holder.error.text = localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.config_requested)
                }
                ServerStorageState.PasswordRequested -> {
                    holder.error.visibility = View.VISIBLE
                    holder.error.text = localizationService.getLocalizedString(com.valradex.mobile.core.common.R.string.password_requested)
                }
            }

            holder.name.setTextColor(textColor)

            holder.autoConnectText.visibility = if (serverModel.server.isAutoConnectionServer) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                onServerSelected?.invoke(serverModel)
            }
        }
    }

    /**
     * Partial bind: with no payloads it falls through to the full bind via super. Only the first
     * payload is checked. The counter payload refreshes just the counter views, and any other
     * first payload leaves the row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        if (payloads[0] == ServersDiffUtil.PAYLOAD_NOTIFICATION_COUNTER_CHANGED) {
            val serverModel = serverModels[position]

            if (holder is ServerItemHolder) {
                // set notifications count
                setNotificationsCounter(holder, serverModel)
            }
        }
    }

    override fun getItemCount(): Int = serverModels.size

    /**
     * The diff is computed against the current list before the field is replaced, then dispatched,
     * so RecyclerView gets precise inserts, removes and counter-only changes instead of a full
     * refresh. detectMoves is false, so a reordered server shows up as a remove plus an insert.
     * The diff runs on the calling thread.
     */
    fun setServerModels(serverModels: List<ServerModel>) {
        val diffResult = DiffUtil.calculateDiff(ServersDiffUtil(this.serverModels, serverModels), false)
        this.serverModels = serverModels
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Removes the first entry equal to serverModel from a copy of the list, then redraws every
     * row. If no equal entry exists the list is unchanged, but the full refresh still runs.
     */
    fun removeServer(serverModel: ServerModel) {
        val list = serverModels.toMutableList()
        list.remove(serverModel)
        this.serverModels = list
        notifyDataSetChanged()
    }

    val isEmpty get() = serverModels.isEmpty()

    /**
     * Counts from 1 to 99 show the number and its plural word; for example, 5 gives "5 " followed
     * by the plural form for 5. Counts of 100 and above are capped to "99+" with the plural form
     * for 99. A count of zero or below hides the counter.
     */
    private fun setNotificationsCounter(holder: ServerItemHolder, serverModel: ServerModel) {
        // prepare notifications count text
        val notificationsCounterText = when (serverModel.notificationsCount) {
            in 1..99 -> "${serverModel.notificationsCount} ${getQuantityString(serverModel.notificationsCount)}"
            in 100..Int.MAX_VALUE -> "99+ ${getQuantityString(99)}"
            else -> null
        }

        // show/hide counter with notifications count
        if (notificationsCounterText != null) {
            holder.notificationsCounter.visibility = View.VISIBLE
            holder.notificationsCounterText.text = notificationsCounterText
        } else {
            holder.notificationsCounter.visibility = View.GONE
        }
    }

    /**
     * Reads the plural from the context's resources directly, not through localizationService as
     * the other texts do.
     */
    private fun getQuantityString(count: Int): String {
        return context.resources.getQuantityString(com.valradex.mobile.core.common.R.plurals.notifications, count)
    }

    /**
     * Items match by server uniqueId. Contents match only when the server, the notification count
     * and the state are all equal.
     */
    class ServersDiffUtil(private val oldList: List<ServerModel>, private val newList: List<ServerModel>) :
        DiffUtil.Callback() {
        companion object {
            /**
             * The adapter compares the first payload with this value using ==.
             */
            const val PAYLOAD_NOTIFICATION_COUNTER_CHANGED = "PAYLOAD_NOTIFICATION_COUNTER_CHANGED"
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this.oldList[oldItemPosition].server.uniqueId == this.newList[newItemPosition].server.uniqueId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this.oldList[oldItemPosition].server == this.newList[newItemPosition].server
                    && this.oldList[oldItemPosition].notificationsCount == this.newList[newItemPosition].notificationsCount
                    && this.oldList[oldItemPosition].state == this.newList[newItemPosition].state
        }

        /**
         * A payload is returned only when the counter alone differs. Returning null makes RecyclerView
         * run a full rebind for the changed item.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // update only notifications counter
            if (oldItem.notificationsCount != newItem.notificationsCount
                && oldItem.server == newItem.server && oldItem.state == newItem.state) {
                // Example: the same server and state with a count going from 3 to 4 gives this
                // payload. A count change together with a renamed server returns null and triggers
                // a full rebind.
                return PAYLOAD_NOTIFICATION_COUNTER_CHANGED
            }

            return null
        }
    }

    /**
     * The three private item classes let the dialog callback tell the chosen action apart by type.
     * They add no members to DialogItem.
     */
    private class EditServerItem(
        iconResId: Int,
        text: String
    ) : DialogItem(iconResId, text)

    private class RemoveServerItem(
        iconResId: Int,
        text: String
    ) : DialogItem(iconResId, text)

    private class ChangeAutoConnectItem(iconResId: Int, text: String) : DialogItem(iconResId, text)
}
