package app.core

import android.os.Looper
import app.dto.ListingModelDto
import app.listing.toListingModel
import brarotia.brarotia_egypt.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.model.enums.CarConditionEnum
import domain.make.Make
import filter.FilterState
import kotlinx.serialization.json.Json
import model.Model
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The interstitial that the main screen's manager asks for: none while the remote config does not
// list the country; otherwise targeted at the search's filter (its makes and models by value, the
// imported flag, the year range as far as it is set, the condition and the body types).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InterstitialAdManagerTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun onlyAListedCountryAsksForAnAdTargetedAtTheFilter() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val manager = controller.get().getViewModel().interstitialManager!!
        val remote = FirebaseRemoteConfig.getInstance()
        fun targeting(filter: FilterState): String? {
            ShadowLog.reset()
            manager.loadInterstitial(null, filter)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowLog.getLogsForTag("InterstitialAdManager").map { it.msg }.firstOrNull { it.startsWith("Targeting: ") }
        }
        val kia = Make(5, value = "Kia", slug = "kia")
        val filter = FilterState(listOf(kia, Make(9, value = "Audi", slug = "audi")), listOf(Model(7, 5, value = "Sportage", slug = "sportage")),
            CarConditionEnum.USED, "2015" to "2020", listOf("suv", "sedan"), true)

        assertNull(targeting(filter))
        remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to "EG,SA"))
        try {
            val all = targeting(filter)!!
            assertTrue(all, all.contains("country=eg,"))
            assertTrue(all, all.endsWith("brarotia_make=Kia, Audi, brarotia_model=Sportage, brarotia_imported=true, year=2015-2020, condition=used, body_type=suv, sedan"))
            assertTrue(targeting(FilterState(listOf(kia), yearRange = "" to "2020"))!!.endsWith("brarotia_make=Kia, brarotia_imported=false, year=2020, condition=all"))
            assertTrue(targeting(FilterState(emptyList(), condition = CarConditionEnum.NEW, yearRange = "2015" to ""))!!.endsWith("brarotia_imported=false, year=2015, condition=new"))
        } finally {
            // The remote config stand-in is one for the whole test run.
            remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to ""))
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A listing that an Arabic reader opens (mapped with the "l1" key) is targeted by its make,
    // model and condition values and its imported "yes", not by their Arabic texts.
    @Test
    fun anArabicReadersListingIsTargetedByItsValues() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val manager = controller.get().getViewModel().interstitialManager!!
        val remote = FirebaseRemoteConfig.getInstance()
        val listing = Json { ignoreUnknownKeys = true }.decodeFromString(ListingModelDto.serializer(), """{"id":3,
            "make":{"label":"Kia","label_l1":"كيا","value":"Kia","value_l1":"كيا"},"model":{"label":"Rio","label_l1":"ريو","value":"Rio","value_l1":"ريو"},
            "condition":{"label":"Used","label_l1":"مستعمل","value":"Used","value_l1":"مستعمل"},"imported":{"slug":"yes","value":"yes","value_l1":"نعم"}}""").toListingModel("l1")
        remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to "EG"))
        try {
            ShadowLog.reset()
            manager.loadInterstitial(listing, null)
            shadowOf(Looper.getMainLooper()).idle()
            val targeting = ShadowLog.getLogsForTag("InterstitialAdManager").map { it.msg }.first { it.startsWith("Targeting: ") }
            assertTrue(targeting, targeting.endsWith("brarotia_make=Kia, brarotia_model=Rio, brarotia_imported=true, condition=used"))
        } finally {
            remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to ""))
        }
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
