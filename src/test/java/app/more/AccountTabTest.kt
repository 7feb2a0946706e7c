package app.more

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.Dependencies
import app.dto.UserData
import brarotia.brarotia_egypt.BrarotiaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The Account tab of the main screen opens the More screen (MoreNavigationRoute over HomeScreen),
// tracked as the "more" tab.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTabTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun accountTabShowsTheMoreScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        var tab: SemanticsNode? = null
        for (step in 1..50) {
            tab = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Account" }
            if (tab != null) break
        }
        ShadowLog.reset()
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = texts()
            if ("More on Brarotia" in labels) break
        }
        assertTrue(labels.toString(), "More on Brarotia" in labels)
        // Its last row is the app's version and build, as the manifest gives them.
        val list = nodes().first { SemanticsActions.ScrollToIndex in it.config }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.config[SemanticsProperties.CollectionInfo].rowCount - 1)
        assertTrue(texts().toString(), "Version 5.8.0 (60275)" in texts())
        // The tap is tracked by tab (app.core.WebViewHandler): the account tab as the "more" tab.
        val taps = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("Event click_bottom_nav ") }
        assertTrue(taps.toString(), taps.size == 1 && "tab_name=more" in taps[0])
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The More screen's "Used cars" opens the listings as the Used cars tab does: the Account tab
    // tapped after it shows the More screen again, not the listings.
    @Test
    fun usedCarsFromTheMoreScreenLeavesTheAccountTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun named(text: String) = nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        fun tapWhenShown(text: String) {
            for (step in 1..50) named(text).firstOrNull()?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return }
            throw AssertionError("$text not shown")
        }
        tapWhenShown("Account")
        tapWhenShown("Used\ncars")
        for (step in 1..50) if (named("More on Brarotia").isEmpty()) break
        tapWhenShown("Account")
        var more = false
        for (step in 1..50) { more = named("More on Brarotia").isNotEmpty(); if (more) break }
        assertTrue(more)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Signed out, a country picked in the country sheet is saved at once and the app restarts for
    // it (ProfileSaveCoroutine kind 0's EditProfileAction is the screen's RestartApp).
    @Test
    fun aPickedCountryRestartsTheAppForIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val roots = listOfNotNull(controller.get().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        }
        fun tap(label: String) = (1..50).firstNotNullOfOrNull {
            nodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        tap("Account")
        val list = (1..50).firstNotNullOfOrNull { nodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config } }!!
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(6)
        tap("Country")
        // The sheet's title shows on it (the app's sheet colours).
        val title = (1..50).firstNotNullOf { nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Change country" } }
        assertTrue(legible(ShadowDialog.getLatestDialog().window!!.decorView, title))
        // The sheet marks the country the app runs for, Egypt, the first of its list; each is named (Saudi Arabia, not SA).
        val radios = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        assertEquals(0, radios.indexOfFirst { it.config.getOrNull(SemanticsProperties.Selected) == true })
        val config = controller.get().getViewModel().appConfigurationProvider
        try {
            tap("Saudi Arabia")
            // The save and the restart run on the app's background threads: wait in real time too.
            for (step in 1..200) if (config.getCountryConfig().countryCode != "SA") { nodes(); Thread.sleep(50) }
            assertEquals("SA", config.getCountryConfig().countryCode)
        } finally {
            // Back to Egypt.
            val app = ApplicationProvider.getApplicationContext<BrarotiaApplication>()
            val prefs = (app.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
            offMain { prefs.saveSelectedCountry("EG"); config.refresh() }
        }
        nodes()
        assertEquals("EG", config.getCountryConfig().countryCode)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Signed in, a picked country waits for the confirm sheet; confirmed, it is saved and the user
    // signed out of the old country's session (ProfileSaveCoroutine kind 0's logout).
    @Test
    fun aSignedInUserConfirmsTheCountryAndIsSignedOut() {
        val app = ApplicationProvider.getApplicationContext<BrarotiaApplication>()
        val prefs = (app.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val roots = listOfNotNull(controller.get().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        }
        fun find(label: String) = (1..50).firstNotNullOfOrNull {
            nodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        }
        fun tap(label: String) = find(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        find("Account")
        // The start clears the stored user (MainViewModel.syncAndLoad): the user signs in after it.
        offMain { viewModel.start.join(); prefs.saveUser(UserData(id = 5, name = "Mona", accessToken = "tok-5")) }
        viewModel.authRepository.sessionManager.getSession("session-5")
        for (step in 1..500) if (!viewModel.userManager.isReady()) { nodes(); Thread.sleep(20) }
        tap("Account")
        val list = (1..50).firstNotNullOfOrNull { nodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config } }!!
        // Signed in, the list holds the profile's rows too: it scrolls on until the Country row shows.
        (6..12).first { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(it); nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Country" } } }
        tap("Country")
        tap("Saudi Arabia")
        val config = viewModel.appConfigurationProvider
        try {
            // The confirm is the first commit's sheet content (ChangeCountrySheetContent): its title and message.
            assertTrue(listOf("Change country", app.getString(com.brarotia.brarotia_egypt.R.string.str_confirm_country_change)).all { find(it) != null })
            // Its Confirm shows on the app's main button.
            assertTrue(legible(ShadowDialog.getLatestDialog().window!!.decorView, find(app.getString(com.brarotia.brarotia_egypt.R.string.confirm))!!))
            assertEquals("EG", config.getCountryConfig().countryCode)
            tap(app.getString(com.brarotia.brarotia_egypt.R.string.confirm))
            for (step in 1..200) if (config.getCountryConfig().countryCode != "SA") { nodes(); Thread.sleep(50) }
            assertEquals("SA", config.getCountryConfig().countryCode)
            for (step in 1..200) if (viewModel.authRepository.sessionManager.session.value.accessToken.isNotEmpty()) { nodes(); Thread.sleep(50) }
            assertEquals("", viewModel.authRepository.sessionManager.session.value.accessToken)
            assertEquals(null, runBlocking { prefs.getUser() })
        } finally {
            // Back to Egypt, off the main thread, whose looper the restart may still need.
            offMain { prefs.saveSelectedCountry("EG"); config.refresh() }
        }
        assertEquals("EG", config.getCountryConfig().countryCode)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Signed in, the More screen's "Log out" asks first (in a legible sheet); confirmed, the session
    // and the stored user are gone, the screen offers the login again and tells "Logged out successfully".
    @Test
    fun logOutAsksFirstAndEndsTheSession() {
        val app = ApplicationProvider.getApplicationContext<BrarotiaApplication>()
        val prefs = (app.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val roots = listOfNotNull(controller.get().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        }
        fun find(label: String) = nodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        fun tap(label: String) = (1..50).firstNotNullOfOrNull {
            find(label) ?: null.also { nodes().firstOrNull { n -> SemanticsActions.ScrollBy in n.config }?.let { n -> n.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) } }
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        (1..50).firstNotNullOfOrNull { find("Account") }
        offMain { viewModel.start.join(); prefs.saveUser(UserData(id = 5, name = "Mona", accessToken = "tok-5")) }
        viewModel.authRepository.sessionManager.getSession("session-5")
        for (step in 1..500) if (!viewModel.userManager.isReady()) { nodes(); Thread.sleep(20) }
        tap("Account")
        tap("Log out")
        assertEquals("session-5", viewModel.authRepository.sessionManager.session.value.accessToken)
        // The sheet's question and its button stand out from it.
        (1..50).firstNotNullOf { find("Confirm") }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        for (label in listOf("Log out", "Confirm")) assertTrue(label, legible(sheet, composeRoot(sheet)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }))
        tap("Confirm")
        for (step in 1..500) if (viewModel.authRepository.sessionManager.session.value.accessToken.isNotEmpty()) { nodes(); Thread.sleep(20) }
        assertEquals("", viewModel.authRepository.sessionManager.session.value.accessToken)
        assertEquals(null, runBlocking { prefs.getUser() })
        assertTrue((1..500).any { (find("Log out") == null && find("Log in or sign up") != null).also { if (!it) Thread.sleep(20) } })
        (1..50).firstNotNullOf { find("Logged out successfully") }
        // The message stands out from its snackbar (looked at again, past its fade-in).
        assertTrue(legible(controller.get().window.decorView, find("Logged out successfully")!!))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // "Help & support" opens the country site's contact page in the in-app web page.
    @Test
    fun helpAndSupportOpensTheContactPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun find(label: String) = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        (1..50).firstNotNullOfOrNull { find("Account") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val help = (1..50).firstNotNullOfOrNull {
            find("Help & support") ?: null.also { nodes().firstOrNull { n -> SemanticsActions.ScrollBy in n.config }?.let { n -> n.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) } }
        }!!
        help.config[SemanticsActions.OnClick].action!!.invoke()
        for (step in 1..50) if (find("More on Brarotia") != null) nodes()
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
        assertEquals("https://eg.autos.example/en/contact-us", shadowOf(views(root).filterIsInstance<WebView>().first()).lastLoadedUrl)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // In Arabic the screens lay out right to left (the manifest declares supportsRtl): the More
    // screen's title stands at the right.
    @Test
    @Config(qualifiers = "ar")
    fun anArabicReaderSeesTheScreenRightToLeft() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun find(label: String) = (1..50).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
        }!!
        find("Account").config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(find("More on Brarotia").boundsInRoot.left > (root as View).width / 2)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Runs a data store edit off the main thread (the edit may need its looper, which runs meanwhile)
    // and waits for it in real time.
    // "App language" switches the language at each tap: to Arabic, and in the app started again
    // for it, back to English (its user manager reads the language once, as the app starts).
    @Test
    fun appLanguageSwitchesAtEachTap() {
        val locales = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun tap(label: String) = (1..50).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            composeRoot(controller.get().window.decorView)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        try {
            for (language in listOf("ar", "en")) {
                tap("Account")
                tap("App language")
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(language, locales.applicationLocales[0]?.language)
                shadowOf(controller.get()).nextStartedActivity?.let { restart ->
                    controller.close()
                    controller = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
                }
            }
        } finally {
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun offMain(edit: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { edit() }
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertTrue(job.isCompleted)
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
