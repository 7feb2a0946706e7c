package postlisting

import brarotia.brarotia_egypt.recordAnalytics
import android.app.LocaleManager
import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.analytics.AnalyticsLogger
import app.core.Dependencies
import app.dto.UserData
import app.form.ui.ColorSelectionUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.database.DatabaseHolder
import app.postad.PostAdFormViewModel
import app.postad.PostAdUiState
import app.postad.onIntent
import brarotia.brarotia_egypt.legible
import brarotia.brarotia_egypt.BrarotiaApplication
import com.google.i18n.phonenumbers.PhoneNumberUtil
import form.event.OnCustomColorSelected
import form.event.OnSubmit
import form.event.ShowOtherColorInputBottomSheet
import postad.DynamicFieldOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import brarotia.brarotia_egypt.MainActivity
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import form.event.HideCameraPermissionRationale
import form.event.HideImageUploadBottomSheet
import form.event.ShowCameraPermissionRationale
import form.event.ShowImageUploadBottomSheet
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import postlisting.presentation.SelectFeature
import postlisting.presentation.SelectLocation
import postlisting.presentation.SelectMake
import qy.ScrollToIndex
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState
import com.brarotia.brarotia_egypt.R

// The post-ad flow's graph opens at the sell form, whose body shows the photo-source sheet when asked; its location and make pickers go back to the form, and
// back from the form leaves the whole flow (PostAdBackAction kind 1): the main screen shows again.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostListingRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun sellFormOpensAndBackLeavesTheFlow() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(PostListingRoute)
        val labels = waitFor(root) { "Sell your car" in it }
        assertTrue(labels.toString(), "Sell your car" in labels && "Submit ad" in labels)
        // The form's body (postListingContent) draws the photo-source sheet while the form asks for it.
        val form = ViewModelProvider(activity.navHostHolder.navHostController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        form.onIntent(ShowImageUploadBottomSheet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = waitFor(ShadowDialog.getLatestDialog().window!!.decorView) { "Gallery" in it }
        assertTrue(sheet.toString(), "Gallery" in sheet && "Camera" in sheet)
        form.onIntent(HideImageUploadBottomSheet)
        // The camera's rationale (asked for once the camera was refused) shows its title, in the app's colours
        form.onIntent(ShowCameraPermissionRationale)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rationale = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(rationale) { "Camera" in it }
        assertTrue(legible(rationale, views(rationale).filterIsInstance<ViewRootForTest>().first().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Camera" }))
        form.onIntent(HideCameraPermissionRationale)
        activity.navHostHolder.navHostController.navigate(SelectLocation("location"))
        val picker = waitFor(root) { "Search" in it }
        assertTrue(picker.toString(), "Search" in picker && "Sell your car" !in picker)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(root) { "Sell your car" in it }
        activity.navHostHolder.navHostController.navigate(SelectMake("make"))
        val makes = waitFor(root) { "Select car" in it }
        assertTrue(makes.toString(), "Select car" in makes && "Sell your car" !in makes)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(root) { "Sell your car" in it }
        activity.onBackPressedDispatcher.onBackPressed()
        val after = waitFor(root) { "Account" in it }
        assertTrue(after.toString(), "Account" in after && "Sell your car" !in after)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // In Arabic the form's labels and its colour chips (read through the root's language local) are the fields' L1 texts.
    @Test
    fun sellFormShowsItsFieldsInTheAppsLanguage() {
        ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(PostListingRoute)
        assertTrue(waitFor(root) { "الحالة" in it }.toString(), "الحالة" in waitFor(root) { true })
        val list = views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!(6)
        val colours = waitFor(root) { "أبيض" in it }
        assertTrue(colours.toString(), "أبيض" in colours && "أسود" in colours && "White" !in colours)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // In Arabic the sell form's pickers name their entries by their L1 labels, as the form names
    // the picked ones: the features and the makes (the catalogue holds Kia, "كيا").
    @Test
    fun thePickersNameTheirEntriesInTheAppsLanguage() {
        val locales = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking { performSuspending(db, false, true) { it.execSQL("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)") } }
        DatabaseHolder.database = db
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(PostListingRoute)
        waitFor(root) { "الحالة" in it }
        activity.navHostHolder.navHostController.navigate(SelectFeature("features", "المميزات"))
        val features = waitFor(root) { "فتحة سقف" in it }
        assertTrue(features.toString(), "فتحة سقف" in features && "Sunroof" !in features)
        // A picked feature is drawn on the form with its icon
        click(root, "فتحة سقف")
        activity.navHostHolder.navHostController.navigateUp()
        waitFor(root) { "الحالة" in it }
        views(root).filterIsInstance<ViewRootForTest>().first().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!(7)
        assertTrue("فتحة سقف" in waitFor(root) { "فتحة سقف" in it })
        activity.navHostHolder.navHostController.navigate(SelectMake("car_type"))
        val makes = waitFor(root) { "كيا" in it }
        assertTrue(makes.toString(), "كيا" in makes && "Kia" !in makes)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
        locales.applicationLocales = LocaleList.getEmptyLocaleList()
    }

    // In Arabic a location picked in its list (which names it by its L1 title) names the form's
    // location field by that title too, as the form names its picked car and features.
    @Test
    fun aPickedLocationIsNamedInTheAppsLanguage() {
        val locales = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking { performSuspending(db, false, true) { it.execSQL("INSERT INTO location VALUES (7, 'Cairo', 'القاهرة', 2, 'cairo', NULL, NULL, '[]', 1, 1)") } }
        DatabaseHolder.database = db
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        val navController = activity.navHostHolder.navHostController
        navController.navigate(PostListingRoute)
        waitFor(root) { "الحالة" in it }
        navController.navigate(SelectLocation("location"))
        waitFor(root) { "القاهرة" in it }
        click(root, "القاهرة")
        waitFor(root) { "الحالة" in it }
        val form = ViewModelProvider(navController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        val index = form.uiState.value!!.formUiModels.indexOfFirst { it.formKey == "location" }
        val labels = waitFor(root) { labels -> (labels.any { it.contains("القاهرة") || it.contains("Cairo") }).also { if (!it) form.viewModelScope.launch { form.intents.emit(ScrollToIndex(index)) } } }
        assertTrue(labels.toString(), "القاهرة" in labels && "Cairo" !in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
        locales.applicationLocales = LocaleList.getEmptyLocaleList()
    }

    // The colour sheet opened with nothing chosen confirms a tapped chip. A custom colour renames the
    // colour field's hex-less "other" chip (its value, as the form's chip shows it); the other-colour
    // sheet lists that chip by the typed name too, not by the server's label of the "other" chip.
    @Test
    fun theColourSheetNamesACustomColourByItsName() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        val navController = activity.navHostHolder.navHostController
        navController.navigate(PostListingRoute)
        waitFor(root) { "Sell your car" in it }
        val form = ViewModelProvider(navController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        assertTrue(within { form.uiState.value != null })
        // A three-digit hex ("#000") is drawn like its six-digit form.
        val colours = listOf(DynamicFieldOption(71, "White", "أبيض", "color", "#FFFFFF", "white", "أبيض", "white", null),
            DynamicFieldOption(72, "Black", "أسود", "color", "#000", "black", "أسود", "black", null),
            DynamicFieldOption(79, "Other", "أخرى", "color", "", "other", "أخرى", "other", null))
        form.uiState.value = PostAdUiState(listOf(ColorSelectionUiModel("Colour", true, isEnabled = true, errorMessageText = null, options = colours,
            selectedValue = null, formKey = "color", isShowable = true, triggerRegex = "", childFieldKeys = emptyList())))
        // Opened with no colour chosen, the sheet's Done confirms a tapped chip.
        form.onIntent(ShowOtherColorInputBottomSheet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val blank = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(blank) { "White" in it && "Black" in it }
        click(blank, "White")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val done = views(blank).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Done" }
        assertTrue(SemanticsProperties.Disabled !in done.config)
        click(blank, "Done")
        assertTrue(within { form.uiState.value!!.findColorSelectionModel()?.selectedValue?.id == 71 && !form.uiState.value!!.showOtherColorInputBottomSheet })
        form.onIntent(OnCustomColorSelected("color", "Wine"))
        form.onIntent(ShowOtherColorInputBottomSheet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = waitFor(ShadowDialog.getLatestDialog().window!!.decorView) { "White" in it }
        assertTrue(sheet.toString(), "Wine" in sheet && "Other" !in sheet)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The form's single choices show their values as a reader reads them ("Natural gas"), not as
    // their slugs.
    @Test
    @Config(qualifiers = "h1400dp")
    fun sellFormShowsItsChoicesByName() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(PostListingRoute)
        val labels = waitFor(root) { "Natural gas" in it }
        assertTrue(labels.toString(), "Natural gas" in labels && "Used" in labels && "natural_gas" !in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A posted ad (the played server answers the POST with its id): a signed-out user gets the
    // "your ad is pending" sheet; a signed-in one whose number is the form's goes on to my ads.
    @Test
    fun aPostedAdShowsThePendingSheetSignedOutAndMyAdsSignedIn() {
        val (deps, swaps, controller, form) = postAd()
        val activity = controller.get()
        val navController = activity.navHostHolder.navHostController
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = waitFor(ShadowDialog.getLatestDialog().window!!.decorView) { "Your ad is pending" in it }
        assertTrue(sheet.toString(), "Your ad is pending" in sheet)

        signedIn(deps, activity) {
            form.onIntent(OnSubmit)
            // The post is answered off the main thread; my ads replaces the finished flow.
            assertTrue(within { navController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
            val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
            assertTrue(routes.toString(), routes.none { "PostListingRoute" in it || "PostAdForm" in it })
        }
        swaps.forEach { (clients, instance, client) -> instance.set(clients, client) }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A post the server refuses is told in the form's snackbar, legible.
    @Test
    fun aRefusedPostIsToldInTheSnackbar() {
        val (_, swaps, controller, _) = postAd("""{"success": false, "errors": ["Posting is down"]}""")
        val root = controller.get().window.decorView
        waitFor(root) { "Posting is down" in it }
        val node = views(root).filterIsInstance<ViewRootForTest>().first().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Posting is down" }
        assertTrue(legible(root, node))
        swaps.forEach { (clients, instance, client) -> instance.set(clients, client) }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A signed-out user's posted ad: the pending sheet's "Log in now" opens the login; the login's success handed
    // back (AUTH_RESULT true, as NavigationActions.handleLoginResult hands it) sends the ad through the phone
    // check of the user now signed in, whose number is the form's, on to my ads, once. The sheet's showing
    // (pending_ad_impression, with the listing) and its login (submit_pending_ad) are logged.
    @Test
    fun thePendingSheetsLoginGoesOnToMyAdsOnce() {
        val events = recordEvents()
        val (deps, swaps, controller, form) = postAd()
        val activity = controller.get()
        val navController = activity.navHostHolder.navHostController
        assertTrue(within { form.uiState.value!!.showAdIsPendingBottomSheet })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(sheet) { "Log in now" in it }
        click(sheet, "Log in now")
        assertTrue(within { navController.currentBackStackEntry!!.destination.route!!.contains("LoginRoute") })
        assertEquals(listOf("pending_ad_impression sell_car_form 91", "submit_pending_ad sell_car_form 0"), events.filter { "pending_ad" in it })
        // The login is in front once the form has left the screen (its transition over), as when a user signs in.
        val formEntry = navController.currentBackStack.value.first { it.destination.route.orEmpty().contains("PostAdForm") }
        assertTrue(within { formEntry.lifecycle.currentState == Lifecycle.State.CREATED })
        signedIn(deps, activity) {
            navController.popBackStack()
            navController.currentBackStackEntry!!.savedStateHandle["AUTH_RESULT"] = true
            assertTrue(within { navController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
            assertEquals(routes.toString(), 1, routes.count { it.contains("MyListingRoute") })
        }
        swaps.forEach { (clients, instance, client) -> instance.set(clients, client) }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A number other than the account's goes through its code sheet: a right code sends the ad on to my ads.
    @Test
    fun anotherNumbersRightCodeGoesOnToMyAds() = codeSheetChecks(200 to """{"success": true}""") { activity, _ ->
        assertTrue(within { activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
    }

    // A refused code shows its error on the form, and the ad is not posted again.
    @Test
    fun anotherNumbersRefusedCodeShowsItsError() = codeSheetChecks(422 to """{"success": false, "errors": ["Wrong code"]}""") { activity, requests ->
        assertTrue("Wrong code" in waitFor(activity.window.decorView) { "Wrong code" in it })
        assertEquals(requests.toString(), 1, requests.count { it.startsWith("POST") && it.endsWith("/listings") })
    }

    // Mona, whose account's number is +20 1009998887, submits the form's +20 1001112223: the code asked for that
    // number opens the code sheet, where 1234 goes with Next to the check that [check] answers.
    private fun codeSheetChecks(check: Pair<Int, String>, then: (MainActivity, List<String>) -> Unit) {
        val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
        val (deps, swaps, controller, form) = postAd(submit = false) { request ->
            requests += "${request.method} ${request.url.encodedPath}"
            if (request.url.encodedPath.endsWith("/users/5/otp") && request.url.queryParameter("mobile_number") == "+201001112223") 200 to """{"success": true}"""
            else if (request.url.encodedPath.endsWith("/users/5/verify_mobile_number")) check
            else null
        }
        signedIn(deps, controller.get(), "+201009998887") {
            form.onIntent(OnSubmit)
            assertTrue(within { form.uiState.value!!.showOtpInputBottomSheet })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue("+201001112223" in waitFor(sheet) { "+201001112223" in it })
            views(sheet).filterIsInstance<ViewRootForTest>().first().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("1234"))
            waitFor(sheet) { true }
            click(sheet, "Next")
            then(controller.get(), requests)
        }
        swaps.forEach { (clients, instance, client) -> instance.set(clients, client) }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Records the analytics events (name, page type, listing id) from the logger the app is given.
    private fun recordEvents() = recordAnalytics { event, params -> "$event ${params.getString("page_type")} ${params.getInt("listing_id")}" }

    // Runs the block with Mona signed in, then signs her out. Stored off the main thread (a data store
    // edit may need its looper, which runs meanwhile).
    private fun signedIn(deps: Dependencies, activity: MainActivity, phone: String = "+201001112223", block: () -> Unit) {
        val prefs = deps.appPreferences.get() as AppPreferences
        val start = activity.getViewModel().start
        val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); prefs.saveUser(UserData(id = 5, name = "Mona", phone = phone, accessToken = "tok-5")) }
        try {
            assertTrue(within { saving.isCompleted && activity.getViewModel().userManager.isReady() })
            block()
        } finally {
            val resetting = CoroutineScope(Dispatchers.IO).launch { prefs.resetPreferences() }
            within { resetting.isCompleted }
        }
    }

    // The form asks to scroll to a field by its index among all its fields, the hidden ones too (the
    // kilometres are hidden at first); the list, which holds the shown ones, brings that field under
    // the header.
    @Test
    fun theFormScrollsToTheFieldItAsksFor() = scrolledTo("fuel_type", "Natural gas") { root, _ ->
        val nodes = views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun bounds(text: String) = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.boundsInRoot
        assertTrue(bounds("Fuel type").toString(), bounds("Fuel type").top >= bounds("Sell your car").bottom)
    }

    // The phone field shows its country's calling code before the local number, which the field
    // keeps without it (the phone field's phoneTextField, app/home2/DispatchLambda.kt kind 6).
    @Test
    fun thePhoneFieldShowsItsCallingCode() = scrolledTo("phone", "Phone number") { _, labels ->
        assertTrue(labels.toString(), "+20" in labels)
    }

    // Opens the sell form and asks it to scroll to [formKey]'s field until [shown] shows. Asked until
    // the list shows the field: an ask that comes before the screen has composed the form's fields
    // (or collects its events) scrolls by the fields it then shows, or is not heard.
    private fun scrolledTo(formKey: String, shown: String, check: (View, List<String>) -> Unit) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(PostListingRoute)
        waitFor(root) { "Sell your car" in it }
        val form = ViewModelProvider(activity.navHostHolder.navHostController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        val index = form.uiState.value!!.formUiModels.indexOfFirst { it.formKey == formKey }
        check(root, waitFor(root) { labels -> (shown in labels).also { if (!it) form.viewModelScope.launch { form.intents.emit(ScrollToIndex(index)) } } })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // After the year, a model with no trims goes back to the form (the trim list would be empty,
    // as app/dispatch/ActionCoroutine kind 8 pops to the form when the trims come back as none).
    @Test
    fun aModelWithoutTrimsReturnsToTheFormAfterItsYear() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        runBlocking {
            performSuspending(db, false, true) {
                it.execSQL("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)")
                it.execSQL("INSERT INTO model VALUES (7, 5, 'Picanto', 'بيكانتو', 'picanto', '', 'picanto', 1, '')")
            }
        }
        DatabaseHolder.database = db
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        activity.navHostHolder.navHostController.navigate(PostListingRoute)
        waitFor(root) { "Sell your car" in it }
        activity.navHostHolder.navHostController.navigate(SelectMake("car_type"))
        waitFor(root) { "Kia" in it }
        click(root, "Kia")
        waitFor(root) { "Picanto" in it }
        click(root, "Picanto")
        waitFor(root) { "Confirm" in it }
        views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("2020"))
        // The typed year is the field's editable text, not among its labels: one pass takes it in.
        waitFor(root) { true }
        click(root, "Confirm")
        val after = waitFor(root) { "Sell your car" in it }
        assertTrue(after.toString(), "Sell your car" in after && "Select car trim" !in after)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        DatabaseHolder.database = null
    }


    // A pending sheet swiped away (its drag handle's dismiss) takes its dialog with it, so the form under it takes taps
    // again (the sheet can't be closed by back or a tap outside, so a dialog left up would hold the form), and it
    // does not come back when the form does.
    @Test
    fun aPendingSheetSwipedAwayLeavesTheForm() {
        val (_, swaps, controller, form) = postAd()
        assertTrue(within { form.uiState.value!!.showAdIsPendingBottomSheet })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val dialog = ShadowDialog.getLatestDialog()
        waitFor(dialog.window!!.decorView) { "Log in now" in it }
        views(dialog.window!!.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsActions.Dismiss) != null }.config[SemanticsActions.Dismiss].action!!()
        assertTrue(within { !dialog.isShowing })
        // Back on the form from a picker, it stays away (shown once, as the state asked).
        val activity = controller.get()
        activity.navHostHolder.navHostController.navigate(SelectLocation("location"))
        waitFor(activity.window.decorView) { "Search" in it }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(activity.window.decorView) { "Sell your car" in it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        swaps.forEach { (clients, instance, client) -> instance.set(clients, client) }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(root: View, label: String) = views(root).filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner
        .getAllSemanticsNodes(mergingEnabled = true)
        .first { label in it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!()

    // Waits in real time (what the form shows is loaded off the main thread), the main looper running.
    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val owner = views(root).filterIsInstance<ViewRootForTest>().first()
            // A remeasured node that cannot change the window's size (the form's list, once its fields
            // come) is laid out at the next draw, which this host may not run: measured here, as Compose's
            // own test rule does.
            owner.measureAndLayoutForTest()
            labels = owner.semanticsOwner
                .getAllSemanticsNodes(mergingEnabled = true).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if (done(labels)) break
            Thread.sleep(20)
        }
        return labels
    }

    // Waits in real time, the main looper running, for what OkHttp's and Dispatchers.IO's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return done()
    }

    private fun views(view: View): Sequence<Any> = sequenceOf<Any>(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    // Swaps the clients for ones whose POST of a listing is answered with its id (or, given a
    // [refusal], refused with it; others [answer] answers, or go on), opens the post-ad form with a
    // price and the phone +20 1001112223, and submits it (unless not to [submit]).
    private fun postAd(refusal: String? = null, submit: Boolean = true, answer: (okhttp3.Request) -> Pair<Int, String>? = { null }): PostedAd {
        val app = ApplicationProvider.getApplicationContext<BrarotiaApplication>()
        val deps = app.componentHolder.generatedComponent() as Dependencies
        val swaps = listOf(deps.clientOkHttpClientProvider, deps.okHttpClientProvider).map { clients ->
            val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
            val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
            instance.set(clients, client.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                val answered = answer(request)
                if (answered != null) Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answered.first).message("-")
                    .body(answered.second.toResponseBody("application/json".toMediaType())).build()
                else if (request.method != "POST" || !request.url.encodedPath.endsWith("/listings")) chain.proceed(request)
                else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (refusal == null) 200 else 500).message("-")
                    .body((refusal ?: """{"listing":{"id":91}}""").toResponseBody("application/json".toMediaType())).build()
            }.build())
            Triple(clients, instance, client)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        val navController = activity.navHostHolder.navHostController
        navController.navigate(PostListingRoute)
        waitFor(root) { "Sell your car" in it }
        val form = ViewModelProvider(navController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        assertTrue(within { form.uiState.value != null }) // the form's own load (off the main thread) ends before the test's state
        form.uiState.value = filledForm()
        if (submit) form.onIntent(OnSubmit)
        return PostedAd(deps, swaps, controller, form)
    }

    private data class PostedAd(val deps: Dependencies, val swaps: List<Triple<Any, java.lang.reflect.Field, OkHttpClient>>,
        val controller: ActivityController<MainActivity>, val form: PostAdFormViewModel)

}

// The sell form filled with a price and the phone +20 1001112223 (also my ads' posted ad, MyAdsRouteTest).
internal fun filledForm(): PostAdUiState {
    val price = NumberInputUiModel(lblText = "Price", placeHolderText = "", isMandatory = true, isEnabled = true, errorMessageText = null,
        charLimit = 10, selectedValue = 250000L, inputUnitText = "EGP", minValue = null, maxValue = null, triggerRegex = "",
        formKey = "price", isShowable = true, childFieldKeys = emptyList())
    val phone = PhoneInputUiModel(lblText = "Phone", placeHolderText = "", isMandatory = true, isEnabled = true, errorMessageText = null,
        charLimit = 10, selectedValue = "1001112223", formKey = "phone", prefixValue = "+20", flagResId = R.drawable.ic_egypt_flag_rounded, isShowable = true,
        triggerRegex = "", childFieldKeys = emptyList(), phoneNumberUtil = PhoneNumberUtil.getInstance(), defaultRegionCode = "EG")
    return PostAdUiState(listOf(price, phone))
}
