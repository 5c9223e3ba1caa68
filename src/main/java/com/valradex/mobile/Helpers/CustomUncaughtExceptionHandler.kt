package com.valradex.mobile.Helpers

import android.content.Context
import androidx.preference.PreferenceManager

import com.valradex.mobile.core.common.services.Logger

class CustomUncaughtExceptionHandler(
    val context: Context,
    private val defaultExceptionHandler: Thread.UncaughtExceptionHandler?,
    private val logger: Logger
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, paramThrowable: Throwable) {
        logger.logError(
            ex = Exception(paramThrowable),
            typeId = "8cb49d9c-168c-4392-b599-2605b6839ea8",
            message = "~~~~ UNHANDLED exception happened, ${paramThrowable.stackTraceToString()}"
        )

        // Written at once (commit), before the default handler ends the process: the next launch
        // offers to send a crash report (FeedbackServiceImpl.reportAboutCrashIfNeed).
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(PreferenceKeys.WasLastLaunchFinishedWithCrashKey, true)
            .commit()

        defaultExceptionHandler?.uncaughtException(thread, paramThrowable)
    }
}
