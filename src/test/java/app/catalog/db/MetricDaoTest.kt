/*
 * Exercises metricDao on an in-memory AppDatabase by inserting, reading back and deleting one lead
 * and two impressions. The entities are built with id 0 so the database assigns the ids. The reads
 * show those ids start at 1 in insertion order. Enum fields survive the round trip, as the lead's
 * WHATSAPP check shows.
 */
package app.catalog.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.metrics2.SolvelorImpressionEntity
import app.metrics2.SolvelorLeadEntity
import core.database.db.AppDatabase
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.serialization.SearchSerializer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class MetricDaoTest {
    @Test
    fun storesReadsAndDeletesLeadsAndImpressions() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        val dao = db.metricDao()
        // After reading, only adExternalId 42, the WHATSAPP entity and the price 350000 are
        // checked.
        dao.insertLead(
            SolvelorLeadEntity(0, "s", "d", "u", "g", "app", "car", 42, null, "android", 350000L, "Kia Rio", null,
                "e1", null, null, "Ali", "0100", null, MetricEntityEnum.WHATSAPP, MetricSourceEnum.DETAILS, MetricActionEnum.LEAD)
        )
        val view = SolvelorImpressionEntity(0, "s", "d", "u", "g", "app", "car", 7, "boost", "android",
            MetricEntityEnum.AD, MetricSourceEnum.SEARCH, MetricActionEnum.VIEW)
        // The second impression is a copy with adExternalId 8. The two rows differ only there and
        // in the ids the database gives them.
        dao.insertImpressions(listOf(view, view.copy(adExternalId = 8)))

        val leads = dao.getLeads()
        assertEquals(listOf(42 to MetricEntityEnum.WHATSAPP), leads.map { it.adExternalId to it.metricEntity })
        assertEquals(350000L, leads[0].adPrice)
        val impressions = dao.getImpressions()
        // The ids the database assigned come back, so the rows can be deleted by them.
        assertEquals(listOf(1 to 7, 2 to 8), impressions.map { it.id to it.adExternalId })

        // take(1) deletes only the row with id 1, so the impression with adExternalId 8 remains.
        dao.deleteImpressions(impressions.take(1))
        dao.deleteLeads(leads)
        assertEquals(listOf(8), dao.getImpressions().map { it.adExternalId })
        assertEquals(emptyList<SolvelorLeadEntity>(), dao.getLeads())
        db.close()
    }
}
