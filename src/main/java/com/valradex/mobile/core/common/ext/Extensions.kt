/*
 * Top-level extension helpers for the app: collecting server config updates while a fragment's
 * view is active, turning cold flows into shared or state flows that run only while collected,
 * guarded navigation, response and stream reading, map and list helpers, a bounded retry, and
 * chunked iteration. The functions are independent and keep no state of their own; each works only
 * on its receiver and arguments. The chunking helpers use SQLITE_MAX_VARIABLE_NUMBER as their
 * default batch size.
 */
package com.valradex.mobile.core.common.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.google.common.cache.CacheBuilder
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import java.io.File
import java.io.InputStream
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentMap
import kotlin.enums.EnumEntries
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Default chunk size for forEachChunked and flatMapChunks, so a 2000-element list is split into
 * chunks of 900, 900 and 200.
 */
const val SQLITE_MAX_VARIABLE_NUMBER = 900

/**
 * Collects configFlow on IO only while the view lifecycle is at least state, stops when it drops
 * below and restarts on return, and runs updateServerConfig on Main for each emission;
 * viewLifecycleOwner throws if the view does not exist yet, so call this once the view is created.
 */
fun Fragment.attachToServerConfigUpdateEvent(
    serverConfigUpdateManager: ServerConfigUpdateManager,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    updateServerConfig: () -> Unit,
) {
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            serverConfigUpdateManager.configFlow.collect {
                withContext(Dispatchers.Main) {
                    updateServerConfig()
                }
            }
        }
    }
}

/**
 * transformLatest cancels the inner flow for an older item when a newer one arrives, while onEach
 * is launched in scope so it still runs; WhileSubscribed with replay 0 runs upstream only while
 * subscribed, and late subscribers see only later items.
 */
fun <T> Flow<T>.asSubscriberDependentSharedFlow(
    scope: CoroutineScope,
    onEach: ((T) -> Unit)? = null,
): SharedFlow<T> {
    return transformLatest { flowItem ->
        flow {
            onEach?.let {
                scope.launch { onEach.invoke(flowItem) }
            }
            emit(flowItem)
        }.also { emitAll(it) }
    }.shareIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        replay = 0,
    )
}

/**
 * The state starts at defaultValue and keeps its last value after subscribers leave, because
 * upstream is collected only while subscribed.
 */
fun <T> Flow<T>.asSubscriberDependentStateFlow(
    scope: CoroutineScope,
    defaultValue: T,
): StateFlow<T> {
    return transformLatest { flowItem ->
        flow {
            emit(flowItem)
        }.also { emitAll(it) }
    }.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = defaultValue,
    )
}

/**
 * A slow transform for an older item is cancelled when a newer item arrives, so only the latest
 * item's result reaches the state.
 */
fun <T, F> Flow<T>.asSubscriberDependentStateFlow(
    scope: CoroutineScope,
    defaultValue: F,
    transform: suspend (T) -> F
): StateFlow<F> {
    return transformLatest { flowItem ->
        flow {
            emit(transform(flowItem))
        }.also { emitAll(it) }
    }.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = defaultValue,
    )
}

/**
 * Remaining part of defaultDelayMs since this time: with 5000, a time 2000 ms ago gives 3000 and
 * one 6000 ms ago gives 0; a future time makes elapsed negative and the result larger than the
 * default.
 */
fun LocalDateTime.calculateDelay(defaultDelayMs: Long): Long {
    val elapsedMs = ChronoUnit.MILLIS.between(this, LocalDateTime.now())
    return if (elapsedMs < defaultDelayMs) defaultDelayMs - elapsedMs else 0
}

fun NavController.safeNavigate(
    @IdRes resId: Int,
    bundle: Bundle? = null,
) {
    // Navigates only when the current destination defines an action with resId; otherwise it does
    // nothing.
    currentDestination?.getAction(resId) ?: return
    navigate(resId, bundle)
}

/**
 * An action goes through [safeNavigate] above; a destination id (or an id that navigate resolves
 * from the current destination) is navigated to unless it is already the current destination.
 */
fun NavController.safeNavigate(
    @IdRes actionId: Int? = null,
    @IdRes destinationId: Int? = null,
    args: Bundle? = null,
) {
    if (actionId != null) {
        safeNavigate(actionId, args)
    } else if (destinationId != null && currentDestination?.id != destinationId) {
        navigate(destinationId, args)
    }
}

/**
 * A null body gives an empty string; string() consumes the body, so it can be read only once.
 */
fun Response.getString() = this.body?.string().orEmpty()

fun Response.getBytes() = this.body?.bytes() ?: ByteArray(0)

/**
 * Filters and maps in one pass; items rejected by predicate are the only ones dropped, since
 * transform cannot return null.
 */
fun <T, R : Any> Iterable<T>.mapFiltered(predicate: (T) -> Boolean, transform: (T) -> R): List<R> {
    return this
        .mapNotNull { it.takeIf(predicate)?.let(transform) }
}

/**
 * Overwrites file with the rest of the stream and closes the output only; the caller still owns
 * this stream.
 */
fun InputStream.toFile(file: File) {
    file.outputStream().use { out ->
        this.copyTo(out)
    }
}

fun <T> T.weak(): WeakReference<T> = WeakReference(this)

fun <T> T.soft(): SoftReference<T> = SoftReference(this)

/**
 * Values are held softly, so entries copied from this map can disappear under memory pressure and
 * later lookups may return null.
 */
fun <K : Any, V : Any> Map<K, V>.asSoftMap(): ConcurrentMap<K, V> =
    CacheBuilder.newBuilder()
        .softValues()
        .build<K, V>()
        .asMap()
        .also { it.putAll(this) }

/**
 * Runs block for its side effect and returns the receiver unchanged, so it can sit inside a call
 * chain.
 */
fun <T> T.debug(block: (T) -> Unit): T {
    block(this)
    return this
}

// Drops the first element; null elements are dropped as well
fun <T> List<T>.removeFirst(): List<T> = mapIndexedNotNull { index, item -> item.takeIf { index != 0 } }

fun Any.now(): LocalDateTime = LocalDateTime.now()

/**
 * Negative when t2 is before t1.
 */
fun Any.between(t1: LocalDateTime, t2: LocalDateTime) = ChronoUnit.MILLIS.between(t1, t2)

/**
 * Goes through Double, so 2.pow(10) is 1024 and results past Int range clamp to Int.MAX_VALUE.
 */
fun Int.pow(value: Int) = this.toDouble().pow(value).toInt()

fun <K, V> Map<K, V>.toLinkedMap() = LinkedHashMap(this)

/**
 * Snapshots the map, drops key from the snapshot, then refills with key first:
 * {a,b,c}.putItemAtFirst(c, x) gives {c=x,a,b}.
 */
fun <K, V> LinkedHashMap<K, V>.putItemAtFirst(key: K, value: V) = this.toLinkedMap().let {
    it.remove(key)
    clear()
    put(key, value)
    putAll(it)
}

/**
 * Keys of map move to the front in map's order with its values, followed by the remaining old
 * entries in their old order.
 */
fun <K, V> LinkedHashMap<K, V>.putAllItemsAtFirst(map: Map<K, V>) = this.toLinkedMap().let {
    clear()
    map.keys.forEach { key -> it.remove(key) }
    putAll(map)
    putAll(it)
}


/**
 * Builds a new list; an index outside the list leaves every element unchanged.
 */
fun <T> MutableStateFlow<List<T>>.updateItem(index: Int, newItem: T) {
    this.update {
        it.mapIndexed { i, el ->
            if (index == i) newItem else el
        }
    }
}

fun <T> MutableStateFlow<List<T>>.updateItems(map: Map<Int, T>) {
    this.update {
        // A key whose value is null keeps the old element, as do indices missing from map.
        it.mapIndexed { i, el ->
            map[i] ?: el
        }
    }
}

/**
 * Negative or too-large indices give null instead of throwing.
 */
fun <T> List<T>.tryGet(ordinal: Int): T? {
    return try {
        this[ordinal]
    } catch (ex: IndexOutOfBoundsException) {
        null
    }
}

fun <T : Enum<T>> EnumEntries<T>.tryGet(ordinal: Int): T? {
    return try {
        this[ordinal]
    } catch (ex: IndexOutOfBoundsException) {
        null
    }
}

fun <T : Enum<T>> EnumEntries<T>.tryGet(ordinal: Int, default: T): T {
    return try {
        this[ordinal]
    } catch (ex: IndexOutOfBoundsException) {
        default
    }
}

// Waits until a permit is free without keeping it
suspend fun Semaphore.await() {
    // Polls every 10 ms instead of suspending in acquire, then releases right away.
    while (!tryAcquire()) {
        delay(10)
    }
    release()
}

/**
 * An attempt fails if block throws, returns null or fails success; after times failures, or when
 * times is zero or less, the result is null, with no delay between attempts.
 */
fun <T> retry(
    times: Int = 2,
    success: (T) -> Boolean = { true },
    block: () -> T,
): T? {
    repeat(times) {
        val result = try {
            block()
        } catch (_: Throwable) {
            null
        }
        if (result != null && success(result)) return result
    }
    return null
}

fun String.urlEncoded(): String = URLEncoder.encode(this, Charsets.UTF_8.name())

fun FragmentManager.removeChildFragments(
    logger: Logger,
    vararg fragmentTypes: Class<out Fragment>,
) {
    try {
        val transaction = beginTransaction()
        var hasChanges = false

        for (fragment in fragments) {
            // An empty fragmentTypes removes every child fragment.
            val shouldRemove = fragmentTypes.isEmpty() ||
                fragmentTypes.any { it.isInstance(fragment) }
            if (shouldRemove) {
                transaction.remove(fragment)
                hasChanges = true
            }
        }

        if (hasChanges) {
            // commitNow runs the removals synchronously; any exception is logged and not rethrown.
            transaction.commitNow()
        }
    } catch (e: Exception) {
        logger.logError(e, "937242cd-9273-4dea-84af-b3a5428dd819", "failed to remove child fragments")
    }
}

@Suppress("MagicNumber")
fun <T> Iterable<T>.forEachChunked(
    chunkSize: Int = SQLITE_MAX_VARIABLE_NUMBER,
    action: (List<T>) -> Unit,
) {
    chunked(chunkSize).forEach(action)
}

@Suppress("MagicNumber")
fun <T, R> Iterable<T>.flatMapChunks(
    chunkSize: Int = SQLITE_MAX_VARIABLE_NUMBER,
    transform: (List<T>) -> Iterable<R>,
): List<R> {
    // Each chunk's results are concatenated in chunk order into one list.
    return chunked(chunkSize).flatMap(transform)
}
