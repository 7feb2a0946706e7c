package app.model

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dto.ListingActions
import app.dto.UserData
import app.result.Success
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class ModelRepositoryTest {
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
    fun listsPopularAndAllModelsOfAMakeAndFindsThemWithTheirMake() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json))
            .allowMainThreadQueries()
            .build()
        db.recentSearchDao().replaceRecentSearches(listOf(MakeEntity(5, "Kia", "كيا", "kia", "kia", "kia", "logo", 1)))
        val sportage = ModelEntity(2, 5, "Sportage", "سبورتاج", "sportage", "sportage", "sportage", 1, null)
        val cerato = ModelEntity(1, 5, "Cerato", "سيراتو", "cerato", "cerato", "cerato", 2, null)
        db.variantDao().replaceVariants(listOf(sportage, cerato, ModelEntity(3, 9, "Golf", null, null, null, "golf", 3, null)))
        val repository = ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager)

        assertEquals(listOf("cerato", "sportage"), (repository.getAll(5) as Success).data.map { it.slug })
        assertEquals(listOf("sportage", "cerato"), (repository.getPreview(5) as Success).data.map { it.slug })
        val found = (repository.searchWithMake("kia spo") as Success).data
        assertEquals(listOf("kia" to "sportage"), found.map { it.make.slug to it.model.slug })
        // Golf's make is not stored yet: the top models stream reports the broken relation as an
        // Error, and once the make is stored it lists the ranked models with their makes.
        assertEquals(true, repository.observeModels().first { it !is app.result.Loading } is app.result.Error)
        db.recentSearchDao().replaceRecentSearches(listOf(MakeEntity(5, "Kia", "كيا", "kia", "kia", "kia", "logo", 1), MakeEntity(9, "VW", "فولكس", "vw", "vw", "vw", "logo", 2)))
        val top = (repository.observeModels().first { it is Success } as Success).data
        assertEquals(listOf("sportage", "cerato", "golf"), top.map { it.model.slug })
        db.close()
    }
}
