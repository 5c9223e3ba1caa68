/*
 * Writes one row of each entity into the Room databases the running app uses and reads it back,
 * one test per database. singleton() uses reflection to get a provider field from
 * MainApplication's generated Hilt component. dbOf() then takes the private db field from the
 * repository factory that provider returns. io() runs each test's suspend DAO calls on
 * Dispatchers.IO and blocks until they end. Each test then compares what it wrote with what the
 * DAO returns.
 */
package com.valradex.mobile.storage

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.MainApplication
import com.valradex.mobile.cameras.data.storage.ArchiveStreamInfoEntity
import com.valradex.mobile.cameras.data.storage.CameraEntity
import com.valradex.mobile.cameras.data.storage.CameraRelation
import com.valradex.mobile.cameras.data.storage.CamerasDb
import com.valradex.mobile.cameras.data.storage.GeoPositionEntity
import com.valradex.mobile.cameras.data.storage.StreamInfoEntity
import com.valradex.mobile.cameras.data.storage.UserScenarioEntity
import com.valradex.mobile.features.events.data.storage.EventsPanelFilterEntity
import com.valradex.mobile.features.events.data.storage.EventsPanelFilterInfoEntity
import com.valradex.mobile.features.events.data.storage.EventsPanelFiltersDb
import com.valradex.mobile.features.mainpage.data.MainPageDb
import com.valradex.mobile.features.mainpage.data.MainPageElementEntity
import com.valradex.mobile.features.mainpage.data.MainPageWidgetEntity
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import com.valradex.mobile.features.moments.data.MomentEventInfoEntity
import com.valradex.mobile.features.moments.data.MomentsBlockEntity
import com.valradex.mobile.features.moments.data.MomentsDb
import com.valradex.mobile.preview.storage.PreviewEntity
import com.valradex.mobile.preview.storage.PreviewsDb
import com.valradex.mobile.tree.data.TempTreeItemEntity
import com.valradex.mobile.tree.data.TreeItemEntity
import com.valradex.mobile.tree.data.TreesDb
import com.valradex.mobile.viewgrids.data.storage.TempViewGridCellEntity
import com.valradex.mobile.viewgrids.data.storage.TempViewGridEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridCellEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridsDb
import com.valradex.mobile.watermark.data.storage.WatermarkDao
import com.valradex.mobile.watermark.data.storage.WatermarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import javax.inject.Provider

/**
 * Each Room database as the app's Hilt graph builds it (its repository factory's database, the watermark DAO
 * the module provides): a row of each entity written through the DAO reads back the same. Off the main thread,
 * as the app's repositories use them.
 */
@RunWith(AndroidJUnit4::class)
class DatabasesTest {
    /**
     * One server id for every row; each query below filters by it.
     */
    private val serverId = "server"

    /** The app's singleton whose provider the generated component names [name]Provider. */
    private fun singleton(name: String): Any {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent()
        // The field name is built from name; a name with no such field throws
        // NoSuchFieldException.
        val field = component.javaClass.getDeclaredField("${name}Provider").apply { isAccessible = true }
        // The provider hands out the app's instance; !! fails the test if it is null.
        return (field.get(component) as Provider<*>).get()!!
    }

    /** The database the repository factory [factory] built. */
    private inline fun <reified D> dbOf(factory: String): D =
        singleton(factory).let { f -> f.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(f) as D }

    /**
     * The test thread waits for block, which runs on an IO thread, and anything the block throws
     * is rethrown here.
     */
    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun cameras() = io {
        val dao = dbOf<CamerasDb>("camerasRepositoryFactoryImpl").camerasDao()
        val camera = CameraEntity(serverId, "c1", "Gate", 3f, true, true, true, true, true, true, true, true, true, true)
        // The expected relation bundles the camera with one row of each related entity, all keyed
        // by serverId and c1.
        val relation = CameraRelation(
            camera, GeoPositionEntity(serverId, "c1", 1.0, 2.0, 3.0), ArchiveStreamInfoEntity(serverId, "c1", 1, 2, 3),
            listOf(UserScenarioEntity("u1", serverId, "c1", "Open", true)), listOf(StreamInfoEntity("i1", serverId, "c1", 1, 2, 3))
        )
        with(relation) {
            // save takes each table's rows apart; they are taken from the relation, so the
            // comparison uses the very objects written.
            dao.save(listOf(camera), listOf(geoPositionEntity!!), userScenarioEntities, listOf(archiveStreamInfoEntity!!), streamInfoEntities)
        }
        // getRelations must rebuild an equal relation; assertEquals compares by equals, including
        // the lists.
        assertEquals(listOf(relation), dao.getRelations(serverId))
    }

    @Test
    fun trees() = io {
        val dao = dbOf<TreesDb>("treesRepositoryFactoryImpl").treesDao()
        dao.saveItem(TreeItemEntity(serverId, "t1", "root", "Hall", 1, 1, 2, true))
        // The temp item goes to a separate table; each query below finding exactly one row shows
        // the two do not mix.
        dao.saveTempItems(listOf(TempTreeItemEntity(serverId, "t2", "root", "Yard", 1, 1, 3, false)))
        assertEquals("Hall", dao.getItems(serverId, "root").single().name)
        assertEquals("Yard", dao.getTempItems(serverId).single().name)
    }

    @Test
    fun mainPage() = io {
        val dao = dbOf<MainPageDb>("mainPageRepositoryFactoryImpl").dao()
        val element = MainPageElementEntity("g1", FavoriteElementType.ViewGrid, 1, serverId)
        // Widgets and elements are stored apart and read back with their own queries.
        val widget = MainPageWidgetEntity(MainPageWidget.WidgetType.SystemHealth, 2, serverId, true)
        dao.insertElements(listOf(element))
        dao.insertWidgets(listOf(widget))
        // The element is read back by server and by its type.
        assertEquals(listOf(element), dao.getElements(serverId, FavoriteElementType.ViewGrid))
        assertEquals(listOf(widget), dao.getWidgets(serverId))
    }

    @Test
    fun eventsPanelFilters() = io {
        val dao = dbOf<EventsPanelFiltersDb>("eventsPanelFiltersRepositoryFactoryImpl").eventsPanelFiltersDao()
        val filter = EventsPanelFilterEntity(serverId, "c1", "f1", 1, true)
        // The list fields must come back equal, element for element.
        val info = EventsPanelFilterInfoEntity(serverId, "c1", "f1", "Faces", listOf("e1", "e2"), listOf(1, 2), listOf(3))
        dao.saveFilter(filter)
        dao.saveFilterInfo(info)
        assertEquals(listOf(filter), dao.getFilters(serverId, "c1"))
        // Filter info is looked up by the filter id alone.
        assertEquals(info, dao.getFilterInfo("f1"))
    }

    @Test
    fun moments() = io {
        val dao = dbOf<MomentsDb>("momentsRepositoryFactoryImpl").momentsBlocksDao()
        // The block's list fields round-trip along with its other values.
        val block = MomentsBlockEntity("Night", "b1", serverId, 1, 2, listOf("c1", "c2"), 3, listOf(4, 5), true, listOf("e1"), 24, true)
        val moment = MomentEventInfoEntity(7, "e1", true, "c1", "17.12.2026 6:00:00", "b1")
        dao.saveMomentsBlocks(listOf(block))
        dao.saveMoments(listOf(moment))
        assertEquals(listOf(block), dao.getMomentsBlocks(serverId))
        // Moments are looked up by the block id they carry, b1.
        assertEquals(listOf(moment), dao.getMoments("b1"))
    }

    @Test
    fun watermarks() = io {
        // The watermark DAO is itself the provided singleton, so no factory field is read.
        val dao = singleton("provideWatermarkDao") as WatermarkDao
        val watermark = WatermarkEntity(serverId, "c1", 0.5f, 0x7f00ff00, true, true, false, 2)
        dao.upsert(listOf(watermark))
        // Read back by server and camera.
        assertEquals(watermark, dao.get(serverId, "c1"))
    }

    @Test
    fun viewGrids() = io {
        val dao = dbOf<ViewGridsDb>("viewGridsRepositoryFactoryImpl").viewGridsDao()
        val grid = ViewGridEntity(serverId, "g1", "Hall", true, 3)
        val cell = ViewGridCellEntity(serverId, "g1", "x1", 2, "c1")
        dao.saveViewGrids(listOf(grid))
        dao.saveCells(listOf(cell))
        // The temp grid and cell use g2, so they cannot be confused with the saved g1 rows.
        dao.saveTempViewGrids(listOf(TempViewGridEntity(serverId, "g2", "Yard", false, 2)))
        dao.saveTempCells(listOf(TempViewGridCellEntity(serverId, "g2", "x2", 1, "c2")))
        assertEquals(grid, dao.getViewGrid(serverId, "g1"))
        assertEquals(listOf(cell), dao.getCells(serverId, "g1"))
        // If the temp grid is missing, ?.name yields null and the assertion fails instead of
        // throwing.
        assertEquals("Yard", dao.getTempViewGrid(serverId, "g2")?.name)
        assertEquals("c2", dao.getTempCells(serverId, "g2").single().cameraId)
    }

    @Test
    fun previews() = io {
        val dao = dbOf<PreviewsDb>("previewRepositoryFactoryImpl").previewsDao()
        dao.save(PreviewEntity(serverId, "c1", "/previews/c1.jpg", 640, 480))
        // ?. turns a missing row into null, which fails the comparison with the path.
        assertEquals("/previews/c1.jpg", dao.get(serverId, "c1")?.filePath)
    }
}
