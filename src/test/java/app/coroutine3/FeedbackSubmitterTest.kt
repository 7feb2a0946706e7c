/*
 * Builds the feedback path from its real parts: a preference DataStore in a temporary folder, the
 * device constants, and a FeedbackSubmitter on the application context. The shadow
 * ConnectivityManager reports no active network. The test reads the exception out of the Result
 * from submit, then reads the DataStore to see whether the submitted key was written.
 */
package app.coroutine3

import android.app.Application
import android.net.ConnectivityManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.listings.Egypt
import app.listings.SignedIn
import auth.session.testPreferences
import core.errors.NoInternetException
import feedback.IssueType
import feedback2.FeedbackRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.FeedbackService

// The feedback sheet's submit offline: nothing is sent, the failure is NoInternetException (the
// sheet's no-internet error) and the feedback banner keeps its state.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackSubmitterTest {
    /**
     * TemporaryFolder is deleted after each test, so the preference file never carries into
     * another run.
     */
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun offlineSubmitFailsAsNoInternetAndKeepsTheBanner() = runBlocking {
        val context: Application = ApplicationProvider.getApplicationContext()
        // A null active network is how the Robolectric shadow presents the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val store = PreferenceDataStoreFactory.create { tmp.root.resolve("feedback.preferences_pb") }
        val preferences = FeedbackPreferences(store, CarFormOptionsLoader(Egypt, Json, testPreferences(context, tmp)))
        val repository = FeedbackRepository(FeedbackService(FeedbackSubmitter(context), preferences, DeviceAppConstants(context), Egypt, SignedIn(null)))

        val result = repository.submit(2, IssueType.AccountLogin, "I cannot sign in", "en")

        assertTrue(result.exceptionOrNull() is NoInternetException)
        // A null means the key was never written, so a failed submit leaves the stored banner
        // state as it was.
        assertEquals(null, store.data.first()[FeedbackPreferences.submittedKey])
    }
}
