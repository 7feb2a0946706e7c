/*
 * Builds the Compose pieces of a seller's listings screen: promotion rows and buttons, a credits
 * summary card with its loading placeholder, per-ad cards, status tabs, an empty state and small
 * icon-with-count rows. Styling comes from AppTheme and the LocalApp* composition locals, so these
 * functions need to run inside the theme that provides them. MyListingAdCard pulls products out of
 * the ad model by key and hands the derived flags and all its callbacks to ListingAdCardContent.
 * CreditsSummaryCard passes each figure to StatRow, which draws its icon with TintedIcon. The only
 * state kept here is in remember blocks; callers own selection, loading, sheet and dismissal state
 * and learn of taps through the callbacks.
 */
@file:JvmName("ListingAdsUiKt")

package app.car.listing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SheetState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.components.AppLoader
import app.components.AppModalBottomSheet
import app.components.IconTextChip
import app.ui.components.PrimaryButton
import app.credits.CreditsSummary
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography
import app.mylisting.MyListingAdUiModel
import app.formatting.formatCount
import app.icons.PremiumBadge
import app.icons.TurboBadge
import app.promotion.PromotionType
import app.theme.AppTheme
import com.bumptech.glide.b_2
import com.bumptech.glide.c_2
import com.brarotia.brarotia_egypt.R

/**
 * Shows a Turbo banner that is always in the applied state: a thunder icon, the title and an
 * "applied" text on the start side, and the expiry label, a timer icon and the date on the end
 * side. A null expiryDate renders as empty text but keeps the label and icon. PromotionCard
 * differs here, because it hides the whole expiry group when the date is blank.
 */
@Composable
fun TurboStatus(modifier: Modifier, expiryDate: String?) {
    // Background and drop shadow both use the medium shape, so the shadow follows the same rounded
    // outline as the fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.medium)
            .dropShadow(
                AppTheme.shapes.medium,
                Shadow(radius = 1.dp, color = AppTheme.colors.onSurface.copy(alpha = 0.08f))
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween pushes the title group and the expiry group to opposite edges, and
        // fillMaxWidth gives that spacing room to work.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_thunder),
                    contentDescription = "Turbo",
                    modifier = Modifier.size(AppTheme.spacing.medium),
                    tint = AppTheme.colors.textSecondary
                )
                Spacer(Modifier.width(AppTheme.spacing.tiny))
                Text(
                    text = stringResource(R.string.str_turbo),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title.medium
                )
                Spacer(Modifier.width(AppTheme.spacing.extraSmall))
                Text(
                    text = stringResource(R.string.applied),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.tiny
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.expiring_on),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.tiny
                )
                Spacer(Modifier.width(AppTheme.spacing.extraSmall))
                // The timer icon sits in a 10dp box that constrains the drawable's size, because
                // the Icon itself gets no size modifier.
                Box(
                    modifier = Modifier.size(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_timer),
                        contentDescription = null,
                        tint = AppTheme.colors.textTertiary
                    )
                }
                Spacer(Modifier.width(AppTheme.spacing.tiny))
                // Left-to-right direction is forced so the date keeps its character order in
                // right-to-left locales.
                Text(
                    text = expiryDate ?: "",
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.caption.tiny.copy(textDirection = TextDirection.Ltr)
                )
            }
        }
    }
}

/**
 * Draws one promotion slot in one of three states, checked in this order: a loader, an applied
 * summary, or an upgrade prompt. Only isEnabled controls the border, the background and whether
 * taps reach onClick. isLoading and isApplied change only the content, so a loading or applied
 * card still accepts taps when isEnabled is true.
 */
@Composable
fun PromotionCard(
    modifier: Modifier,
    promotionType: PromotionType,
    isApplied: Boolean,
    isEnabled: Boolean,
    expiryDate: String?,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // clip comes before clickable so the press ripple stays inside the rounded shape. The height
    // is fixed at 44dp so all three states take the same space.
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .height(44.dp)
            .fillMaxWidth()
            .border(
                1.dp,
                if (isEnabled) AppTheme.colors.selectedBorder else AppTheme.colors.outline,
                AppTheme.shapes.medium
            )
            .background(
                if (isEnabled) AppTheme.colors.selectedContainer else AppTheme.colors.surfaceVariant,
                AppTheme.shapes.medium
            )
            .clickable(enabled = isEnabled, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loading takes precedence over isApplied: while isLoading is true, only the loader shows,
        // even for a promotion that is already applied.
        if (isLoading) {
            AppLoader()
        } else if (isApplied) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Ordinal 0 is TURBO, 1 is the premium upgrade, anything else is a pump
                    val title = when (promotionType.ordinal) {
                        0 -> stringResource(R.string.str_turbo)
                        1 -> stringResource(R.string.premium)
                        else -> stringResource(R.string.pump)
                    }
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.title.medium
                    )
                    Text(
                        text = stringResource(R.string.applied),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body.small
                    )
                }
                // isNullOrBlank lets expiryDate be smart-cast to non-null below. A blank value,
                // such as a single space, hides both the timer and the date.
                if (!expiryDate.isNullOrBlank()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.size(10.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_timer),
                                contentDescription = null,
                                tint = AppTheme.colors.textTertiary
                            )
                        }
                        Text(
                            text = expiryDate,
                            color = AppTheme.colors.textTertiary,
                            style = AppTheme.typography.caption.small.copy(textDirection = TextDirection.Ltr)
                        )
                    }
                }
            }
        } else {
            // Uses the same ordinal mapping as the applied branch. For example, ordinal 2 shows
            // only the pump label in tertiary color, while ordinals 0 and 1 show "upgrade to"
            // followed by a badge.
            val ordinal = promotionType.ordinal
            if (ordinal != 0 && ordinal != 1) {
                Text(
                    text = stringResource(R.string.pump),
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.title.medium
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.upgrade_to),
                        color = AppTheme.colors.textTertiary,
                        style = AppTheme.typography.caption.medium
                    )
                    // This check compares the enum value, not the ordinal. Within this branch,
                    // TURBO gets the turbo badge and the other remaining case, ordinal 1, gets the
                    // premium badge.
                    if (promotionType == PromotionType.TURBO) {
                        TurboBadge(showLabel = false)
                    } else {
                        PremiumBadge(showLabel = false)
                    }
                }
            }
        }
    }
}

/**
 * Draws a 12dp tinted icon centered in a 24dp rounded tile with a faint shadow. StatRow uses it
 * for each credits figure.
 */
@Composable
fun TintedIcon(iconRes: Int, tint: Color) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(LocalAppColors.current.iconBackground, LocalAppShapes.current.medium)
            .dropShadow(
                LocalAppShapes.current.medium,
                Shadow(radius = 1.dp, color = LocalAppColors.current.onSurface.copy(alpha = 0.14f))
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = tint
        )
    }
}

/**
 * Shows the credits block: a title, three StatRow entries for total, used and available, and a bar
 * filled by the used share of the total. The modifier order matters. Outer padding comes first,
 * then clip and gradient background, then border, then inner padding. As a result, the gradient
 * and border sit inside the margins and the content sits inside the border.
 */
@Composable
fun CreditsSummaryCard(
    modifier: Modifier = Modifier,
    summary: CreditsSummary
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.spacing.large,
                end = AppTheme.spacing.large,
                bottom = AppTheme.spacing.bottomInset
            )
            .clip(AppTheme.shapes.large)
            .background(
                Brush.verticalGradient(
                    0.0f to Color(0xFFFFFFFF),
                    0.3f to Color(0xFFFFFFFF),
                    1.0f to Color(0xFFF5F9FF)
                )
            )
            .border(1.dp, AppTheme.colors.surfaceVariant, AppTheme.shapes.large)
            .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.medium)
    ) {
        Text(
            text = stringResource(R.string.str_credits_info),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.label.medium
        )
        // The end padding keeps the last figure clear of the card's right edge; SpaceBetween
        // spreads the three figures across the remaining width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.regular, end = AppTheme.spacing.regular),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // toInt drops any fractional part before formatCount sees the value; if total were
            // 12.7 it would show as 12.
            StatRow(stringResource(R.string.str_total), summary.total.toInt(), R.drawable.ic_credits_total)
            StatRow(stringResource(R.string.str_used), summary.used.toInt(), R.drawable.ic_credits_used)
            StatRow(stringResource(R.string.str_available), summary.available.toInt(), R.drawable.ic_credits_available)
        }
        // Progress is used divided by total, with a guard that returns 0 when total is 0 so the
        // division never runs on zero. For example, used 30 of total 120 gives 0.25. The butt
        // stroke cap, zero gap size and empty stop indicator draw a flat-ended bar with no gap and
        // no end marker.
        LinearProgressIndicator(
            progress = { if (summary.total.toFloat() == 0f) 0f else summary.used.toFloat() / summary.total.toFloat() },
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .padding(top = AppTheme.spacing.regular)
                .clip(RoundedCornerShape(AppTheme.spacing.small)),
            color = AppTheme.colors.accent,
            trackColor = AppTheme.colors.iconContainer,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
    }
}

/** Shimmering skeleton shown while the credits summary is loading. */
@Composable
fun CreditsSummaryPlaceholder(modifier: Modifier = Modifier) {
    // Repeats CreditsSummaryCard's outer modifier chain step for step, so the placeholder takes
    // the same frame as the real card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.spacing.large,
                end = AppTheme.spacing.large,
                bottom = AppTheme.spacing.bottomInset
            )
            .clip(AppTheme.shapes.large)
            .background(
                Brush.verticalGradient(
                    0.0f to Color(0xFFFFFFFF),
                    0.3f to Color(0xFFFFFFFF),
                    1.0f to Color(0xFFF5F9FF)
                )
            )
            .border(1.dp, AppTheme.colors.surfaceVariant, AppTheme.shapes.large)
            .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.medium)
    ) {
        // Each placeholder block is sized and clipped first, and that modifier goes to c_2.s
        // together with a color. This 20 by 100dp block stands where the title text sits in the
        // real card.
        Box(
            c_2.s(
                Modifier
                    .height(20.dp)
                    .width(100.dp)
                    .clip(AppTheme.shapes.small),
                AppTheme.colors.surfaceVariant
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.regular, end = AppTheme.spacing.regular),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Three repeats match the three StatRow entries. Each copies StatRow's layout: a 24dp
            // icon tile, the icon-to-text gap, and two stacked blocks (40 by 14dp and 48 by 16dp)
            // for the label and the value.
            repeat(3) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        c_2.s(
                            Modifier
                                .size(24.dp)
                                .clip(LocalAppShapes.current.medium),
                            LocalAppColors.current.surfaceVariant
                        )
                    )
                    Spacer(Modifier.width(LocalAppSpacing.current.iconTextGap))
                    Column {
                        Box(
                            c_2.s(
                                Modifier
                                    .width(40.dp)
                                    .height(14.dp)
                                    .clip(LocalAppShapes.current.small),
                                LocalAppColors.current.surfaceVariant
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                        Box(
                            c_2.s(
                                Modifier
                                    .width(48.dp)
                                    .height(16.dp)
                                    .clip(LocalAppShapes.current.small),
                                LocalAppColors.current.surfaceVariant
                            )
                        )
                    }
                }
            }
        }
        // Stands in for the progress bar with the same 20dp height, top padding and corner radius.
        // Because the padding is applied after the height, it is taken from inside those 20dp,
        // just as in the real bar.
        Box(
            c_2.s(
                Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .padding(top = LocalAppSpacing.current.regular)
                    .clip(RoundedCornerShape(LocalAppSpacing.current.small)),
                LocalAppColors.current.surfaceVariant
            )
        )
    }
}

/**
 * Lays out one credits figure: a tinted icon tile, then the label above the value formatted by
 * formatCount.
 */
@Composable
fun StatRow(label: String, value: Int, iconRes: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The tint always comes from the theme's iconTint, so all three credits figures share one
        // icon color.
        TintedIcon(iconRes, LocalAppColors.current.iconTint)
        Spacer(Modifier.width(LocalAppSpacing.current.iconTextGap))
        Column {
            Text(
                text = label,
                modifier = Modifier,
                color = LocalAppColors.current.textLabel,
                style = LocalAppTypography.current.body.regular
            )
            Text(
                text = formatCount(value),
                modifier = Modifier.padding(top = 2.dp),
                color = LocalAppColors.current.textTertiary,
                style = LocalAppTypography.current.caption.medium
            )
        }
    }
}

/**
 * Wraps IconTextChip with fixed colors, small label typography and a 1dp border in the small
 * shape. The arguments are positional, including three bare dp values, so their order has to match
 * IconTextChip's parameter list.
 */
@Composable
fun ListingTag(iconRes: Int, text: String) {
    IconTextChip(
        text,
        iconRes,
        LocalAppColors.current.primary,
        LocalAppColors.current.textPrimary,
        LocalAppColors.current.textTertiary,
        LocalAppTypography.current.label.small,
        8.dp,
        4.dp,
        12.dp,
        Modifier.border(BorderStroke(1.dp, LocalAppColors.current.chipBorder), LocalAppShapes.current.small)
    )
}

/**
 * Hosts ListingOptionsSheetContent in the app's modal bottom sheet. The caller owns sheetState and
 * must act on onDismiss, because this function keeps no visibility state of its own. A null ad is
 * passed through unchanged to the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListingOptionsBottomSheet(
    sheetState: SheetState,
    myListingAd: MyListingAdUiModel?,
    onDismiss: () -> Unit
) {
    AppModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismiss
    ) {
        ListingOptionsSheetContent(myListingAd)
    }
}

/**
 * Uses the same icon tile as SmallIconBox but with a tint chosen by the caller, defaulting to the
 * accent color. The count is shown with toString rather than formatCount, unlike StatRow.
 */
@Composable
fun ListingStatItem(
    modifier: Modifier,
    iconRes: Int,
    tint: Color = LocalAppColors.current.accent,
    label: String,
    count: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(LocalAppColors.current.iconContainer, LocalAppShapes.current.small),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = tint
            )
        }
        Spacer(Modifier.width(LocalAppSpacing.current.iconTextGap))
        Column {
            Text(
                text = label,
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.label.tiny
            )
            Text(
                text = count.toString(),
                color = LocalAppColors.current.textTertiary,
                style = LocalAppTypography.current.title.medium
            )
        }
    }
}

/**
 * Builds one ad card. It derives product and permission state from the ad model, then forwards
 * that state and the callbacks to ListingAdCardContent inside a Material3 Card. Taps on the card
 * reach onListingAdClick only while permissions.isEnabled is true, because the card is disabled
 * otherwise.
 */
@Composable
fun MyListingAdCard(
    modifier: Modifier = Modifier,
    myListingAd: MyListingAdUiModel,
    isUpdating: Boolean,
    onViewListingOptions: (MyListingAdUiModel) -> Unit,
    onViewLeadsBreakdown: (MyListingAdUiModel) -> Unit,
    onPumpAd: () -> Unit,
    onApplyPremium: () -> Unit,
    onPublish: () -> Unit,
    onListingAdClick: () -> Unit,
    onApplyTurbo: () -> Unit
) {
    val info = myListingAd.info
    val listingDetails = info.details
    val permissions = listingDetails.permissions
    val disposition = listingDetails.disposition
    // Products are found by fixed keys with firstOrNull. A missing key gives null, and if a key
    // appears twice only the first entry is used.
    val refreshProduct = myListingAd.products.firstOrNull { it.key == "refresh" }
    val signatureProduct = myListingAd.products.firstOrNull { it.key == "signature-listing" }
    val saverProduct = myListingAd.products.firstOrNull { it.key == "saver-ad" }
    val turboProduct = myListingAd.products.firstOrNull { it.key == "turbo" }
    // A product counts as active only when it exists and its isActive is true. For example, an ad
    // with no "turbo" entry gives isTurboActive false.
    val isRefreshActive = refreshProduct != null && refreshProduct.isActive
    val isTurboActive = turboProduct != null && turboProduct.isActive
    // The source is compared with an exact lowercase literal, so any other spelling or case gives
    // false. This flag and the permissions go to b_2.v to produce the badge.
    val isDubizzle = info.source == "dubizzle"
    val badge = b_2.v(permissions, isDubizzle)
    // remember has no keys, so the gradient is built once while this card stays in composition
    // instead of on every recomposition.
    val backgroundBrush = remember {
        Brush.verticalGradient(listOf(Color(0xFFF2F7FF), Color(0xFFFFFFFF)))
    }
    // The container color is transparent so that the gradient handed to ListingAdCardContent is
    // what shows. The 20dp top padding spaces consecutive cards apart.
    Card(
        onClick = { onListingAdClick() },
        modifier = modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .border(1.dp, LocalAppColors.current.surfaceVariant, LocalAppShapes.current.card),
        enabled = permissions.isEnabled,
        shape = LocalAppShapes.current.card,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, LocalAppColors.current.surfaceVariant)
    ) {
        // The arguments are positional, so this order must match ListingAdCardContent's parameters
        // exactly. Several of them share a type, such as the click callbacks and the nullable
        // products, so a swap would still compile.
        ListingAdCardContent(
            backgroundBrush,
            myListingAd,
            badge,
            onViewListingOptions,
            isTurboActive,
            signatureProduct,
            saverProduct,
            isRefreshActive,
            permissions,
            isUpdating,
            isDubizzle,
            disposition,
            turboProduct,
            onViewLeadsBreakdown,
            onPublish,
            onApplyTurbo,
            refreshProduct,
            onPumpAd,
            onApplyPremium
        )
    }
}

/**
 * Renders one tab per status label and reports taps by index; the caller owns the selection.
 * selectedTabIndex must be a valid index into statusItems, because the indicator reads
 * tabPositions at that index.
 */
@Composable
fun ListingStatusTabs(
    selectedTabIndex: Int,
    onStatusSelected: (Int) -> Unit,
    statusItems: List<String>
) {
    // The divider is empty and the container is transparent, so only the tabs and the indicator
    // line draw over the parent's background.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color.Transparent,
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
            )
        },
        divider = {}
    ) {
        statusItems.forEachIndexed { index, status ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onStatusSelected(index) },
                text = { Text(status) }
            )
        }
    }
}

/**
 * Shows a centered empty state: an image, a title, and a message that inserts statusLabel into a
 * format string. status is a raw key kept separate from the display label. Only the exact value
 * "active" adds the post-ad button.
 */
@Composable
fun EmptyListings(
    modifier: Modifier,
    statusLabel: String,
    status: String,
    onPostAd: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = LocalAppSpacing.current.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_no_listings),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.no_ads_found),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.title.large
        )
        Spacer(Modifier.height(LocalAppSpacing.current.extraSmall))
        Text(
            text = stringResource(R.string.your_ads_will_appear_here, statusLabel),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body.regular
        )
        // Any other status value, including different casing, leaves the screen with only the
        // image and the two texts.
        if (status == "active") {
            Spacer(Modifier.height(LocalAppSpacing.current.extraLarge))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.post_ad),
                onClick = onPostAd
            )
        }
    }
}

/**
 * Draws a 24dp tile with a 12dp tinted icon. Unlike TintedIcon, it uses the iconContainer color,
 * the small shape and no shadow.
 */
@Composable
fun SmallIconBox(iconRes: Int, tint: Color) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(LocalAppColors.current.iconContainer, LocalAppShapes.current.small),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = tint
        )
    }
}

/**
 * Shows an icon tile, a one-line label and a value line. With a non-zero count and a trailing
 * icon, the value line shows the count followed by that icon. Otherwise it shows the plain count,
 * or a no-data text in caption style when count is null. Taps reach onClick only when onClick is
 * given and the count is non-null and non-zero.
 */
@Composable
fun CountRow(
    iconRes: Int,
    label: String,
    count: Int?,
    trailingIconRes: Int? = null,
    onClick: (() -> Unit)? = null
) {
    // remember keeps one interaction source across recompositions. It is passed to clickable
    // together with a null indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(verticalAlignment = Alignment.CenterVertically) {
        SmallIconBox(iconRes, AppTheme.colors.accent)
        Spacer(Modifier.width(AppTheme.spacing.iconTextGap))
        // Only a non-zero count can be tapped
        val columnModifier = if (onClick != null && count != null && count != 0) {
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
        } else {
            Modifier
        }
        // The clickable modifier goes on the text column only, so the icon tile never responds to
        // taps.
        Column(modifier = columnModifier) {
            Text(
                text = label,
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.label.tiny
            )
            // For example, count 5 with a trailing icon shows "5" and the icon. Count 0 with the
            // same icon falls to the else branch and shows "0" with no icon, and it cannot be
            // tapped.
            if (count != null && trailingIconRes != null && count != 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = count.toString(),
                        color = AppTheme.colors.textTertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.title.medium
                    )
                    Spacer(Modifier.width(AppTheme.spacing.tiny))
                    Box(
                        modifier = Modifier.size(10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(trailingIconRes),
                            contentDescription = null,
                            tint = AppTheme.colors.iconTint
                        )
                    }
                }
            } else {
                // A null count becomes the no-data string and switches to the caption style, so it
                // reads differently from a real number. A count of 0 keeps the title style.
                val text = count?.toString() ?: stringResource(R.string.no_data)
                val style = if (count != null) {
                    AppTheme.typography.title.medium
                } else {
                    AppTheme.typography.caption.regular
                }
                Text(
                    text = text,
                    color = AppTheme.colors.textTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style
                )
            }
        }
    }
}
