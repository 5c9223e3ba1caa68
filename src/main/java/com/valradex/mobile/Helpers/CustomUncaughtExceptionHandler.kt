package com.valradex.mobile.Helpers

import android.content.Context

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

        defaultExceptionHandler?.uncaughtException(thread, paramThrowable)
    }
}
