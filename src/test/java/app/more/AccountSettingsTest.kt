package app.more

import brarotia.brarotia_egypt.withFakeBackEnd
import accountedit.ProfileUpdateEffect
import accountsettings.AccountViewModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import java.io.File
import androidx.activity.ComponentDialog
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.Dependencies
import app.dto.UserData
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import com.brarotia.brarotia_egypt.R
import java.time.Duration
import java.util.Collections
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A signed-in user (stored through the app's AppPreferences) taps the profile card of the More
// screen (NavigationAction kind 3) and gets the account settings with their e-mail; its e-mail
// row opens the change-email screen, and its name, password and phone rows their own screens
// (app.home2.VehicleStateAction kinds 2, 1 and 4 through NavActionHandler2 kind 6).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun profileCardOpensAccountSettings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // The start clears the stored user (MainViewModel.syncAndLoad): the user signs in after it.
        waitFor(root) { "Account" in it }
        signIn(activity, UserData(id = 5, name = "Mona Adel", email = "mona@example.com", mobile = "+201001112223", accessToken = "tok-5"))
        click(root, emptyList(), "Account")
        click(root, waitFor(root) { "Mona Adel" in it }, "Mona Adel")
        val labels = waitFor(root) { "Account settings" in it && "mona@example.com" in it }
        assertTrue(labels.toString(), "Account settings" in labels && "mona@example.com" in labels)
        click(root, labels, "mona@example.com")
        val email = waitFor(root) { "Change email" in it }
        assertTrue(email.toString(), "Change email" in email)
        for ((row, title) in listOf("Name" to "Change name", "Password" to "Change password", "Phone number" to "Change phone number")) {
            activity.onBackPressedDispatcher.onBackPressed()
            val settings = waitFor(root) { "Account settings" in it && it.none { l -> l.startsWith("Change ") } }
            val node = nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == row }
            assertTrue(settings.toString(), node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true)
            assertTrue(title, title in waitFor(root) { title in it })
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The "Delete account" bar opens the delete sheet (ReceiverInvoker kind 29's effect): cancel
    // closes it and sends nothing, confirm closes it and asks for the deletion (RefreshAccount),
    // whose answer (the fake back end's) opens the deletion-request sheet.
    @Test
    fun deleteAccountAsksFirst() {
        val deletions = Collections.synchronizedList(mutableListOf<String>())
        withFakeBackEnd({ request ->
            if (request.method == "DELETE") deletions += request.url.encodedPath
            200 to """{"success": true, "message": "Deleted"}"""
        }) { controller ->
            val root = openAccountSettings(controller.get())
            val question = controller.get().getString(R.string.str_delete_account_confirmation)
            click(root, waitFor(root) { "Delete account" in it }, "Delete account")
            // Its question and Confirm show (the app's sheet and main button, sheet.ConfirmationButtons).
            waitFor(root) { question in it }
            for (label in listOf(question, "Confirm")) assertTrue(label, legible(ShadowDialog.getLatestDialog().window!!.decorView, nodes(root).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }))
            click(root, waitFor(root) { question in it }, "Cancel")
            assertTrue(question !in waitFor(root) { question !in it })
            assertTrue(deletions.toString(), deletions.isEmpty())
            click(root, waitFor(root) { "Delete account" in it }, "Delete account")
            click(root, waitFor(root) { question in it }, "Confirm")
            // The request runs on the app's background threads: waitFor waits in real time.
            val labels = waitFor(root) { "Deletion request" in it }
            assertTrue("$labels $deletions", question !in labels && "Deletion request" in labels && deletions.size == 1 && deletions[0].endsWith("/users/5"))
        }
    }

    // Once the account is deleted (ProfileUpdateEffect) the deletion-request sheet (its texts legible
    // on it) and its Done signs the user out and leaves the screen.
    @Test
    fun deletedAccountSignsOut() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get())
        ViewModelProvider(controller.get())[AccountViewModel::class.java].emitEffect(ProfileUpdateEffect)
        val description = controller.get().getString(R.string.str_delete_account_description)
        waitFor(root) { description in it }
        for (label in listOf("Deletion request", description)) assertTrue(label, legible(ShadowDialog.getLatestDialog().window!!.decorView, nodes(root).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }))
        click(root, waitFor(root) { "Deletion request" in it }, "Done")
        val labels = waitFor(root) { "Account settings" !in it && signedOut() }
        assertTrue(labels.toString(), "Account settings" !in labels && runBlocking { prefs().getUser() } == null)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The deletion-request sheet closed by the back key (not by Done) also signs the user out and
    // leaves the screen: its one callback clears the screen's sheet flag.
    @Test
    fun aDismissedDeletionSheetSignsOut() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get())
        ViewModelProvider(controller.get())[AccountViewModel::class.java].emitEffect(ProfileUpdateEffect)
        waitFor(root) { "Deletion request" in it }
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        val labels = waitFor(root) { "Account settings" !in it && signedOut() }
        assertTrue(labels.toString(), "Account settings" !in labels && runBlocking { prefs().getUser() } == null)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // "Image settings" offers the camera and the gallery in a sheet that shows them.
    @Test
    fun imageSettingsOfferTheCameraAndTheGallery() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get())
        click(root, waitFor(root) { "Image settings" in it }, "Image settings")
        waitFor(root) { "From gallery" in it }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        for (label in listOf("Open camera", "From gallery")) assertTrue(label, legible(sheet, nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }



    // "From gallery" opens the system's photo picker for one photo (the first commit's picker takes
    // a limit of one with the single picker, app/common/IconFactory.kt rememberCameraPicker), and
    // the photo picked there goes to the upload, shown at once.
    @Test
    fun theGalleryPicksOnePhoto() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get())
        click(root, waitFor(root) { "Image settings" in it }, "Image settings")
        click(root, waitFor(root) { "From gallery" in it }, "From gallery")
        waitFor(root) { "From gallery" !in it }
        val pick = shadowOf(controller.get()).nextStartedActivityForResult
        assertTrue(pick.intent.toString(), pick.intent.action == MediaStore.ACTION_PICK_IMAGES && !pick.intent.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX))
        val photo = File(controller.get().cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val state = ViewModelProvider(controller.get())[AccountViewModel::class.java].screenState
        waitFor(root) { state.value.imageUri != null }
        assertTrue(state.value.toString(), state.value.imageUri != null)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A wrong address fails its check when saved; once corrected, Save (its label legible) is still
// there to send it.
    @Test
    fun aCorrectedEmailCanBeSaved() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get())
        click(root, waitFor(root) { "mona@example.com" in it }, "mona@example.com")
        fun type(text: String) = nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor(root) { "Change email" in it }
        type("abc")
        click(root, waitFor(root) { "Save" in it }, "Save")
        waitFor(root) { "Please enter a valid email" in it }
        type("new@example.com")
        waitFor(root) { "Please enter a valid email" in it }
        val save = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Save" }
        assertTrue(generateSequence(save) { it.parent }.none { SemanticsProperties.Disabled in it.config })
        // Its label stands out from the button.
        assertTrue(legible(root, save))
        click(root, emptyList(), "Save")
        assertTrue("Please enter a valid email" !in waitFor(root) { "Please enter a valid email" !in it })
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The change-name screen refuses a name over 40 characters and the stored name again, each with
    // its message under the field (the first commit's LambdaFunction kind 13); neither is sent.
    // A user with no e-mail sees "Add email" on its row (the first commit's edit-profile field's placeholder).
    @Test
    fun aMissingEmailSaysAddEmail() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get(), email = null)
        val labels = waitFor(root) { "Add email" in it }
        assertTrue(labels.toString(), "Add email" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNameMustBeNewAndAtMostFortyCharacters() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get())
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Name" }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(root) { "Change name" in it && nodes(root).count { SemanticsActions.SetText in it.config } >= 3 }
        for ((name, message) in listOf("Mona ${"a".repeat(36)}" to "Name can't be more than 40 characters", "Mona Adel" to "Please enter a new name")) {
            val fields = nodes(root).filter { SemanticsActions.SetText in it.config }
            listOf(name.substringBefore(' '), "", name.substringAfter(' ')).forEachIndexed { i, part -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(part)) }
            click(root, waitFor(root) { "Save" in it }, "Save")
            val labels = waitFor(root) { message in it }
            assertTrue(labels.toString(), message in labels && "Change name" in labels)
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A new password that is the current one is refused with "Choose new password" under it (the
    // first commit's LambdaFunction kind 17), and the screen stays.
    @Test
    fun aNewPasswordMustDifferFromTheCurrentOne() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get(), hasPassword = true)
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Password" }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(root) { "Change password" in it && "Current password" in it }
        nodes(root).filter { SemanticsActions.SetText in it.config }.forEach { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Samepass123")) }
        click(root, waitFor(root) { "Save" in it }, "Save")
        val labels = waitFor(root) { "Choose new password" in it }
        assertTrue(labels.toString(), "Choose new password" in labels && "Change password" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A password screen left after a refused check opens blank again: the typed passwords and their
    // errors, kept by the view model, do not come back with it.
    @Test
    fun aReopenedPasswordScreenIsBlank() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = openAccountSettings(controller.get(), hasPassword = true)
        fun open() = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Password" }.config[SemanticsActions.OnClick].action!!.invoke()
        open()
        waitFor(root) { "Change password" in it && "Current password" in it }
        nodes(root).filter { SemanticsActions.SetText in it.config }.forEach { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("short")) }
        click(root, waitFor(root) { "Save" in it }, "Save")
        waitFor(root) { "Password must be at least 8 characters" in it }
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitFor(root) { "Account settings" in it && "Change password" !in it }
        open()
        val labels = waitFor(root) { "Change password" in it && "Current password" in it }
        val typed = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertTrue("$labels $typed", typed.all { it.isEmpty() } && "Password must be at least 8 characters" !in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A removed photo stays removed: a name saved after it no longer carries the uploaded picture's id
    // (which the screen keeps to send with each profile save) as the profile picture.
    @Test
    fun aRemovedPhotoIsNotSentAgainWithANewName() {
        val saves = Collections.synchronizedList(mutableListOf<String>())
        withFakeBackEnd({ request ->
            if (request.method == "PUT" && request.url.encodedPath.endsWith("/users/5")) saves += Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            // The current user has the picture that the last save named.
            val image = if (saves.lastOrNull()?.contains("uuid-1") == true) """"profile_image": "https://img.example/1.jpg", """ else ""
            val body = if (request.url.encodedPath.endsWith("presigned_urls")) """{"success": true, "presigned_urls": [{"base_url": "https://img.example/1.jpg", "upload_url": "https://up.example/1", "uuid": "uuid-1"}]}"""
            else if (request.url.encodedPath.endsWith("/current")) """{"success": true, "user": {"id": 5, "name": "Mona Adel", $image"package_user": false, "email_verified": true, "mobile_verified": true, "social_logged_in": false, "password_updated": false}}"""
            else """{"success": true, "message": "Saved"}"""
            200 to body
        }) { controller ->
            val root = openAccountSettings(controller.get())
            val viewModel = ViewModelProvider(controller.get())[AccountViewModel::class.java]
            // A picked photo (the screen's PhotoSelected) is uploaded and saved.
            val picked = java.io.File(controller.get().cacheDir, "picked.jpg").apply { writeText("jpeg") }
            CoroutineScope(Dispatchers.IO).launch { viewModel.startImageUpload(listOf(android.net.Uri.fromFile(picked))) }
            // The screen takes no tap while the save is loading.
            waitFor(root) { saves.size == 1 && !viewModel.screenState.value.isLoading }
            click(root, waitFor(root) { "Image settings" in it }, "Image settings")
            click(root, waitFor(root) { "Remove photo" in it }, "Remove photo")
            waitFor(root) { saves.size == 2 }
            nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Name" }.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(root) { "Change name" in it && nodes(root).count { SemanticsActions.SetText in it.config } >= 3 }
            val fields = nodes(root).filter { SemanticsActions.SetText in it.config }
            listOf("Omar", "", "Adel").forEachIndexed { i, part -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(part)) }
            click(root, waitFor(root) { "Save" in it }, "Save")
            waitFor(root) { saves.size == 3 }
            assertTrue(saves.toString(), saves.size == 3 && "uuid-1" in saves[0] && "uuid-1" !in saves[1] && "Omar" in saves[2] && "uuid-1" !in saves[2])
        }
    }

    // A user who signs in after another logged out, in the same run, does not get the first user's
    // photo: the account settings (kept by the activity) forget the picture that the first uploaded,
    // and the second user's new name goes without its id.
    @Test
    fun aSecondUserDoesNotGetTheFirstUsersPhoto() {
        val saves = Collections.synchronizedList(mutableListOf<String>())
        // The current user is the second one once signed in.
        val second = java.util.concurrent.atomic.AtomicBoolean(false)
        withFakeBackEnd({ request ->
            if (request.method == "PUT" && "/users/" in request.url.encodedPath) saves += request.url.encodedPath + Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            // The first user has the uploaded picture once it was saved.
            val image = if (saves.any { "uuid-1" in it }) """, "profile_image": "https://img.example/1.jpg"""" else ""
            val user = if (second.get()) """"id": 6, "name": "Karim Fathy"""" else """"id": 5, "name": "Mona Adel"$image"""
            val body = if (request.url.encodedPath.endsWith("presigned_urls")) """{"success": true, "presigned_urls": [{"base_url": "https://img.example/1.jpg", "upload_url": "https://up.example/1", "uuid": "uuid-1"}]}"""
            else if (request.url.encodedPath.endsWith("/current")) """{"success": true, "user": {$user, "package_user": false, "email_verified": true, "mobile_verified": true, "social_logged_in": false, "password_updated": false}}"""
            else """{"success": true, "message": "Saved"}"""
            200 to body
        }) { controller ->
            val activity = controller.get()
            val root = openAccountSettings(activity)
            val viewModel = ViewModelProvider(activity)[AccountViewModel::class.java]
            val picked = java.io.File(activity.cacheDir, "picked.jpg").apply { writeText("jpeg") }
            CoroutineScope(Dispatchers.IO).launch { viewModel.startImageUpload(listOf(android.net.Uri.fromFile(picked))) }
            // The upload is over once the user fetched again with the picture is stored.
            fun storedImage() = runBlocking(Dispatchers.IO) { prefs().observeData().first()?.profileImage }
            waitFor(root) { saves.size == 1 && storedImage() != null }
            assertTrue(storedImage() != null)
            // Back on the More screen, its "Log out", confirmed.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(root) { "Mona Adel" in it }
            for (step in 1..20) if ("Log out" !in waitFor(root) { true }) nodes(root).firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            click(root, waitFor(root) { "Log out" in it }, "Log out")
            click(root, waitFor(root) { "Confirm" in it }, "Confirm")
            waitFor(root) { signedOut() && "Log in or sign up" in it }
            assertTrue(signedOut())
            second.set(true)
            signIn(activity, UserData(id = 6, name = "Karim Fathy", email = "karim@example.com", accessToken = "tok-6"))
            for (step in 1..20) if ("Karim Fathy" !in waitFor(root) { true }) nodes(root).firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, -300f) }
            click(root, waitFor(root) { "Karim Fathy" in it }, "Karim Fathy")
            waitFor(root) { "Account settings" in it }
            nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Name" }.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(root) { "Change name" in it && nodes(root).count { SemanticsActions.SetText in it.config } >= 3 }
            val fields = nodes(root).filter { SemanticsActions.SetText in it.config }
            listOf("Omar", "", "Adel").forEachIndexed { i, part -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(part)) }
            click(root, waitFor(root) { "Save" in it }, "Save")
            waitFor(root) { saves.size == 2 }
            assertTrue(saves.toString(), saves.size == 2 && "uuid-1" in saves[0] && "/users/6" in saves[1] && "Omar" in saves[1] && "uuid-1" !in saves[1])
        }
    }

    // A new phone number, confirmed with the code sent to it, is kept: a name saved after it goes
    // with the new number (not the old one back), and the settings show it.
    @Test
    fun aChangedPhoneIsKeptByALaterNameChange() {
        val calls = Collections.synchronizedList(mutableListOf<String>())
        withFakeBackEnd({ request ->
            if ("/users/5" in request.url.encodedPath) calls += request.method + " " + (request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() } ?: request.url.query)
            200 to """{"success": true, "message": "Saved"}"""
        }) { controller ->
            val activity = controller.get()
            val root = openAccountSettings(activity, mobile = "+201001234567")
            click(root, waitFor(root) { "+20 10 01234567" in it }, "Phone number")
            waitFor(root) { "Change phone number" in it }
            nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("01007654321"))
            click(root, waitFor(root) { "Save" in it }, "Save")
            waitFor(root) { "Confirm" in it }
            nodes(root).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1234"))
            click(root, waitFor(root) { "Confirm" in it }, "Confirm")
            // The account's number is the new one once its save is told (as a user takes seconds to go on).
            val account = ViewModelProvider(activity)[AccountViewModel::class.java].selectedAccountFlow
            waitFor(root) { "Account settings" in it && calls.size == 3 && account.value?.mobile == "01007654321" }
            nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Name" }.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor(root) { "Change name" in it && nodes(root).count { SemanticsActions.SetText in it.config } >= 3 }
            val fields = nodes(root).filter { SemanticsActions.SetText in it.config }
            listOf("Omar", "", "Adel").forEachIndexed { i, part -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(part)) }
            click(root, waitFor(root) { "Save" in it }, "Save")
            val labels = waitFor(root) { "Omar Adel" in it && calls.size == 4 }
            assertTrue(calls.toString(), calls.size == 4 && calls[1].contains("\"otp\":\"1234\"") && calls[3].contains("\"name\":\"Omar Adel\",\"mobile\":\"01007654321\""))
            assertTrue(labels.toString(), "+20 10 07654321" in labels)
        }
    }

    // The account settings of a user with a number, its number changed to 01007654321 and saved: the code sheet opens.
    private fun openPhoneCodeSheet(activity: MainActivity): View {
        val root = openAccountSettings(activity, mobile = "+201001234567")
        click(root, waitFor(root) { "+20 10 01234567" in it }, "Phone number")
        waitFor(root) { "Change phone number" in it }
        nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("01007654321"))
        click(root, waitFor(root) { "Save" in it }, "Save")
        return root
    }

    // The new number's code sheet takes at most four digits (a letter or a fifth digit is dropped)
    // and offers Confirm only for the whole code.
    @Test
    fun thePhoneCodeSheetConfirmsOnlyAFourDigitCode() {
        withFakeBackEnd({ 200 to """{"success": true, "message": "Saved"}""" }) { controller ->
            val root = openPhoneCodeSheet(controller.get())
            waitFor(root) { "Confirm" in it }
            val shown = listOf("123", "123a", "12345", "1234").map { code ->
                nodes(root).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
                waitFor(root) { true }
                val confirm = nodes(root).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Confirm" }
                "${nodes(root).last { SemanticsActions.SetText in it.config }.config.getOrNull(SemanticsProperties.EditableText)} ${generateSequence(confirm) { it.parent }.none { SemanticsProperties.Disabled in it.config }}"
            }
            assertTrue(shown.toString(), shown == listOf("123 false", "123 false", "123 false", "1234 true"))
        }
    }

    // A wrong code shows its refusal in the code sheet; once the right one changed the number, the
    // code sheet of the next change opens without that refusal.
    @Test
    fun aWrongCodeIsNotShownAtTheNextChange() {
        withFakeBackEnd({ request ->
            val wrong = request.url.encodedPath.endsWith("verify_mobile_number") && Buffer().also { request.body!!.writeTo(it) }.readUtf8().contains("0000")
            val body = if (wrong) """{"success": false, "errors": ["Wrong code"]}""" else """{"success": true, "message": "Saved"}"""
            (if (wrong) 422 else 200) to body
        }) { controller ->
            val activity = controller.get()
            val root = openAccountSettings(activity, mobile = "+201001234567")
            for ((number, codes) in listOf("01007654321" to listOf("0000", "1234"), "01001112223" to emptyList())) {
                click(root, waitFor(root) { "Phone number" in it && "Account settings" in it }, "Phone number")
                waitFor(root) { "Change phone number" in it }
                nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
                click(root, waitFor(root) { "Save" in it }, "Save")
                val sheet = waitFor(root) { "Confirm" in it && "Wrong code" !in it }
                assertTrue(sheet.toString(), "Confirm" in sheet && "Wrong code" !in sheet)
                for (code in codes) {
                    nodes(root).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
                    click(root, waitFor(root) { "Confirm" in it }, "Confirm")
                    val labels = waitFor(root) { if (code == "0000") "Wrong code" in it else "Account settings" in it }
                    assertTrue(labels.toString(), if (code == "0000") "Wrong code" in labels else "+20 10 07654321" in labels)
                }
            }
        }
    }

    // The new number's code sheet counts down the seconds before a code can be sent again, as the
    // login's does, and offers no resend meanwhile.
    @Test
    fun thePhoneCodeSheetCountsDownToItsResend() {
        withFakeBackEnd({ 200 to """{"success": true, "message": "Saved"}""" }) { controller ->
            val root = openPhoneCodeSheet(controller.get())
            fun seconds(labels: List<String>) = labels.firstNotNullOfOrNull { Regex("Resend code after (\\d+) seconds").matchEntire(it) }?.groupValues?.get(1)?.toInt()
            val first = seconds(waitFor(root) { seconds(it) != null })
            assertTrue("$first", first != null && first in 25..30)
            val later = waitFor(root) { (seconds(it) ?: 99) < first!! }
            assertTrue(later.toString(), (seconds(later) ?: 99) < first!! && "Resend code" !in later)
        }
    }

    // Each change screen's field shows (its text and frame in the app's colours, on the screen's
    // background), as does the code sheet of a new number.
    @Test
    fun theChangeScreensShowTheirFields() {
        withFakeBackEnd({ 200 to """{"success": true, "message": "Saved"}""" }) { controller ->
            val activity = controller.get()
            val root = openAccountSettings(activity, hasPassword = true, mobile = "+201001234567")
            for ((row, title) in listOf("Name" to "Change name", "Email" to "Change email", "Password" to "Change password", "Phone number" to "Change phone number")) {
                click(root, waitFor(root) { "Account settings" in it && it.none { l -> l.startsWith("Change ") } }, row)
                waitFor(root) { title in it && nodes(root).any { SemanticsActions.SetText in it.config } }
                assertTrue(title, legible(root, nodes(root).first { SemanticsActions.SetText in it.config }))
                if (row != "Phone number") activity.onBackPressedDispatcher.onBackPressed()
            }
            nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("01007654321"))
            click(root, waitFor(root) { "Save" in it }, "Save")
            waitFor(root) { "Confirm" in it }
            nodes(root).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1234"))
            waitFor(root) { nodes(root).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Confirm" && SemanticsProperties.Disabled !in it.config } }
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            for (label in listOf("Enter confirmation code", "Confirm")) assertTrue(label, legible(sheet, nodes(root).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }))
        }
    }

    // The stored user is cleared off the main thread, and may still be there when the screen has left.
    private fun signedOut() = runCatching { runBlocking { prefs().getUser() } == null }.getOrDefault(false)

    private fun prefs() = (ApplicationProvider.getApplicationContext<BrarotiaApplication>().generatedComponent() as Dependencies).appPreferences.get() as AppPreferences

    // Signed in, the account settings from the More screen's profile card.
    private fun openAccountSettings(activity: MainActivity, hasPassword: Boolean? = null, mobile: String? = null, email: String? = "mona@example.com"): View {
        val root = activity.window.decorView
        waitFor(root) { "Account" in it }
        signIn(activity, UserData(id = 5, name = "Mona Adel", email = email, mobile = mobile, accessToken = "tok-5", hasPasswordAlready = hasPassword))
        click(root, emptyList(), "Account")
        click(root, waitFor(root) { "Mona Adel" in it }, "Mona Adel")
        waitFor(root) { "Account settings" in it }
        return root
    }

    // Stores the user off the main thread (a data store edit may need its looper, which runs
    // meanwhile). The More screen reads the session once, as it is composed: the stored user is
    // loaded first, waited for in real time.
    private fun signIn(activity: MainActivity, user: UserData) {
        val start = activity.getViewModel().start
        val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); prefs().saveUser(user) }
        waitFor(activity.window.decorView) { saving.isCompleted && activity.getViewModel().userManager.isReady() }
        assertTrue(saving.isCompleted && activity.getViewModel().userManager.isReady())
    }

    private fun click(root: View, labels: List<String>, text: String) {
        val node = nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains(text) == true }
        assertTrue(labels.toString(), node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true)
    }

    // Waits in real time (the user and the account are loaded off the main thread), the main looper running.
    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var labels = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            labels = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            if (done(labels)) break
            Thread.sleep(20)
        }
        return labels
    }

    // The screen's nodes and, while a sheet is open, its dialog's.
    private fun nodes(root: View): List<SemanticsNode> =
        listOfNotNull(root, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            .mapNotNull { find<ViewRootForTest>(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private inline fun <reified T> find(view: View): T? = views(view).firstNotNullOfOrNull { it as? T }

    private fun views(view: View): Sequence<Any> = sequenceOf<Any>(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
}
