package app.core

import android.os.Looper
import brarotia.brarotia_egypt.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The app's links: a reset token, a sign-in with its country, a listing by its id, and the site's
// paths mapped to the app's own links (a car search with its city, the sell form, a car's
// services); a link off the site is opened outside and not handled.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainViewModelTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun deepLinksAreMappedToTheirStateOrInAppTarget() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = controller.get().getViewModel()
        fun target(url: String) = vm.handleDeepLink(url, false) to vm.navigationTarget.value?.deepLink

        assertEquals(true, vm.handleDeepLink("carmarket://app/api/surge/auth/password/edit?token=abc", false))
        assertEquals("abc", vm.passwordResetTokenFlow.value)
        assertEquals(true, vm.handleDeepLink("https://ksa.carmarket.example/login?access_token=t1", false))
        assertEquals("t1" to "SA", vm.accessTokenFlow.value to vm.loggedInUserFlow.value)
        assertEquals(true, vm.handleDeepLink("https://kuwait.carmarket.example/en/1234567", false))
        assertEquals("1234567" to "KW", vm.detailIdFlow.value to vm.countryCodeFlow.value)
        assertEquals(true to "carmarket://listing/toyota/corolla?year=2020&city=cairo",
            target("https://www.carmarket.example/en/car/toyota/corolla/city/cairo?year=2020"))
        assertEquals(true to "carmarket://detail/1234567", target("https://www.carmarket.example/1234567/kia-rio"))
        assertEquals(true to "carmarket://postAd", target("https://www.carmarket.example/en/sell-your-car"))
        assertEquals(true to "carmarket://login/maintenance_services?carId=9",
            target("https://www.carmarket.example/en/maintenance-services?carId=9"))
        assertEquals(false, vm.handleDeepLink("https://elsewhere.example/en/car/toyota", false))

        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A country change is stored and the app's configuration follows it; the current country again
    // changes nothing. Run in the activity's scope: a change drops the activity's view models, this
    // one's scope with them.
    @Test
    fun aNewCountryIsStoredAndApplied() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = controller.get().getViewModel()
        fun change(code: String): Boolean? {
            var changed: Boolean? = null
            controller.get().lifecycleScope.launch { changed = vm.changeCountry(code, controller.get()) }
            repeat(1000) { if (changed == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            return changed
        }

        assertEquals(true, change("SA"))
        assertEquals("SA", vm.appConfigurationProvider.getCountryConfig().countryCode)
        assertEquals(false, change("SA"))
        // Back to Egypt.
        assertEquals(true, change("EG"))

        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
