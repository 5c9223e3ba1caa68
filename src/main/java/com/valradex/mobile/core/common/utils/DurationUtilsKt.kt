package com.valradex.mobile.core.common.utils

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Выполняет блок кода [block], гарантируя, что общее время выполнения (включая сам блок
 * и дополнительную паузу, если нужно) будет не менее [minTimeMs].
 *
 * @param minTimeMs Минимальное время выполнения в миллисекундах.
 * @param block Блок кода для выполнения (например, сетевой запрос).
 * @return Результат выполнения блока.
 */
suspend fun <T> withMinimumDuration(
    minTimeMs: Long = 1_000L,
    block: suspend () -> T,
): T {
    // elapsedRealtime is monotonic, so wall-clock changes do not alter the wait. If block throws,
    // no delay happens and the exception propagates.
    val startTime = SystemClock.elapsedRealtime()

    val result = block()

    val elapsedTime = SystemClock.elapsedRealtime() - startTime

    if (elapsedTime < minTimeMs) {
        delay(minTimeMs - elapsedTime)
    }

    return result
}
