/*
 * Drives a PreferenceBackedConfig over a real AppPreferences on a fresh DataStore through sign-in,
 * a switch to an agency user, and a reset. Each save reaches the manager's flows asynchronously,
 * so every step waits with first { predicate } for the flow to show it. After each wait, the plain
 * getters are read. getFee is awaited before isReady, getCount and getHasMore are checked, so
 * those reads come only after the fee flow reflects the stored user.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.dto.UserData
import app.legacy.LegacyDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The user manager over the stored user: signing in makes the screens' signed-in flow true and
// gives the user's id, the dealer flag follows the user's agency, and signing out clears them.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceBackedConfigTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun signInAndOutDriveTheSignedInAndDealerStates() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        // newFile reserves a unique name in the rule's folder and delete removes it, so the store
        // starts with no data.
        val store = PreferenceDataStoreFactory.create { tmp.newFile("user.preferences_pb").also { it.delete() } }
        // Fixed empty strings and flags: the test depends on none of the device or build values.
        val constants = object : AppConstants {
            override val webClientId = ""; override val userAgent = ""; override val clientVersion = ""
            override val installationId = ""; override val deviceId = ""; override val appVersionName = ""
            override val appVersionCode = 1L; override val isDebug = false; override val isFirstLaunch = false
            override fun markFirstLaunchDone() {}
        }
        val prefs = AppPreferences(context, store, Json, constants, LegacyDatabase(context))
        // The Job lets scope.cancel stop what the manager launched. Unconfined runs it on the
        // calling thread until it first suspends.
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        val manager = PreferenceBackedConfig(prefs, scope)

        // A flow that never reaches the awaited value fails the test after ten seconds instead of
        // hanging it.
        withTimeout(10_000) {
            // Before any save, getBalance (signed in) and getAmount (dealer) both read false.
            assertEquals(false to false, manager.getBalance().first() to manager.getAmount().first())
            prefs.saveUser(UserData(id = 42, accessToken = "t", isAgency = false))
            // A non-agency user turns only the signed-in flow true.
            assertEquals(true to false, manager.getBalance().first { it } to manager.getAmount().first())
            manager.getFee().first { it != null }
            // After sign-in, isReady is true, getCount is the user's id 42, and getHasMore follows
            // isAgency false.
            assertEquals(listOf<Any?>(true, 42, false), listOf(manager.isReady(), manager.getCount(), manager.getHasMore()))
            prefs.saveUser(UserData(id = 42, accessToken = "t", isAgency = true))
            // Saving the same user with isAgency true turns the dealer flow true and, once the fee
            // flow shows it, getHasMore too.
            assertEquals(true, manager.getAmount().first { it })
            manager.getFee().first { it?.isAgency == true }
            assertEquals(true, manager.getHasMore())
            // Resetting clears the stored user, so every value goes back to its signed-out state.
            prefs.resetPreferences()
            assertEquals(false, manager.getBalance().first { !it })
            manager.getFee().first { it == null }
            assertEquals(listOf<Any?>(false, null, false), listOf(manager.isReady(), manager.getCount(), manager.getHasMore()))
        }
        // The manager's collectors are stopped here, after the timeout block, so they do not
        // outlive the test.
        scope.cancel()
    }
}
