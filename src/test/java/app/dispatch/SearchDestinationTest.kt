package app.dispatch

import brarotia.brarotia_egypt.recordAnalytics
import android.app.LocaleManager
import android.os.Bundle
import app.analytics.AnalyticsLogger
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.RuntimeEnvironment
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import app.core.Dependencies
import app.database.DatabaseHolder
import app.search.CarSearchViewModel
import app.dto.CarSelection as StoredCar
import app.listing.VehicleMake
import app.listing.VehicleModel
import app.listing.VehicleVariant
import app.search.model.RecentSearchEntity
import app.search4.OptionModel
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import kotlinx.coroutines.flow.first
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import brarotia.brarotia_egypt.tabViewModels
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A brand picked in the search (SearchRoute, opened from the listings' search bar with its condition
// chips) is applied to the listings' view model and the listings show again, searching for that brand
// with their other filters.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchDestinationTest {
    @get:Rule val fresh = FreshAppState()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val roots = listOfNotNull(controller.get().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun labelled(label: String) = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }

    // In real time (10 s at most): the brands, models and recent searches are read off the main thread.
    private fun shown(label: String): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) if (labelled(label).isNotEmpty()) return true else Thread.sleep(20)
        return false
    }

    @After
    fun close() {
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
    }

    private fun openSearch(vararg rows: String, fromHome: Boolean = false, onHome: () -> Unit = {}) {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking { performSuspending(db, false, true) { connection -> rows.forEach { connection.execSQL(it) } } }
        DatabaseHolder.database = db
        controller.setup()
        fun usedCars() = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Used cars") == true }
        for (step in 1..50) if (usedCars().isNotEmpty()) break
        onHome()
        if (fromHome) {
            assertTrue(shown("Search by car brand or model"))
            labelled("Search by car brand or model").first().config[SemanticsActions.OnClick].action!!.invoke()
            return
        }
        usedCars().first().config[SemanticsActions.OnClick].action!!.invoke()
        for (step in 1..50) if (usedCars().size > 1) break
        usedCars().minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aBrandPickedInTheSearchIsSearchedForInTheListings() {
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)")
        // The condition chips are named by their texts (CarConditionEnum.textRes), legible on the top
        // bar (the app's colours, not MaterialTheme's one filler colour)
        assertTrue(shown("All") && shown("Used") && shown("New") && shown("Kia"))
        assertTrue(legible(controller.get().window.decorView, labelled("All").last()))

        labelled("Kia").last().config[SemanticsActions.OnClick].action!!.invoke()
        openCarSheet("Kia")
        assertTrue(shown("✓ Kia"))
    }

    // Opened from the home's search bar (no listings below it), the pick is searched for in the
    // listings that it opens.
    // The search's opening is logged as search_start, and the pick as search_done, from the home's hero section, a most searched car.
    @Test
    fun aBrandPickedInTheHomesSearchIsSearchedForInTheListings() {
        val events = recordEvents()
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)", fromHome = true)
        assertTrue(shown("All") && shown("Kia"))

        labelled("Kia").last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(events.toString(), "search_start home hero_section null null" in events && "search_done home hero_section most_searched_cars kia" in events)
        openCarSheet("Kia")
        assertTrue(shown("✓ Kia"))
    }

    // A pick with the listings below keeps their other filters, their price range too.
    @Test
    fun aPickKeepsTheListingsPriceRange() {
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)")
        assertTrue(shown("Kia"))
        val listings = listingsViewModel()
        listings.applySelection(listings.condition, emptyList(), mapOf("price" to ("" to "300000")), emptyList())
        labelled("Kia").last().config[SemanticsActions.OnClick].action!!.invoke()
        openCarSheet("Kia")
        assertTrue(shown("✓ Kia"))
        assertEquals("" to "300000", listings.uiState.value.ranges["price"])
    }

    // With an empty query the search lists the top-ranked models that the view model holds (the 16
    // lowest ranks), not every model by name.
    @Test
    fun anEmptySearchListsTheTopModels() {
        val models = (1..16).joinToString { "(${100 + it}, 5, 'M${"%02d".format(it)}', '', '', '', 'm$it', $it, '')" }
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)", "INSERT INTO model VALUES $models, (99, 5, 'Aaa', '', '', '', 'aaa', 99, '')")
        assertTrue(shown("Kia") && shown("M01"))
        assertTrue(labelled("Aaa").isEmpty())
    }

    // The listings' car sheet searching for a model (its makeQuery) leaves the search's brands and
    // models as they are, and a model tapped there is searched for with its make.
    @Test
    fun theCarSheetsTextLeavesTheSearchsListsAlone() {
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)", "INSERT INTO model VALUES (50, 5, 'Sportage', '', '', '', 'sportage', 1, '')")
        val listings = listingsViewModel()
        listings.makeQuery = "Sportage"
        assertTrue(shown("Sportage"))
        assertTrue(shown("Kia"))
        labelled("Sportage").last().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("Kia Sportage"), listings.selectedCars.map { "${it.make.label} ${it.model?.label}" })
    }

    // An Arabic reader's suggestions for the typed text are shown by their text_l1, the text the query searched.
    // A model suggestion of the typed text, tapped, is searched for in the listings (FilterSelectionCallback
    // kind 0: the model, its make's name dropped from its text, with its loaded make), not typed on.
    @Test
    fun aTappedModelSuggestionIsSearchedForInTheListings() {
        val hit = """{"_source":{"id":"9","text":"Kia Rio","type":"model","make":{"id":5,"slug":"kia"},"model":{"id":51,"slug":"rio"}}}"""
        answerSearches(hit) {
            openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)")
            assertTrue(shown("All"))
            val listings = listingsViewModel()
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Rio"))
            val end = System.currentTimeMillis() + 10_000
            while (labelled("Kia Rio").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            labelled("Kia Rio").last().config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Kia Rio 51"), listings.selectedCars.map { "${it.make.label} ${it.model?.label} ${it.model?.id}" })
        }
    }

    // Answers the search service's queries with [hit] while [block] runs.
    private fun answerSearches(hit: String, block: () -> Unit) {
        val deps = ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies
        val clients = deps.okHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            if (!request.url.encodedPath.endsWith("/_search")) chain.proceed(request)
            else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"hits":{"total":{"value":1},"hits":[$hit]}}""".toResponseBody("application/json".toMediaType())).build()
        }.build())
        try { block() } finally { instance.set(clients, client) }
    }

    @Test
    fun anArabicReaderSeesTheSuggestionsInArabic() = answerSearches("""{"_source":{"id":"9","text":"Kia Rio","text_l1":"كيا ريو","make":{"id":5,"slug":"kia"}}}""") {
        val locales = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            openSearch("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)")
            assertTrue(shown("All"))
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("كيا"))
            val end = System.currentTimeMillis() + 10_000
            while (labelled("كيا ريو").isEmpty() && labelled("Kia Rio").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            assertTrue(labelled("كيا ريو").isNotEmpty())
            assertTrue(labelled("Kia Rio").isEmpty())
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    // A recent search's tap restores it in the listings (NavLambdaH kind 0: its id as the query, its
    // condition, sort, car, choices and ranges), and its x removes it from the store.
    @Test
    fun aRecentSearchIsRestoredAndItsXRemovesIt() {
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)")
        val db = DatabaseHolder.database!!
        fun search(id: String, make: String) = RecentSearchEntity(id, id.length.toLong(), CarConditionEnum.USED, listOf(StoredCar(VehicleMake(5, "kia", make), null, null)),
            SortFilter.NEWEST, mapOf("price" to ("" to "300000")), listOf(Triple("fuel", "diesel", "Diesel")), "")
        runBlocking { performSuspending(db, false, true) { c -> listOf(search("r1", "Jeep"), search("r22", "Opel")).forEach { db.configDao().upsertAdapter.upsert(c, it) } } }
        assertTrue(shown("Opel, Diesel, 300000") && shown("Jeep, Diesel, 300000"))
        val opel = labelled("Opel, Diesel, 300000").last()
        labelled("✕").minBy { Math.abs(it.boundsInRoot.top - opel.boundsInRoot.top) }.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { db.configDao().observeRecentSearches("").first() }.size > 1 && System.currentTimeMillis() < end) { nodes(); Thread.sleep(20) }
        assertEquals(listOf("r1"), runBlocking { db.configDao().observeRecentSearches("").first() }.map { it.id })

        val listings = listingsViewModel()
        labelled("Jeep, Diesel, 300000").last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(shown("Location"))
        assertEquals("r1", listings.query)
        assertEquals(OptionModel.NEWEST to CarConditionEnum.USED, listings.sortOption to listings.condition)
        assertEquals(listOf("Jeep"), listings.selectedCars.map { it.make.label })
        assertEquals("" to "300000", listings.uiState.value.ranges["price"])
        assertTrue(listings.selectedChoices.toString(), listings.selectedChoices.any { it.first == "fuel" && it.second == "diesel" })
    }

    // An Arabic reader's recent search with a trim (stored under the "l1" key) restores the listings titled by its car in
    // Arabic, the trim's label_l1 too, as the title names a trim picked in the search (describeSelection).
    @Test
    fun anArabicReadersRecentSearchNamesItsTrimInArabic() {
        val locales = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            openSearch("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)")
            val db = DatabaseHolder.database!!
            val car = StoredCar(VehicleMake(5, "kia", "Kia", "كيا"), VehicleModel(7, "rio", "Rio", "ريو"), VehicleVariant(9, "lx", null, "LX", "إل إكس"))
            val search = RecentSearchEntity("r1", 1, CarConditionEnum.USED, listOf(car), SortFilter.NEWEST, emptyMap(), emptyList(), "l1")
            runBlocking { performSuspending(db, false, true) { c -> db.configDao().upsertAdapter.upsert(c, search) } }
            assertTrue(shown("كيا ريو"))
            labelled("كيا ريو").last().config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(shown("كيا ريو إل إكس"))
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    // A recent search without a car shows its choices' labels, or its range's bounds: such rows are told apart, and the x of
    // one removes that one.
    @Test
    fun aRecentSearchWithoutACarShowsItsChoices() {
        openSearch()
        val db = DatabaseHolder.database!!
        fun search(id: String, choice: Triple<String, String, String>?, ranges: Map<String, Pair<String, String>> = emptyMap()) =
            RecentSearchEntity(id, id.length.toLong(), CarConditionEnum.USED, emptyList(), SortFilter.NEWEST, ranges, listOfNotNull(choice), "")
        val searches = listOf(search("r1", Triple("city", "1", "Cairo")), search("r22", Triple("fuel", "diesel", "Diesel")), search("r333", null, mapOf("price" to ("" to "300000"))))
        runBlocking { performSuspending(db, false, true) { c -> searches.forEach { db.configDao().upsertAdapter.upsert(c, it) } } }
        assertTrue(shown("Cairo") && shown("Diesel") && shown("300000"))
        val cairo = labelled("Cairo").last()
        labelled("✕").minBy { Math.abs(it.boundsInRoot.top - cairo.boundsInRoot.top) }.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { db.configDao().observeRecentSearches("").first() }.size > 2 && System.currentTimeMillis() < end) { nodes(); Thread.sleep(20) }
        assertEquals(listOf("r333", "r22"), runBlocking { db.configDao().observeRecentSearches("").first() }.map { it.id })
    }

    // Opened from the home's search bar, a recent search is restored in the listings that it opens, logged as search_done.
    @Test
    fun aRecentSearchTappedFromTheHomeIsRestoredInTheListings() {
        val events = recordEvents()
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)", fromHome = true)
        val db = DatabaseHolder.database!!
        val search = RecentSearchEntity("r1", 1, CarConditionEnum.USED, listOf(StoredCar(VehicleMake(5, "kia", "Jeep"), null, null)),
            SortFilter.NEWEST, mapOf("price" to ("" to "300000")), emptyList(), "")
        runBlocking { performSuspending(db, false, true) { c -> db.configDao().upsertAdapter.upsert(c, search) } }
        assertTrue(shown("Jeep, 300000"))
        labelled("Jeep, 300000").last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(events.toString(), "search_done home hero_section recent_search null" in events)
        assertTrue(shown("Location"))
        val restored = searchViewModels().single { it.query == "r1" }
        assertEquals(listOf("Jeep"), restored.selectedCars.map { it.make.label })
        assertEquals("" to "300000", restored.uiState.value.ranges["price"])
    }

    // A brand picked in the home's search is kept as one recent search, though the search's own view model and
    // the listings that it opens each keep it under their query id: the listings' search lists it once, and its x removes it.
    @Test
    fun aBrandPickedFromTheHomeIsKeptAsOneRecentSearch() {
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)", fromHome = true)
        assertTrue(shown("Kia"))
        labelled("Kia").last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(shown("Location"))
        val db = DatabaseHolder.database!!
        val end = System.currentTimeMillis() + 10_000
        while (searchViewModels().let { it.size < 2 || it.any { vm -> vm.query == null } } && System.currentTimeMillis() < end) { nodes(); Thread.sleep(20) }
        // Room's writes go one at a time: an empty one after the view models' saves ends after them
        runBlocking { performSuspending(db, false, true) { } }
        assertEquals(1, runBlocking { db.configDao().observeRecentSearches("").first() }.size)

        nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Kia") == true && SemanticsActions.OnClick in it.config }
            .minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(shown("✕"))
        assertEquals(1, labelled("✕").size)
        // and its x removes it
        labelled("✕").single().config[SemanticsActions.OnClick].action!!.invoke()
        val gone = System.currentTimeMillis() + 10_000
        while (runBlocking { db.configDao().observeRecentSearches("").first() }.isNotEmpty() && System.currentTimeMillis() < gone) { nodes(); Thread.sleep(20) }
        assertTrue(runBlocking { db.configDao().observeRecentSearches("").first() }.isEmpty())
    }

    // The listings that a brand picked in the home's search opens are titled by it (their route's
    // title); their "Reset all" drops the brand, and the title names it no more.
    @Test
    fun aResetAllTakesTheHomesPickedBrandOffTheTitle() {
        openSearch("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)", fromHome = true)
        assertTrue(shown("Kia"))
        labelled("Kia").last().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(shown("Location"))
        val kia = { nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Kia") == true } }
        assertTrue(kia())
        // The reset follows the row of filter chips
        nodes().first { row -> SemanticsActions.ScrollToIndex in row.config && row.children.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Location" } }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(app.filter.FilterSheetType.entries.size)
        assertTrue(shown("Reset all"))
        labelled("Reset all").last().config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 10_000
        while (kia() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(kia())
    }

    // Once the listings show (their city chip), taps their car chip, which names the picked [make] (the
    // top bar's title above it names it too), opening the car sheet.
    private fun openCarSheet(make: String) {
        assertTrue(shown("Location"))
        labelled(make).last().config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The listings' view model: their entry's store is the tab controller's, kept in the main screen's entry's store.
    private fun recordEvents() = recordAnalytics { event, params -> "$event ${params.getString("page_type")} ${params.getString("page_section")} ${params.getString("interacted_from")} ${params.getString("brand")}" }

    private fun listingsViewModel(): CarSearchViewModel = searchViewModels().single()

    private fun searchViewModels(): List<CarSearchViewModel> = controller.get().tabViewModels()

    // An Arabic reader (the app's locale "ar", the "l1" key) sees the brand's label_l1 on the home and in the search, as the search's title names it
    @Test
    fun anArabicReaderSeesTheBrandInArabic() {
        val locales = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            openSearch("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)") { assertTrue(shown("كيا") && labelled("Kia").isEmpty()) }
            assertTrue(shown("كيا"))
            assertFalse(labelled("Kia").isNotEmpty())
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
