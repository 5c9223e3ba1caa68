/*
 * Shows one row per server with its name, address and push switch, and keeps a map from server
 * uniqueId to the bound holder. onBindViewHolder fills that map. updateSwitchesStatuses,
 * disableElements and enableElements then walk only the holders in the map, and the first and last
 * read arePushNotificationsEnabled from servers at call time.
 */
package com.valradex.mobile.PushNotifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.gui.ext.setClickToOpenDialogListener

class PushSettingsAdapter(
    val context: Context,
    var servers: List<Server>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Обработчик нажатия на элемент списка
    var onItemClick: ((Server) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.push_settings_item, parent, false)

        // The when has only an else branch, so every viewType gets a PushSettingsItemViewHolder.
        return when(viewType){
            else -> {
                PushSettingsItemViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = servers.size

    // Холдеры по uniqueId сервера, чтобы обновлять состояние переключателей
    private val serversToHoldersMap = mutableMapOf<String, PushSettingsItemViewHolder>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is PushSettingsItemViewHolder) {
            val server = servers[position]
            // A recycled holder is first removed from the map by identity, so it stays under only
            // one key. For example, if holder H showed "a" and is rebound to "b", the map {a:H}
            // becomes {b:H}.
            serversToHoldersMap.values.removeAll { it === holder }
            serversToHoldersMap[server.uniqueId] = holder

            holder.root.setClickToOpenDialogListener { onItemClick?.invoke(server) }
            holder.serverName.text = server.name
            holder.serverAddress.text = server.address
            // A null state counts as off.
            holder.switchView.isChecked = server.arePushNotificationsEnabled == true
        }
    }

    /** Устанавливает переключатели по текущему состоянию подписки серверов
     */
    fun updateSwitchesStatuses() {
        for (serverId in serversToHoldersMap.keys) {
            val server = servers.find{ it.uniqueId == serverId }
            val holder = serversToHoldersMap[serverId]
            // A mapped server missing from servers shows as unchecked.
            val notificationsAllowed = server?.arePushNotificationsEnabled == true
            holder?.switchView?.isChecked = notificationsAllowed
        }
    }

    fun disableElements() {
        for (holder in serversToHoldersMap.values) {
            holder.itemView.isEnabled = false
            // Rows are dimmed to 30% opacity.
            holder.itemView.alpha = 0.3f
        }
    }

    fun enableElements() {
        for (serverId in serversToHoldersMap.keys) {
            val server = servers.find{ it.uniqueId == serverId }
            val holder = serversToHoldersMap[serverId]

            // A null push state, or a server no longer in servers, leaves the row disabled and
            // dimmed. The !! relies on every key in the map having a holder.
            if (server?.arePushNotificationsEnabled == null) {
                holder!!.itemView.isEnabled = false
                holder.itemView.alpha = 0.3f
            } else {
                holder!!.itemView.isEnabled = true
                holder.itemView.alpha = 1f
            }
        }
    }
}
