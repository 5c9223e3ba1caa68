/*
 * Keeps each server's moment blocks up to date and stores moment settings in a preferences
 * DataStore. Every server config update flows through onServerConfigUpdated. That method checks
 * that the server supports moments, may auto-generate a first block from alarms once per server,
 * then refreshes the blocks' cameras and events and emits one change. Events are refreshed through
 * getMoments, which imports events and archive fragments in parallel and keeps only events covered
 * by a fragment. filterAndUpdateMoments then merges the result with the stored watch state. The
 * volatile isGenerating flag and the DataStore are the state shared across these calls.
 */
package com.valradex.mobile.features.moments.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ArchiveFragment
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventFilterInfo
import com.valradex.mobile.features.events.domain.EventInitiator
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.events.domain.Extensions
import com.valradex.mobile.features.moments.domain.MomentEventInfo
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksUpdateManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.MomentsEducation
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import com.valradex.mobile.features.moments.domain.useOnlyAlarmEventsCategories
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One class serves as both the blocks manager and the education manager. As a singleton, its init
 * starts a single config collector that lives as long as the instance.
 */
@Singleton
class MomentsBlocksManagerImpl @Inject constructor(
    private val factory: MomentsRepositoryFactory,
    private val localizationService: LocalizationService,
    private val eventsProvider: EventsProvider,
    private val serverManager: ServerManager,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    @ApplicationContext
    private val context: Context
) : MomentsBlocksManager, MomentsBlocksEducationManager {

    @Volatile
    private var isGenerating = false

    companion object {
        private val Context.dataStore by preferencesDataStore(name = "moments_preferences")
    }

    init {
        // Collects on IO for the instance's lifetime. Because collect waits for the suspending
        // handler, config events are processed one at a time in arrival order.
        CoroutineScope(Dispatchers.IO).launch {
            serverConfigUpdateManager.configFlow.collect { event ->
                onServerConfigUpdated(event.server, event.serverConfig)
            }
        }
    }

    override suspend fun momentsAreEnabledByUser(): Boolean {
        // A missing key counts as enabled, so moments stay on until the user saves false.
        return context.dataStore.data.first()[PreferencesKeys.showMomentsBlocksKey] ?: true
    }

    override suspend fun saveMomentsAreEnabledByUserValue(newValue: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.showMomentsBlocksKey] = newValue
        }
    }

    override fun areMomentsGenerating(): Boolean = isGenerating

    override suspend fun canShowEducation(type: MomentsEducation): Boolean {
        // Autotest builds never show education screens.
        if (BuildConfig.AUTOTEST) return false
        val preferences = context.dataStore.data.first()
        val key = when (type) {
            MomentsEducation.IsNewFunction -> PreferencesKeys.wasIsNewFunctionEducationShownKey
            MomentsEducation.CamerasSettings -> PreferencesKeys.wasCamerasEducationShownKey
            MomentsEducation.EventsSettings -> PreferencesKeys.wasEventsEducationShownKey
            MomentsEducation.LoadingEventsCount -> PreferencesKeys.wasEducationAboutLoadingShownKey
        }
        // Education is shown when the flag is absent or false; only a stored true hides it.
        return preferences[key] != true
    }

    /**
     * Each case writes true to the same key that canShowEducation reads for that type, so each
     * education screen is shown at most once.
     */
    override suspend fun saveEducationWasShown(type: MomentsEducation) {
        when (type) {
            MomentsEducation.IsNewFunction -> context.dataStore.edit { preferences ->
                preferences[PreferencesKeys.wasIsNewFunctionEducationShownKey] = true
            }
            MomentsEducation.CamerasSettings -> context.dataStore.edit { preferences ->
                preferences[PreferencesKeys.wasCamerasEducationShownKey] = true
            }
            MomentsEducation.EventsSettings -> context.dataStore.edit { preferences ->
                preferences[PreferencesKeys.wasEventsEducationShownKey] = true
            }
            MomentsEducation.LoadingEventsCount -> context.dataStore.edit { preferences ->
                preferences[PreferencesKeys.wasEducationAboutLoadingShownKey] = true
            }
        }
    }

    override suspend fun refreshMoments(server: Server, serverConfig: ServerConfig) {
        // Reloads events for every block of the server, then emits once, so observers see a single
        // change after all blocks are updated.
        val momentsBlocksUpdateManager = factory.getMomentsBlocksUpdateManager(server.uniqueId)
        val blocks = momentsBlocksUpdateManager.getSortedMomentBlocks()
        updateEventsInBlocks(blocks, server, serverConfig)
        momentsBlocksUpdateManager.emitNewChanges()
    }

    override suspend fun refreshMomentsInBlock(
        server: Server,
        serverConfig: ServerConfig,
        blockId: String
    ) {
        val momentsBlocksUpdateManager = factory.getMomentsBlocksUpdateManager(server.uniqueId)
        // An unknown blockId returns quietly, without refreshing or emitting.
        val blockToRefresh = momentsBlocksUpdateManager.getSortedMomentBlocks()
            .firstOrNull { it.uniqueId == blockId } ?: return
        updateEventsInBlocks(listOf(blockToRefresh), server, serverConfig)
        momentsBlocksUpdateManager.emitNewChanges()
    }


    /**
     * Fetches events and archive fragments for the same window concurrently, then keeps only
     * events that have recorded video, newest first and at most limit of them.
     */
    override suspend fun getMoments(
        server: Server,
        serverConfig: ServerConfig,
        eventIds: List<String>,
        cameraIds: List<String>,
        fromTimeUtc: LocalDateTime,
        toTimeUtc: LocalDateTime,
        eventsCategories: List<Int>,
        limit: Int,
        isOnlyAlarms: Boolean
    ): List<ArchiveEvent> = withContext(Dispatchers.IO) {
        var filteredEvents:  List<ArchiveEvent>? = null
        val eventsJob = async(Dispatchers.IO) {
            val filterInfo = getFilterInfo(eventIds, eventsCategories)
            // orEmpty turns a null import into an empty list. Reversing and then taking limit
            // keeps the provider's last items; e.g. 120 imported with limit 50 keeps items 120
            // down to 71.
            eventsProvider.importEvents(
                server = server,
                serverConfig = serverConfig,
                eventsFilter = filterInfo,
                cameras = cameraIds,
                startTime = fromTimeUtc,
                endTime = toTimeUtc,
                isOnlyAlarms = isOnlyAlarms,
                hasArchiveFragment = true
            ).orEmpty()
                .reversed()
                .take(limit)
                .also { filteredEvents = it }
        }

        val archivesMap = ConcurrentHashMap<String, List<ArchiveFragment>>()
        val archivesJob = async(Dispatchers.IO) {
            // Empty camera ids are dropped and duplicates removed before the lookup. The UTC
            // LocalDateTimes become ZonedDateTimes in UTC, and the result is copied into
            // archivesMap for the filter step.
            serverManager.getArchiveForFewCameras(
                cameraIds.filter { it.isNotEmpty() }.distinct(),
                fromTimeUtc.atZone(ZoneId.of("UTC")),
                toTimeUtc.atZone(ZoneId.of("UTC")),
                ConcurrentHashMap()
            ).also { archivesMap.putAll(it) }
        }
        // Both jobs must finish before filtering. If either one throws, the exception propagates
        // out of getMoments.
        awaitAll(archivesJob, eventsJob)

        // filteredEvents is assigned inside eventsJob, so it is read here only after that job has
        // completed.
        return@withContext getFilteredMoments(filteredEvents, archivesMap, limit)
    }

    private fun getFilterInfo(
        eventIds: List<String>,
        eventsCategories: List<Int>
    ): EventFilterInfo {
        // Each int is used as an index into EventCategory.entries, so a value outside its range
        // throws IndexOutOfBoundsException.
        val categories = eventsCategories.map { EventCategory.entries[it] }
        // Every initiator except Undefined is included, so the filter does not narrow events by
        // initiator.
        val initiators = EventInitiator.entries.filter {
            it != EventInitiator.Undefined
        }
        return EventFilterInfo(
            eventsIds = eventIds,
            categories = categories,
            initiators = initiators
        )
    }

    // Keeps only events whose time falls inside an archive fragment of their camera.
    private fun getFilteredMoments(
        allEvents: List<ArchiveEvent>?,
        allArchiveFragments: ConcurrentHashMap<String, List<ArchiveFragment>>?,
        limit: Int
    ): List<ArchiveEvent> {
        // With no events or no fragments at all, nothing can match, so the result is empty.
        if (allEvents.isNullOrEmpty()) return emptyList()
        if (allArchiveFragments.isNullOrEmpty()) return emptyList()

        // A set, so events that are equal collapse into one entry before the limit is applied.
        val filteredEvents = ConcurrentHashMap.newKeySet<ArchiveEvent>()

        // Events without a camera id are skipped, since fragments are looked up by camera.
        val allCamerasEvents = allEvents.filter { it.cameraId.isNotEmpty() }
        for (event in allCamerasEvents) {
            val archiveFragmentsForEventCamera = allArchiveFragments[event.cameraId]
            val eventTime = with(Extensions) { event.getEventDateTime() }
            if (archiveFragmentsForEventCamera
                ?.any {
                    // The bounds are inclusive. With a fragment from 10:00 to 10:05, an event at
                    // 10:05 is kept and one at 10:05:01 is not. A camera with no entry in the map
                    // gives null, and its events are dropped.
                    !(eventTime > it.toTime || eventTime < it.fromTime)
                } == true
            )
                filteredEvents.add(event)
        }

        // Set order is arbitrary, so the events are sorted again newest first before the limit is
        // applied.
        return filteredEvents
            .sortedByDescending { with(Extensions) { it.getEventDateTime() } }
            .take(limit)
    }

    private fun wasMomentsAutoGeneratedForServerKey(
        server: Server
    ): Preferences.Key<Boolean> {
        // The server's uniqueId is part of the key, so the auto-generation flag is tracked
        // separately for each server.
        return booleanPreferencesKey("pref_moments_blocks_auto_generated_${server.uniqueId}")
    }

    private suspend fun wasMomentsAutoGeneratedForServer(
        server: Server
    ): Boolean {
        val key = wasMomentsAutoGeneratedForServerKey(server)
        return context.dataStore.data.first()[key] ?: false
    }

    private suspend fun saveWasMomentsAutoGeneratedForServer(
        newValue: Boolean,
        server: Server
    ) {
        val key = wasMomentsAutoGeneratedForServerKey(server)
        context.dataStore.edit { preferences ->
            preferences[key] = newValue
        }
    }

    private suspend fun onServerConfigUpdated(server: Server, serverConfig: ServerConfig) {
        // Servers without event support get an analytics report with their version, and none of
        // their blocks are touched.
        if (!with(Extensions) { serverConfig.isServerSupportEvents() }) {
            googleAnalyticsReporter.reportEvent(
                key = "moments_server_unavailable",
                params = mapOf("server_version" to serverConfig.serverVersion)
            )
            return
        }
        // When unified log is disabled, the update is reported and stops.
        if (!serverConfig.isUnifiedLogEnabled) {
            googleAnalyticsReporter.reportEvent(key = "moments_user_unavailable")
            return
        }
        val momentsBlocksUpdateManager = factory.getMomentsBlocksUpdateManager(server.uniqueId)
        val blocks: List<MomentsBlock> = momentsBlocksUpdateManager.getSortedMomentBlocks()
        // Only an empty block list triggers auto-generation. If generation ran, the update ends
        // here. Otherwise the empty list continues below, and only an emit results.
        if (blocks.isEmpty()) {
            if (autoGenerateMomentBlockIfNeed(server, serverConfig, momentsBlocksUpdateManager)) return
        }

        // Cameras are updated first, then events, and a single emit follows both.
        updateCamerasInBlocks(blocks, server, serverConfig, momentsBlocksUpdateManager)
        updateEventsInBlocks(blocks, server, serverConfig)
        momentsBlocksUpdateManager.emitNewChanges()
    }

    private suspend fun autoGenerateMomentBlockIfNeed(
        server: Server,
        serverConfig: ServerConfig,
        momentsBlocksUpdateManager: MomentsBlocksUpdateManager
    ): Boolean {
        // Returns false when this server was already handled or the build is an autotest, so the
        // caller continues with a normal update.
        val wasGenerated = wasMomentsAutoGeneratedForServer(server)
        if (wasGenerated || BuildConfig.AUTOTEST) return false

        // Stays true while the block is built. The finally block resets it even if generation
        // throws.
        isGenerating = true
        try {
            // A null block means there were no alarms: nothing is saved, but changes are still
            // emitted.
            generateLatestEventsBlock(server, serverConfig)?.let {
                momentsBlocksUpdateManager.saveMomentsBlocks(listOf(it))
                isGenerating = false
            }
            momentsBlocksUpdateManager.emitNewChanges()
        } finally {
            isGenerating = false
        }
        // Reached only when generation does not throw. After that, the server is marked as handled
        // even if no block was created, so generation is not tried again; a thrown exception skips
        // this, allowing a retry on the next config update.
        saveWasMomentsAutoGeneratedForServer(true, server)
        return true
    }

    private suspend fun generateLatestEventsBlock(
        server: Server,
        serverConfig: ServerConfig
    ): MomentsBlock? = withContext(Dispatchers.IO) {
        var momentsBlock: MomentsBlock? = null
        // Uses at most the first five alarms. An empty list returns null from the whole
        // withContext block.
        val lastFiveAlarms = ServerManager.allAlarms(serverConfig)
            .take(5)
            .also {
                if (it.isEmpty()) return@withContext null
            }

        // Waits for the camera tree, then puts every camera id into the block, matching
        // allCamerasSelected = true.
        val cameras = camerasTreeFetcher.await()
            .getAllCamerasFlat()
            .map { it.id }

        // Builds one candidate block per alarm, named by the alarm's localized string, with a
        // random UUID and a 24-hour window.
        lastFiveAlarms.map {
            async {
                val categoryName = localizationService.getString(it.resourceId)
                MomentsBlock(
                    uniqueId = UUID.randomUUID().toString(),
                    name = categoryName,
                    messengersIds = listOf(),
                    eventCategories = listOf(),
                    events = listOf(it.id),
                    cameras = cameras,
                    presentationTime = 10,
                    updatingIntervalHours = 24,
                    allEventsAreGood = false,
                    allCamerasSelected = true,
                    loadMaxEvents = true,
                    oneEventPerChannel = false,
                    actualEvents = emptyList()
                )

            }
        }
            .awaitAll()
            .groupBy { it.name }
            .forEach { grouped ->
                if (momentsBlock == null) {
                    // Groups keep their first-appearance order. The first group's first block
                    // becomes the result, keeping its name and UUID, and every block in later
                    // groups appends its event ids. For example, alarms named X, Y and Z give one
                    // block named X with all three ids in that order.
                    momentsBlock = grouped.value.first()
                } else {
                    grouped.value.forEach {
                        momentsBlock = momentsBlock!!.copy(events = momentsBlock!!.events + it.events)
                    }
                }
            }

        return@withContext momentsBlock
    }

    private suspend fun updateCamerasInBlocks(
        blocks: List<MomentsBlock>,
        server: Server,
        serverConfig: ServerConfig,
        momentsBlocksUpdateManager: MomentsBlocksUpdateManager
    ) {
        // Collects camera ids from all blocks so the repository is queried once.
        val allCameras = blocks.flatMap { it.cameras }
        val fetcher = camerasTreeFetcher
        // Camera ids are read from the repository only after the tree fetch has completed.
        fetcher.await()
        val camerasRepository = camerasRepositoryFactory.get(server.uniqueId)
        val actualCameras = camerasRepository.get(allCameras)
        val actualCamerasMap = actualCameras.associateBy { it.id }
        // Each block keeps only the ids the repository still returns, in their original order. For
        // example, [a, b, c] with b gone becomes [a, c].
        blocks.forEach { block ->
            val actualBlockCameras = block.cameras
                .mapNotNull { actualCamerasMap[it]?.id }
            momentsBlocksUpdateManager.updateMomentBlockCameras(block.uniqueId, actualBlockCameras)
        }
    }

    private suspend fun updateEventsInBlocks(
        momentsBlocks: List<MomentsBlock>,
        server: Server,
        serverConfig: ServerConfig
    ) {
        // Both managers are fetched once and shared by every block. Blocks are updated one after
        // another.
        val momentsBlocksWatchManager = factory.getMomentsBlocksWatchManager(server.uniqueId)
        val momentsBlocksUpdateManager = factory.getMomentsBlocksUpdateManager(server.uniqueId)
        momentsBlocks.forEach { block ->
            updateBlock(block, momentsBlocksWatchManager, momentsBlocksUpdateManager, server, serverConfig)
        }
    }

    private suspend fun updateBlock(
        block: MomentsBlock,
        momentsBlocksWatchManager: MomentsBlocksWatchManager,
        momentsBlocksUpdateManager: MomentsBlocksUpdateManager,
        server: Server,
        serverConfig: ServerConfig
    ) {
        // Previous moments are read before fetching so their watched state can be carried over.
        val oldMoments = momentsBlocksWatchManager.getSortedMoments(block.uniqueId)
        // Only cameras with archive enabled are queried, since getMoments keeps only events that
        // have a fragment.
        val allAvailableCameras = block.cameras.filter { serverManager.isArchiveForCameraEnabled(it) }
        // The window ends now in UTC and starts updatingIntervalHours earlier; e.g. 24 covers the
        // last day. The result is capped at 50 events.
        val now = LocalDateTime.now(ZoneId.of("UTC"))
        val moments = getMoments(
            server,
            serverConfig,
            eventIds = block.events,
            cameraIds = allAvailableCameras,
            fromTimeUtc = now.minusHours(block.updatingIntervalHours.toLong()),
            toTimeUtc = now,
            eventsCategories = block.eventCategories,
            limit = 50,
            isOnlyAlarms = block.useOnlyAlarmEventsCategories()
        )

        filterAndUpdateMoments(moments, oldMoments, block, momentsBlocksWatchManager, momentsBlocksUpdateManager)
    }

    private suspend fun filterAndUpdateMoments(
        events: List<ArchiveEvent>,
        oldEvents: List<MomentEventInfo>,
        momentsBlock: MomentsBlock,
        momentsBlocksWatchManager: MomentsBlocksWatchManager,
        momentsBlocksUpdateManager: MomentsBlocksUpdateManager
    ) {
        withContext(Dispatchers.IO) {
            // Sorted by EventsDescendingComparator and capped at 50 before the watch state is
            // merged.
            val sortedEvents = events
                .sortedWith(EventsDescendingComparator())
                .take(50)
            val allEvents = sortedEvents
                .map {
                    async {
                        val actualTime = with(Extensions) { it.getEventDateTime() }
                        val previousEvent = oldEvents.find { oldEvent ->
                            oldEvent.eventId == it.id
                        }
                        // An event not seen before starts as actual and unwatched, with its own
                        // time as lastEndTime.
                        if (previousEvent == null) {
                            MomentEventInfo(
                                eventId = it.id,
                                isActual = true,
                                lastEndTime = actualTime,
                                isWatched = false
                            )
                        } else {
                            // An event stays watched once it has been watched. It also counts as
                            // watched when its time equals the stored lastEndTime. For example,
                            // stored 10:00 and fetched 10:00 gives watched; fetched 10:05 stays
                            // unwatched with lastEndTime 10:05. maxOf keeps lastEndTime from
                            // moving backward.
                            val watched = previousEvent.isWatched
                                    || actualTime == previousEvent.lastEndTime
                            MomentEventInfo(
                                eventId = it.id,
                                isActual = true,
                                lastEndTime = maxOf(actualTime, previousEvent.lastEndTime),
                                isWatched = watched
                            )
                        }
                    }
                }.awaitAll()

            // The list passed holds only events from this fetch; old entries missing from it are
            // not included.
            momentsBlocksWatchManager.saveBlockMoments(momentsBlock.uniqueId, allEvents)
            // The camera id of each kept event, in sorted order and with duplicates, is recorded
            // as the block's actual cameras.
            val actualEvents = sortedEvents.map { it.cameraId }
            momentsBlocksUpdateManager.updateMomentsBlockActualCameras(momentsBlock.uniqueId, actualEvents)
        }
    }
}
