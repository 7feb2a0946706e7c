/*
 * Tests the account view model under Robolectric, built over an in-memory Room database,
 * preferences kept in a temporary folder, a fake auth service and fake profile services. Each fake
 * remote method appends one "verb arguments" line to calls, so a test proves which requests went
 * out, in what order and with which values. A test builds the model with viewModel(), drives it
 * through an intent, a UI event or a direct call, and then uses waitFor to let the asynchronous
 * work settle. It then compares calls, the state flows and the first event emitted. JUnit makes a
 * new instance for each test, so user, calls, names and countryCleared start afresh every time.
 */
package accountsettings

import account.edit.DismissSheet
import account.edit.ShowSnackbar
import account.edit.UpdateEmail
import account.edit.ValidateName
import account.edit.ValidatePassword
import account.edit.RequestOtpForNewPhone
import account.edit.RefreshAccount
import account.edit.VerifyPhoneNumber
import accountedit.EmailErrorEffect
import accountedit.OtpSentEffect
import accountedit.PasswordErrorEffect
import app.events.NameErrorEvent
import accountedit.EmailUpdatedEffect
import accountedit.PhoneUpdateEffect
import accountedit.ProfileUpdateEffect
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.AppConstants
import app.countries.ApiService
import app.countries2.CountryRegistry
import app.coroutines.FakeProfileApi
import app.coroutines.FakeProfileRemote
import app.coroutines.FakeProfileService
import app.coroutines.ProfileComponent
import app.dto.DynamicString
import app.dto.ListingActions
import app.dto.UserData
import app.favorites.FavoritesViewModel
import app.recaptcha.RecaptchaProvider
import app.search.model.FavoriteEntity
import app.upload.ImageUploadState
import auth.session.FakeAuthService
import auth.session.testAuthRepository
import auth.session.testPreferences
import core.database.db.AppDatabase
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.serialization.SearchSerializer
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.data.dto.request.ChangePasswordRequestDto
import profile.data.dto.request.UpdateUserRequestDto
import profile.data.dto.request.VerifyEmailRequestDto
import profile.data.dto.request.VerifyMobileRequestDto
import profile.data.dto.response.CurrentUserResponseDto
import profile.data.dto.response.PreSignedUrlResponseDto
import profile.data.dto.response.PreSignedUrlResponseDto.PresignedUrl
import okhttp3.RequestBody
import okhttp3.ResponseBody
import profile.data.dto.response.UpdateUserInfoResponseDto
import profile.dto.UserDto
import retrofit2.Response
import snackbar.ResultStatus
import brarotia.brarotia_egypt.FreshAppState

// The account screen's jobs over the profile and auth services: logout ends the session; a new
// profile picture is saved and the stored user fetched again; a phone code, accepted or refused.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelTest {
    @get:Rule val fresh = FreshAppState()
    /**
     * Holds the test preferences' files and the picked picture files; JUnit deletes it after each
     * test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined runs each launched coroutine at once on the calling thread up to its first
     * suspension, so many effects are visible as soon as the call returns. SupervisorJob keeps one
     * failing child from cancelling the others. close() cancels this job.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * Lazy because field initialisers run before the rules apply, and tmp's folder only exists
     * once its rule has started.
     */
    private val prefs by lazy { testPreferences(context, tmp) }
    /**
     * Kept in memory and closed in close(); the SearchSerializer is handed in as a ready converter
     * instance.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addTypeConverter(SearchSerializer(Json)).build()
    /**
     * A var because userManager reads it on every call: a test that copies it before viewModel(),
     * for example with hasPasswordAlready or email, changes the account the model loads. Its id,
     * 5, shows up in every recorded call.
     */
    private var user = UserData(id = 5, name = "Mona", mobile = "+201001112223", accessToken = "tok-5")
    /**
     * Tests compare the whole list, so an extra, missing or reordered request fails them.
     */
    private val calls = mutableListOf<String>()
    /**
     * The name carried by each update request, kept apart because calls leaves names out.
     */
    private val names = mutableListOf<String>()
    /**
     * Set only by the country configuration's clear(); the logout test checks that logout reached
     * it.
     */
    private var countryCleared = false

    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * Hands out the "EG" key and the "en" tag, and emits the current user once from getFee.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        override fun getKey(): String = ""
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = flowOf(user)
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData = user
    }
    /**
     * Looks up the EG entry in CountryRegistry; its clear() is the only thing that sets
     * countryCleared.
     */
    private val config = object : AppConfigurationProvider {
        override fun getCountryConfig(): CountryConfiguration = object : CountryConfiguration {
            override val countryCode = "EG"
            override val configurations = CountryRegistry().findByCountryCode("EG")
            override fun clear() { countryCleared = true }
        }
        override suspend fun refresh() {}
        override suspend fun applyCountry(activity: Activity) {}
    }
    private val constants = object : AppConstants {
        override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
        override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
        override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
        override fun markFirstLaunchDone() {}
    }
    /**
     * A scope whose job is already cancelled, so any coroutine that NetworkMonitor or ApiCaller
     * launches in it is cancelled before it runs.
     */
    private val idle = CoroutineScope(Job().apply { cancel() })
    private val apiCaller = ApiCaller(NetworkMonitor(context, idle), idle, Dispatchers.Unconfined) { analytics }
    /**
     * A dynamic proxy for ApiService on which every method throws UnsupportedOperationException,
     * so the favourites model works without a feed.
     */
    private val noFeed = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ApiService
    /**
     * Lazy so the database and scope above are ready first; it stores favourites through the same
     * dao that the logout test fills.
     */
    private val favourites by lazy {
        FavoritesViewModel(noFeed, apiCaller, db.favoriteDao(), scope, Dispatchers.Unconfined, userManager)
    }
    /**
     * Lazy because it needs prefs, which is lazy as well. A revoked session records "revoke" and
     * succeeds.
     */
    private val auth by lazy {
        testAuthRepository(context, scope, prefs, object : FakeAuthService() {
            override suspend fun revokeSession(): Response<Unit> = Response.success(Unit).also { calls += "revoke" }
        })
    }

    /**
     * By default every profile request succeeds. An uploadCode other than 200 makes the file PUT
     * fail. A non-null refusal makes update, delete and changePassword answer 422 with that single
     * error.
     */
    private fun viewModel(profileApi: FakeProfileApi = FakeProfileApi(), uploadCode: Int = 200, refusal: String? = null): AccountViewModel {
        // A lambda, so each request gets a new Response whose body has not yet been read. A
        // refusal of "Refused" gives the body {"success":false,"errors":["Refused"]}.
        val refused = { refusal?.let { Response.error<UpdateUserInfoResponseDto>(422, """{"success":false,"errors":["$it"]}""".toResponseBody()) } }
        val remote = object : FakeProfileRemote() {
            // Records the key and count, and always answers with one URL whose uuid is uuid-1;
            // that uuid later becomes the saved picture.
            override suspend fun getPresignedUrls(key: String, urlCount: Int): Response<PreSignedUrlResponseDto> {
                calls += "presign $key $urlCount"
                return Response.success(PreSignedUrlResponseDto(listOf(PresignedUrl("https://img.example/1.jpg", "https://up.example/1", "uuid-1")), true))
            }
            override suspend fun uploadFile(url: String, requestBody: RequestBody): Response<ResponseBody> {
                // The body's length is the picked file's size: 4 for a file holding "jpeg", 0 for
                // an empty one.
                calls += "put $url ${requestBody.contentLength()}"
                return if (uploadCode == 200) Response.success("".toResponseBody()) else Response.error(uploadCode, "".toResponseBody())
            }
            override suspend fun updateUser(userId: Int, updateUserRequestDto: UpdateUserRequestDto): Response<UpdateUserInfoResponseDto> {
                // Records the user id, the mobile and userProfileId. A picture save reads "update
                // 5 null img-9"; a name change reads "update 5 +201001112223 null".
                calls += "update $userId ${updateUserRequestDto.user.mobile} ${updateUserRequestDto.user.userProfileId}"
                names += updateUserRequestDto.user.name
                // With no refusal set, the answer is success with the message "Saved", which the
                // picture test expects in its snackbar.
                return refused() ?: Response.success(UpdateUserInfoResponseDto(true, "Saved"))
            }
            override suspend fun deleteUser(userId: Int): Response<UpdateUserInfoResponseDto> {
                calls += "delete $userId"
                return refused() ?: Response.success(UpdateUserInfoResponseDto(true))
            }
            override suspend fun changePassword(recaptchaToken: String, userId: Int, changePasswordRequestDto: ChangePasswordRequestDto): Response<UpdateUserInfoResponseDto> {
                calls += "password $userId ${changePasswordRequestDto.user.currentPassword} ${changePasswordRequestDto.user.newPasswordConfirmation}"
                return refused() ?: Response.success(UpdateUserInfoResponseDto(true))
            }
        }
        val current = object : FakeProfileService() {
            // Always returns the new picture URL, so a refetch after a save is visible in the
            // stored user.
            override suspend fun getCurrentUser() = Response.success(CurrentUserResponseDto(UserDto(
                5, name = "Mona", profileImage = "https://img.example/new.jpg", packageUser = false,
                emailVerified = true, mobileVerified = true, isSocialLogin = false, hasPasswordAlready = true
            ), true))
        }
        // The same test preferences object fills both preference parameters.
        return AccountViewModel(
            userManager, prefs, ProfileComponent(remote, profileApi, current, apiCaller), config, constants, context,
            prefs, RecaptchaProvider(context), CountryRegistry(), auth, favourites, analytics
        )
    }

    /**
     * Polls for up to 10 s. Each round drains the main looper, because Robolectric holds work
     * posted there until it is idled, then sleeps 10 ms so other threads can progress. The
     * assertion fails with "timed out" once the deadline passes.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The first value the stored user flow emits; the logout test expects null.
     */
    private fun storedUser() = runBlocking { prefs.observeData().first() }

    @After
    fun close() {
        // Cancels the scope's job so pending coroutines stop before the database under them
        // closes.
        scope.coroutineContext[Job]!!.cancel()
        db.close()
    }

    @Test
    fun logoutEndsTheSession() {
        // Stores a user and favourite 9 first, so the test can see that logout clears both.
        runBlocking { prefs.saveUser(user); db.favoriteDao().insertFavorite(FavoriteEntity(9)) }
        auth.sessionManager.getSession("session-5")
        val vm = viewModel()
        runBlocking { vm.logout(false) }
        // The session's access token becomes empty only once logout has finished with it.
        waitFor { auth.sessionManager.session.value.accessToken.isEmpty() }
        assertEquals(listOf("revoke"), calls)
        assertNull(storedUser())
        assertTrue(countryCleared)
        // Waits for the first Success of the favourite ids; it must be empty, so the stored
        // favourite 9 has been removed.
        assertEquals(emptyList<Int>(), runBlocking { favourites.favoriteIds.first { it is app.result.Success } }
            .let { (it as app.result.Success).data })
        assertFalse(vm.loginStateRef.value.showLogoutLoader)
        assertEquals(DismissSheet, runBlocking { vm.viewActions.first() })
    }

    @Test
    fun newPictureIsSavedAndTheUserFetchedAgain() {
        runBlocking { prefs.saveUser(user) }
        val vm = viewModel()
        // Saves only the picture id, so the recorded update carries no mobile.
        runBlocking { vm.saveUserProfileData(userProfileImage = "img-9") }
        waitFor { storedUser()?.profileImage == "https://img.example/new.jpg" }
        assertEquals(listOf("update 5 null img-9"), calls)
        // The refetched user is built without a token argument, so "tok-5" still being there shows
        // that the stored token survives the refetch.
        assertEquals("tok-5", storedUser()!!.accessToken)
        assertEquals(ImageUploadState.Succeeded, vm.screenState.value.imageUploadState)
        assertEquals(ShowSnackbar(DynamicString("Saved"), ResultStatus.SUCCESS), runBlocking { vm.events.first() })
    }

    // A picked picture goes to its presigned url and its uuid is saved as the profile picture;
    // a refused upload saves nothing and shows an error.
    @Test
    fun pickedPictureIsUploadedAndSaved() {
        runBlocking { prefs.saveUser(user) }
        val vm = viewModel()
        val picked = tmp.newFile("picked.jpg").apply { writeText("jpeg") }
        runBlocking { vm.startImageUpload(listOf(Uri.fromFile(picked))) }
        // Three calls in turn: the presign, the PUT and the profile update.
        waitFor { calls.size == 3 }
        // The key "user_profile" asks for one URL; the PUT sends the file's 4 bytes; the update
        // saves uuid-1, not the image URL.
        assertEquals(listOf("presign user_profile 1", "put https://up.example/1 4", "update 5 null uuid-1"), calls)
        assertEquals("uuid-1", vm.screenState.value.imageUuid)
    }

    @Test
    fun refusedUploadShowsAnError() {
        // No user is stored and the picked file is empty, so the PUT carries 0 bytes.
        val vm = viewModel(uploadCode = 500)
        runBlocking { vm.startImageUpload(listOf(Uri.fromFile(tmp.newFile("picked.jpg")))) }
        // The failing PUT stops the flow before any profile update.
        assertEquals(listOf("presign user_profile 1", "put https://up.example/1 0"), calls)
        assertEquals(ImageUploadState.Failed, vm.screenState.value.imageUploadState)
        assertEquals(ResultStatus.ERROR, (runBlocking { vm.events.first() } as ShowSnackbar).type)
    }

    @Test
    fun acceptedCodeSavesTheNewNumber() {
        val vm = viewModel(object : FakeProfileApi() {
            override suspend fun verifyMobileNumber(userId: Int, verifyRequestDto: VerifyMobileRequestDto): Response<UpdateUserInfoResponseDto> {
                calls += "verify $userId ${verifyRequestDto.mobile} ${verifyRequestDto.otp}"
                return Response.success(UpdateUserInfoResponseDto(true))
            }
        })
        // Carries both the new number and the code.
        vm.onIntent(VerifyPhoneNumber("+201009998887", "1234"))
        waitFor { vm.screenState.value.userProfile?.mobile == "+201009998887" }
        // A verified number is saved at once through the update, which carries no picture id.
        assertEquals(listOf("verify 5 +201009998887 1234", "update 5 +201009998887 null"), calls)
        // An accepted code clears the code field and stops the spinner.
        assertEquals("", vm.phoneState.value.otp)
        assertFalse(vm.phoneState.value.isLoading)
    }

    @Test
    fun refusedCodeKeepsTheOldNumber() {
        val vm = viewModel(object : FakeProfileApi() {
            // This fake records nothing, so calls stays empty unless an update is sent.
            override suspend fun verifyMobileNumber(userId: Int, verifyRequestDto: VerifyMobileRequestDto): Response<UpdateUserInfoResponseDto> =
                Response.error(422, """{"success":false,"errors":["Wrong code"]}""".toResponseBody())
        })
        vm.onIntent(VerifyPhoneNumber("+201009998887", "0000"))
        waitFor { vm.phoneState.value.otpError != null }
        // The message is the one error text from the 422 body.
        assertEquals("Wrong code", vm.phoneState.value.otpError!!.message)
        assertTrue(runBlocking { vm.phoneEvents.first() } is PhoneUpdateEffect)
        // The loaded account keeps the stored number after a refused code.
        assertEquals("+201001112223", vm.selectedAccountFlow.value?.mobile)
        assertTrue(calls.isEmpty())
    }

    // The change-password form of a user with a password: each failing field gets its own
    // verdict and message and nothing is sent; three passing fields clear the messages and send
    // the change.
    @Test
    fun passwordChangeIsSentOnlyWhenAllThreeFieldsPass() {
        // Copied before the model is built, so the form treats the account as one that already has
        // a password.
        user = user.copy(hasPasswordAlready = true)
        val vm = viewModel()
        // Each form test waits for the stored account to load, because the checks compare against
        // it.
        waitFor { vm.selectedAccountFlow.value != null }
        // Three failures at once: an empty current password, "short" as the new one, and a
        // confirmation that does not match it.
        runBlocking { vm.handleUiEvent(ValidatePassword("", "short", "other")) }
        val bad = vm.changePasswordState.value
        assertEquals(listOf(false, false, false), listOf(bad.isValidCurrentPassword, bad.isValidNewPassword, bad.isValidConfirmPassword))
        assertEquals(context.getString(com.brarotia.brarotia_egypt.R.string.current_password_cannot_be_empty), bad.currentPasswordErrorMessage)
        // The new-password message is set and differs from the mismatch message, so each field
        // carries its own text.
        assertTrue(bad.newPasswordErrorMessage.isNotEmpty() && bad.newPasswordErrorMessage != bad.confirmPasswordErrorMessage)
        assertEquals(context.getString(com.brarotia.brarotia_egypt.R.string.passwords_do_not_match), bad.confirmPasswordErrorMessage)
        assertTrue(calls.isEmpty())

        runBlocking { vm.handleUiEvent(ValidatePassword("old-pass", "new-pass-1", "new-pass-1")) }
        waitFor { calls.isNotEmpty() }
        // The request carries the current password and the confirmation.
        assertEquals(listOf("password 5 old-pass new-pass-1"), calls)
        val good = vm.changePasswordState.value
        assertEquals(listOf(true, true, true), listOf(good.isValidCurrentPassword, good.isValidNewPassword, good.isValidConfirmPassword))
        assertEquals(listOf("", "", ""), listOf(good.currentPasswordErrorMessage, good.newPasswordErrorMessage, good.confirmPasswordErrorMessage))
    }

    // The change-name screen: the new name is saved with the stored number and shows at once.
    @Test
    fun aNewNameIsSavedWithTheStoredNumber() {
        val vm = viewModel()
        waitFor { vm.selectedAccountFlow.value != null }
        runBlocking { vm.handleUiEvent(ValidateName("Omar")) }
        waitFor { vm.screenState.value.userProfile?.name == "Omar" }
        // The name update carries the stored mobile, not null as a picture save does.
        assertEquals(listOf("update 5 +201001112223 null"), calls)
        assertEquals(listOf("Omar"), names)
        // The name form's loading flag sits in passwordState; a finished save leaves it false.
        assertFalse(vm.passwordState.value.isLoading)
    }

    // An empty name is refused with its message and nothing is sent.
    @Test
    fun anEmptyNameIsRefused() {
        val vm = viewModel()
        waitFor { vm.selectedAccountFlow.value != null }
        runBlocking { vm.handleUiEvent(ValidateName("")) }
        assertFalse(vm.passwordState.value.isNameValid)
        // The required-field message is formatted with the full-name label.
        assertEquals(context.getString(com.brarotia.brarotia_egypt.R.string.error_this_field_is_required, context.getString(com.brarotia.brarotia_egypt.R.string.full_name)), vm.passwordState.value.errorMessage)
        assertTrue(calls.isEmpty())
    }

    // The new e-mail and number checks: a malformed one and the stored one are refused, each
    // with its own message; another well-formed one passes.
    @Test
    fun aNewEmailOrNumberMustBeWellFormedAndNotTheStoredOne() {
        user = user.copy(email = "mona@example.com")
        val vm = viewModel()
        waitFor { vm.selectedAccountFlow.value != null }
        val text = { id: Int -> context.getString(id) }
        // Returns the email form's validity flag and message after one change.
        fun email(input: String) = vm.onEmailChanged(input).let { vm.emailState.value.isValidEmail to vm.emailState.value.emailErrorMessage }
        assertEquals(false to text(com.brarotia.brarotia_egypt.R.string.please_enter_a_valid_email), email("mona@"))
        assertEquals(false to text(com.brarotia.brarotia_egypt.R.string.please_enter_a_new_email), email("mona@example.com"))
        // With a leading space it is still refused as the stored address.
        assertEquals(false to text(com.brarotia.brarotia_egypt.R.string.please_enter_a_new_email), email(" mona@example.com"))
        assertEquals(true to "", email("omar@example.com"))

        // isPhoneNumberError is true when the number is refused, the opposite sense of
        // isValidEmail.
        fun phone(input: String) = vm.onPhoneChanged(input).let { vm.phoneState.value.isPhoneNumberError to vm.phoneState.value.errorMessage }
        // "0100" is refused as malformed; the stored number is refused with the new-number
        // message.
        assertEquals(true to text(com.brarotia.brarotia_egypt.R.string.please_enter_valid_phone_number), phone("0100"))
        assertEquals(true to text(com.brarotia.brarotia_egypt.R.string.please_enter_a_new_phone_number), phone("+201001112223"))
        assertEquals(false to "", phone("+201009998887"))
    }

    // The change-email screen: the new address is sent for its verification mail, and the
    // screen is told once it went.
    @Test
    fun aNewEmailIsSentForItsVerification() {
        val vm = viewModel(object : FakeProfileApi() {
            override suspend fun verifyEmail(verifyRequestDto: VerifyEmailRequestDto): Response<UpdateUserInfoResponseDto> {
                calls += "email ${verifyRequestDto.email}"
                return Response.success(UpdateUserInfoResponseDto(true))
            }
        })
        runBlocking { vm.handleUiEvent(UpdateEmail("omar@example.com")) }
        // Waits for the request and for the spinner to stop, so the event below has already been
        // sent.
        waitFor { calls.isNotEmpty() && !vm.emailState.value.isLoading }
        assertEquals(listOf("email omar@example.com"), calls)
        assertEquals(EmailUpdatedEffect, runBlocking { vm.emailEvents.first() })
    }

    // The change-phone screen: a code is asked for the new number under the stored account; a
    // refused ask tells the screen it failed before any code was sent.
    @Test
    fun aCodeIsAskedForTheNewNumber() {
        // Builds a new model for each answer. calls is shared across both, so the list is checked
        // after the first ask only.
        fun ask(answer: Response<UpdateUserInfoResponseDto>): AccountViewModel {
            val vm = viewModel(object : FakeProfileApi() {
                override suspend fun requestOtp(recaptchaToken: String, userId: Int, mobileNumber: String): Response<UpdateUserInfoResponseDto> {
                    calls += "otp $userId $mobileNumber"
                    return answer
                }
            })
            waitFor { vm.selectedAccountFlow.value != null }
            // Counts the calls made so far, so the wait below needs this ask's own request.
            val before = calls.size
            vm.onIntent(RequestOtpForNewPhone("+201009998887"))
            waitFor { calls.size > before && !vm.phoneState.value.isLoading }
            return vm
        }
        assertEquals(OtpSentEffect, runBlocking { ask(Response.success(UpdateUserInfoResponseDto(true))).phoneEvents.first() })
        assertEquals(listOf("otp 5 +201009998887"), calls)

        val refused = ask(Response.error(422, """{"success":false,"errors":["Too many requests"]}""".toResponseBody()))
        // A refused ask reports afterCode false, meaning no code was sent.
        assertEquals(false, (runBlocking { refused.phoneEvents.first() } as PhoneUpdateEffect).afterCode)
    }

    // Refused saves: the new name, e-mail, password and picture each bring the server's message to
    // their own screen and stop its spinner; the profile keeps the old name.
    @Test
    fun refusedSavesTellTheirOwnScreen() {
        user = user.copy(hasPasswordAlready = true)
        // verifyEmail is refused through the API fake; name, password and picture saves are
        // refused through the remote's refusal.
        val vm = viewModel(object : FakeProfileApi() {
            override suspend fun verifyEmail(verifyRequestDto: VerifyEmailRequestDto): Response<UpdateUserInfoResponseDto> =
                Response.error(422, """{"success":false,"errors":["Refused"]}""".toResponseBody())
        }, refusal = "Refused")
        waitFor { vm.selectedAccountFlow.value != null }
        // The error text that every refused screen below must carry.
        val refused = app.dto.UiText.DynamicString("Refused")

        runBlocking { vm.handleUiEvent(ValidateName("Omar")) }
        assertEquals(NameErrorEvent(refused), runBlocking { vm.nameEvents.first() })
        assertFalse(vm.passwordState.value.isLoading)
        // The refused name never reaches the profile.
        assertEquals("Mona", vm.screenState.value.userProfile?.name)

        runBlocking { vm.handleUiEvent(UpdateEmail("omar@example.com")) }
        assertEquals(EmailErrorEffect(refused), runBlocking { vm.emailEvents.first() })
        assertFalse(vm.emailState.value.isLoading)

        runBlocking { vm.handleUiEvent(ValidatePassword("old-pass", "new-pass-1", "new-pass-1")) }
        assertEquals(PasswordErrorEffect(refused), runBlocking { vm.passwordEvents.first() })
        assertFalse(vm.changePasswordState.value.isLoading)

        // A refused picture save shows an error snackbar and marks the upload as failed.
        runBlocking { vm.saveUserProfileData(userProfileImage = "img-9") }
        assertEquals(ShowSnackbar(refused, ResultStatus.ERROR), runBlocking { vm.events.first() })
        assertEquals(ImageUploadState.Failed, vm.screenState.value.imageUploadState)
    }

    // Deleting the account (RefreshAccount): the stored account's id goes to the server; once
    // done the screen is told, and a refusal shows the server's message.
    @Test
    fun deletingTheAccountSendsItsId() {
        val vm = viewModel()
        waitFor { vm.selectedAccountFlow.value != null }
        // RefreshAccount sends the delete for the stored account's id, 5.
        vm.onIntent(RefreshAccount)
        assertEquals(ProfileUpdateEffect, runBlocking { vm.events.first() })
        assertEquals(listOf("delete 5"), calls)
        // A finished delete stops the screen's spinner.
        assertFalse(vm.screenState.value.isLoading)

        // A second model whose delete is refused with "Not allowed"; its snackbar carries that
        // text.
        val refused = viewModel(refusal = "Not allowed")
        waitFor { refused.selectedAccountFlow.value != null }
        refused.onIntent(RefreshAccount)
        assertEquals(ShowSnackbar(app.dto.UiText.DynamicString("Not allowed"), ResultStatus.ERROR), runBlocking { refused.events.first() })
    }
}
