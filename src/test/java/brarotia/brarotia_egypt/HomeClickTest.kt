package brarotia.brarotia_egypt

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.search.CarSearchViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.robolectric.android.controller.ActivityController
import app.database.DatabaseHolder
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.serialization.json.Json
import app.dto.ContactDetails
import app.dto.ListingPermissions
import app.dto.MyListingDisposition
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingStatus
import app.dto.PostedBy
import app.core.AppPreferences
import app.coroutine3.FeedbackPreferences
import androidx.datastore.preferences.core.edit
import feedback.CheckoutViewModel
import app.home.HomeViewModel
import kotlinx.coroutines.flow.first
import app.listing.model.ListingPage
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import app.core.Dependencies
import dagger.hilt.internal.GeneratedComponentManager
import okhttp3.OkHttpClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// The home's "New car prices" service opens the site's price page in the root host's web page (on a
// screen tall enough for the home list to show its services; its title legible on its bar, as the
// upsell page's back arrow on its title bar); for a signed-out user, its "My
// maintenance" service opens the login (on a screen wide enough for the services row to show it);
// a draft on the reminder sheet (its price grouped, its "Post ad" legible), its "Post ad" tapped, opens the draft's upsell
// page (the price grouped there too, its texts legible); the notification reminder's "Enable notifications" (legible) opens their
// settings; a search tab's tap is logged, as is a latest new car's and a recommended showroom's;
// the city sheet hints a search of cities; a country picked on the More screen restarts the app with
// that country's price ranges; the feedback banner, once the feedback store asks for it, opens the feedback sheet;
// offline, the home's snackbar says so.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class HomeClickTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun newCarPricesOpensItsWebPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "New car prices" in it }
        val tile = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "New car prices" }
        tile.config[SemanticsActions.OnClick].action!!.invoke()
        val labels = waitFor(root) { "Search by car brand or model" !in it }
        assertTrue(labels.toString(), "New car prices" in labels)
        // Its title stands out from the bar it is drawn on.
        assertTrue(legible(root, "New car prices"))
        assertEquals("https://eg.autos.example/en/car/all-prices", shadowOf(find<WebView>(root)).lastLoadedUrl)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The TotalEnergies banner waits for the remote flag show_total_banner (off in the app's defaults).
    @Test
    fun theTotalBannerShowsOnlyWithItsRemoteFlag() {
        val banner = { root: View -> nodes(root).any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("TotalEnergies") } }
        val remote = FirebaseRemoteConfig.getInstance()
        try {
            for (flag in listOf(false, true)) {
                remote.setDefaultsAsync(mapOf("show_total_banner" to flag))
                val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
                val root = controller.get().window.decorView
                waitFor(root) { "New car prices" in it }
                assertEquals(flag, banner(root))
                controller.close()
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally {
            remote.setDefaultsAsync(mapOf("show_total_banner" to ""))
        }
    }

    @Test
    @Config(qualifiers = "w1600dp-h1200dp")
    fun myMaintenanceOpensTheLoginWhenSignedOut() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        waitFor(root) { "My maintenance" in it }
        tap(root, "My maintenance")
        val labels = waitFor(root) { "Mobile / email address" in it }
        assertTrue(labels.toString(), "Mobile / email address" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The home's draft reminder sheet showing one draft of [dynamicFields], over a back end that lists no
    // drafts at once, so the home's own drafts load ends before the page below is handed in.
    private fun draftReminder(dynamicFields: Map<String, JsonElement>): Pair<ActivityController<MainActivity>, View> {
        val clients = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"listings": [], "pagination": {"total_count": 0}}""".toResponseBody()).build()
        }.build())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "New car prices" in it }
        assertTrue(within { ViewModelProvider(activity)[HomeViewModel::class.java].draftReminder.value == emptyList<Any>() })
        instance.set(clients, client)
        val draft = MyListingInfo(
            12, 34, 5, mutableListOf(), "", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell", MyListingStatus(1, "draft", "Draft", 1),
            MyListingDisposition(1, "draft", "Draft", "", ListingPermissions(true, true, true, true, true, true, true), null), emptyList(),
            contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""), postedAt = "", createdAt = "",
            expiryDate = "", dynamicFields = dynamicFields,
        )
        // The drafts page as the home's view model takes it from the listings repository.
        runBlocking { ViewModelProvider(activity)[HomeViewModel::class.java].onDraftsLoaded(Success(ListingPage(1, listOf(draft)))) }
        // The sheet is a dialog window of its own (the notification reminder, another, may come after it).
        var found: View? = null
        assertTrue(within { found = ShadowDialog.getShownDialogs().toList().map { it.window!!.decorView }.lastOrNull { "Post ad" in waitFor(it) { true } }; found != null })
        val sheet = found!!
        return controller to sheet
    }

    // An Arabic reader's draft is named by its make's and model's Arabic labels, as my ads name a listing,
    // on the sheet and on the upsell page its "Post ad" opens.
    @Test
    fun aDraftIsNamedInTheReadersLanguage() {
        val locales = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            val label = { en: String, ar: String -> JsonObject(mapOf("label" to JsonPrimitive(en), "label_l1" to JsonPrimitive(ar))) }
            val (controller, sheet) = draftReminder(mapOf("make" to label("Toyota", "تويوتا"), "model" to label("Corolla", "كورولا"), "year" to JsonPrimitive("2020")))
            assertTrue("تويوتا كورولا 2020" in waitFor(sheet) { "تويوتا كورولا 2020" in it })
            tap(sheet, "Post ad")
            val root = controller.get().window.decorView
            val labels = waitFor(root) { "Upgrade your listings" in it }
            assertTrue(labels.toString(), "تويوتا كورولا 2020" in labels)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    @Test
    fun draftPostAdOpensItsUpsellPage() {
        val (controller, sheet) = draftReminder(mapOf("make" to JsonPrimitive("Toyota"), "model" to JsonPrimitive("Corolla"), "year" to JsonPrimitive("2020")))
        val activity = controller.get()
        val root = activity.window.decorView
        // Its price reads as my ads write prices, grouped in thousands.
        assertTrue("450,000 EGP" in waitFor(sheet) { "Post ad" in it })
        assertTrue(legible(sheet, "Post ad"))
        tap(sheet, "Post ad")
        val labels = waitFor(root) { "Cairo" in it }
        assertTrue(activity.navHostHolder.navHostController.currentDestination!!.route!!.startsWith("app.syvinia.UpsellRoute"))
        assertTrue(labels.toString(), "Toyota Corolla 2020" in labels && "450,000 EGP" in labels)
        // The page and its car card in the app's colours: their secondary texts show.
        for (label in listOf("Cairo", "Choose the type of ad")) assertTrue(label, legible(root, label))
        // The back arrow before its title stands out from the title bar.
        val title = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Upgrade your listings" }.boundsInWindow
        assertTrue(legible(root, nodes(root).first { SemanticsActions.OnClick in it.config && it.boundsInWindow.right <= title.left && it.boundsInWindow.top < title.bottom }))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The notification reminder (shown while the app may not post notifications): its "Enable
    // notifications" opens the app's notification settings and clears the stored reminder flag.
    @Test
    fun enablingNotificationsOpensTheirSettingsAndClearsTheReminder() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor(activity.window.decorView) { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(sheet) { "Enable notifications" in it }
        assertTrue(legible(sheet, "Enable notifications"))
        tap(sheet, "Enable notifications")
        val prefs = ViewModelProvider(activity)[HomeViewModel::class.java].preferenceManager as AppPreferences
        try {
            // The flag is stored off the main thread.
            within { runBlocking { prefs.notifReminderShouldShow().first() } == false }
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
            assertEquals(false, runBlocking { prefs.notifReminderShouldShow().first() })
        } finally {
            dueAgain(prefs)
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A dismissed notification reminder stays hidden at the next start while notifications stay
    // off (MainActivity's report, AppPreferences.setEnabled, keeps the stored dismissal).
    @Test
    fun aDismissedNotificationReminderStaysHiddenAtTheNextStart() {
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor(controller.get().window.decorView) { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().onBackPressed()
        val prefs = ViewModelProvider(controller.get())[HomeViewModel::class.java].preferenceManager as AppPreferences
        try {
            // The dismissal is stored off the main thread.
            within { runBlocking { prefs.notifReminderShouldShow().first() } == false }
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.reset()
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val root = controller.get().window.decorView
            waitFor(root) { "New car prices" in it && ShadowDialog.getLatestDialog() != null }
            assertEquals(null, ShadowDialog.getLatestDialog())
            assertEquals(false, runBlocking { prefs.notifReminderShouldShow().first() })
        } finally {
            dueAgain(prefs)
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The support section's "Email us" shows the support address and writes a mail to it.
    @Test
    @Config(qualifiers = "h1600dp")
    fun emailUsWritesToTheSupportAddress() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { labels -> labels.any { it.startsWith("Email us") } }
        val option = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty().startsWith("Email us") }
        option.config[SemanticsActions.OnClick].action!!.invoke()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val address = mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()
        assertTrue(address, Regex("[^@\\s]+@[^@\\s]+\\.[a-z]+").matches(address))
        assertEquals("Email us, $address", option.config[SemanticsProperties.Text].joinToString())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A search tab's tap is logged (app/syvinia/LambdaDispatcher kind 20), then the tab selected.
    @Test
    fun aSearchTabTapIsLogged() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        waitFor(root) { "Top models" in it }
        tap(root, "Top models")
        shadowOf(Looper.getMainLooper()).idle()
        val logs = ShadowLog.getLogsForTag("FirebaseAnalyticsExtension").map { it.msg }
        assertTrue(logs.toString(), logs.any { it.startsWith("Received analytics event: click --") && "popular_searches_widget" in it && "name=top_models" in it })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A latest new car's tap is logged as click_new_car (app/layout/box/DispatchLambda kind 4) as it opens its page.
    @Test
    @Config(qualifiers = "h4000dp")
    fun aNewCarsTapIsLogged() = withFakeBackEnd({ request ->
        if ("latest_new_cars" in request.url.encodedPath) 200 to """{"listings": [{"id": "3", "title": "Tucson", "title_l1": null, "variant_count": 2, "discount": null, "listing_category": null,
            "make": {"slug": "hyundai"}, "model": {"slug": "tucson"}}]}""" else 404 to "{}"
    }) { controller ->
        val root = controller.get().window.decorView
        waitFor(root) { "Tucson" in it }
        tap(root, "Tucson")
        shadowOf(Looper.getMainLooper()).idle()
        val logs = ShadowLog.getLogsForTag("FirebaseAnalyticsExtension").map { it.msg }
        assertTrue(logs.toString(), logs.any { it.startsWith("Received analytics event: click_new_car --") && "newly_added_cars" in it && "brand=hyundai" in it })
    }

    // A recommended showroom's tap is logged (ScreenActionTask kind 2; on the featured tab as
    // click_featured_dealer, with the showroom's id and name) as it opens its page.
    @Test
    @Config(qualifiers = "h4000dp")
    fun aShowroomTapIsLogged() {
        val events = recordAnalytics { event, params ->
            if (event == "click_featured_dealer") "${params.getString("page_section")} ${params.getString("showroom_id")} ${params.getString("showroom_name")}" else null
        }
        withFakeBackEnd({ request ->
            if (request.url.encodedPath.endsWith("/agencies")) 200 to """{"agencies": [{"id": 3, "name": "Motors", "slug": "motors", "featured": true}], "pagination": null}""" else 404 to "{}"
        }) { controller ->
            val root = controller.get().window.decorView
            waitFor(root) { "Motors" in it }
            tap(root, "Motors")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("recommended_showrooms 3 Motors"), events.toList())
        }
    }

    // The home's city sheet ("Top cities", then "View all cities") hints a plain search, as the
    // tree's city search does (R.string.lbl_search), not the brand or model one.
    @Test
    fun theCitySheetHintsASearchOfCities() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        // The notification reminder shows first, so that the city sheet is the latest dialog.
        waitFor(root) { ShadowDialog.getLatestDialog() != null }
        for (label in listOf("Top cities", "View all cities")) {
            waitFor(root) { label in it }
            tap(root, label)
        }
        // The sheet is the latest dialog (after the notification reminder's).
        var sheet = emptyList<String>()
        waitFor(root) {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { find<ViewRootForTest>(it) != null }
                ?.let { d -> nodes(d).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } }.orEmpty()
            "All cities" in sheet
        }
        assertTrue(sheet.toString(), "Search" in sheet && "Search for brand or model" !in sheet)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The brand sheet ("View all brands") lists a brand once: its top brands, then the full list's
    // other brands (HomeViewModel.loadAllBrands).
    @Test
    fun theBrandSheetListsEachBrandOnce() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking { performSuspending(db, false, true) { it.execSQL("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)") } }
        DatabaseHolder.database = db
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        waitFor(root) { "View all brands" in it && "Kia" in it }
        // The notification reminder shows first, so that the brand sheet is the latest dialog.
        waitFor(root) { ShadowDialog.getLatestDialog() != null }
        tap(root, "View all brands")
        var sheet = emptyList<String>()
        waitFor(root) {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { find<ViewRootForTest>(it) != null }
                ?.let { d -> nodes(d).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } }.orEmpty()
            "All brands" in sheet && "Kia" in sheet
        }
        assertEquals(sheet.toString(), 1, sheet.count { it == "Kia" })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
    }

    // Each "View all" sheet lists every brand, model or city of the catalogue once, narrows the list as
    // a query is typed, lists them all again once the query is cleared, and its pick opens the
    // listings searching for it.
    @Test
    fun theViewAllSheetsListAndSearchTheWholeCatalogue() = withCatalogue { controller, root ->
        val models = (1..18).map { "Model%02d".format(it) }
        for ((kind, names, query) in listOf(Triple("brands", brands, "Toy"), Triple("models", models, "Model18"), Triple("cities", cities, "Giz"))) {
            val sheet = openSheet(root, kind, names.first())
            val listed = { done: (List<String>) -> Boolean -> waitFor(sheet) { done(it.filter(names::contains)) }.filter(names::contains) }
            assertEquals(names.sorted(), listed { it.size == names.size }.sorted())
            type(sheet, query)
            val pick = names.single { query in it }
            assertEquals(listOf(pick), listed { it == listOf(pick) })
            type(sheet, "")
            assertEquals(names.sorted(), listed { it.size == names.size }.sorted())
            tap(sheet, pick)
            assertTrue(pick, within { controller.get().tabViewModels<CarSearchViewModel>().any { pick in it.searchTitle + it.selectedChoices } })
            controller.get().onBackPressedDispatcher.onBackPressed()
        }
    }

    // A query that no brand holds leaves the brand sheet without a brand, its top ones too.
    @Test
    fun aSearchMatchingNothingListsNoBrand() = withCatalogue { _, root ->
        val sheet = openSheet(root, "brands", "Kia")
        type(sheet, "Zzz")
        val listed = waitFor(sheet) { "Kia" !in it }
        assertTrue(listed.toString(), brands.none(listed::contains))
    }

    private val brands = listOf("Kia", "Toyota", "Hyundai")
    private val cities = listOf("Cairo", "Giza", "Alexandria")

    // MainActivity over the fake back end (which answers nothing) and a catalogue of [brands], 18 models
    // (Model01 to Model18, the top ones the first 16) and [cities] (Giza, which takes no ads, not among
    // the top ones), its notification reminder shown, so that a sheet opened later is the latest dialog.
    private fun withCatalogue(block: (ActivityController<MainActivity>, View) -> Unit) {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        val makes = brands.mapIndexed { i, make -> "(${i + 5}, '$make', '', '${make.lowercase()}', '', '${make.lowercase()}', '', ${i + 1})" }
        val models = (1..18).map { "($it, 5, 'Model${"%02d".format(it)}', '', '', '', 'm$it', $it, '')" }
        val places = cities.mapIndexed { i, city -> "(${i + 1}, '$city', '', 2, '${city.lowercase()}', NULL, NULL, '[]', ${i + 1}, ${if (city == "Giza") 0 else 1})" }
        runBlocking { performSuspending(db, false, true) { c ->
            for ((table, rows) in listOf("make" to makes, "model" to models, "location" to places)) c.execSQL("INSERT INTO $table VALUES ${rows.joinToString()}")
        } }
        DatabaseHolder.database = db
        withFakeBackEnd({ 404 to "{}" }) { controller ->
            val root = controller.get().window.decorView
            waitFor(root) { ShadowDialog.getLatestDialog() != null }
            block(controller, root)
        }
    }

    // Taps the search tab "Top [kind]", then its "View all [kind]": the sheet's window (the latest dialog) once it lists [entry].
    private fun openSheet(root: View, kind: String, entry: String): View {
        for (label in listOf("Top $kind", "View all $kind")) {
            waitFor(root) { label in it }
            tap(root, label)
        }
        var sheet: View? = null
        waitFor(root) {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { find<ViewRootForTest>(it) != null }
            sheet?.let { entry in waitFor(it) { true } } == true
        }
        return sheet!!
    }

    // Types [text] into [sheet]'s search field in place of its query.
    private fun type(sheet: View, text: String) =
        nodes(sheet).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    // A country picked on the More screen restarts the app for it: a new MainActivity in a new task,
    // whose home offers that country's price ranges (Saudi Arabia's start at 5000, grouped in thousands
    // as the budget chips write them), not those of the home built for Egypt.
    @Test
    @Config(qualifiers = "w1600dp-h1200dp")
    fun aPickedCountryRestartsTheAppWithItsPriceRanges() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun nodesOf(activity: MainActivity): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            return roots.mapNotNull { find<ViewRootForTest>(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        }
        fun tap(activity: MainActivity, label: String) = (1..50).firstNotNullOfOrNull {
            nodesOf(activity).lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        tap(controller.get(), "Account")
        (1..50).firstNotNullOfOrNull { nodesOf(controller.get()).firstOrNull { SemanticsActions.ScrollToIndex in it.config } }!!
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(6)
        tap(controller.get(), "Country")
        tap(controller.get(), "Saudi Arabia")
        // The save and the restart run on the app's background threads: wait in real time too.
        for (step in 1..200) if (!controller.get().isFinishing) { nodesOf(controller.get()); Thread.sleep(50) }
        val restart = shadowOf(controller.get()).nextStartedActivity
        assertTrue(controller.get().isFinishing && restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        tap(restarted.get(), "Price ranges")
        val labels = waitFor(restarted.get().window.decorView) { "5,000 SAR" in it }
        assertTrue(labels.toString(), "5,000 SAR" in labels && "200,000 SAR" !in labels)
        // Back to Egypt, off the main thread, which an edit the start queued may still need.
        val config = restarted.get().getViewModel().appConfigurationProvider
        val prefs = ViewModelProvider(restarted.get())[HomeViewModel::class.java].preferenceManager as AppPreferences
        val restoring = CoroutineScope(Dispatchers.IO).launch { prefs.saveSelectedCountry("EG"); config.refresh() }
        for (step in 1..500) if (!restoring.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
        assertEquals("EG", config.getCountryConfig().countryCode)
        restarted.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // While the feedback store asks for the banner and no feedback was sent (FeedbackViewModel),
    // the home heads its list with the feedback banner, whose tap opens the feedback sheet for the home.
    @Test
    fun theFeedbackBannerOpensTheFeedbackSheet() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "New car prices" in it }
        val store = activity.getViewModel().appSettings.feedbackPreferences.dataStore
        val edit = CoroutineScope(Dispatchers.IO).launch { store.edit { it[FeedbackPreferences.showBannerKey] = true } }
        within { edit.isCompleted }
        // The banner is one clickable row: its texts are one node's. The store is read on the app's
        // background threads: waited for in real time.
        val banner = { nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == "Exploring the new app?" } } }
        assertTrue(within { banner() != null })
        banner()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet is a dialog window of its own (the notification reminder may be another).
        assertTrue(within { ShadowDialog.getShownDialogs().toList().any { "How was your experience?" in waitFor(it.window!!.decorView) { true } } })
        assertEquals("home", ViewModelProvider(activity)[CheckoutViewModel::class.java].text)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Offline (no active network as the app starts), the home says so in its snackbar, legible.
    @Test
    fun anOfflineHomeSaysSo() {
        shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(android.net.ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        waitFor(root) { "No internet connection" in it }
        assertTrue(legible(root, "No internet connection"))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Waits in real time, the main looper running, for what Dispatchers.IO's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return done()
    }

    // The reminder is left due again, off the main
    // thread (a data store edit may need its looper, which runs meanwhile).
    private fun dueAgain(prefs: AppPreferences) {
        val edit = CoroutineScope(Dispatchers.IO).launch { prefs.edit { it.remove(AppPreferences.notifReminderShouldShowKey) } }
        within { edit.isCompleted }
    }

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000 // in real time: the home's stores and feeds are read off the main thread
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
            Thread.sleep(20)
        }
        return labels
    }

    // Whether the text [label] shows in [root]'s window (Legibility.kt).
    private fun legible(root: View, label: String): Boolean =
        legible(root, nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label })

    // Taps the node that shows [label] and takes a tap.
    private fun tap(root: View, label: String) = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label && SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    private fun nodes(root: View): List<SemanticsNode> =
        find<ViewRootForTest>(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private inline fun <reified T> find(view: View): T? = views(view).firstNotNullOfOrNull { it as? T }

    private fun views(view: View): Sequence<Any> = sequenceOf<Any>(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
}
