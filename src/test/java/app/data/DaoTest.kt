package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each DAO through the database as the app opens it. Room refuses queries on the main thread,
 * so the calls run on the IO dispatcher, as the repositories make them.
 */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private val db = AppDatabaseHolder.getInstance()

    private fun io(block: () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun searchHistoryIsKeyedByPlaceAndUserNewestFirst() = io {
        val dao = db.searchHistoryDao
        for (i in 1..8) dao.insert(SearchHistory("poi$i", "u1", i.toLong(), "{}"))
        dao.insert(SearchHistory("poi1", "u2", 100, "{}"))
        // The same place and user again is refused: the caller updates instead.
        assertThrows(Exception::class.java) { dao.insert(SearchHistory("poi1", "u1", 9, "{}")) }

        // Callers pass the user first, then the place.
        val found = dao.findByPoiIdAndUserId("u1", "poi2")!!
        found.time = 50
        dao.update(found)
        assertEquals(50L, dao.findByPoiIdAndUserId("u1", "poi2")!!.time)

        // The shown list is the 7 newest of the user; the full list has all 8.
        assertEquals(listOf("poi2", "poi8", "poi7", "poi6", "poi5", "poi4", "poi3"),
            dao.queryByUserId("u1").map { it.poiId })
        assertEquals(8, dao.queryByPoiId("u1").size)

        dao.delete(found)
        assertNull(dao.findByPoiIdAndUserId("u1", "poi2"))
        dao.deleteByUserId("u1")
        assertEquals(0, dao.queryByPoiId("u1").size)
        assertEquals(listOf("u2"), dao.queryByUserId("u2").map { it.userId })
    }

    @Test
    fun findCarHistoryIsKeyedByPlateAndUserNewestFirst() = io {
        val dao = db.findCarHistoryDao
        for (i in 1..6) dao.insert(FindCarHistory("川A0000$i", "u1", i.toLong()))
        dao.insert(FindCarHistory("川A00001", "u2", 100))

        val found = dao.findByPlateNumAndUserId("u1", "川A00001")!!
        found.time = 50
        dao.update(found)
        assertEquals(listOf("川A00001", "川A00006", "川A00005", "川A00004", "川A00003", "川A00002"),
            dao.queryByUserId("u1").map { it.plateNum })
        // A plate pattern finds that plate for every user, newest first.
        assertEquals(listOf("u2", "u1"), dao.queryByPlateNum("%00001").map { it.userId })

        dao.delete(found)
        assertNull(dao.findByPlateNumAndUserId("u1", "川A00001"))
        assertEquals(100L, dao.findByPlateNumAndUserId("u2", "川A00001")!!.time)
    }

    @Test
    fun userConfigIsStoredAndReplacedByUser() = io {
        val dao = db.userConfigDao
        assertNull(dao.findByUserId(7))
        dao.insert(UserConfig(7))
        assertEquals("028", dao.findByUserId(7)!!.cityCode)
        dao.update(UserConfig(7, "深圳", "0755"))
        assertEquals(UserConfig(7, "深圳", "0755"), dao.findByUserId(7))
        assertNull(dao.findByUserId(8))
    }

    @Test
    fun localPhotoIsFoundByPath() = io {
        val dao = db.localPhotoDao
        dao.insert(LocalPhoto("/a.jpg", "http://x/a.jpg"))
        assertEquals("http://x/a.jpg", dao.findByPath("/a.jpg")!!.url)
        assertNull(dao.findByPath("/b.jpg"))
        assertThrows(Exception::class.java) { dao.insert(LocalPhoto("/a.jpg", "http://x/b.jpg")) }
    }
}
