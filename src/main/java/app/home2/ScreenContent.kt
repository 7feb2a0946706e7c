/*
 * Adds the home screen's sections to a lazy list, one item per section, in a fixed order. An
 * instance serves as LazyColumn content, so invoke runs against the list's LazyListScope. The rate
 * and review, personal, more, ItemContent and status items are always added, which gives five to
 * nine items depending on the flags.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyListScope
import app.core.NavigationAction
import app.dto.ListingActions
import androidx.compose.ui.Modifier
import app.listing3.StatusContentFunction
import feedback2.FeedbackEntryPoints
import contact.ContactInfo
import model.SellerInfo
import app.analytics.AnalyticsLogger

/**
 * Fills the home list. Some sections are only added when [showTopBar]
 * or the matching [settings] flag is set.
 */
class ScreenContent(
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
    val showTopBar: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) = with(list) {
        // showTopBar is also forwarded to ItemContent as its showHeader. session may be null and
        // is passed through unchanged.
        if (showTopBar)
            item { profileSection(session, Modifier, host) }
        // actionLabel is shared with the car prices item, so the same slot can appear in two
        // sections.
        if (settings.isSeller()) item { vehicleCategoriesSection(Modifier, titleLabel, subtitleLabel, actionLabel, footerLabel) }
        item {
            rateAndReviewSection(
                pager,
                theme,
                colors
            )
        }
        item {
            personalSection(
                Modifier,
                leadingIcon,
                trailingIcon,
                progress
            )
        }
        // The dealer and private sections are the car prices and showrooms cards. Both are added
        // when both flags are set.
        if (settings.isDealer()) item { carPricesSection(Modifier, actionLabel, banner, badge) }
        // Example: with isSeller false, isDealer true, isPrivate false and showTopBar false, the
        // list gets rate and review, personal, car prices, more, ItemContent and status, which is
        // six items.
        if (settings.isPrivate()) item { showroomsSection(Modifier, tooltip, hint, note) }
        item { moreSection(Modifier, chipOne, chipTwo, chipThree, chipFour, chipFive, chipSix, chipSeven, chipEight, chipNine) }
        item {
            // ItemContent is created inside the item and called with that item's LazyItemScope, so
            // its section composes within this item.
            ItemContent(
                title,
                itemCount,
                showTopBar,
                content,
                footerOne,
                footerTwo,
                footerThree
            )(this)
        }
        // Status is always the last item in the list.
        item { StatusContentFunction(status, 2)(this) }
    }
}
