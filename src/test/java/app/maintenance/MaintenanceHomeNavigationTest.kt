/*
 * Runs MaintenanceHomeNavigation against in-memory fakes: an AnalyticsLogger that records what it
 * is asked to log and a fixed ListingActions stub. The test builds two navigations for the same
 * car, first with kind 1 and then with kind 0, and compares what each one logged and opened.
 */
package app.maintenance

import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.dto.UserData
import data.maintenance.UserMaintenanceCar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The maintenance home's car taps: the edit is logged as the home's "edit" click, a car's own tap
// as a click without a name, each before the car goes on to its screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceHomeNavigationTest {
    /**
     * Each entry holds the event, then page_type, then name. Bundle.getString returns null for a
     * missing key, so a tap logged without a name shows up as null.
     */
    private val logged = mutableListOf<List<String?>>()
    private val analytics = object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        // Only logEvent records anything. The other logger calls do nothing, so they cannot change
        // the assertions.
        override fun logEvent(params: Bundle, event: String) { logged += listOf(event, params.getString("page_type"), params.getString("name")) }
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
    /**
     * A stub with fixed answers: ready, empty flows and no settings. No assertion here depends on
     * these values.
     */
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = ""
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    @Test
    fun aCarsTapAndEditAreLoggedThenOpened() {
        val car = UserMaintenanceCar(12, null, null, null, 2019, 54000, 40, null, 3, null, "Family car")
        val opened = mutableListOf<UserMaintenanceCar>()
        // Both navigations add to the same opened list. Kind 1 is invoked first, so its "edit"
        // entry is expected first in logged.
        MaintenanceHomeNavigation(analytics, userManager, { it: UserMaintenanceCar -> opened += it }, car, 1).invoke()
        MaintenanceHomeNavigation(analytics, userManager, { it: UserMaintenanceCar -> opened += it }, car, 0).invoke()
        // The entries are in invoke order: kind 1's named "edit" click, then kind 0's click with a
        // null name.
        assertEquals(listOf(listOf("click", "maintenance_home", "edit"), listOf("click", "maintenance_home", null)), logged)
        assertEquals(listOf(car, car), opened)
    }
}
