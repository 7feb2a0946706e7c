/*
 * Drives MainActivity under Robolectric with native graphics, finding, typing into and clicking
 * Compose nodes through the semantics tree rather than a Compose test rule. Each test waits for
 * the home's Account label, then navigates the activity's navHostController straight to the car
 * form or make picker and polls the rendered texts after each step. The nodes and texts helpers
 * idle the main looper 200 ms before measuring. Tests change shared state, namely the signed-in
 * OkHttp client, DatabaseHolder.database and the application locales, and each puts it back before
 * ending.
 */
package app.maintenance

import brarotia.brarotia_egypt.recordAnalytics
import android.app.LocaleManager
import android.content.Context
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.carform.AddOrEditServiceViewModel
import app.core.Dependencies
import app.dispatch2.AddOrEditMaintenanceCarRoute
import app.dispatch2.SelectMakeRoute
import app.database.DatabaseHolder
import androidx.room.Room
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.serialization.json.Json
import brarotia.brarotia_egypt.MainActivity
import dagger.hilt.internal.GeneratedComponentManager
import data.maintenance.UserMaintenanceCar
import domain.make.Make
import java.time.Duration
import location.Location2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import model.Model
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
import routes.MaintenanceCarGraph
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The home's add-car tap opens the car form, the start of the car graph; its year field opens the
// year input over the same view model (kept on the graph's entry), whose confirmed year (checked by
// DispatchingTask kind 0) comes back to the form. While the car is being added, its save button
// waits (the view model's loading state), so a second tap sends no second car.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintenanceCarFormTest {
    /**
     * FreshAppState is applied as a rule around every test in this class.
     */
    @get:Rule val fresh = FreshAppState()
    @Test
    fun aConfirmedYearComesBackToTheCarForm() {
        // setup drives the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The Compose root is found once and reused by every helper below.
        val root = composeRoot(activity.window.decorView)!!
        // Advances the main looper 200 ms of virtual time, measures and lays out, then returns the
        // merged semantics nodes.
        fun nodes() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)).let { root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // Re-reads the texts on each step of realTimeSteps until one contains text, and returns
        // the last labels read even if text never showed.
        fun waitFor(text: String): List<String> {
            var labels = emptyList<String>()
            for (step in realTimeSteps()) { labels = texts(); if (labels.any { text in it }) break }
            return labels
        }
        // Clicks the first node whose text contains the given text by invoking its OnClick
        // directly. first throws if nothing matches, and !! fails if the node has no click action.
        fun click(text: String) = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains(text) == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The Account label marks the home as loaded before navigation starts.
        waitFor("Account")
        // Passing null opens the form for a new car.
        activity.navHostHolder.navHostController.navigate(AddOrEditMaintenanceCarRoute(null))
        // The labels seen go into the failure message.
        assertTrue(waitFor("Total km driven so far").toString(), texts().any { "Enter car year" in it })
        click("Enter car year")
        waitFor("Confirm")
        // The first node accepting SetText is the year input, and its text is set as if typed.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2020"))
        // Waits for the typed year to reach the tree before confirming.
        waitFor("2020")
        click("Confirm")
        val labels = waitFor("Total km driven so far")
        // The returned year and the field's label must appear together in one merged node.
        assertTrue(labels.toString(), labels.any { "2020" in it && "Enter car year" in it })
        controller.close()
        // Idling after close lets teardown tasks run before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSaveButtonWaitsWhileTheCarIsAdded() {
        // The signed-in client holds the add request until the end of the test: the test's back end.
        val clients = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).clientOkHttpClientProvider
        // Reflection opens the provider's private instance field, which the test overwrites below
        // and restores after the save.
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        // The original client is fetched on Dispatchers.IO while the test thread blocks, and is
        // kept for restoring.
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        // Counted down once the button has been seen disabled, releasing the held POST.
        val release = CountDownLatch(1)
        // The added interceptor never calls proceed. POSTs wait on the latch for up to 30 s, and
        // every request gets a local 404 with body {}, so nothing reaches the network.
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            if (chain.request().method == "POST") release.await(30, TimeUnit.SECONDS)
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("-").body("{}".toResponseBody()).build()
        }.build())
        // The save is logged as the car's submit (submit_maintenance_car on the maintenance home).
        val events = recordAnalytics { event, params -> "$event ${params.getString("page_type")}" }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)).let { root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // The home is ready once a node's text is exactly Account.
        for (step in realTimeSteps()) if (nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Account" }) break
        val navController: NavController = activity.navHostHolder.navHostController
        navController.navigate(AddOrEditMaintenanceCarRoute(null))
        for (step in realTimeSteps()) if (nodes().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains("Total km driven so far") == true }) break
        // Asking the graph's back stack entry yields the same AddOrEditServiceViewModel that the
        // form uses.
        val viewModel = ViewModelProvider(navController.getBackStackEntry<MaintenanceCarGraph>())[AddOrEditServiceViewModel::class.java]
        // Fills make, model, year and kilometres straight into the form's state so the save button
        // becomes enabled.
        viewModel.carInfo.update { it.copy(make = Make(1, "Kia", slug = "kia"), model = Model(2, 1, "Rio", slug = "rio"), year = 2020, totalKmDriven = 1000) }
        // The last clickable node whose text is exactly Add your car is the save button, and its
        // id is kept to find it again.
        val save = nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Add your car" && SemanticsActions.OnClick in it.config }
        // The button is enabled before the tap, so a Disabled state afterwards comes from the
        // save.
        assertTrue(SemanticsProperties.Disabled !in save.config)
        save.config[SemanticsActions.OnClick].action!!.invoke()
        // Task by task: the button's progress indicator asks for frame after frame while the request runs.
        fun saving() = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { it.id == save.id }
        val end = System.currentTimeMillis() + 10_000 // the request's Loading comes through its IO thread: wait in real time
        // Runs one main-looper task per pass with 5 ms sleeps, re-reading the save node by id
        // until it shows Disabled or the deadline passes.
        while (SemanticsProperties.Disabled !in saving().config && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(5) }
        // Releases the held POST so its thread can finish before the client is restored.
        release.countDown()
        // The original client goes back so that later code does not meet the intercepting one.
        instance.set(clients, client)
        // Asserted after the cleanup, so even a failure leaves the client restored.
        assertTrue(SemanticsProperties.Disabled in saving().config)
        // The recorded events serve as the failure message.
        assertTrue(events.toString(), "submit_maintenance_car maintenance_home" in events)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // For an Arabic reader the car form opened on a car names its make, model and location by
    // their label_l1 and title_l1, as the maintenance home names the car, and so does its make picker.
    @Test
    fun anArabicReaderSeesTheEditedCarsNamesInArabic() {
        // LocaleManager is the platform service for per-app languages, and setting ar-EG makes the
        // app read Arabic.
        val locales = ApplicationProvider.getApplicationContext<Context>().getSystemService(LocaleManager::class.java)!!
        locales.applicationLocales = LocaleList.forLanguageTags("ar-EG")
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        // performSuspending runs the raw insert against the database, adding make 5 with the name
        // Kia and its Arabic label.
        runBlocking { performSuspending(db, false, true) { it.execSQL("INSERT INTO make VALUES (5, 'Kia', 'كيا', 'kia', '', 'kia', '', 1)") } }
        // DatabaseHolder.database points at this in-memory database until the finally block sets
        // it back to null.
        DatabaseHolder.database = db
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)).let {
            root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        try {
            // Waits for the home's Account label before navigating.
            for (step in realTimeSteps()) if ("Account" in texts()) break
            // The car's make, model and location carry both English and Arabic names, and its year
            // is 2019.
            val car = UserMaintenanceCar(3, Make(5, "Kia", "كيا", slug = "kia"), Model(9, 5, "Sportage", "سبورتاج", slug = "sportage"), null, 2019, 54000, 40,
                Location2(1, "Cairo", "القاهرة", breadcrumbs = null, rank = null), 2, null)
            // Passing the car opens the form on that car instead of a new one.
            activity.navHostHolder.navHostController.navigate(AddOrEditMaintenanceCarRoute(car))
            var labels = emptyList<String>()
            // The year 2019 showing means the form has drawn the car.
            for (step in realTimeSteps()) { labels = texts(); if (labels.any { "2019" in it }) break }
            // Every Arabic name must appear, and no English one may.
            assertTrue(labels.toString(), listOf("كيا", "سبورتاج", "القاهرة").all { name -> labels.any { name in it } } &&
                labels.none { "Kia" in it || "Sportage" in it || "Cairo" in it })
            // Opens the make picker over the form.
            activity.navHostHolder.navHostController.navigate(SelectMakeRoute.INSTANCE)
            val end = System.currentTimeMillis() + 10_000 // the makes are read off the main thread: wait in real time
            // Polls every 20 ms, for up to 10 s, until the picker's Select car title and the
            // Arabic make both show.
            while (System.currentTimeMillis() < end) { labels = texts(); if (labels.any { "Select car" in it } && labels.any { "كيا" in it }) break; Thread.sleep(20) }
            assertTrue(labels.toString(), labels.any { "كيا" in it } && labels.none { "Kia" in it })
        } finally {
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
            DatabaseHolder.database = null
            locales.applicationLocales = LocaleList.getEmptyLocaleList()
        }
    }

    // The make picker's field shows the search that filters its list, also when the picker opens
    // again after a search was left without a pick (the view model keeps the search).
    @Test
    fun aReopenedMakePickerShowsItsSearch() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        // Two makes, Kia and Toyota, both with empty Arabic labels.
        runBlocking { performSuspending(db, false, true) { it.execSQL("INSERT INTO make VALUES (5, 'Kia', '', 'kia', '', 'kia', '', 1), (6, 'Toyota', '', 'toyota', '', 'toyota', '', 2)") } }
        DatabaseHolder.database = db
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)).let { root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // The first node accepting SetText is the picker's search field.
        fun field() = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        try {
            for (step in realTimeSteps()) if ("Account" in texts()) break
            val navController = activity.navHostHolder.navHostController
            navController.navigate(AddOrEditMaintenanceCarRoute(null))
            navController.navigate(SelectMakeRoute.INSTANCE)
            // Toyota showing means the makes have loaded.
            for (step in realTimeSteps()) if ("Toyota" in texts()) break // the makes are read off the main thread
            // Typing Ki keeps Kia and filters Toyota out.
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ki"))
            // Waits for the filter to drop Toyota.
            for (step in realTimeSteps()) if ("Toyota" !in texts()) break
            // Leaves the picker without choosing a make and returns to the form.
            navController.navigateUp()
            for (step in realTimeSteps()) if (texts().any { "Total km driven so far" in it }) break
            // Reopens the picker while the search Ki is still stored.
            navController.navigate(SelectMakeRoute.INSTANCE)
            // Kia showing means the reopened list has drawn.
            for (step in realTimeSteps()) if ("Kia" in texts()) break
            // The field must show the kept query as its editable text, with the texts seen as the
            // failure message.
            assertEquals(texts().toString(), "Ki", field().config[SemanticsProperties.EditableText].text)
        } finally {
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
            DatabaseHolder.database = null
        }
    }

    /**
     * Depth-first search of the view tree for the first Compose root, or null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
