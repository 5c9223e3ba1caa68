/*
 * Single stateless placeholder row; every reference compares equal in diffs.
 */
package com.valradex.mobile.features.events.ui.log

data object EventLogPlaceholderItem : EventLogItem()
