package app.maintenance

import brarotia.brarotia_egypt.legible
import brarotia.brarotia_egypt.answerRequests
import android.app.LocaleManager
import android.content.Context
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
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.Dependencies
import app.dispatch2.MaintenanceRoute
import app.dto.UserData
import brarotia.brarotia_egypt.MainActivity
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A signed-in user's "My maintenance" on the More screen opens the maintenance home, which asks
// for the user's cars once.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceHomeTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun myMaintenanceOpensTheMaintenanceHome() {
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        val preferences = (app.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        // The signed-in client answers every call here (404) and notes its path: the test's back end.
        val paths = Collections.synchronizedList(mutableListOf<String>())
        val clients = (app.generatedComponent() as Dependencies).clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            paths += chain.request().url.encodedPath
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("-").body("{}".toResponseBody()).build()
        }.build())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Stored once the start (MainViewModel.syncAndLoad, whose migration clears the user) has run.
        // Saved off the main thread, which the test holds, while its looper keeps running.
        val start = activity.getViewModel().start
        val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); preferences.saveUser(UserData(id = 7, name = "Test", accessToken = "token")) }
        // The looper's time is not the save's: it is waited for in real time.
        assertTrue(within { saving.isCompleted })
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun node(text: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        var tab: SemanticsNode? = null
        // The More screen reads the session once, as it is composed: the stored user is loaded first.
        within { tab = node("Account"); tab != null && activity.getViewModel().userManager.isReady() }
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        var entry: SemanticsNode? = null
        // The entry is further down the More screen's list: it is scrolled into view.
        for (step in realTimeSteps()) {
            entry = node("My maintenance")
            if (entry != null) break
            nodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
        }
        assertTrue(texts().toString(), entry != null)
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()
        var labels = emptyList<String>()
        for (step in realTimeSteps()) {
            labels = texts()
            if ("My maintenance" in labels && "More on Brarotia" !in labels) break
        }
        assertTrue(labels.toString(), "My maintenance" in labels && "More on Brarotia" !in labels)
        // The cars are asked for on OkHttp's thread.
        within { paths.any { it.endsWith("user_maintenance_cars") } }
        assertEquals(listOf("/api/surge/user_maintenance_cars"), paths.filter { it.endsWith("user_maintenance_cars") })
        instance.set(clients, client)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // For an Arabic reader the home names each car by its make's and model's label_l1.
    @Test
    fun anArabicReaderSeesTheCarsNamesInArabic() {
        val locales = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        val clients = (app.generatedComponent() as Dependencies).clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        val car = """{"id":3,"make":{"id":5,"slug":"kia","label":"Kia","label_l1":"كيا"},"model":{"id":9,"slug":"sportage","label":"Sportage","label_l1":"سبورتاج"},"year":2019,"kms_driven":54000,"total_services_count":2}"""
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val body = if (chain.request().url.encodedPath.endsWith("user_maintenance_cars")) """{"user_maintenance_cars":[$car]}""" else "{}"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body(body.toResponseBody()).build()
        }.build())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        try {
            for (step in realTimeSteps()) if ("Account" in texts()) break
            activity.navHostHolder.navHostController.navigate(MaintenanceRoute.INSTANCE)
            var labels = emptyList<String>()
            // The car's row merges its name and its kilometres into one node; the cars come from OkHttp's thread.
            within { labels = texts(); labels.any { it.startsWith("كيا سبورتاج 2019") } }
            assertTrue(labels.toString(), labels.any { it.startsWith("كيا سبورتاج 2019") } && labels.none { "Kia" in it })
        } finally {
            instance.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    // A car's "Remove car" asks to confirm; the confirm removes the car by its id, and it leaves
    // the home's list (the others stay) without the list being asked again.
    @Test
    fun aConfirmedRemoveTakesTheCarOffTheHome() {
        val calls = Collections.synchronizedList(mutableListOf<String>())
        val cars = listOf(3 to "Sportage", 4 to "Cerato").joinToString(",") { (id, model) ->
            """{"id":$id,"make":{"id":5,"slug":"kia","label":"Kia"},"model":{"id":$id,"slug":"m$id","label":"$model"},"year":2019,"kms_driven":54000,"total_services_count":0}"""
        }
        val restore = answering { request ->
            val path = request.url.encodedPath
            if ("user_maintenance_cars" in path) calls += "${request.method} $path"
            if (path.endsWith("user_maintenance_cars")) """{"user_maintenance_cars":[$cars],"pagination":{"total_count":2}}""" else """{"success":true}"""
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun removes() = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Remove car" && SemanticsActions.OnClick in it.config }
        try {
            within { "Account" in texts(activity) }
            activity.navHostHolder.navHostController.navigate(MaintenanceRoute.INSTANCE)
            within { texts(activity).any { it.startsWith("Kia Cerato 2019") } }
            // The first car's remove; then the sheet's confirm, the last "Remove car" with a tap.
            removes().first().config[SemanticsActions.OnClick].action!!.invoke()
            var confirm: SemanticsNode? = null
            within { confirm = removes().takeIf { it.size == 3 }?.last(); confirm != null }
            confirm!!.config[SemanticsActions.OnClick].action!!.invoke()
            within { texts(activity).none { it.startsWith("Kia Sportage 2019") } }
            val labels = texts(activity)
            assertTrue(labels.toString(), labels.none { it.startsWith("Kia Sportage 2019") } && labels.any { it.startsWith("Kia Cerato 2019") })
            assertEquals(listOf("GET /api/surge/user_maintenance_cars", "DELETE /api/surge/user_maintenance_cars/3"), calls.toList())
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // With five cars, "Add your car" opens no car form and tells the limit in the home's snackbar (legible).
    @Test
    fun aSixthCarIsRefusedWithTheLimitsMessage() {
        val cars = (1..5).joinToString(",") { """{"id":$it,"make":{"id":5,"slug":"kia","label":"Kia"},"model":{"id":$it,"slug":"m$it","label":"M$it"},"year":2019,"kms_driven":54000}""" }
        val restore = answering { if (it.url.encodedPath.endsWith("user_maintenance_cars")) """{"user_maintenance_cars":[$cars]}""" else "{}" }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            within { "Account" in texts(activity) }
            activity.navHostHolder.navHostController.navigate(MaintenanceRoute.INSTANCE)
            within { texts(activity).any { it.startsWith("Kia M5 2019") } }
            nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Add your car" }.config[SemanticsActions.OnClick].action!!.invoke()
            within { "You can add up to 5 cars" in texts(activity) }
            val labels = texts(activity)
            assertTrue(labels.toString(), "You can add up to 5 cars" in labels && "Daily driving distance" !in labels)
            assertTrue(legible(activity.window.decorView, nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "You can add up to 5 cars" }))
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // The home asks for the cars once as it opens (however soon they come) and again on a return
    // from the car form.
    @Test
    fun theCarsAreAskedAgainOnAReturn() {
        val asked = Collections.synchronizedList(mutableListOf<String>())
        val restore = answering { if (it.url.encodedPath.endsWith("user_maintenance_cars")) """{"user_maintenance_cars":[]}""".also { body -> asked += body } else "{}" }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            within { "Account" in texts(activity) }
            activity.navHostHolder.navHostController.navigate(MaintenanceRoute.INSTANCE)
            within { "Start your car journey" in texts(activity) }
            assertEquals(1, asked.size)
            nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Add your car" }.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { "Daily driving distance" in texts(activity) })
            activity.navHostHolder.navHostController.popBackStack()
            within { asked.size == 2 && "Start your car journey" in texts(activity) }
            assertEquals(2, asked.size)
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // The signed-in client answers every request with [answer]'s body until the returned restore runs.
    private fun answering(answer: (okhttp3.Request) -> String): () -> Unit = answerRequests { 200 to answer(it) }

    // What the activity and its shown dialog show, laid out first.
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun texts(activity: android.app.Activity) = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    // Waits in real time, the main looper running, for what OkHttp's and Dispatchers.IO's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return done()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

/**
 * The steps of a wait in real time, each running the main looper in its body: 10 s at most, 20 ms
 * apart (the app's answers come from other threads, which a count of looper turns outruns under load).
 */
internal fun realTimeSteps(): Sequence<Int> {
    val end = System.currentTimeMillis() + 10_000
    return generateSequence(0) { step ->
        if (System.currentTimeMillis() >= end) null else { Thread.sleep(20); step + 1 }
    }
}
