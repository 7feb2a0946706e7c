/*
 * Lays out the home list inside padding supplied by the caller. invoke builds a modifier that
 * fills the screen, keeps clear of the navigation bar and adds the theme's horizontal screen
 * padding. It then wraps all 35 constructor values into a ScreenContent that is remembered with
 * every one of them as a key. ScreenContent is itself a (LazyListScope) -> Unit, so that instance
 * goes straight to LazyColumn as its content.
 */
package app.home2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.NavigationAction
import app.dto.ListingActions
import app.theme.AppLocalShapes.LocalAppShapes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import feedback2.FeedbackEntryPoints
import contact.ContactInfo
import model.SellerInfo
import app.analytics.AnalyticsLogger

/** Shows the home list inside the given padding. */
class PaddedScreen(
    val itemCount: Int,
    val host: NavigationAction,
    val theme: ListingActions,
    val colors: FeedbackEntryPoints,
    val settings: ContactInfo,
    val title: String,
    val status: String,
    val session: SellerInfo?,
    val pager: AnalyticsLogger,
    val titleLabel: () -> Unit,
    val subtitleLabel: () -> Unit,
    val actionLabel: () -> Unit,
    val footerLabel: () -> Unit,
    val leadingIcon: () -> Unit,
    val trailingIcon: () -> Unit,
    val progress: () -> Unit,
    val banner: () -> Unit,
    val badge: () -> Unit,
    val tooltip: () -> Unit,
    val hint: () -> Unit,
    val note: () -> Unit,

    val chipOne: () -> Unit,
    val chipTwo: () -> Unit,
    val chipThree: () -> Unit,
    val chipFour: () -> Unit,
    val chipFive: () -> Unit,
    val chipSix: () -> Unit,
    val chipSeven: () -> Unit,
    val chipEight: () -> Unit,
    val chipNine: () -> Unit,

    val footerOne: () -> Unit,
    val footerTwo: () -> Unit,
    val footerThree: () -> Unit,
    val content: (Any) -> Unit,
    val showHeader: Boolean
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Order matters here: the list first takes the full size, then the navigation bar inset
        // and the horizontal padding shrink the area inside it. screenPadding is read from
        // LocalAppShapes.current, so it follows the shapes provided at this point in the tree.
        val model =
            Modifier.fillMaxSize(1.0f).navigationBarsPadding().padding(horizontal = LocalAppShapes.current.screenPadding)
        // The list content is rebuilt only when one of its inputs changes.
        val slot = remember(
            showHeader, session, host, settings, titleLabel, subtitleLabel,
            actionLabel, footerLabel, pager, theme, colors, leadingIcon, trailingIcon, progress,
            banner, badge, tooltip, hint, note, chipOne, chipTwo, chipThree, chipFour,
            chipFive, chipSix, chipSeven, chipEight, chipNine, title, itemCount,
            content, footerOne, footerTwo, footerThree, status
        ) {
            // Arguments go by position in ScreenContent's parameter order, and showHeader lands in
            // showTopBar. Most slots share the type () -> Unit, so moving a parameter in either
            // class still compiles but swaps sections.
            ScreenContent(
                itemCount, host, theme, colors, settings, title, status, session, pager,
                titleLabel, subtitleLabel, actionLabel, footerLabel, leadingIcon, trailingIcon, progress, banner, badge, tooltip, hint, note,
                chipOne, chipTwo, chipThree, chipFour, chipFive, chipSix, chipSeven, chipEight, chipNine,
                footerOne, footerTwo, footerThree, content, showHeader
            )
        }
        // The caller's padding goes to contentPadding rather than the modifier, so the first and
        // last items are inset while the list still scrolls through that area.
        LazyColumn(modifier = model, contentPadding = padding, content = slot)
    }
}
