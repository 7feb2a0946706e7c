package app.filter

import android.app.LocaleManager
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
import app.database.DatabaseHolder
import app.search.CarSearchViewModel
import app.core.AppPreferences
import app.core.Dependencies
import app.dto.UserData
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.RuntimeEnvironment
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import brarotia.brarotia_egypt.tabViewModels
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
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

// The listings' filter sheets (the "Used cars" tab): a pick goes through the main view model's
// interstitial sink with the search's filter state, then changes the search's filters.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListingFiltersTest {
    @get:Rule val fresh = FreshAppState()
    private val kia = "INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1)"
    private val cairo = "INSERT INTO location VALUES (7, 'Cairo', '', 2, 'cairo', NULL, NULL, '[]', 1, 1)"
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val roots = listOfNotNull(controller.get().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    // In real time (10 s at most): the makes, cities and filter options are read off the main thread.
    private fun shown(label: String): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) if (nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }) return true else Thread.sleep(20)
        return false
    }

    // Whether [label] stays unshown for 30 turns of the main looper.
    private fun absent(label: String) = (1..30).none { nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label } }

    // Waits in real time, the main looper running, for what OkHttp's and Dispatchers.IO's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return done()
    }

    private fun tap(label: String) {
        assertTrue(label, shown(label))
        nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // Scrolls the listings' row of filter chips to [type]'s chip and taps it.
    private fun chip(type: FilterSheetType) {
        val labels = FilterSheetType.entries.map { t -> t.label?.let { controller.get().getString(it) } ?: t.key }
        val chips = { nodes().firstOrNull { row -> SemanticsActions.ScrollToIndex in row.config && row.children.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() in labels } } }
        assertTrue(within { chips() != null })
        chips()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(type.ordinal)
        tap(labels[type.ordinal])
    }

    @After
    fun close() {
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
    }

    // The chips show their filters' labels (FilterChipsContent's strings), not the search's keys; the
    // top bar's title shows on its bar (the app's colours, not MaterialTheme's one filler colour).
    @Test
    fun theFilterChipsShowTheirLabels() {
        controller.setup()
        tap("Used cars")
        for (label in listOf("Brand and model", "Location", "Price range")) assertTrue(label, shown(label))
        assertTrue(absent("car"))
        val title = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Used cars") == true }.minBy { it.boundsInRoot.top }
        assertTrue(legible(controller.get().window.decorView, title))
    }

    // The used-cars tab's listings keep the bottom bar (MainScreen), so another tab is a tap away.
    @Test
    fun theListingsKeepTheBottomBar() {
        controller.setup()
        tap("Used cars")
        assertTrue(shown("Brand and model"))
        tap("Account")
        assertTrue(shown("More on Brarotia"))
    }

    // The used-cars tab is selected on its listings (MainNavGraph's UsedCarRoute graph holds them),
    // which come back as they were left when the tab is tapped again (the graph's saved state: a city kept).
    @Test
    fun theUsedCarsTabIsSelectedOnTheListings() {
        database(cairo)
        controller.setup()
        tap("Used cars")
        assertTrue(shown("Brand and model"))
        val selected = { label: String -> nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label && it.config.getOrNull(SemanticsProperties.Selected) == true } }
        assertTrue(selected("Used cars"))
        tap("Location")
        tap("Cairo")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
        tap("Account")
        assertTrue(shown("More on Brarotia") && selected("Account") && !selected("Used cars"))
        tap("Used cars")
        assertTrue(shown("Brand and model") && selected("Used cars"))
        tap("Cairo")
        assertTrue(shown("✓ Cairo"))
    }

    // The picked city and car are the search's, and their chips name them (FilterChipsContent kind 0's
    // chips): the city's chip, tapped, opens its sheet on the city picked.
    @Test
    fun aCityAndACarPickedInTheirSheetsAreSearchedFor() {
        database(cairo, kia)
        controller.setup()
        tap("Used cars")
        tap("Location")
        tap("Cairo")
        assertTrue(within { ShadowDialog.getLatestDialog()?.isShowing != true })
        tap("Cairo")
        assertTrue(shown("✓ Cairo"))
        ShadowDialog.getLatestDialog().dismiss()
        tap("Brand and model")
        tap("Kia")
        assertTrue(shown("✓ Kia"))
        // The picked car renames the search: the listings' top bar names it, as its chip does
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(within { nodes().count { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Kia" } == 2 })
    }

    // Text typed in the car sheet's field filters its makes while it is open; reopened, the sheet's
    // field is empty and so is the makes' search text (the view model's makeQuery).
    @Test
    fun theCarSheetReopensUnfiltered() {
        database(kia)
        controller.setup()
        tap("Used cars")
        tap("Brand and model")
        assertTrue(shown("Kia"))
        nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Audi"))
        assertTrue(within { nodes().none { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Kia" } })
        tap("Done")
        for (step in 1..30) if (ShadowDialog.getLatestDialog()?.isShowing != true) break else nodes()
        val vm = listingsViewModel()
        assertEquals("Audi", vm.makeQuery)
        tap("Brand and model")
        assertTrue(within { vm.makeQuery == "" })
    }

    // A car picked in the listings is kept as a recent search: the search, opened from the listings'
    // title, lists it with its removal.
    @Test
    fun aSearchIsKeptAsARecentOne() {
        database(kia)
        controller.setup()
        tap("Used cars")
        tap("Brand and model")
        tap("Kia")
        tap("Done")
        val title = { nodes().filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith("Kia") == true }.minByOrNull { it.boundsInRoot.top } }
        assertTrue(within { ShadowDialog.getLatestDialog()?.isShowing != true && title() != null })
        title()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Stored and read back off the main thread
        assertTrue(within { nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "✕" } })
    }

    // The app's database, in memory, holding these rows before the app starts.
    private fun database(vararg rows: String) {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking { performSuspending(db, false, true) { connection -> rows.forEach { connection.execSQL(it) } } }
        DatabaseHolder.database = db
    }

    // The listings' view model: their entry's store is the tab controller's, kept in the main screen's entry's store.
    private fun listingsViewModel(): CarSearchViewModel = controller.get().tabViewModels<CarSearchViewModel>().single()

    // The city sheet lists the top-ranked postable cities first, then all of them: a city closed to
    // posting is listed once, under all cities.
    @Test
    fun theCitySheetListsOnlyTheTopCitiesAsPopular() {
        database(cairo, "INSERT INTO location VALUES (8, 'Giza', '', 2, 'giza', NULL, NULL, '[]', 2, 0)")
        controller.setup()
        tap("Used cars")
        tap("Location")
        // The cities are read off the main thread
        assertTrue(within { nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Giza" } })
        val count = { label: String -> nodes().count { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label } }
        assertEquals(2, count("Cairo"))
        assertEquals(1, count("Giza"))
    }

    // An Arabic reader (locale "ar", the "l1" key) finds the brand by its label_l1 in the brand sheet
    @Test
    fun anArabicReaderPicksTheBrandInArabic() {
        val locales = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            database("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)")
            controller.setup()
            tap("Used cars")
            tap("Brand and model")
            tap("كيا")
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    @Test
    fun aBudgetIsTheSearchsPriceCeilingUntilTheSheetResetsIt() {
        controller.setup()
        tap("Used cars")
        tap("Price range")
        // The sheet's rows show on it (the app's sheet colours)
        assertTrue(shown("200,000 EGP"))
        assertTrue(legible(ShadowDialog.getLatestDialog().window!!.decorView, nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "200,000 EGP" }))
        tap("200,000 EGP")
        assertTrue(shown("✓ 200,000 EGP"))
        // Its chip names the budget, with the currency, until the reset
        assertTrue(shown("200000 EGP"))
        tap("Reset all")
        assertTrue(shown("200,000 EGP") && shown("Price range"))
    }

    // The price sheet names a budget grouped in thousands before the currency, the engine sizes' sheet
    // a size before "cc", as the first commit's chips of these values (ListItemContent kind 1,
    // ItemContentLambda kind 1) and the home's write them
    @Test
    fun theBudgetAndEngineSizeSheetsNameTheirValuesAsTheHomeDoes() {
        controller.setup()
        tap("Used cars")
        tap("Price range")
        assertTrue(shown("1,000,000 EGP"))
        tap("Apply filters")
        chip(FilterSheetType.POWER)
        assertTrue(shown("1600 cc"))
    }

    @Test
    fun aSortPickedInItsSheetSortsTheSearch() {
        controller.setup()
        tap("Used cars")
        chip(FilterSheetType.SORT)
        assertTrue(shown("✓ POPULAR"))
        tap("NEWEST")
        assertTrue(absent("OLDEST"))
        tap("sort")
        assertTrue(shown("✓ NEWEST"))
        // The sheet's reset puts back the default sort
        tap("Reset all")
        assertTrue(shown("✓ POPULAR"))
    }

    @Test
    fun aBodyTypePickedInItsSheetIsSearchedFor() {
        controller.setup()
        tap("Used cars")
        chip(FilterSheetType.BODY_TYPE)
        tap("Sedan")
        assertTrue(shown("✓ Sedan"))
    }

    // The fuel sheet lists the search's fuel types (the view model's filtersState), a pick is a choice
    // of the search; the year's bounds typed in its sheet become the search's year range on "Apply filters",
    // a minimum above the maximum as both (ActionRunner2's sheet apply).
    @Test
    fun theFuelAndYearSheetsOfferTheirValues() {
        controller.setup()
        tap("Used cars")
        chip(FilterSheetType.FUEL_TYPE)
        tap("Diesel")
        assertTrue(shown("✓ Diesel"))
        tap("Apply filters")
        chip(FilterSheetType.YEAR)
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2020"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2015"))
        tap("Apply filters")
        val vm = listingsViewModel()
        assertTrue(within { vm.uiState.value.ranges["year"] == ("2020" to "2020") })
        assertTrue(vm.uiState.value.choices.any { it.first == "fuel" && it.second == "diesel" })
    }

    // The fake back end: both clients answer each request with [answer] of its path and body; the
    // clients to put back after the test.
    private fun answering(answer: (String, String) -> String): List<Triple<Any, java.lang.reflect.Field, OkHttpClient>> {
        val deps = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies
        return listOf(deps.okHttpClientProvider, deps.clientOkHttpClientProvider).map { provider ->
            val instance = provider.javaClass.getDeclaredField("instance").apply { isAccessible = true }
            val client = runBlocking(Dispatchers.IO) { provider.get() as OkHttpClient }
            instance.set(provider, client.newBuilder().addInterceptor { chain ->
                val body = okio.Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-")
                    .body(answer(chain.request().url.encodedPath, body).toResponseBody()).build()
            }.build())
            Triple(provider, instance, client)
        }
    }

    // The fuel sheet lists the fuel types that the listings hold, as the search's filter options
    // (FilterOptionsSearch's aggregations, read by ResponseMapper kind 0), not the ones held in the app.
    @Test
    fun theFuelSheetListsTheFuelTypesTheListingsHold() {
        val lpg = """{"key":{"id":40},"model":{"hits":{"hits":[{"_source":{"fuel_type":{"id":40,"slug":"lpg","label":"LPG"}}}]}}}"""
        val clients = answering { path, body -> if (path.endsWith("_msearch") && "agg_field" in body) """{"responses":[{"aggregations":{"agg_field":{"buckets":[$lpg]}}}]}""" else "{}" }
        try {
            controller.setup()
            tap("Used cars")
            chip(FilterSheetType.FUEL_TYPE)
            // Answered off the main thread
            assertTrue(within { nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "LPG" } })
            assertTrue(absent("Diesel"))
        } finally {
            clients.forEach { (provider, instance, client) -> instance.set(provider, client) }
        }
    }

    // A signed-in user's heart on a listing saves it, and the snackbar tells so, legibly (the search and
    // the toggle are answered here).
    @Test
    fun aSavedListingIsToldInTheSnackbar() {
        val listing = """{"id":11,"listing_id":11,"title":"Kia Rio","price":450000}"""
        val hits = """{"hits":{"total":{"value":1},"hits":[{"_source":$listing}]}}"""
        val clients = answering { path, _ -> if (path.endsWith("_msearch")) """{"responses":[$hits]}""" else if (path.endsWith("_search")) hits else "{}" }
        val deps = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies
        val preferences = deps.appPreferences.get() as AppPreferences
        try {
            controller.setup()
            // Stored once the start (whose migration clears the user) has run
            assertTrue(within { controller.get().getViewModel().start.isCompleted })
            // Saved off the main thread, whose looper keeps running while the save completes
            val saving = CoroutineScope(Dispatchers.IO).launch { preferences.saveUser(UserData(id = 7, name = "Test", accessToken = "token")) }
            assertTrue(within { saving.isCompleted && controller.get().getViewModel().userManager.isReady() })
            tap("Used cars")
            val text = { label: String -> nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label } }
            // The search is answered off the main thread
            assertTrue(within { text("♡") })
            tap("♡")
            // The toggle is sent off the main thread: the message shows once it went through
            assertTrue(within { text("Added to favorites") })
            // The message shows on its snackbar (the app's colours, not MaterialTheme's one filler colour)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertTrue(legible(controller.get().window.decorView, nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Added to favorites" }))
        } finally {
            val resetting = CoroutineScope(Dispatchers.IO).launch { preferences.resetPreferences() }
            within { resetting.isCompleted }
            clients.forEach { (provider, instance, client) -> instance.set(provider, client) }
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
