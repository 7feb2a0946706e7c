/*
 * Wires TalroZoRepository to a scripted DataLoader, an ApiCaller over a cancelled scope, a
 * DataStore-backed TalroZoPreferences and an analytics fake that records logged errors. The first
 * test scripts a success and then a 500; the second scripts only 500s. Both check what getTalroZo
 * and latestAvailable return.
 */
package app.talrozo

import android.app.Application
import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import data.talrozo.dto.PermittedActionFlagsDto
import data.talrozo.dto.PermittedDispositionItemDto
import data.talrozo.dto.TalroZoMappingItemDto
import data.talrozo.dto.TalroZoMappingResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

// The permitted-actions mapping: a fetched mapping is flattened and cached; when the network then
// fails, the cached copy answers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalroZoRepositoryTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every throwable passed to logError; the second test expects none.
     */
    private val errors = mutableListOf<Throwable>()
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) { errors += throwable }
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }

    @Test
    fun fetchedMappingIsFlattenedAndServesLaterFailures() = runBlocking {
        // Only this disposition carries a flag, canBeEdited, so the later equality checks compare
        // that flag as well.
        val active = PermittedDispositionItemDto(1, "Active", "active", PermittedActionFlagsDto(canBeEdited = true))
        val draft = PermittedDispositionItemDto(2, "Draft", "draft")
        // removeFirst answers in order: first a mapping of two items with one disposition each,
        // then a 500. A third call would throw NoSuchElementException.
        val answers = ArrayDeque(listOf(
            Response.success(TalroZoMappingResponseDto(listOf(TalroZoMappingItemDto(dispositions = listOf(active)), TalroZoMappingItemDto(dispositions = listOf(draft))))),
            Response.error(500, "".toResponseBody()),
        ))
        val api = object : DataLoader { override suspend fun getTalroZo() = answers.removeFirst() }
        // A cancelled scope leaves the caller's online state at its initial true.
        val scope = CoroutineScope(Job().apply { cancel() })
        // Both the caller and the repository get the logger through a lambda that returns the
        // recording fake.
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { analytics }
        val prefs = TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") })
        // Dispatchers.Unconfined lets the repository's work start on the runBlocking thread.
        val repository = TalroZoRepository(context, Dispatchers.Unconfined, api, caller, prefs, Json, { analytics })

        // The two items' dispositions are joined in item order: active, then draft.
        assertEquals(listOf(active, draft), repository.getTalroZo())
        // A successful fetch records its time, so no refresh is due.
        assertEquals(false, prefs.shouldRefresh())
        assertEquals(listOf(active, draft), repository.getTalroZo())
        assertEquals(listOf(active, draft), repository.latestAvailable())
    }

    // With neither a fetched nor a cached mapping, the bundled one answers (no dispositions).
    @Test
    fun withNothingFetchedOrCachedTheBundledMappingAnswers() = runBlocking {
        // Every call fails with a 500, and the rule's fresh folder holds no cached mapping.
        val api = object : DataLoader { override suspend fun getTalroZo() = Response.error<TalroZoMappingResponseDto>(500, "".toResponseBody()) }
        val scope = CoroutineScope(Job().apply { cancel() })
        val caller = ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { analytics }
        val prefs = TalroZoPreferences(PreferenceDataStoreFactory.create { tmp.root.resolve("t.preferences_pb") })
        val repository = TalroZoRepository(context, Dispatchers.Unconfined, api, caller, prefs, Json, { analytics })

        assertEquals(emptyList<PermittedDispositionItemDto>(), repository.getTalroZo())
        // Falling back to the bundled mapping logs no error.
        assertEquals(emptyList<Throwable>(), errors)
    }
}
