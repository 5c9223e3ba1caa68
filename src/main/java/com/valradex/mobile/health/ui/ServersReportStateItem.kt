/*
 * Models the rows of a server health report list as either a loading placeholder or a filled row
 * with status, camera count, CPU, RAM, problems and extra details. Helpers in the companion narrow
 * a row list by name search or by whether a server has trouble, and both keep the input order.
 * Status and Problems hold string and color resource ids for display, and Status.fromServerStatus
 * maps the domain status onto the three display states.
 */
package com.valradex.mobile.health.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.health.domain.reports.ServerStatus

/**
 * Both variants share id and name, so name filtering works on rows that are still loading.
 */
sealed interface ServersReportStateItem {
    val id: String
    val name: String

    data class LoadingItem(
        override val id: String,
        override val name: String,
    ) : ServersReportStateItem

    data class NormalItem(
        override val id: String,
        override val name: String,
        val status: Status,
        val camerasCount: String,
        val cpu: String,
        val ram: String,

        val problems: List<Problems>,
        val problemsExpandableState: ExpandableState,
        val additionalInfo: AdditionalInfo,
        val additionalInfoExpandableState: ExpandableState,
    ) : ServersReportStateItem

    companion object {
        fun filterByName(items: List<ServersReportStateItem>, name: String): List<ServersReportStateItem> {
            // An empty query returns the same list. Otherwise the match is a case-insensitive
            // substring test, so "srv" matches "Main-SRV-1".
            if (name.isNotEmpty()) {
                return items.filter { it.name.lowercase().contains(name.lowercase()) }
            }
            return items
        }

        fun filteredByServerProblems(items: List<ServersReportStateItem>): List<ServersReportStateItem> {
            return items.filter {
                // Loading rows are always kept, since their problems are not known yet.
                when (it) {
                    is LoadingItem -> true
                    is NormalItem -> {
                        // Removing NoProblems leaves only real problems. For example, [NoProblems]
                        // with status Working is dropped, while [NoProblems, ErrorDb] is kept.
                        val notAllProblemsAreNoProblems =
                            (it.problems - Problems.NoProblems).isNotEmpty()
                        // Any status other than Working keeps the row, even when its problem list
                        // is empty.
                        val isNotWorking = it.status != Status.Working
                        notAllProblemsAreNoProblems || isNotWorking
                    }
                }
            }
        }
    }

    data class AdditionalInfo(
        val clientsCount: Int,
        val archiveWriteSpeed: String,
        val archiveSize: String,
        val archiveDepth: String,
        val serverVersion: String,
        val uptimeHours: String,
    )

    enum class Status(@StringRes val nameResId: Int, @ColorRes val colorResId: Int) {
        Working(R.string.working_status, CoreColors.accent),
        WorkingWithErrors(R.string.working_with_errors_status, CoreColors.errorTextColor),
        NotWorking(R.string.not_working_status, CoreColors.red);

        companion object {
            fun fromServerStatus(serverStatus: ServerStatus): Status {
                return when (serverStatus) {
                    ServerStatus.Working -> Working
                    ServerStatus.WorkingWithErrors -> WorkingWithErrors
                    else -> NotWorking
                }
            }
        }
    }

    enum class Problems(@StringRes val resId: Int) {
        LicenseProblem(R.string.license_problem),
        NoConfigSynchronization(R.string.no_config_synchronization),
        SubSystemsOverload(R.string.sub_systems_overload),
        ReservedModeActivated(R.string.reserved_mode_activated),
        ErrorDb(R.string.error_db),
        ErrorFrameSaving(R.string.error_frame_saving),
        ErrorAllDrives(R.string.error_all_drives),
        ErrorFramesShrinked(R.string.error_frames_shrinked),
        BadSmartStatus(R.string.bad_smart_status),
        ProblemsWithCameras(R.string.problems_with_cameras),
        /**
         * NoProblems is a marker entry and is ignored by filteredByServerProblems.
         */
        NoProblems(R.string.no_problems),
    }
}
