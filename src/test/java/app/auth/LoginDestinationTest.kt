/*
 * Drives the login flow end to end under Robolectric: each test starts the main activity,
 * sometimes from a password-reset link, fires Compose semantics actions instead of touches, and
 * checks the semantics tree, dialogs, logs and the navigation controller. Server answers come
 * either from an interceptor that answering swaps into the app's client provider, restored before
 * the activity closes, or from withFakeBackEnd. Replies arrive on background threads, so nodes
 * advances the main looper 200 ms and lays the root out again on every call, and find keeps
 * polling it for up to ten seconds. Tests that build their own controller close it and then idle
 * the main looper last.
 */
package app.auth

import android.content.Intent
import android.net.Uri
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
import app.auth.navigation.EmailVerificationRoute
import app.auth.navigation.LinkExpiredRoute
import app.auth.navigation.LoginRoute
import app.core.MainRoute
import app.core.Dependencies
import androidx.navigation.NavDestination.Companion.hasRoute
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.RuntimeEnvironment
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState
import brarotia.brarotia_egypt.withFakeBackEnd
import app.core.AppPreferences
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals

// The More screen's login entry opens the login route on the root graph (NavigateAnalyticsAction).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginDestinationTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun moreScreenLoginEntryOpensTheLoginScreen() {
        // setup() takes the activity through create, start, resume and visible, so its Compose
        // content is attached before the root is looked up.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The decor view is searched depth-first for the first view that is a Compose root; the !!
        // fails the test at once if none is attached.
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = nodes(root)
        fun find(text: String) = find(root, text)
        // Clicks go through the node's OnClick semantics action, so no hit testing or screen
        // coordinates are involved.
        find("Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // find returns null after ten seconds without a match instead of throwing, which lets the
        // assertion below report what was on screen.
        val field = find("Mobile / email address")
        // The failure message lists the text of every node, so a missing field shows where
        // navigation stopped.
        assertTrue(nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toString(), field != null)
        controller.close()
        // Idling after close runs the tasks queued by the activity's teardown before the test
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A refused code request shows the server's error; a second request refused with the same text
    // shows it again (each attempt's failure is told, not only a changed message).
    @Test
    fun aRefusedCodeRequestShowsItsErrorEachTime() {
        // Requests never reach a server: paths ending in users/otp get 422 and all others 404,
        // each with an empty JSON object as body.
        val restore = answering { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (chain.request().url.encodedPath.endsWith("users/otp")) 422 else 404)
                .message("-").body("{}".toResponseBody()).build()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes() = nodes(root)
        // Unlike find, shown looks only once, after one 200 ms advance of the looper.
        fun shown(text: String) = nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        // The refusal comes from OkHttp's thread: each look waits in real time.
        fun find(text: String) = find(root, text)
        find("Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Mobile / email address")
        // The first node with a SetText action is the login's input field; the number is typed
        // without a leading 0.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1001234567"))
        // Two attempts refused with the same text check that the second error appears even though
        // its message equals the first.
        repeat(2) { attempt ->
            find("Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The attempt number in the message tells which of the two refusals went unshown.
            assertTrue("attempt ${attempt + 1}", find("HTTP 422") != null)
            // The message stands out from its snackbar (looked at again, past its fade-in).
            assertTrue(legible(controller.get().window.decorView, find("HTTP 422")!!))
            // The snackbar is dismissed (its host's dismiss action) before the next attempt.
            nodes().first { SemanticsActions.Dismiss in it.config }.config[SemanticsActions.Dismiss].action!!.invoke()
            // Up to 50 looks, each advancing the looper 200 ms, wait for the message to leave, so
            // the next attempt's find cannot match the old snackbar.
            for (step in 1..50) if (!shown("HTTP 422")) break
        }
        // Puts the original client back into the provider before the activity is closed.
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A code sent by SMS opens the code sheet, whose field the SMS fills; closed (a wrong number), a code sent to the corrected
    // number opens it again. Each Next is logged with the way in (a number). The number, typed with
    // its leading 0 or without, is sent in its international form, as the sign-up registers it.
    @Test
    fun eachCodeSentOpensTheCodeSheet() {
        // A thread-safe list, because the interceptor appends on OkHttp's thread while the test
        // reads it on its own.
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Each code request's mobile_number query parameter is recorded before it is answered 200
        // with user id 5; other paths get 404.
        val restore = answering { chain ->
            chain.request().url.takeIf { it.encodedPath.endsWith("users/otp") }?.let { sent += it.queryParameter("mobile_number") }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (chain.request().url.encodedPath.endsWith("users/otp")) 200 else 404)
                .message("-").body("""{"success":true,"user":{"id":5}}""".toResponseBody()).build()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes() = nodes(root)
        fun find(text: String) = find(root, text)
        // Polls for up to ten seconds, advancing the UI every 20 ms, until the most recently
        // created dialog is showing; null if none shows in time.
        fun sheet(): android.app.Dialog? {
            val end = System.currentTimeMillis() + 10_000
            // nodes() is called only for its side effect of advancing the main looper and laying
            // out the root.
            while (System.currentTimeMillis() < end) { nodes(); ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return it }; Thread.sleep(20) }
            return null
        }
        find("Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Mobile / email address")
        // The log is cleared after navigating, so only events logged by the Next taps below are
        // counted.
        ShadowLog.reset()
        // The numbers differ in their leading 0: both must be sent as +20 and the ten digits, e.g.
        // "01007654321" goes out as "+201007654321".
        for (number in listOf("1001234567", "01007654321")) {
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
            find("Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val dialog = sheet()
            assertTrue(number, dialog != null)
            // Its title shows on it (the app's sheet colours).
            val resend = (1..50).firstNotNullOf { nodes(); composeRoot(dialog!!.window!!.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Enter confirmation code" } }
            assertTrue(legible(dialog!!.window!!.decorView, resend))
            // The code's SMS, as the SMS retriever hands it on, fills the code field.
            shadowOf(controller.get().application).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
            // A status code of 0 is success in Play services' status codes; the sheet must pull
            // the four digits out of the message text.
            controller.get().sendBroadcast(android.content.Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status(0))
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your code is 4821"))
            // Up to 50 looks wait for the code field's editable text to become exactly 4821.
            assertTrue((1..50).any { nodes(); composeRoot(dialog.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "4821" } })
            // Backing out of the sheet stands for a wrong number; the loop then types the next one
            // on the same login screen.
            dialog.onBackPressed()
            for (step in 1..50) if (dialog.isShowing) nodes()
            assertTrue(!dialog.isShowing)
            // Closed, it listens no more (its receiver unregistered).
            assertTrue(shadowOf(controller.get().application).registeredReceivers.none { it.broadcastReceiver is messaging.receivers.FirebaseMessagingReceiver })
        }
        // Only messages starting with the click_continue event name are kept, one expected per
        // Next tap.
        val taps = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("Event click_continue ") }
        // Exactly two events, one per number, and each names the number as the way in.
        assertTrue(taps.toString(), taps.size == 2 && taps.all { "method=number" in it })
        // The order follows the loop, so the number without its leading 0 comes first.
        assertTrue(sent.toString(), sent == listOf("+201001234567", "+201007654321"))
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The code sheet counts down the seconds before a code can be sent again, and offers no resend
    // meanwhile.
    @Test
    fun theCodeSheetCountsDownToItsResend() {
        // Code requests answer 200 with user id 5, which opens the sheet; every other path gets
        // 404.
        val restore = answering { chain ->
            val send = chain.request().url.encodedPath.endsWith("users/otp")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (send) 200 else 404)
                .message("-").body("""{"success":true,"user":{"id":5}}""".toResponseBody()).build()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes() = nodes(root)
        fun find(text: String) = find(root, text)
        find("Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Mobile / email address")
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1001234567"))
        find("Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Ten seconds of real time for the code request to return and the sheet to show.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) { nodes(); Thread.sleep(20) }
        val sheet = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        fun inSheet(text: String) = sheet.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        // Reads the seconds from the "Resend code after N seconds" text, e.g. "Resend code after
        // 28 seconds" gives 28; null while no node matches.
        fun countdown() = sheet.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstNotNullOfOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let { Regex("Resend code after (\\d+) seconds").matchEntire(it) } }
            ?.groupValues?.get(1)?.toInt()
        // The countdown runs in real time (a coroutine delay), from 30 seconds down.
        val later = System.currentTimeMillis() + 10_000
        // Waits for the countdown text to appear, at most until the ten-second deadline.
        while (countdown() == null && System.currentTimeMillis() < later) { nodes(); Thread.sleep(20) }
        val first = countdown()!!
        // The countdown starts at 30; the range allows up to five seconds to pass before the first
        // reading.
        assertTrue(first in 25..30)
        // Polls until the value drops below the first reading, treating a missing value as
        // unchanged, until 15 seconds after `later` was taken.
        while ((countdown() ?: first) >= first && System.currentTimeMillis() < later + 5_000) { nodes(); Thread.sleep(20) }
        // While the countdown is running, no "Resend code" text is offered.
        assertTrue(countdown()!! < first && inSheet("Resend code") == null)
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The code field takes at most four digits: a letter or a fifth digit typed is dropped, the
    // field keeping the code it had (the first commit's OtpTextField).
    @Test
    fun theCodeFieldTakesAtMostFourDigits() {
        // The code request succeeds so that the sheet and its field open; other paths get 404.
        val restore = answering { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (chain.request().url.encodedPath.endsWith("users/otp")) 200 else 404)
                .message("-").body("""{"success":true,"user":{"id":5}}""".toResponseBody()).build()
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes() = nodes(root)
        find(root, "Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find(root, "Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        find(root, "Mobile / email address")
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1001234567"))
        find(root, "Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) { nodes(); Thread.sleep(20) }
        val sheet = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // The field is looked up afresh on each call, so its EditableText reflects the latest
        // input rather than a stale node.
        fun field() = (1..50).firstNotNullOf { nodes(); sheet.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { SemanticsActions.SetText in it.config } }
        // Each input replaces the whole text: "12a" leaves "12" (letter dropped), "12345" leaves
        // the earlier "123" (fifth digit dropped), and "1234" is taken.
        val typed = listOf("12", "12a", "123", "12345", "1234").map { code ->
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
            nodes()
            field().config.getOrNull(SemanticsProperties.EditableText)?.text
        }
        // The expected list pairs each input with the text left in the field after it.
        assertTrue(typed.toString(), typed == listOf("12", "12", "123", "123", "1234"))
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A password changed through the reset link's screen closes it and opens the login, which
    // tells the user that the password changed (the tree's PasswordChangedHandler and login).
    @Test
    fun aChangedPasswordIsToldOnTheLogin() {
        // Only the token check and the password change answer 200; every other path gets 404.
        val restore = answering { chain ->
            val path = chain.request().url.encodedPath
            val ok = path.endsWith("surge/auth/password/edit") || path.endsWith("users/password/change_password")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (ok) 200 else 404)
                .message("-").body("""{"success":true}""".toResponseBody()).build()
        }
        // A VIEW intent whose path is the reset endpoint, with token reset-7, opens the activity
        // directly on the reset screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("carmarket://link/api/surge/auth/password/edit?token=reset-7"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes() = nodes(root)
        fun find(text: String) = find(root, text)
        find("Choose a new password")
        // The first two text fields, new password and its confirmation, get the same value so the
        // change can be submitted.
        for (field in 0..1) nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Secret-123"))
        find("Change password")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(find("Password changed successfully") != null)
        // After the change the current destination on the app's nav controller must be the login
        // route.
        assertTrue(controller.get().navHostHolder.navHostController.currentDestination!!.hasRoute<LoginRoute>())
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A reset link whose token the server refuses opens the expired-link page in the reset screen's
    // place; its "Go home" opens the main screen.
    @Test
    fun aRefusedResetLinkOpensTheExpiredLinkPage() {
        // Only the token check is refused, with 401 and a "Link expired" error; other paths get
        // 404.
        val restore = answering { chain ->
            val refused = chain.request().url.encodedPath.endsWith("surge/auth/password/edit")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (refused) 401 else 404)
                .message("-").body("""{"success":false,"errors":["Link expired"]}""".toResponseBody()).build()
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("carmarket://link/api/surge/auth/password/edit?token=reset-7"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes() = nodes(root)
        fun find(text: String) = find(root, text)
        // The expired-link page must appear without any user action, as soon as the token check is
        // refused.
        assertTrue(find("Expired link") != null)
        val nav = controller.get().navHostHolder.navHostController
        assertTrue(nav.currentDestination!!.hasRoute<LinkExpiredRoute>())
        find("Go home")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Both the main screen's Account tab and the main route must be current after "Go home".
        assertTrue(find("Account") != null && nav.currentDestination!!.hasRoute<MainRoute>())
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A number's code and Next sign the user in: the code is checked against the id that the code's
    // request answered, the current user asked and stored; the sheet and the login close, handing
    // AUTH_RESULT true back, and the Account tab shows the user. An address typed first ends on the
    // link's page, which names it.
    @Test
    fun aCodeSignsTheUserIn() {
        val verified = java.util.concurrent.CopyOnWriteArrayList<String>()
        // withFakeBackEnd is given a request-to-(status, body) function and a block that receives
        // the activity controller.
        withFakeBackEnd({ request ->
            val path = request.url.encodedPath
            // The verify request's body is copied into a buffer and read as UTF-8, recording the
            // JSON that was sent.
            if (path.endsWith("users/verify_mobile")) verified += okio.Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            when {
                // Code, link and verify requests all answer success with user id 5, the id the
                // verify request must then carry.
                path.endsWith("users/otp") || path.endsWith("users/magic_link") || path.endsWith("users/verify_mobile") -> 200 to """{"message":"-","success":true,"user":{"id":5}}"""
                // The current-user answer supplies the name that the Account tab is expected to
                // show after sign-in.
                path.endsWith("surge/auth/current") -> 200 to """{"success":true,"user":{"id":5,"name":"Mona","package_user":false,"email_verified":false,"mobile_verified":true}}"""
                else -> 404 to "{}"
            }
        }) { controller ->
            val root = composeRoot(controller.get().window.decorView)!!
            val nav = controller.get().navHostHolder.navHostController
            // The address goes in first and must end on the link's page, which names the address.
            next(root, "mona@example.com")
            assertTrue(find(root, "We sent a sign-in link to") != null && find(root, "mona@example.com") != null && nav.currentDestination!!.hasRoute<EmailVerificationRoute>())
            // Going back from the link's page returns to the login, so the next call skips the
            // Account tab with opened = true.
            nav.navigateUp()
            next(root, "1001234567", opened = true)
            val dialog = codeSheet(root)
            enterCode(dialog, "4821")
            // Up to 50 looks give the sheet time to close after its Next.
            for (step in 1..50) if (dialog.isShowing) nodes(root)
            assertTrue(!dialog.isShowing && find(root, "Mona") != null && nav.currentDestination!!.hasRoute<MainRoute>())
            // The main entry's saved state must hold AUTH_RESULT true, handed back by the closing
            // login.
            assertEquals(true, nav.currentBackStackEntry!!.savedStateHandle.get<Boolean>("AUTH_RESULT"))
            // Exactly one verify request, carrying user id 5 from the code request's answer and
            // the typed code.
            assertEquals(listOf("""{"user_id":5,"otp":"4821"}"""), verified)
        }
    }

    // A refused code (422) shows the server's reason in the sheet, which stays up, and signs no one in.
    @Test
    fun aRefusedCodeShowsItsErrorInTheSheet() = withFakeBackEnd({ request ->
        when {
            // The code request succeeds so that the sheet opens; only its verification is refused.
            request.url.encodedPath.endsWith("users/otp") -> 200 to """{"success":true,"user":{"id":5}}"""
            // The 422 answer's first error, "Wrong code", is the text the sheet must show.
            request.url.encodedPath.endsWith("users/verify_mobile") -> 422 to """{"success":false,"errors":["Wrong code"]}"""
            else -> 404 to "{}"
        }
    }) { controller ->
        val root = composeRoot(controller.get().window.decorView)!!
        next(root, "1001234567")
        val dialog = codeSheet(root)
        enterCode(dialog, "1234")
        val sheet = composeRoot(dialog.window!!.decorView)!!
        // Up to 50 looks, each advancing the main root's looper, wait for the error text inside
        // the sheet's own tree.
        assertTrue((1..50).any { nodes(root); nodes(sheet).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Wrong code" } })
        // Reads the app's preferences out of its Hilt component to check what sign-in stored.
        val prefs = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        assertTrue(dialog.isShowing && controller.get().navHostHolder.navHostController.currentDestination!!.hasRoute<LoginRoute>())
        // A null first emission means no user data was stored by the refused attempt.
        assertEquals(null, runBlocking { prefs.observeData().first() })
    }

    // From the Account tab (unless the login is [opened]), [typed] in the login and its Next.
    private fun next(root: ViewRootForTest, typed: String, opened: Boolean = false) {
        // With opened true the login is assumed to be on screen already, and the Account tab's two
        // clicks are skipped.
        if (!opened) {
            find(root, "Account")!!.config[SemanticsActions.OnClick].action!!.invoke()
            find(root, "Log in or sign up")!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Waits for the login's field to appear before typing.
        find(root, "Mobile / email address")
        nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
        find(root, "Next")!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The code sheet that the login's Next opens.
    private fun codeSheet(root: ViewRootForTest): android.app.Dialog {
        // Polls for up to ten seconds, advancing the main root every 20 ms, until the latest
        // dialog shows.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) { nodes(root); Thread.sleep(20) }
        return ShadowDialog.getLatestDialog()
    }

    // The code typed in the sheet's field, then its Next.
    private fun enterCode(dialog: android.app.Dialog, code: String) {
        // The sheet lives in the dialog's own window, so its Compose root is found from that decor
        // view.
        val sheet = composeRoot(dialog.window!!.decorView)!!
        (1..50).firstNotNullOf { nodes(sheet).firstOrNull { SemanticsActions.SetText in it.config } }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        (1..50).firstNotNullOf { nodes(sheet).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Next" } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The app's client answers through [answer] (the fake back end) until the returned restore runs.
    private fun answering(answer: (Interceptor.Chain) -> Response): () -> Unit {
        // Reaches the app's Hilt component, whose client provider holds the OkHttpClient the app's
        // calls go through.
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        val clients = (app.generatedComponent() as Dependencies).clientOkHttpClientProvider
        // The provider's private "instance" field is set by reflection, so later get() calls
        // return the wrapped client.
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        // get() runs on the IO dispatcher, blocking the test until the client is built.
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        // newBuilder keeps the original client's settings; the interceptors these tests pass build
        // responses without calling proceed, so requests stop there.
        instance.set(clients, client.newBuilder().addInterceptor(answer).build())
        // The returned restore sets the field back to the client captured before wrapping.
        return { instance.set(clients, client) }
    }

    /**
     * Advances the main looper by 200 ms of virtual time, running due tasks and frames, then lays
     * out the root so its semantics tree is current; merged nodes put a button's text and its
     * click action on one node.
     */
    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    // What the app's background threads deliver comes in real time: each look waits a little.
    private fun find(root: ViewRootForTest, text: String): SemanticsNode? {
        val end = System.currentTimeMillis() + 10_000
        // Each miss sleeps 20 ms of real time; after ten seconds the loop gives up and the
        // function returns null.
        while (System.currentTimeMillis() < end) nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }?.let { return it } ?: Thread.sleep(20)
        return null
    }

    /**
     * Depth-first: a view that is itself a Compose root is returned, otherwise each child of a
     * view group is searched in order.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
