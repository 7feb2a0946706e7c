/*
 * Renders TelvoZaScreens.telvoZaScreen inside AppTheme in a bare ComponentActivity under
 * Robolectric, feeding it a ListingDetail wrapped in a TelvoZaUiState, and drives it through
 * Compose semantics nodes rather than view clicks. Each test idles the main looper so composition
 * settles, reaches the Compose root under the content view, measures and lays it out, then finds
 * nodes by text or action and invokes their OnClick or SetText. Lambdas passed to the screen
 * collect listing events and checkout arguments for the assertions, and every test tears the
 * activity down and idles the looper at the end.
 */
package dpvscreen

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.dto.ListingPermissions
import app.listing.events.ListingEvent
import app.listing4.Detail
import app.listing4.ImageHeader
import app.listing4.InfoCard
import app.listing4.ListingDetail
import app.listing4.PerformanceStats
import app.listing4.Upgrade
import app.navigation.CheckoutNavArgs
import app.postad.event.OnApplyProducts
import app.postad.event.OnDeleteListing
import androidx.compose.ui.text.AnnotatedString
import app.result.Success
import app.telvoza.TelvoZaUiState
import app.telvoza.model.TelvoZaUiModel
import app.theme.AppTheme
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import app.dto.DeleteReason
import brarotia.brarotia_egypt.legible

// A seller's listing whose refresh costs 2 credits while 5 are at hand, and whose turbo costs 9:
// the refresh is applied at once through the view model, the turbo goes to the checkout for the 4
// credits it lacks (also one the listing's products info marks not applicable: the first commit's tap
// does not ask); a featured product, none of the three that the first commit's upgrade tap acts
// on, is not upgraded by its tap (no checkout for the -3 credits it "lacks"). (A tall screen: the upgrades
// stand below the page's photos, and a lazy list composes only what shows.)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "h1200dp")
class TelvoZaScreensTest {
    @Test
    fun anUpgradeTheCreditsCoverIsAppliedAndAnotherGoesToTheCheckout() {
        // Every permission is granted, so no action is held back by it.
        val permissions = ListingPermissions(true, true, true, true, true, true, true)
        // The second argument, 12, is the listing id that the events carry.
        val card = InfoCard("Toyota Corolla", 12, 5, 2020, 1000, null, null, "sell", "used", 450000, "Cairo", emptyList(), emptyList(), "Mona", "", "", "", permissions, false)
        // The ninth argument is the upgrade's credit cost and the tenth the credits at hand:
        // refresh costs 2 with 5 at hand; 3 is the product id sent with its event.
        val refresh = Upgrade("Refresh", null, "refresh", false, true, null, 3, 7, 2, 5, 1.0)
        // Turbo costs 9 with 5 at hand, so the checkout is asked for 9 - 5 = 4 credits.
        val turbo = Upgrade("Turbo", null, "turbo", false, false, null, 4, 7, 9, 5, 1.0)
        // Featured's 2 against 5 would "lack" 2 - 5 = -3.
        val featured = Upgrade("Featured", null, "featured", false, true, null, 6, 7, 2, 5, 1.0)
        val listing = ListingDetail(ImageHeader(emptyList(), null, null, showShareIcon = false), card, listOf(refresh, turbo, featured), PerformanceStats(0, 0, 0, 0, 0), Detail("", ""), emptyList())
        val events = ArrayList<ListingEvent>()
        val checkouts = ArrayList<CheckoutNavArgs>()
        // setup() takes the activity through create, start and resume, so setContent composes in a
        // live window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            AppTheme { TelvoZaScreens.telvoZaScreen(TelvoZaUiState(Success(TelvoZaUiModel(listing))), false, emptyFlow(), {}, {}, null, { checkouts += it }, { events += it }, {}, "EGP") }
        }
        // Two seconds of looper time let composition and its effects run before the nodes are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The content view's first child is the ComposeView and its first child the Compose host,
        // which implements ViewRootForTest.
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Each upgrade is the first commit's card (ListingComponentsKt.UpgradeOptionsSection), tapped whole.
        fun tap(title: String) = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == title }.config[SemanticsActions.OnClick].action!!()
        // The taps run back to back without idling, so the checks count only what the click
        // handlers report straight away.
        tap("Refresh")
        tap("Turbo")
        tap("Featured")
        // Only refresh produced an event: listing 12, product 3, title "Refresh".
        assertEquals(listOf(OnApplyProducts(12, 3, "Refresh")), events)
        // Only turbo reached the checkout, with slug "turbo" and 4 credits; featured added to
        // neither list.
        assertEquals(listOf("turbo" to 4), checkouts.map { it.productSlug to it.requiredQuantity })
        // The activity is torn down and the looper drained so no work is left pending.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A seller without credits sees an upgrade priced in the currency, its credits at their unit price
    // (9 credits at 100 EGP), as the credits sheet and the checkout price them, not its credit count.
    @Test
    fun withoutCreditsAnUpgradeIsPricedInTheCurrency() {
        val card = InfoCard("Kia Rio", 12, 5, 2020, 1000, null, null, "sell", "used", 450000, "Cairo", emptyList(), emptyList(), "Mona", "", "", "",
            ListingPermissions(true, true, true, true, true, true, true), false)
        // Cost 9, no credits at hand and a unit price of 100.0, so the screen should show 9 × 100
        // = 900 EGP.
        val turbo = Upgrade("Turbo", null, "turbo", false, true, null, 4, 7, 9, 0, 100.0)
        val listing = ListingDetail(ImageHeader(emptyList(), null, null, showShareIcon = false), card, listOf(turbo), PerformanceStats(0, 0, 0, 0, 0), Detail("", ""), emptyList())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            AppTheme { TelvoZaScreens.telvoZaScreen(TelvoZaUiState(Success(TelvoZaUiModel(listing))), false, emptyFlow(), {}, {}, null, {}, {}, {}, "EGP") }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Unmerged nodes keep each text apart, so "900 EGP" must be one text node's whole string.
        val texts = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // texts.toString() is the failure message, listing every text shown when the check fails.
        assertTrue(texts.toString(), "900 EGP" in texts && "9 EGP" !in texts)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A seller's listing with a link shares it: the page's photos header (ListingComponentsKt.ListingGalleryHeader)
    // sends the link as a plain-text send through the chooser (app.util.shareListing).
    @Test
    fun aListingWithALinkSharesIt() {
        val card = InfoCard("Kia Rio", 12, 5, 2020, 1000, null, null, "sell", "used", 450000, "Cairo", emptyList(), emptyList(), "Mona", "", "", "",
            ListingPermissions(true, true, true, true, true, true, true), false)
        // The header carries the listing link and showShareIcon is true; the listing has no
        // upgrades.
        val listing = ListingDetail(ImageHeader(emptyList(), "https://eg.example.com/en/ad/12", "Kia Rio", showShareIcon = true), card, emptyList(), PerformanceStats(0, 0, 0, 0, 0), Detail("", ""), emptyList())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            AppTheme { TelvoZaScreens.telvoZaScreen(TelvoZaUiState(Success(TelvoZaUiModel(listing))), false, emptyFlow(), {}, {}, null, {}, {}, {}, "EGP") }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // The share is the header's right-hand button (its icon has no label).
        root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()
        // The next activity the screen started; the ?. below lets a missing start fail on the
        // action check.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT; this typed getParcelableExtra
        // needs API 33 or above.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "https://eg.example.com/en/ad/12"), listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT)))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The delete's reasons dialog shows its title (the app's colours, not MaterialTheme's filler).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDeleteReasonsDialogIsLegible() {
        val card = InfoCard("Kia Rio", 12, 5, 2020, 1000, null, null, "sell", "used", 450000, "Cairo", emptyList(), emptyList(), "Mona", "", "", "",
            ListingPermissions(true, true, true, true, true, true, true), false)
        val listing = ListingDetail(ImageHeader(emptyList(), null, null, showShareIcon = false), card, emptyList(), PerformanceStats(0, 0, 0, 0, 0), Detail("", ""), emptyList())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // deleteReasons is given as a loaded list with one reason, so the dialog has content
            // to show.
            AppTheme { TelvoZaScreens.telvoZaScreen(TelvoZaUiState(Success(TelvoZaUiModel(listing)), deleteReasons = Success(listOf(DeleteReason(3, "Sold", "sold", false)))), false, emptyFlow(), {}, {}, null, {}, {}, {}, "EGP") }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Tapping the page's "Delete listing" opens the reasons dialog.
        root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Delete listing" }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The dialog draws in its own window, outside the activity's view tree, so its Compose
        // root is searched for from the dialog's decor view.
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // Walks the tree one level at a time, each step listing the children of the level before
        // and stopping when one is empty; the first ViewRootForTest found is the dialog's Compose
        // root.
        val dialog = generateSequence(listOf(window)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewRootForTest>().first()
        // The dialog's own "Delete listing" node is checked against the dialog's window.
        assertTrue(legible(window, dialog.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Delete listing" }))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A delete reason that asks for text (isTextRequired, "Other") takes the seller's words: picked, it
    // opens the reason field, and the delete sends the typed text as the reason's name.
    @Test
    fun aReasonThatAsksForTextIsSentWithTheTypedText() {
        val card = InfoCard("Kia Rio", 12, 5, 2020, 1000, null, null, "sell", "used", 450000, "Cairo", emptyList(), emptyList(), "Mona", "", "", "",
            ListingPermissions(true, true, true, true, true, true, true), false)
        val listing = ListingDetail(ImageHeader(emptyList(), null, null, showShareIcon = false), card, emptyList(), PerformanceStats(0, 0, 0, 0, 0), Detail("", ""), emptyList())
        val events = ArrayList<ListingEvent>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // The one reason has id 9, name "Other", slug "other", and true as its isTextRequired.
            AppTheme { TelvoZaScreens.telvoZaScreen(TelvoZaUiState(Success(TelvoZaUiModel(listing)), deleteReasons = Success(listOf(DeleteReason(9, "Other", "other", true)))), false, emptyFlow(), {}, {}, null, {}, { events += it }, {}, "EGP") }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Delete listing" }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Finds the dialog's Compose root again and lays it out on each call, since picking the
        // reason and typing change its content.
        fun dialog() = generateSequence(listOf(ShadowDialog.getLatestDialog().window!!.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewRootForTest>().first().apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        dialog().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Other" }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first node accepting SetText is the reason field that picking "Other" opened.
        dialog().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Moved abroad"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Both the text and a click action are required, because the dialog's title also reads
        // "Delete listing" but only the button takes a click.
        dialog().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Delete listing" && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The event keeps id 9, slug "other" and the flag, with the name replaced by the typed
        // "Moved abroad".
        assertEquals(listOf(OnDeleteListing(12, DeleteReason(9, "Moved abroad", "other", true))), events)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Without the views statistics (show_views_stats off, its default) the page still shows its
    // performance: the clicks and the leads by calls and WhatsApp (the first commit's
    // ListingComponentsKt.PerformanceSection, its compact form), not the views; above it stands the
    // first commit's summary card (ListingComponentsKt.ListingSummaryCard) with the car's year and mileage.
    @Test
    fun theListingsSummaryAndPerformanceShowWithoutItsViews() {
        val card = InfoCard("Kia Rio", 12, 5, 2020, 1000, null, null, "sell", "used", 450000, "Cairo", emptyList(), emptyList(), "Mona", "", "", "",
            ListingPermissions(true, true, true, true, true, true, true), false)
        // Of the statistics, 17 is shown as the clicks, 9 as the total leads, 6 as calls and 3 as
        // WhatsApp, so 6 + 3 = 9; the first value, 40, is not among the expected texts.
        val listing = ListingDetail(ImageHeader(emptyList(), null, null, showShareIcon = false), card, emptyList(), PerformanceStats(40, 17, 9, 6, 3), Detail("", ""), emptyList())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            AppTheme { TelvoZaScreens.telvoZaScreen(TelvoZaUiState(Success(TelvoZaUiModel(listing))), false, emptyFlow(), {}, {}, null, {}, {}, {}, "EGP") }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // "used for sell" joins the card's "used" and "sell", "1,000 km" is the mileage 1000 with
        // digit grouping and "2020" the year; "Views" must be absent.
        assertTrue(texts.toString(), texts.containsAll(listOf("used for sell", "Listing ID 12", "2020", "1,000 km", "Clicks", "17", "Total leads", "9", "Calls", "6", "WhatsApp", "3")) && "Views" !in texts)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
