/*
 * Drives PostAdFormViewModel against a real PostAdRepository whose Retrofit AdsApi goes through an
 * OkHttp interceptor. The interceptor records every request with its body in sent and answers with
 * the status and JSON held in answer, after waiting on held or gate when asked. Each test builds
 * the view model through viewModel, passing a fixed list of form fields, stub user, profile and
 * configuration objects, and preferences in a temporary file. Tests then send intents and call
 * settle, which pumps the main looper in real time, because answers come back on OkHttp's threads.
 * Effects emitted once are caught only if effectsOf subscribed before the triggering intent.
 */
package app.postad

import brarotia.brarotia_egypt.IdleMainLooper
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.theme.AppTheme
import org.robolectric.Robolectric
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.variant.model.Variant
import domain.make.Make
import model.Model
import postlisting.presentation.OptionSelectCallback
import postlisting.presentation.PostAdForm
import postlisting.presentation.SelectMake
import postlisting.presentation.SelectModel
import postlisting.presentation.SelectVariant
import postlisting.presentation.SelectYear
import kotlin.reflect.typeOf
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.core.AppConstants
import app.core.AppPreferences
import app.dto.ContactDetails
import app.dto.ListingActions
import app.dto.ListingPermissions
import app.dto.MyListingDisposition
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingStatus
import app.dto.PostedBy
import app.dto.UserData
import app.form.ui.CarTypeUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.FeaturesUiModel
import qy.FeatureUiModel
import app.form.ui.DescriptionState
import app.form.ui.FormUiModel
import app.form.ui.SingleSelectionUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.form.ui.PhotosUiModel
import app.form.ui.PriceIndicatorUiModel
import app.form.ui.ToggleUiModel
import app.legacy.LegacyDatabase
import app.listing5.AdsApi
import app.listing5.PostAdRepository
import app.postad.event.OtpFlowEvent
import qy.ShowSnackbar
import qy.UiAction
import app.recaptcha.RecaptchaProvider
import app.result.Success
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.runBlocking
import app.session.CheckIcons
import dynamicfield.DynamicFieldResponseDto
import form.event.OnGenerateDescription
import form.event.OnNumberInput
import form.event.OnTrimSelected
import form.event.OnYearSelected
import form.event.OnSelectionChangedEvent
import prefs.PreferenceKeys
import app.update.UpdateUserRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import form.event.OnSubmit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Posting the sell form: the fields become the ad request that goes to the (played) server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostAdFormViewModelTest {
    @get:Rule val idle = IdleMainLooper()
    /**
     * This gives each test its own folder, so the preferences file and the photo file are always
     * new.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Tests often read it with single(), which also checks that an action sent exactly one
     * request.
     */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<Pair<Request, String>>() // written on OkHttp's threads while a test reads it
    /**
     * This is the status and body of every answer, read when a request arrives, so a test sets it
     * before the call it should answer. The code 0 makes the interceptor wait on held first.
     */
    private var answer = 200 to "{}"
    /**
     * Only the stop-button test opens it, after the generation has been stopped. Until then, a
     * request answered with code 0 stays in flight for up to five seconds.
     */
    private val held = java.util.concurrent.CountDownLatch(1)
    /**
     * It is volatile because the test thread sets it while OkHttp threads read it. JUnit makes a
     * new instance per test, so it is null unless the current test sets it.
     */
    @Volatile private var gate: java.util.concurrent.CountDownLatch? = null // a test's answers wait for it
    /**
     * The same instance serves the converter, the tests' parsing of posted bodies and the encoding
     * of MyListingInfo routes. It skips answer keys the DTOs do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The base URL is not contacted: the interceptor builds its own Response and does not call
     * chain.proceed, so no request leaves the process.
     */
    private val api = Retrofit.Builder().baseUrl("https://api.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The body is copied into a Buffer so it can be read as text. A request with no body,
            // such as a GET, records an empty string.
            val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
            // The request is recorded before any wait, so a test can see it as sent while its
            // answer is still held.
            synchronized(sent) { sent += request to body }
            // The wait lasts at most five seconds; if held is not opened, the answer goes out
            // after the timeout.
            if (answer.first == 0) held.await(5, java.util.concurrent.TimeUnit.SECONDS)
            // This is checked after held. Once a test sets gate, every later answer waits up to
            // ten seconds for the test to open it.
            gate?.await(10, java.util.concurrent.TimeUnit.SECONDS)
            // Every answer is JSON with the chosen status. Retrofit counts codes outside 200..299
            // as unsuccessful, which is what the 422 and 500 answers in the tests are.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answer.first).message("-")
                .body(answer.second.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build().create(AdsApi::class.java)
    /**
     * Only event names are kept, and their parameters are dropped. Tests check that names such as
     * click_submit_ad and otp_success are among them.
     */
    private val analytics = object : AnalyticsLogger {
        val events = mutableListOf<String>()
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) { events += event }
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * The scope is cancelled at creation and handed to both NetworkMonitor and ApiCaller. Inside
     * the let, the name idle refers to that scope, not the rule. The trailing lambda supplies the
     * recording analytics object.
     */
    private val apiCaller = CoroutineScope(Job().apply { cancel() }).let { idle ->
        ApiCaller(NetworkMonitor(context, idle), idle, Dispatchers.Unconfined) { analytics }
    }
    /**
     * isReady is false and getSettings is null. The phone-check test's user delegates to this
     * object and overrides only those two members.
     */
    private val signedOut = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = ""
        override fun isReady(): Boolean = false
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }
    /**
     * Every method returns an empty flow, so a profile call completes at once with no value. The
     * same object is passed for two constructor parameters.
     */
    private val profiles = object : UpdateUserRepository {
        override fun updateProfile(id: Int, name: String, mobile: String, userProfileId: String?) = emptyFlow<Any?>()
        override fun updateProfileImage(id: Int, name: String, userProfileId: String) = emptyFlow<Any?>()
        override fun saveNewPhone(token: String, accountId: Int, mobileNumber: String) = emptyFlow<Any?>()
        override fun verifyMobileNumber(userId: Int, mobileNumber: String, otp: String) = emptyFlow<Any?>()
        override fun saveNewEmail(email: String) = emptyFlow<Any?>()
        override fun changePasswordById(token: String?, sellerId: Int, currentPassword: String, newPassword: String, newPasswordConfirmation: String) = emptyFlow<Any?>()
        override fun deleteUser(accountId: Int) = emptyFlow<Any?>()
        override fun getCurrentUser() = emptyFlow<Any?>()
        override fun uploadImages(images: ArrayList<app.listing.ui.PendingImage>) = emptyFlow<app.listing.ui.Image>()
    }
    /**
     * These are empty strings and fixed values, used only to build AppPreferences.
     */
    private val constants = object : AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
    /**
     * A mandatory price already holding 250000. Tests copy it for other number fields, such as
     * kilometers, and for a missing value (selectedValue = null).
     */
    private val price = NumberInputUiModel(
        lblText = "Price", placeHolderText = "", isMandatory = true, isEnabled = true, errorMessageText = null,
        charLimit = 10, selectedValue = 250000L, inputUnitText = "EGP", minValue = null, maxValue = null,
        triggerRegex = "", formKey = "price", isShowable = true, childFieldKeys = emptyList(),
    )
    /**
     * A toggle already set to true. Submitted, it is expected under dynamic_fields as
     * "imported":true.
     */
    private val imported = ToggleUiModel(lblText = "Imported", isMandatory = false, value = true, formKey = "imported")

    /**
     * This overload is for tests where the user does not matter. It uses signedOut and a fresh
     * SavedStateHandle.
     */
    private fun viewModel(vararg fields: FormUiModel) = viewModel(signedOut, *fields)

    /**
     * The form repository answers with exactly the given fields. route carries navigation
     * arguments such as myListingInfo and shouldLoadDraft, which the edit tests fill; since it
     * follows a vararg, callers must name it. The preferences file is created then deleted so
     * DataStore starts without a file. newFile refuses a name it already made, so a test can build
     * only one view model.
     */
    private fun viewModel(user: ListingActions, vararg fields: FormUiModel, route: SavedStateHandle = SavedStateHandle()) = PostAdFormViewModel(
        object : IFormRepository {
            override suspend fun getFormResponse(): Async<List<FormUiModel>> = Async.Success(fields.toList())
        },
        PostAdRepository(api, apiCaller), context, json, analytics, user, profiles, profiles,
        AppPreferences(context, PreferenceDataStoreFactory.create { tmp.newFile("p.preferences_pb").also { it.delete() } }, json, constants, LegacyDatabase(context)),
        RecaptchaProvider(context),
        object : AppConfigurationProvider {
            // getCountryConfig throws if read; refresh and applyCountry do nothing.
            override fun getCountryConfig() = throw UnsupportedOperationException()
            override suspend fun refresh() {}
            override suspend fun applyCountry(activity: android.app.Activity) {}
        },
        route,
    )

    // Waits in real time (up to ten seconds), the main looper running, for what OkHttp's threads deliver.
    private fun settle(until: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time, not looper time. When it passes, settle
        // returns quietly and the test's own assertions decide.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // This runs everything posted to the main looper, including results that OkHttp
            // threads posted there, before checking the condition.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            // The short sleep gives OkHttp threads time to progress between pumps.
            Thread.sleep(10)
        }
    }

    // The form's one-off effects, collected from now on (subscribed before the caller goes on, as the
    // screen's collector is before its submit): a shared flow drops what it emits to no one.
    private fun effectsOf(vm: PostAdFormViewModel) = mutableListOf<UiAction>().also { effects ->
        CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) { vm.intentsFlow.collect { effects += it } }
    }

    @Test
    fun submittingPostsTheFieldsAsTheAdRequest() {
        val vm = viewModel(price, imported)
        vm.handleIntent(OnSubmit)
        // The answer is the default 200 with {}. The test waits for the pending-ad sheet before
        // reading what was sent.
        settle { vm.uiState.value?.showAdIsPendingBottomSheet == true }

        val (request, body) = sent.single()
        assertEquals("/public/listings", request.url.encodedPath)
        // Parsing then printing gives compact JSON with no spaces, so the substring checks do not
        // depend on how the body was formatted.
        val posted = json.parseToJsonElement(body).toString()
        assertTrue(posted, posted.contains("\"price\":250000"))
        assertTrue(posted, posted.contains("\"dynamic_fields\":{\"imported\":true}"))
        // The progress flag is back to false once the answer has been handled.
        assertEquals(false, vm.uiState.value?.postAdInProgress)
        assertTrue("click_submit_ad" in analytics.events)
    }

    // A field that its parent hides goes out with nothing: mileage typed for a used car is not
    // posted once the car is said to be new.
    @Test
    fun aFieldHiddenByItsParentIsNotPosted() {
        // The eighth argument is the value in lower case, so Used gives "used", the same text as
        // km's triggerRegex.
        fun option(id: Int, value: String) = postad.DynamicFieldOption(id, value, value, "condition", null, value, value, value.lowercase(), null)
        val condition = SingleSelectionUiModel("Condition", true, null, listOf(option(31, "New"), option(32, "Used")), null, "condition", true, "", listOf("km"))
        // km starts hidden with no value. Its triggerRegex "used" matches the lower-cased Used
        // option.
        val km = price.copy(lblText = "Kilometers", selectedValue = null, triggerRegex = "used", formKey = "km", isShowable = false)
        val vm = viewModel(price, condition, km)
        settle { vm.uiState.value != null }
        // The order matters: Used shows km, a value is typed into it, then New hides it again. The
        // field holds a value when it is hidden, so its absence from the body shows hidden fields
        // are dropped.
        vm.handleIntent(OnSelectionChangedEvent("condition", condition.options[1]))
        vm.handleIntent(OnNumberInput(50000L, "km"))
        vm.handleIntent(OnSelectionChangedEvent("condition", condition.options[0]))
        vm.handleIntent(OnSubmit)
        settle { sent.isNotEmpty() }
        val posted = json.parseToJsonElement(sent.single().second).toString()
        // condition is posted as a JSON object, while the key km appears nowhere in the body.
        assertTrue(posted, posted.contains("\"condition\":{"))
        assertFalse(posted, posted.contains("\"km\""))
    }

    // The phone goes out as the whole number in international form, also one typed with the
    // national leading 0, as the phone check reads it (getPhoneNumber).
    @Test
    fun aPhoneTypedWithItsLeadingZeroIsPostedInInternationalForm() {
        // The number is typed with its national leading 0, and the prefix +20 is kept separately.
        // The expected post drops the 0 and adds the prefix: 01000000002 becomes +201000000002.
        val phone = PhoneInputUiModel(
            lblText = "Phone", placeHolderText = "", isMandatory = true, isEnabled = true, errorMessageText = null,
            charLimit = 10, selectedValue = "01000000002", formKey = "phone", prefixValue = "+20", flagResId = 0,
            isShowable = true, triggerRegex = "", childFieldKeys = emptyList(),
            phoneNumberUtil = PhoneNumberUtil.getInstance(), defaultRegionCode = "EG",
        )
        val vm = viewModel(price, phone)
        vm.handleIntent(OnSubmit)
        settle { sent.isNotEmpty() }
        val posted = json.parseToJsonElement(sent.single().second).toString()
        assertTrue(posted, posted.contains("\"phone\":\"+201000000002\""))
    }

    // The car field's trim goes out with its id under "id", as its make and model send theirs.
    @Test
    fun aPostedTrimKeepsItsId() {
        // Make 5, model 7 and variant 9 with slug lx. Only the trim is checked: "trim":{"id":9,
        // must open its object.
        val vm = viewModel(price, CarTypeUiModel("Car", true, null, "", Make(id = 5, slug = "kia"), Model(id = 7, makeId = 5, slug = "rio"),
            "2020", Variant(9, 7, "LX", slug = "lx"), "car", true, "", emptyList()))
        vm.handleIntent(OnSubmit)
        settle { sent.isNotEmpty() }
        val posted = json.parseToJsonElement(sent.single().second).toString()
        assertTrue(posted, posted.contains("\"trim\":{\"id\":9,"))
    }

    @Test
    fun aRefusedAdShowsTheServerMessage() {
        // A 422 answer with an errors array. The effects list subscribes before the submit, so the
        // snackbar is not lost.
        answer = 422 to """{"errors":["Phone is invalid"]}"""
        val vm = viewModel(price)
        val effects = effectsOf(vm)
        vm.handleIntent(OnSubmit)
        settle { effects.isNotEmpty() }

        // Exactly one effect is emitted, and the pending sheet stays hidden.
        assertTrue(effects.single() is ShowSnackbar)
        assertEquals(false, vm.uiState.value?.showAdIsPendingBottomSheet)
    }

    @Test
    fun aMissingMandatoryValueStopsTheSubmitAndMarksTheField() {
        // The price is copied with no value while still mandatory.
        val vm = viewModel(price.copy(selectedValue = null))
        vm.handleIntent(OnSubmit)
        // The condition never holds, so this pumps the looper for the full ten seconds, giving any
        // request time to appear before sent is checked.
        settle { false }

        assertTrue(sent.isEmpty())
        // The error names the field by its label, Price, as the string resource's argument.
        assertEquals(app.dto.StringResource(com.brarotia.brarotia_egypt.R.string.error_this_field_is_required, listOf("Price")),
            vm.uiState.value!!.formUiModels.single().errorMessageText)
    }

    @Test
    fun theFormShowsTheBundledFieldsInTheReadersLanguage() {
        // The fields bundled with the app, which it reads from its assets.
        val asset = java.io.File("src/main/assets/" + CheckIcons.assetPathFor("EG")).readText()
        // Reading with "l1" gives labels such as the Arabic one checked below. The other asset
        // tests read with "en".
        val fields = PreferenceKeys.select(json.decodeFromString(DynamicFieldResponseDto.serializer(), asset), "l1")
        val vm = viewModel(*fields.toTypedArray())
        settle { vm.uiState.value != null }

        val form = vm.uiState.value!!.formUiModels
        // Photos come first and the car picker second.
        assertTrue(form.first() is PhotosUiModel && form[1] is CarTypeUiModel)
        val condition = form.first { it.formKey == "condition" } as SingleSelectionUiModel
        assertEquals("الحالة", condition.lblText)
        // Mileage shows once the car is said to be used.
        assertFalse(form.first { it.formKey == "km" }.isShowable)
        // No settle is needed here: km is showable in the very next state, so the change happens
        // within handleIntent.
        vm.handleIntent(OnSelectionChangedEvent("condition", condition.options.first { it.slug == "used" }))
        assertTrue(vm.uiState.value!!.formUiModels.first { it.formKey == "km" }.isShowable)
    }

    @Test
    fun aContinuedDraftShowsTheFieldsThatItsValuesAskFor() {
        val asset = java.io.File("src/main/assets/" + CheckIcons.assetPathFor("EG")).readText()
        val vm = viewModel(*PreferenceKeys.select(json.decodeFromString(DynamicFieldResponseDto.serializer(), asset), "en").toTypedArray())
        settle { vm.uiState.value != null }
        // km is hidden before the draft is applied.
        assertFalse(vm.uiState.value!!.formUiModels.first { it.formKey == "km" }.isShowable)
        // The draft's dynamic fields hold condition as an object with slug used, the value that
        // makes km showable.
        val draft = MyListingInfo(
            12, 34, 5, mutableListOf(), "", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell", MyListingStatus(1, "draft", "Draft", 1),
            MyListingDisposition(1, "draft", "Draft", "", ListingPermissions(true, true, true, true, true, true, true), null), emptyList(),
            contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""), postedAt = "", createdAt = "",
            expiryDate = "", dynamicFields = mapOf("condition" to JsonObject(mapOf("slug" to JsonPrimitive("used")))),
        )
        // saveDraft is a suspend function; runBlocking makes it finish before the draft is loaded.
        runBlocking { vm.saveDraft(draft, false) }
        // The id "12" is the same as the first number the draft was built with.
        vm.formFields = arrayListOf(AdIdParam("12"))
        // The draft card's "continue": the used car's mileage shows (updateDependentFields).
        vm.loadPostAdDraftData()
        // settle gives the draft's loading time to reach uiState.
        settle { vm.uiState.value!!.formUiModels.first { it.formKey == "km" }.isShowable }
        assertTrue(vm.uiState.value!!.formUiModels.first { it.formKey == "km" }.isShowable)
    }

    @Test
    fun anAdOpenedForEditingShowsItsValues() {
        val asset = java.io.File("src/main/assets/" + CheckIcons.assetPathFor("EG")).readText()
        val ad = MyListingInfo(
            12, 34, 5, mutableListOf(), "", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell", MyListingStatus(1, "active", "Active", 1),
            MyListingDisposition(1, "live", "Live", "", ListingPermissions(true, true, true, true, true, true, true), null), emptyList(),
            contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""), postedAt = "", createdAt = "",
            expiryDate = "", dynamicFields = mapOf("condition" to JsonObject(mapOf("slug" to JsonPrimitive("used"))), "km" to JsonPrimitive(80000),
                "imported" to JsonObject(mapOf("slug" to JsonPrimitive("yes"), "value" to JsonPrimitive("yes")))),
        )
        // What my ads' Edit hands the form (PostAdForm(ad, false)), as the graph's entry holds it.
        val route = SavedStateHandle(mapOf("myListingInfo" to json.encodeToString(MyListingInfo.serializer(), ad), "shouldLoadDraft" to false))
        val vm = viewModel(signedOut, *PreferenceKeys.select(json.decodeFromString(DynamicFieldResponseDto.serializer(), asset), "en").toTypedArray(), route = route)
        settle { vm.uiState.value != null }
        val form = vm.uiState.value!!.formUiModels
        // The listing's 450000 fills the price field as a Long. km is showable, since condition is
        // used, and holds 80000.
        assertEquals(450000L, (form.first { it.formKey == "price" } as NumberInputUiModel).selectedValue)
        val km = form.first { it.formKey == "km" } as NumberInputUiModel
        assertTrue(km.isShowable && km.selectedValue == 80000L)
        // A yes/no answer is kept as an option whose value is "yes" (as the listings' imported is read, InterstitialAdManager).
        assertEquals(true, (form.first { it.formKey == "imported" } as ToggleUiModel).value)
    }

    // An edited ad's photos that are already on the server go out again under their server id, and
    // one removed from the form goes with "_destroy" (ListingImageSerializer), so the server deletes it;
    // the cover goes as order 1, the main picture of my ads' card (MyListingAdUiModel).
    @Test
    fun anEditedAdsPhotosArePostedUnderTheirServerId() {
        // Two server images, 77 and 78, each with a name and a medium file name. The body check
        // below expects 77 as the main image with order 1, and 78 with order 0.
        val ad = MyListingInfo(
            12, 34, 5, mutableListOf(app.dto.MyListingImage(77, "u77", 0, 1, app.dto.MyListingImageSize("", "", "", "m77.jpg", "")),
                app.dto.MyListingImage(78, "u78", 1, 0, app.dto.MyListingImageSize("", "", "", "m78.jpg", ""))), "", 450000,
            MyListingLocation(1, "Cairo", "cairo"), "", "sell", MyListingStatus(1, "active", "Active", 1),
            MyListingDisposition(1, "live", "Live", "", ListingPermissions(true, true, true, true, true, true, true), null), emptyList(),
            contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""), postedAt = "", createdAt = "",
            expiryDate = "", dynamicFields = emptyMap(),
        )
        val route = SavedStateHandle(mapOf("myListingInfo" to json.encodeToString(MyListingInfo.serializer(), ad), "shouldLoadDraft" to false))
        // The photos field starts empty; the edit route fills it with the ad's two images.
        val vm = viewModel(signedOut, PhotosUiModel("Photos", true, null, emptyList(), 10, "photos"), price, route = route)
        // This waits until both server images are in the photos field.
        settle { vm.uiState.value?.findPhotosUiModel()?.photos?.size == 2 }
        // Removing the last photo, 78, sends it flagged _destroy rather than leaving it out of the
        // body.
        vm.handleIntent(form.event.OnRemovePhotoEvent("photos", vm.uiState.value!!.findPhotosUiModel()!!.photos.last()))
        vm.handleIntent(OnSubmit)
        settle { sent.isNotEmpty() }

        val images = json.parseToJsonElement(sent.single().second).toString()
        // These substring checks also fix the key order: id, name, is_main_image, order, then
        // _destroy only for the removed image.
        assertTrue(images, images.contains("{\"id\":77,\"name\":\"u77\",\"is_main_image\":true,\"order\":1"))
        assertTrue(images, images.contains("{\"id\":78,\"name\":\"u78\",\"is_main_image\":false,\"order\":0,\"_destroy\":true}"))
    }

    @Test
    fun anAdPostedWithAnotherNumberWaitsForThePhoneCheck() {
        // Through delegation, every member comes from signedOut except isReady and getSettings.
        // Those report user 7 with a phone number different from the form's.
        val signedIn = object : ListingActions by signedOut {
            override fun isReady() = true
            override fun getSettings() = UserData(id = 7, phone = "+201000000001")
        }
        val phone = PhoneInputUiModel(
            lblText = "Phone", placeHolderText = "", isMandatory = true, isEnabled = true, errorMessageText = null,
            charLimit = 10, selectedValue = "1000000002", formKey = "phone", prefixValue = "+20", flagResId = 0,
            isShowable = true, triggerRegex = "", childFieldKeys = emptyList(),
            phoneNumberUtil = PhoneNumberUtil.getInstance(), defaultRegionCode = "EG",
        )
        // The post answers with listing id 91, which appears again in the success effect.
        answer = 200 to """{"listing":{"id":91}}"""
        val vm = viewModel(signedIn, price, phone)
        val effects = effectsOf(vm)
        // A signed-in user's posted ad goes straight on to the phone check.
        vm.handleIntent(OnSubmit)
        settle { effects.isNotEmpty() }
        // At this point there is exactly one effect: the request to send a code.
        assertEquals(OtpFlowEvent.SEND_OTP, effects.single())

        // The checked code hands the screen the posted ad, linked to its owner.
        runBlocking { vm.onOtpVerificationResult(Success(Unit)) }
        settle { effects.size == 2 }
        // BasicAdInfo carries listing 91 and the posted price 250000.
        assertEquals(qy.OnPostAdSuccess(qy.BasicAdInfo(91, null, "", 250000L, "", "", null), true), effects.last())
        assertFalse(vm.uiState.value!!.showAdIsPendingBottomSheet)
        assertTrue("otp_success" in analytics.events)
    }

    // A failed photo's retry (its grid mark) uploads that photo again from its local file.
    @Test
    fun aFailedPhotosRetryUploadsItAgain() {
        // A real local file gives the retry bytes to read.
        val file = tmp.newFile("ad_image_3.jpg").apply { writeText("jpeg") }
        val failed = qy.AdImage(id = 3, imageUri = android.net.Uri.fromFile(file).toString(), state = app.listing.ui.ImageFailed)
        val vm = viewModel(PhotosUiModel("Photos", true, null, listOf(failed), 10, "photos"))
        settle { vm.uiState.value != null }
        // This is set after the form loads, so only the retry's requests get it; the PUT to /up/3
        // receives the same body. It returns one presigned entry with uuid u3.
        answer = 200 to """{"presigned_urls": [{"base_url": "https://cdn.example/3.jpg", "upload_url": "https://api.example/up/3", "uuid": "u3"}], "success": true}"""
        vm.handleIntent(form.event.OnRetryUploadImage("photos", failed))
        fun photo() = vm.uiState.value!!.findPhotosUiModel()!!.photos.single()
        settle { photo().state == app.listing.ui.ImageUploaded }

        // Only PUT requests are counted, and exactly one went to the presigned upload path.
        assertEquals(listOf("/up/3"), sent.filter { it.first.method == "PUT" }.map { it.first.url.encodedPath })
        // The photo takes uuid u3 and the base_url as its url.
        assertEquals("u3" to "https://cdn.example/3.jpg", photo().uuid to photo().url)
    }

    // The description's generation: the form's valid fields go to the generator and its text
    // fills the field; a failed generation leaves the field empty with an error to show.
    @Test
    fun aGeneratedDescriptionFillsTheFieldAndAFailureIsShown() {
        // The field starts with typed text, generation allowed and the state Idle.
        val description = DescriptionInputUiModel(lblText = "Description", placeHolderText = "", isMandatory = false, isEnabled = true,
            errorMessageText = null, minLength = 0, maxLength = 500, description = "typed", descriptionState = DescriptionState.Idle,
            isGenerateDescriptionAllowed = true, formKey = "description", triggerRegex = "", childFieldKeys = emptyList())
        fun field(vm: PostAdFormViewModel) = vm.uiState.value!!.formUiModels.filterIsInstance<DescriptionInputUiModel>().single()
        answer = 200 to """{"content": "A clean Kia", "success": true}"""
        val vm = viewModel(price, description)
        settle { vm.uiState.value != null }
        vm.handleIntent(OnGenerateDescription("description"))
        // This waits for the generated content to replace the typed text.
        settle { field(vm).description == "A clean Kia" }

        val (request, body) = sent.single()
        // Generation sends one request whose content_type query names the field kind, and whose
        // body carries the form's price.
        assertEquals("/listings/generate_content", request.url.encodedPath)
        assertEquals("description", request.url.queryParameter("content_type"))
        assertTrue(body, body.contains("\"price\":250000"))
        assertEquals(DescriptionState.Idle to null, field(vm).descriptionState to field(vm).errorMessageText)

        // A 500 answer makes the second generation fail.
        answer = 500 to "{}"
        vm.handleIntent(OnGenerateDescription("description"))
        settle { field(vm).errorMessageText != null }
        // After the failure, the field has no text at all: the earlier generated text is not kept.
        assertEquals(null, field(vm).description)
        assertEquals(DescriptionState.Idle, field(vm).descriptionState)
    }

    // The price indicator: once make, model and year are chosen it shows their price range
    // against the typed price; a price edit alone asks nothing again, a new year asks again, and
    // its range failing hides the indicator.
    @Test
    fun thePriceIndicatorShowsTheCarsRangeAgainstThePrice() {
        // The car starts as kia, rio and 2019, with no variant.
        val car = CarTypeUiModel(lblText = "Car", isMandatory = true, errorMessageText = null, placeHolderText = "",
            brand = domain.make.Make(id = 5, slug = "kia"), model = model.Model(id = 7, makeId = 5, slug = "rio"), year = "2019",
            variant = null, formKey = "car", isShowable = true, triggerRegex = "", childFieldKeys = emptyList())
        fun indicator(vm: PostAdFormViewModel) = vm.uiState.value!!.formUiModels.filterIsInstance<PriceIndicatorUiModel>().single()
        answer = 200 to """{"price_range": {"min_price": 200000, "avg_price": 260000, "max_price": 320000}, "success": true}"""
        val vm = viewModel(car, price, PriceIndicatorUiModel(lblText = "Price", formKey = "indicator", currencyUnit = "EGP"))
        settle { vm.uiState.value != null }
        // A year change with make and model already set asks for the range. The indicator's avg
        // turns positive once the range arrives.
        vm.handleIntent(OnYearSelected("car", "2020"))
        settle { indicator(vm).data.avg > 0 }

        assertEquals(listOf("/public/listings/price_range"), sent.map { it.first.url.encodedPath })
        // The query uses the slugs and the new year 2020, not the initial 2019.
        assertEquals(listOf("kia", "rio", "2020"), listOf("f[make_slug]", "f[model_slug]", "f[model_year]").map { sent.single().first.url.queryParameter(it) })
        assertEquals(summary.PriceRangeSummary(200000, 320000, 260000), indicator(vm).data)
        // The indicator takes the form's price 250000, shows, and is no longer loading.
        assertEquals(Triple(250000L, true, false), indicator(vm).let { Triple(it.currentPrice, it.isShowable, it.isLoading) })

        vm.handleIntent(OnNumberInput(300000L, "price"))
        settle { indicator(vm).currentPrice == 300000L }
        assertEquals(300000L, indicator(vm).currentPrice)
        // The price change updated currentPrice only; sent still holds the one range request.
        assertEquals(1, sent.size)

        // A range that fails to come hides the indicator rather than leave it loading.
        answer = 500 to """{"errors":["down"]}"""
        // Year 2021 asks again, while answers now fail with 500.
        vm.handleIntent(OnYearSelected("car", "2021"))
        settle { sent.size == 2 && !indicator(vm).isLoading }
        assertEquals("2021", sent.last().first.url.queryParameter("f[model_year]"))
        // Both flags are false: the indicator is hidden and not loading.
        assertEquals(false to false, indicator(vm).let { it.isShowable to it.isLoading })
    }
    // A picked trim of the chosen year asks for its specs, whose features the form then selects.
    @Test
    fun aPickedTrimSelectsItsSpecsFeatures() {
        val car = CarTypeUiModel(lblText = "Car", isMandatory = true, errorMessageText = null, placeHolderText = "",
            brand = domain.make.Make(id = 5, slug = "kia"), model = model.Model(id = 7, makeId = 5, slug = "rio"), year = "2020",
            variant = null, formKey = "car", isShowable = true, triggerRegex = "", childFieldKeys = emptyList())
        // Each feature starts unselected and is keyed by its slug.
        fun option(slug: String) = FeatureUiModel(false, 0, postad.DynamicFieldOption(null, slug, null, null, null, slug, null, slug, null))
        val features = FeaturesUiModel(lblText = "Features", isMandatory = false, errorMessageText = null,
            options = listOf(option("sunroof"), option("abs"), option("leather")), formKey = "features", triggerRegex = "", childFieldKeys = emptyList())
        // The specs include a null entry and an entry without a slug, so only abs and sunroof can
        // match options. selected() reads in option order, so sunroof comes before abs.
        answer = 200 to """{"specs": [{"slug": "abs"}, null, {"slug": "sunroof"}, {"label": "no slug"}]}"""
        val vm = viewModel(car, features)
        settle { vm.uiState.value != null }
        fun selected() = vm.uiState.value!!.formUiModels.filterIsInstance<FeaturesUiModel>().single().options.filter { it.isSelected }.map { it.data.slug }
        // The specs come once the pick is handled, as a network's answer does: one that came at once, within the
        // pick's handleIntent, would be overwritten by the pick's own update of the form (read before it).
        gate = java.util.concurrent.CountDownLatch(1)
        vm.handleIntent(OnTrimSelected("car", app.variant.model.Variant(9, 7, "LX", slug = "lx")))
        // The gate opens only after handleIntent returns, so the specs answer follows the pick's
        // own update.
        gate!!.countDown()
        settle { selected().size == 2 }

        val specs = sent.single { it.first.url.encodedPath == "/consumer/specs/specs_by_variant_generation" }.first.url
        // variant_id is the trim's id 9, and year is the car's 2020.
        assertEquals("9" to "2020", specs.queryParameter("variant_id") to specs.queryParameter("year"))
        assertEquals(listOf("sunroof", "abs"), selected())
    }

    // The sell form's car pickers: a make opens the models, a model the years, and a trim ends the
    // chain back on the form; each pick lands in the form's car field.
    @Test
    fun theCarPickersChainFromTheMakeToTheTrimAndFillTheCarField() {
        // The car field starts with nothing picked.
        val vm = viewModel(CarTypeUiModel("Car", true, null, "", null, null, null, null, "car", true, "", emptyList()))
        settle { vm.uiState.value != null }
        // The controller has only the Compose navigator and draws nothing; the test checks only
        // its current destination.
        val nav = NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = PostAdForm()) {
            // PostAdForm's nullable MyListingInfo argument needs this NavType mapping for the
            // graph to build.
            composable<PostAdForm>(mapOf(typeOf<MyListingInfo?>() to SerializableNavArgType(Json))) {}
            composable<SelectMake> {}
            composable<SelectModel> {}
            composable<SelectYear> {}
            composable<SelectVariant> {}
        }
        // The ids chain: the model's make id 1 is kia's id, and the variant's model id 2 is rio's.
        val kia = Make(1, "Kia", slug = "kia")
        val rio = Model(2, 1, "Rio", slug = "rio")
        val lx = Variant(3, 2, "LX", slug = "lx")
        fun car() = vm.uiState.value!!.formUiModels.single() as CarTypeUiModel

        // SelectMake is pushed first so the make callback starts from the make picker.
        nav.navigate(SelectMake("car"))
        OptionSelectCallback(vm, "car", nav, 2)(kia)
        assertTrue(nav.currentDestination!!.hasRoute<SelectModel>())
        OptionSelectCallback(nav, "car", vm)(rio)
        assertTrue(nav.currentDestination!!.hasRoute<SelectYear>())
        assertEquals(listOf(kia, rio), listOf(car().brand, car().model))
        // The year is set through an intent rather than a callback, and the variant picker is
        // opened by hand.
        vm.handleIntent(OnYearSelected("car", "2020"))
        nav.navigate(SelectVariant("car"))
        OptionSelectCallback(vm, "car", nav, 3)(lx)
        assertTrue(nav.currentDestination!!.hasRoute<PostAdForm>())
        // The summary joins the make, model, year and trim names in that order.
        assertEquals("Kia Rio 2020 LX", car().buildSummary("en"))
    }

    // The description field's stop button (shown while a description is generated) stops the
    // generation: the field leaves its generating state with no error.
    @Test
    fun theStopButtonStopsTheDescriptionsGeneration() {
        val description = DescriptionInputUiModel(lblText = "Description", placeHolderText = "", isMandatory = false, isEnabled = true,
            errorMessageText = null, minLength = 0, maxLength = 500, description = null, descriptionState = DescriptionState.Idle,
            isGenerateDescriptionAllowed = true, formKey = "description", triggerRegex = "", childFieldKeys = emptyList())
        fun field(vm: PostAdFormViewModel) = vm.uiState.value!!.formUiModels.filterIsInstance<DescriptionInputUiModel>().single()
        // Code 0 holds the generation's request on held, so the field stays in Generating until it
        // is stopped.
        answer = 0 to "{}"
        val vm = viewModel(price, description)
        settle { vm.uiState.value != null }
        vm.handleIntent(OnGenerateDescription("description"))
        settle { field(vm).descriptionState == DescriptionState.Generating }
        // The field is drawn and its stop button tapped, then the screen goes (its loading row animates without end).
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { AppTheme { field(vm).Content(vm::handleIntent, {}, {}) } }
        // The cast expects the Compose root two levels below android.R.id.content.
        val root = (screen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // single() needs exactly one enabled clickable node while the field is generating: the
        // stop button.
        root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            .config[SemanticsActions.OnClick].action!!()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        settle { field(vm).descriptionState == DescriptionState.Idle }
        // The held request is released only after the state is back to Idle, so Idle comes from
        // the stop and not from an answer.
        held.countDown()
        assertEquals(DescriptionState.Idle to null, field(vm).descriptionState to field(vm).errorMessageText)
    }
}
