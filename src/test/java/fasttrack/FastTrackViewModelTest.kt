/*
 * Builds FastTrackViewModel from a SavedStateHandle made by really navigating to a FastTrackRoute,
 * so the route's arguments arrive encoded as they would in the app. The first test reads the
 * initial UI state, which comes from the route and the signed-in user. The second replaces
 * ApiService with a reflection proxy that records the request, then submits and checks the lead
 * sent and the published reply.
 */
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
import android.os.Looper
import app.countries.ApiService
import app.result.Success
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import service.consumer.model.FinanceLeadRequest
import service.consumer.model.FinanceLeadResponse
import java.lang.reflect.Proxy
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

    /**
     * Builds a NavController with a ComposeNavigator and a graph holding a start page and a typed
     * FastTrackRoute destination, navigates, and wraps the entry's arguments; an entry without
     * arguments gives an empty Bundle.
     */
    private fun handle(route: FastTrackRoute): SavedStateHandle {
        val nav = NavController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<FastTrackRoute> {}
        }
        nav.navigate(route)
        return SavedStateHandle.createHandle(nav.currentBackStackEntry!!.arguments ?: Bundle(), null)
    }

    @Test
    fun formStartsFromTheRouteAndTheSignedInUser() {
        // Worked example: a 15 percent deposit of 333333 is 49999.95, and 49999 is expected, so
        // the fraction is dropped; a loan of "4.5" years gives 4; "+201001234567" minus the "+20"
        // dial code gives "1001234567".
        val handle = handle(FastTrackRoute("Rio", "4.5", "+20", 333333, 15, true, 3, 9, "used_car"))
        val user = UserData(name = "Mona", phone = "0100", email = "m@example.invalid", mobile = "+201001234567")

        // The state is read straight after construction, so the view model must fill it from the
        // route and user while it is being built.
        val state = FastTrackViewModel(offlineSearchRepository(context), handle, SignedIn(user), Egypt).uiStateFlow.value

        assertEquals("1001234567", state.phoneNumber)
        assertEquals(49999, state.depositAmountPriceEgp)
        assertEquals(4, state.loanDurationYears)
        assertEquals(listOf("Mona", "+20", "used_car"), listOf(state.name, state.phoneDialCode, state.leadType))
    }

    // The sent lead: the typed number's digits after the route's dial code (given without its
    // "+"), the loan in months, the names and e-mail trimmed; the reply is published.
    @Test
    fun submittedLeadGoesOutWithTheDialCodeAndTheLoanInMonths() {
        val sent = mutableListOf<FinanceLeadRequest>()
        // Any call other than publishEvent fails the check, so the test also proves that submit
        // makes only that call; each call is recorded and answered with a successful
        // FinanceLeadResponse with id 77.
        val consumer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "publishEvent") { method.name }
            sent += args[0] as FinanceLeadRequest
            Response.success(FinanceLeadResponse(77))
        } as ApiService
        val vm = FastTrackViewModel(offlineSearchRepository(context, consumer = consumer),
            handle(FastTrackRoute("Rio", "2", "20", 400000, 25, true, 3, 9, "used_car")), SignedIn(null), Egypt)
        vm.onNameChange(" Omar ")
        // Spaces and the hyphen are dropped: digits 1001234567 behind "+20" give "+201001234567".
        vm.onPhoneChange("100 123-4567")
        vm.onEmailChange("o@example.invalid ")

        vm.submit()
        // Runs the work that submit queued on the main looper, so the request has been sent before
        // it is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val lead = sent.single().lead
        // Two years become 24 months, and 25 percent of 400000 gives a deposit of 100000.
        assertEquals(listOf(400000, 24, 100000, 3, 9), listOf(lead.price, lead.installment_period, lead.deposit, lead.make_id, lead.model_id))
        assertEquals(listOf("Omar", "+201001234567", "used_car", "o@example.invalid"), listOf(lead.user_name, lead.user_phone, lead.lead_type, lead.email))
        // The reply reaches pendingStateFlow as a Success that wraps the proxy's response.
        assertEquals(77, ((vm.pendingStateFlow.value as Success<*>).data as FinanceLeadResponse).id)
    }
}
