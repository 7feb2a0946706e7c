package listingdetail

import brarotia.brarotia_egypt.recordAnalytics
import android.app.LocaleManager
import android.content.Intent
import android.os.LocaleList
import androidx.test.core.app.ApplicationProvider
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.ads.ui.OfferDetailViewModel
import app.analytics.AnalyticsLogger
import app.auth.navigation.LoginRoute
import app.core.AppPreferences
import app.dto.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.details.navigateToListing
import app.dto.ModelCache
import app.listing.Agency
import app.listing.ContactDetails
import app.listing.Condition
import androidx.compose.ui.text.AnnotatedString
import fasttrack.FastTrackRoute
import app.core.WebRoute
import app.listing.DynamicFields
import app.listing.HighlightedPoints
import app.listing.ImageSizes
import app.listing.Images
import app.navigation.DpvGalleryViewRoute
import app.listing.ListingModel
import app.listing.WhatsappInfo
import app.result.Loading
import app.result.Success
import brarotia.brarotia_egypt.MainActivity
import app.core.Dependencies
import app.listing.VehicleMake
import app.listing.VehicleModel
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A tap on a saved ad or a listing registers the listing in ModelCache and opens its details page
// with its key (navigateToListing); the page shows the cached listing before any load and asks its similar ads.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreenRouteTest {
    @get:Rule val fresh = FreshAppState()
    // A signed-out favourite tap keeps the listing for the login's return and opens the login;
    // the page shows the listing's highlighted points.
    @Test
    fun signedOutFavouriteOpensTheLogin() {
        withApp { activity, root ->
            val listing = ListingModel(listingId = 4713, title = "Kia Rio 2020", dynamicFields = DynamicFields(highlightedPoints = listOf(HighlightedPoints("warranty", "Under warranty"))))
            val nav = activity.navHostHolder.navHostController
            nav.navigateToListing(ModelCache.register(listing), null, null)
            assertTrue("Under warranty" in waitFor(root) { "Under warranty" in it })
            val vm = ViewModelProvider(nav.currentBackStackEntry!!)[OfferDetailViewModel::class.java]
            click(root, "♡")
            assertTrue(waitFor(root) { "Mobile / email address" in it }.toString(), nav.currentDestination!!.hasRoute<LoginRoute>())
            assertEquals(listing, vm.favoriteRepository.selectedItem)
        }
    }

    // Signed in after a signed-out heart tap and back on the details page, the kept listing is toggled (the page
    // collects the favourites' state, whose sign-in replays the kept tap) and no longer kept.
    @Test
    fun aSignedOutHeartIsToggledOnceSignedIn() {
        val deps = RuntimeEnvironment.getApplication().let { (it as GeneratedComponentManager<*>).generatedComponent() as Dependencies }
        val asked = Collections.synchronizedList(mutableListOf<String>())
        withApp(Interceptor { chain -> asked += chain.request().url.encodedPath; chain.proceed(chain.request()) }) { activity, root ->
            val nav = activity.navHostHolder.navHostController
            nav.navigateToListing(ModelCache.register(ListingModel(listingId = 4720, title = "Kia Soul 2020")), null, null)
            waitFor(root) { "Kia Soul 2020" in it }
            val vm = ViewModelProvider(nav.currentBackStackEntry!!)[OfferDetailViewModel::class.java]
            click(root, "♡")
            waitFor(root) { nav.currentDestination!!.hasRoute<LoginRoute>() }
            val preferences = deps.appPreferences.get() as AppPreferences
            val start = activity.getViewModel().start
            val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); preferences.saveUser(UserData(id = 7, name = "Test", accessToken = "token")) }
            waitFor(root) { saving.isCompleted && activity.getViewModel().userManager.isReady() }
            nav.popBackStack()
            waitFor(root) { asked.any { it.endsWith("favorites/toggle") } && vm.favoriteRepository.selectedItem == null }
            assertTrue(asked.toString(), asked.any { it.endsWith("favorites/toggle") })
            assertEquals(null, vm.favoriteRepository.selectedItem)
            val resetting = CoroutineScope(Dispatchers.IO).launch { preferences.resetPreferences() }
            waitFor(root) { resetting.isCompleted }
        }
    }

    // Signed in, a heart tap toggles the listing and says so ("Added to favorites"), as the listings and the home do.
    @Test
    fun aSignedInHeartSaysTheListingWasAdded() {
        val deps = RuntimeEnvironment.getApplication().let { (it as GeneratedComponentManager<*>).generatedComponent() as Dependencies }
        withApp(Interceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith("favorites/toggle")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body("{}".toResponseBody()).build()
        }) { activity, root ->
            val preferences = deps.appPreferences.get() as AppPreferences
            val start = activity.getViewModel().start
            val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); preferences.saveUser(UserData(id = 7, name = "Test", accessToken = "token")) }
            waitFor(root) { saving.isCompleted && activity.getViewModel().userManager.isReady() }
            activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(ListingModel(id = 4723, listingId = 4723, title = "Kia Soul 2021")), null, null)
            waitFor(root) { "Kia Soul 2021" in it }
            click(root, "♡")
            assertTrue("Added to favorites" in waitFor(root) { "Added to favorites" in it })
            val resetting = CoroutineScope(Dispatchers.IO).launch { preferences.resetPreferences() }
            waitFor(root) { resetting.isCompleted }
        }
    }

    // The page shows the cached listing before any load, its price and kilometres grouped in thousands; a similar ad's tap is logged
    // (select_item on offerdetail, PlacementBlock kind 1) and opens its own details page; the page's ad view is made for it.
    @Test
    fun theCachedListingShowsAndASimilarAdOpensItsPage() {
        val events = recordEvents()
        // The page's own similar-ads search is answered at once, so that it has ended (it retries a failed
        // connection) before the test hands in the similar ads, which it would overwrite.
        withApp(Interceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith("/_msearch")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body("{}".toResponseBody()).build()
        }) { activity, root ->
            val nav = activity.navHostHolder.navHostController
            nav.navigateToListing(ModelCache.register(ListingModel(listingId = 4714, title = "Seat Ibiza 2018", price = 450000, km = 85000, contactDetails = ContactDetails(mobile = "01001234567"))), null, "favorite")
            val labels = waitFor(root) { "Seat Ibiza 2018" in it }
            assertTrue(labels.toString(), "Seat Ibiza 2018" in labels && "01001234567" in labels && "Car details" in labels && "450,000 EGP" in labels && "85,000 km" in labels)
            val vm = ViewModelProvider(nav.currentBackStackEntry!!)[OfferDetailViewModel::class.java]
            assertNotNull(vm.adViewHolder.value)
            assertTrue(waitFor(root) { vm.ratingState.value !is Loading }.toString(), vm.ratingState.value !is Loading)
            vm.ratingState.value = Success(listOf(ListingModel(listingId = 4715, title = "Seat Leon 2019")))
            waitFor(root) { "Seat Leon 2019" in it }
            click(root, "Seat Leon 2019")
            waitFor(root) { nav.currentBackStackEntry!!.toRoute<DetailScreenBaseRoute>().id == "4715" }
            assertEquals("4715", nav.currentBackStackEntry!!.toRoute<DetailScreenBaseRoute>().id)
            assertTrue(events.toString(), "select_item offerdetail 4715" in events)
        }
    }

    // A listing opened from a list shows its cached car details, and keeps them once its record (asked again as the
    // page opens) answers with them in its dynamic fields, as the record service sends them.
    @Test
    fun aCachedListingKeepsItsCarDetailsOnceItsRecordAnswers() {
        withApp(Interceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith("/listings/4721")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"listings":{"id":99,"listing_id":4721,"title":"Kia Rio 2020","dynamic_fields":{"make":{"slug":"kia","label":"Kia"},"year":2020}}}""".toResponseBody()).build()
        }) { activity, root ->
            val nav = activity.navHostHolder.navHostController
            nav.navigateToListing(ModelCache.register(ListingModel(listingId = 4721, title = "Kia Rio 2020", year = 2020, vehicleMake = VehicleMake(label = "Kia", slug = "kia"))), null, null)
            waitFor(root) { "Kia Rio 2020" in it }
            val vm = ViewModelProvider(nav.currentBackStackEntry!!)[OfferDetailViewModel::class.java]
            // The record's id (99) marks the fresh listing in place of the cached one.
            val labels = waitFor(root) { vm.modelState.value.id == 99 && "2020" in it }
            assertEquals(99, vm.modelState.value.id)
            assertTrue(labels.toString(), "Kia" in labels && "2020" in labels)
        }
    }

    // An Arabic reader (the app's locale "ar", the "l1" key) sees the record's description in Arabic (description_l1), as its title.
    @Test
    fun anArabicReaderSeesTheDescriptionInArabic() {
        val locales = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        try {
            withApp(Interceptor { chain ->
                if (!chain.request().url.encodedPath.endsWith("/listings/4722")) chain.proceed(chain.request())
                else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-")
                    .body("""{"listings":{"id":98,"listing_id":4722,"title":"Kia Rio","title_l1":"كيا ريو","description":"One owner","description_l1":"مالك واحد"}}""".toResponseBody()).build()
            }) { activity, root ->
                val nav = activity.navHostHolder.navHostController
                nav.navigateToListing(ModelCache.register(ListingModel(listingId = 4722, title = "كيا ريو")), null, null)
                val labels = waitFor(root) { "مالك واحد" in it || "One owner" in it }
                assertTrue(labels.toString(), "مالك واحد" in labels && "One owner" !in labels)
            }
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    // The similar ads are asked (the test notes the request; there is no network) by the listing's make and model: make.slug is the make's slug, model.slug the model's.
    @Test
    fun theSimilarAdsAreAskedByTheListingsMakeAndModel() {
        val bodies = Collections.synchronizedList(mutableListOf<String>())
        withApp(Interceptor { chain ->
            val request = chain.request()
            if (request.url.encodedPath.endsWith("/_msearch")) bodies += Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            chain.proceed(request)
        }) { activity, root ->
            val listing = ListingModel(listingId = 4716, title = "Kia Rio 2020", year = 2020, vehicleMake = VehicleMake(slug = "kia"), vehicleModel = VehicleModel(slug = "rio"))
            activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(listing), null, null)
            waitFor(root) { bodies.any { "4716" in it } }
            val similar = bodies.first { "4716" in it }
            assertTrue(similar, "{\"make.slug\":\"kia\"}" in similar && "{\"model.slug\":\"rio\"}" in similar)
        }
    }

    // The page's call and WhatsApp log their leads of the details page (phone_lead, whatsapp_lead on "offerdetail") as they open the dialer and the chat;
    // WhatsApp shows only for a seller who takes it (has_whatsapp "yes").
    @Test
    fun theCallAndWhatsAppLogTheirLeads() {
        val events = recordEvents()
        withApp { activity, root ->
            val listing = ListingModel(listingId = 4717, title = "Kia Rio 2021", contactDetails = ContactDetails(mobile = "01001234567", whatsapp = "201001234567"),
                hasWhatsapp = WhatsappInfo("yes"))
            activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(listing), null, null)
            waitFor(root) { "01001234567" in it }
            click(root, "01001234567")
            assertEquals("tel:01001234567", shadowOf(activity).nextStartedActivity?.data.toString())
            click(root, "WhatsApp")
            assertEquals("https://wa.me/201001234567", shadowOf(activity).nextStartedActivity?.data.toString())
            assertTrue(events.toString(), "phone_lead offerdetail 4717" in events && "whatsapp_lead offerdetail 4717" in events)
            // The tap shows the seller's number as the first commit's phone tap did (ActionRunner2 kind 9): phone_view first.
            assertTrue(events.toString(), events.indexOf("phone_view offerdetail 4717") in 0 until events.indexOf("phone_lead offerdetail 4717"))
            activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(listing.copy(listingId = 4718, hasWhatsapp = WhatsappInfo("no"))), null, null)
            val shown = waitFor(root) { "01001234567" in it }
            assertTrue(shown.toString(), "WhatsApp" !in shown)
        }
    }

    // A tap on a photo logs click_gallery and opens the photos page at it; its back logs dismiss_gallery
    // and hands the photo shown back to the details page's view model.
    @Test
    fun aPhotosTapOpensThePhotosPage() {
        val events = recordEvents()
        withApp { activity, root ->
            val images = (1..3).map { Images(it, null, null, null, ImageSizes("file:///car$it.jpg", null, null, null, null), null, it) }
            val nav = activity.navHostHolder.navHostController
            nav.navigateToListing(ModelCache.register(ListingModel(listingId = 4718, title = "Kia Rio 2022", images = images)), null, null)
            waitFor(root) { "Kia Rio 2022" in it }
            val vm = ViewModelProvider(nav.currentBackStackEntry!!)[OfferDetailViewModel::class.java]
            nodes(root).first { SemanticsActions.OnClick in it.config && SemanticsProperties.Role !in it.config && SemanticsProperties.Text !in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(waitFor(root) { "1/3" in it }.toString(), nav.currentDestination!!.hasRoute<DpvGalleryViewRoute>())
            nodes(root).first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!.invoke()
            waitFor(root) { "2/3" in it }
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(root) { nav.currentDestination!!.hasRoute<DetailScreenBaseRoute>() }
            assertTrue(nav.currentDestination!!.hasRoute<DetailScreenBaseRoute>())
            assertEquals(1, vm.pagingSource.intValue)
            // The details page's photos show the second photo (the pager's scroll position is past the first).
            waitFor(root) { nodes(root).any { n -> (n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.value?.invoke() ?: 0f) > 0f } }
            assertTrue(nodes(root).any { (it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.value?.invoke() ?: 0f) > 0f })
            assertTrue(events.toString(), "click_gallery null 4718" in events && "dismiss_gallery null 4718" in events)
        }
    }

    // The page shares the listing's link through the share sheet (a plain-text send in the chooser).
    @Test
    fun theShareSendsTheListingsLink() {
        withApp { activity, root ->
            activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(ListingModel(listingId = 4718, title = "Kia Picanto 2021", url = "https://eg.example.com/en/ad/4718")), null, null)
            assertTrue("Kia Picanto 2021" in waitFor(root) { "Kia Picanto 2021" in it })
            // The share is the title bar's one action without a label.
            nodes(root).filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
                .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(listOf(Intent.ACTION_SEND, "https://eg.example.com/en/ad/4718"), listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT)))
        }
    }

    // A dealer's listing's seller opens the dealer's page of the site (showroom/<slug>) in the in-app web page, under its name.
    @Test
    fun aDealersSellerOpensTheDealersPage() {
        withApp { activity, root ->
            val nav = activity.navHostHolder.navHostController
            val dealer = Agency(7, "Auto Plus", verified = true, slug = "auto-plus", location = null, agencyLogo = null, memberSince = null)
            nav.navigateToListing(ModelCache.register(ListingModel(listingId = 4719, title = "Kia Cerato 2022", agency = dealer, contactDetails = ContactDetails(name = "Auto Plus"))), null, null)
            waitFor(root) { "Kia Cerato 2022" in it }
            nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty().contains("Auto Plus") && SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(root) { nav.currentDestination!!.hasRoute<WebRoute>() }
            val page = nav.currentBackStackEntry!!.toRoute<WebRoute>()
            assertEquals("Auto Plus", page.title)
            assertTrue(page.url, page.url.endsWith("/en/showroom/auto-plus"))
        }
    }

    // The start's consumer sync asks the financing rates and keeps them: a used car of 2021 or later priced at least their minimum
    // shows the financing section (a 2019 car, a new car and a car below the minimum none), whose tap opens the fast-track form
    // with the price and the used band's least deposit; the form sent, the details page says so.
    @Test
    fun theStartsFinancingRatesShowTheSectionAndASentFormIsTold() {
        val rates = """{"success":true,"tenant":{"name":"eg","car_financing":{"currency":"EGP","minimum_price":500000,"rate_bands":[
            {"condition":"used","min_deposit_percentage":30,"annual_rate":0.25},{"condition":"used","min_deposit_percentage":20,"annual_rate":0.3},
            {"condition":"new","min_deposit_percentage":0,"annual_rate":0.2},{"condition":"new","min_deposit_percentage":30,"annual_rate":0.15}]}}}"""
        withApp(Interceptor { chain ->
            val answer = when {
                chain.request().url.encodedPath.endsWith("/financing_rates") -> rates
                chain.request().url.encodedPath.endsWith("/finance_leads") -> """{"id":77}"""
                else -> return@Interceptor chain.proceed(chain.request())
            }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body(answer.toResponseBody()).build()
        }) { activity, root ->
            val nav = activity.navHostHolder.navHostController
            val listing = ListingModel(listingId = 4730, title = "Kia Sportage 2022", price = 950000, year = 2022)
            val newCar = Condition(1, "new", "New", "new")
            val others = listOf(listing.copy(listingId = 4731, title = "Kia Sportage 2019", year = 2019), listing.copy(listingId = 4732, title = "Kia Sportage new", condition = newCar), listing.copy(listingId = 4734, title = "Kia Picanto 2022", price = 400000))
            for (car in others + listing) {
                nav.navigateToListing(ModelCache.register(car), null, null)
                waitFor(root) { car.title!! in it }
                val vm = ViewModelProvider(nav.currentBackStackEntry!!)[OfferDetailViewModel::class.java]
                waitFor(root) { vm.recentsFlow.value != null }
                assertEquals(car.title, car == listing, "Financing" in waitFor(root) { true })
            }
            click(root, "Apply for car financing")
            waitFor(root) { "Full name" in it }
            assertEquals(listOf(950000, 20), nav.currentBackStackEntry!!.toRoute<FastTrackRoute>().let { listOf(it.totalPrice, it.percentage) })
            nodes(root).filter { SemanticsActions.SetText in it.config }.zip(listOf("Omar", "1001234567", "o@example.com"))
                .forEach { (field, text) -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
            waitFor(root) { true }
            click(root, "Submit application")
            assertTrue("Submitted successfully" in waitFor(root) { "Submitted successfully" in it })
            assertTrue(nav.currentDestination!!.hasRoute<DetailScreenBaseRoute>())
        }
    }

    // The report section lists the server's reasons (of type ad_complaint); a pick is sent for the listing with the reason's id and
    // the signed-in user's phone, and its answer told; a reason whose text is required asks its message first; a refused one's error told.
    @Test
    fun aPickedReportReasonIsSentAndItsAnswerTold() {
        val deps = RuntimeEnvironment.getApplication().let { (it as GeneratedComponentManager<*>).generatedComponent() as Dependencies }
        val sent = Collections.synchronizedList(mutableListOf<String>())
        withApp(Interceptor { chain ->
            val request = chain.request()
            val body = request.body?.let { Buffer().also(it::writeTo).readUtf8() }.orEmpty()
            val (code, answer) = when {
                request.url.encodedPath.endsWith("/reasons") && request.url.queryParameter("q[reason_type_eq]") == "ad_complaint" ->
                    200 to """{"reasons":[{"id":1,"name":"Fraud","slug":"fraud"},{"id":2,"name":"Already sold","slug":"sold"},{"id":3,"name":"Other","slug":"other","text_required":true}]}"""
                "/complaints/" !in request.url.encodedPath -> return@Interceptor chain.proceed(request)
                "sold" !in request.url.encodedPath.also { sent += it.substringAfter("/listings/") + " " + body } -> 200 to """{"success":true,"message":"Thanks for your report","complaint_id":9}"""
                else -> 422 to """{"success":false,"errors":["Already reported"]}"""
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("-").body(answer.toResponseBody()).build()
        }) { activity, root ->
            val preferences = deps.appPreferences.get() as AppPreferences
            val start = activity.getViewModel().start
            val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); preferences.saveUser(UserData(id = 7, name = "Test", mobile = "+201001234567", accessToken = "token")) }
            waitFor(root) { saving.isCompleted && activity.getViewModel().userManager.isReady() }
            activity.navHostHolder.navHostController.navigateToListing(ModelCache.register(ListingModel(listingId = 4733, title = "Kia Rio 2019")), null, null)
            waitFor(root) { "Already sold" in it }
            click(root, "Fraud")
            assertTrue("Thanks for your report" in waitFor(root) { "Thanks for your report" in it })
            click(root, "Other")
            waitFor(root) { nodes(root).any { SemanticsActions.SetText in it.config } }
            assertEquals(1, sent.size)
            nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Wrong photos"))
            waitFor(root) { true }
            click(root, "Confirm")
            waitFor(root) { sent.size == 2 }
            assertEquals(listOf(
                """4733/complaints/fraud {"reason_id":1,"phone":"+201001234567","message":"","email":""}""",
                """4733/complaints/other {"reason_id":3,"phone":"+201001234567","message":"Wrong photos","email":""}""",
            ), sent)
            click(root, "Already sold")
            assertTrue("Already reported" in waitFor(root) { "Already reported" in it })
            val resetting = CoroutineScope(Dispatchers.IO).launch { preferences.resetPreferences() }
            waitFor(root) { resetting.isCompleted }
        }
    }

    // MainActivity started and its home shown; with `intercept`, that in both of the app's clients (the signed and
    // the unsigned one: it answers a request or hands it on). Afterwards the app's own clients again and the activity closed.
    private fun withApp(intercept: Interceptor? = null, block: (MainActivity, View) -> Unit) {
        val deps = RuntimeEnvironment.getApplication().let { (it as GeneratedComponentManager<*>).generatedComponent() as Dependencies }
        val swaps = (if (intercept == null) emptyList() else listOf(deps.clientOkHttpClientProvider, deps.okHttpClientProvider)).map { clients ->
            val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
            val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
            instance.set(clients, client.newBuilder().addInterceptor(intercept!!).build())
            Triple(clients, instance, client)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val root = controller.get().window.decorView
            waitFor(root) { "Account" in it }
            block(controller.get(), root)
        } finally {
            swaps.forEach { (clients, instance, client) -> instance.set(clients, client) }
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun recordEvents() = recordAnalytics { event, params -> "$event ${params.getString("page_type")} ${params.getString("listing_id")}" }

    private fun nodes(root: View) = composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun click(root: View, text: String) = composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
            Thread.sleep(20)
        }
        return labels
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
