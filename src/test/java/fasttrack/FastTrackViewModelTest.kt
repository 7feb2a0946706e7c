package fasttrack

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.dto.UserData
import app.listings.Egypt
import app.listings.SignedIn
import app.listings.offlineSearchRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The fast-track form opens from the route the detail page navigates with: the deposit is the
// chosen share of the price, and the user's mobile number comes without the country's dial code.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FastTrackViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun formStartsFromTheRouteAndTheSignedInUser() {
        val nav = NavController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<FastTrackRoute> {}
        }
        nav.navigate(FastTrackRoute("Rio", "4.5", "+20", 333333, 15, true, 3, 9, "used_car"))
        val handle = SavedStateHandle.createHandle(nav.currentBackStackEntry!!.arguments ?: Bundle(), null)
        val user = UserData(name = "Mona", phone = "0100", email = "m@example.invalid", mobile = "+201001234567")

        val state = FastTrackViewModel(offlineSearchRepository(context), handle, SignedIn(user), Egypt).uiStateFlow.value

        assertEquals("1001234567", state.phoneNumber)
        assertEquals(49999, state.depositAmountPriceEgp)
        assertEquals(4, state.loanDurationYears)
        assertEquals(listOf("Mona", "+20", "used_car"), listOf(state.name, state.phoneDialCode, state.leadType))
    }
}
