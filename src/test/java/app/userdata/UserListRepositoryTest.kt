/*
 * Fills an in-memory Room AppDatabase with four variant rows through MetricBatchWriter.flush, then
 * queries them by model and year through UserListRepository. Rows 1 to 3 belong to model 7, with
 * year spans 2015–2019, 2018–2024 and 2020–2024; row 4 belongs to model 8 and never appears. The
 * results show that a variant matches a year lying within its span, its first year included. In
 * every case shown, the lists come back in slug order.
 */
package app.userdata

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.catalog.db.MetricBatchWriter
import app.dto.ListingActions
import app.dto.UserData
import app.search.model.VariantEntity
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.Model
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class UserListRepositoryTest {
    /** The user's language is the default one (not "l1"). */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "en"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    @Test
    fun listsTheVariantsOfAModelMadeInTheChosenYear() = runBlocking {
        // allowMainThreadQueries lets the DAO calls run on the test thread inside runBlocking.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        MetricBatchWriter.flush(
            db.metricBatchWriter(),
            listOf(
                VariantEntity(1, 7, "LX", null, null, null, "lx", 2015, 2019),
                VariantEntity(2, 7, "EX", null, null, null, "ex", 2018, 2024),
                VariantEntity(3, 7, "GT", null, null, null, "gt", 2020, 2024),
                VariantEntity(4, 8, "Base", null, null, null, "base", 2010, 2024),
            )
        )
        val repository = UserListRepository(db.metricBatchWriter(), userManager)
        val model = Model(7, 5, slug = "sportage")

        // 2018 falls within LX (2015–2019) and EX (2018–2024), while GT starts in 2020, which
        // leaves two slugs.
        assertEquals(listOf("ex", "lx"), repository.getAll(7, 2018).data.map { it.slug })
        // 2021 rules out LX, which ended in 2019, leaving EX and GT; the rows chosen are those of
        // the 7 given to Model.
        assertEquals(listOf("ex", "gt"), repository.fetchVariantsForModel(model, 2021).map { it.slug })
        // A null year applies no year filter: all three model-7 variants are returned, and none
        // from model 8.
        assertEquals(listOf("ex", "gt", "lx"), repository.fetchVariantsForModel(model, null).map { it.slug })
        // A null model gives an empty list even when a year is given.
        assertEquals(emptyList<Any>(), repository.fetchVariantsForModel(null, 2021))
        db.close()
    }
}
