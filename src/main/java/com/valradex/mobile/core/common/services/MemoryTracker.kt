/*
 * Logs heap figures every intervalMs milliseconds from an IO-dispatcher coroutine launched by
 * start(), logging first and then waiting. The companion functions give each figure in whole
 * megabytes by integer division, so values round down. The loop ends only when its job is
 * cancelled, and start() cancels any earlier job first, so one instance runs one loop at a time.
 */
package com.valradex.mobile.core.common.services

import android.os.Debug
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class MemoryTracker @Inject constructor(
    private val logger: Logger
) {
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                logger.logInfo("===> MemoryTrackerInfo: available heap size - ${calculateAvailableHeapSizeMb()}Mb, jvm allocated memory - ${getAllocatedJVMMemoryMb()}Mb, native allocated memory - ${getNativeAllocatedMemoryMb()}Mb")
                delay(intervalMs)
            }
        }
    }

    companion object {
        fun calculateAvailableHeapSizeMb(): Long {
            val runtime = Runtime.getRuntime()
            val allocatedMemory = getAllocatedJVMMemoryMb()
            val maxHeapSize = runtime.maxMemory() / bytesInMegabyte
            // Example: maxMemory of 256 MB with 100 MB in use gives 156. Each term is floored on
            // its own, so the result can be one off from the exact byte difference.
            return maxHeapSize - allocatedMemory
        }

        fun getAllocatedJVMMemoryMb(): Long {
            val runtime = Runtime.getRuntime()
            return (runtime.totalMemory() - runtime.freeMemory()) / bytesInMegabyte
        }

        /** Detects allocations in other than Dalvik (i.e. Java) heap */
        fun getNativeAllocatedMemoryMb(): Long {
            return Debug.getNativeHeapAllocatedSize() / bytesInMegabyte
        }
    }
}
