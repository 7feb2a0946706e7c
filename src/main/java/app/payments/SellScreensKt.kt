/*
 * Builds the Compose UI for a selling screen that shows a car ad over an upsell image, then lets
 * the user pick an ad type and optional badges. sellContent is the entry point: it reads one
 * SelectionState, keeps each of its two collapsible sections' expanded flags in saveable state,
 * and passes state.products to adTypeSection and badgeList and state.badges to addBadgesSection
 * and badgeSelector. Nothing here stores a selection; rows only render what the passed state says,
 * and every tap leaves through a callback. All price rows follow one rule: a null or empty
 * priceLabel shows credits, and any other label shows that label with the price. Selectable rows
 * share the card shape and the selectedBackground and selectedBorder modifiers.
 */
@file:JvmName("SellScreensKt")

package app.payments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.shop.model.CarAd
import app.shop.model.SelectionOptions
import upsell.domain.model.ApplicableBadge
import app.sell.SelectionState
import app.theme.AppLocalColors
import app.theme.AppLocalTypography
import app.ui.components.CarAdSummary
import app.ui.components.radioIndicator
import app.ui.components.selectionCheck
import app.ui.components2.textButton
import app.ui.placeholder.ShimmerPlaceholder
import app.ui.shimmer.BadgeShimmerPlaceholder
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R

/**
 * Lists the not-required choice followed by one row per badge. A null priceLabel becomes an empty
 * string, so productRow falls back to credits.
 */
@Composable
fun badgeSelector(
    modifier: Modifier = Modifier,
    badges: List<ApplicableBadge>,
    selectedBadges: List<ApplicableBadge>,
    isNotRequiredSelected: Boolean,
    isLoading: Boolean,
    priceLabel: String?,
    onSelect: (ApplicableBadge) -> Unit,
    onNotRequiredSelect: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // While loading, the list is replaced by exactly five placeholders, whatever the badge
        // count. The not-required row is hidden during that time too.
        if (isLoading) {
            repeat(5) {
                BadgeShimmerPlaceholder()
            }
        } else {
            // Placed before every badge, so it is the first row even when badges is empty.
            notRequiredOption(
                isSelected = isNotRequiredSelected,
                onClick = onNotRequiredSelect
            )
            for (badge in badges) {
                // A badge counts as selected if selectedBadges holds an equal element, using
                // List.contains and therefore the badge's equals. Each row's lambda captures its
                // own badge, so onSelect receives the badge that was tapped.
                productRow(
                    model = badge,
                    isSelected = selectedBadges.contains(badge),
                    priceLabel = priceLabel ?: "",
                    onClick = { onSelect(badge) }
                )
            }
        }
    }
}

@Composable
fun productRow(
    modifier: Modifier = Modifier,
    model: ApplicableBadge,
    isSelected: Boolean,
    priceLabel: String,
    onClick: () -> Unit
) {
    // Modifier order matters here. clip comes before clickable so the ripple stays inside the card
    // shape. Background and border are applied before padding, so they cover the whole padded row.
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .selectedBackground(isSelected)
            .selectedBorder(isSelected)
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.spacing.contentPaddingHorizontal,
                vertical = AppTheme.spacing.contentPaddingVertical
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the indicator and title take the leftover width, which keeps the price
        // group pinned to the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            radioIndicator(selected = isSelected, onClick = null)
            // An empty title is skipped rather than drawn as an empty Text, so the row then shows
            // only the indicator.
            if (model.title.isNotEmpty()) {
                Text(
                    text = model.title,
                    color = AppTheme.colors.textBody,
                    style = AppTheme.typography.medium.body
                )
            }
        }
        // Without a price label the credits are shown instead of the price
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label and the number are chosen from the same condition. With an empty label the
            // row shows the credits text next to the credits the badge requires
            // (model.requiredQuantity), and otherwise it shows priceLabel next to model.price, so
            // the two always match.
            Text(
                text = if (priceLabel.isEmpty()) stringResource(id = R.string.lbl_credits) else priceLabel,
                modifier = Modifier.padding(start = AppTheme.spacing.labelSpacing),
                style = AppTheme.typography.light.small
            )
            Text(
                text = if (priceLabel.isEmpty()) model.requiredQuantity.toString() else model.price.toString(),
                style = AppTheme.typography.bold.body
            )
        }
    }
}

@Composable
fun dualCtaButtons(
    modifier: Modifier = Modifier,
    leftCtaText: String,
    onLeftClick: () -> Unit,
    rightCtaText: String,
    onRightClick: () -> Unit
) {
    // The background is applied before navigationBarsPadding, so the surface color also fills the
    // area behind the navigation bar while the buttons sit above it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppLocalColors.current.surface, RectangleShape)
            .navigationBarsPadding()
            .padding(AppTheme.spacing.contentPaddingVertical),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentPaddingHorizontal)
    ) {
        // Both buttons get weight(1f), so they split the width equally whatever their text
        // lengths.
        textButton(
            modifier = Modifier.weight(1f),
            text = leftCtaText,
            onClick = onLeftClick
        )
        textButton(
            modifier = Modifier.weight(1f),
            text = rightCtaText,
            onClick = onRightClick
        )
    }
}

@Composable
fun addBadgesSection(
    state: SelectionState,
    priceLabel: String?,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    onBadgeSelected: (ApplicableBadge) -> Unit,
    onNotRequiredSelected: (Boolean) -> Unit
) {
    // The subtitle string is always passed, so the chip always shows. subtitleContent is an empty
    // but non-null lambda, so collapsibleSection calls it and it draws nothing.
    collapsibleSection(
        title = stringResource(id = R.string.add_badges),
        isExpanded = isExpanded,
        onToggle = onToggle,
        subtitle = stringResource(id = R.string.new_string),
        subtitleContent = { }
    )
    expandableContent(expanded = isExpanded) {
        // The not-required callback is given the negation of the current flag, so the caller
        // receives the value the flag should take. For example, a tap while isNotRequiredSelected
        // is false passes true.
        badgeSelector(
            badges = state.badges,
            selectedBadges = state.selectedBadges,
            isNotRequiredSelected = state.isNotRequiredSelected,
            isLoading = state.isLoading,
            priceLabel = priceLabel,
            onSelect = onBadgeSelected,
            onNotRequiredSelect = { onNotRequiredSelected(!state.isNotRequiredSelected) }
        )
    }
}

@Composable
fun sellContent(
    state: SelectionState,
    contentPadding: PaddingValues,
    currencyUnit: String,
    priceLabel: String?,
    onProductSelected: (SelectionOptions) -> Unit,
    onBadgeSelected: (ApplicableBadge) -> Unit,
    onNotRequiredSelected: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val isLoading: Boolean = state.isLoading
    // Both sections start expanded, and rememberSaveable keeps these flags across recomposition
    // and saved-state restore. They live here rather than in SelectionState, so the caller cannot
    // set them.
    var isAdTypeExpanded by rememberSaveable { mutableStateOf(true) }
    var isAddBadgesExpanded by rememberSaveable { mutableStateOf(true) }

    // verticalScroll comes before the padding, so contentPadding and the extra bottom padding
    // scroll with the content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(contentPadding)
            .padding(bottom = AppTheme.spacing.contentPaddingHorizontal),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1. Car ad over the upsell image
        upsellImage(
            carAd = state.carAd,
            currencyUnit = currencyUnit,
            isAdLive = state.isLive
        )
        // Spans 80% of the column width, and the column centers it.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(0.8f),
            color = AppLocalColors.current.primary
        )

        // 2. Status text
        adStatusHeader(isLive = state.isLive)

        // 3. Select Ad Type section (shown while loading or when there are products)
        if (isLoading || state.products.isNotEmpty()) {
            // Choosing a product also moves the user along: the ad type section collapses and the
            // badges section opens. The caller's callback runs first, before the flags change.
            adTypeSection(
                state = state,
                priceLabel = priceLabel,
                isExpanded = isAdTypeExpanded,
                onToggle = { isAdTypeExpanded = !isAdTypeExpanded },
                onProductSelected = { product ->
                    onProductSelected(product)
                    isAdTypeExpanded = false
                    isAddBadgesExpanded = true
                }
            )
        }
        // 4. Add Badges section (shown while loading or when there are badges)
        if (isLoading || state.badges.isNotEmpty()) {
            // This section is hidden only when loading is false and there are no badges. The
            // not-required row goes away with it.
            addBadgesSection(
                state = state,
                priceLabel = priceLabel,
                isExpanded = isAddBadgesExpanded,
                onToggle = { isAddBadgesExpanded = !isAddBadgesExpanded },
                onBadgeSelected = onBadgeSelected,
                onNotRequiredSelected = onNotRequiredSelected
            )
        }
    }
}

@Composable
fun adStatusHeader(
    isLive: Boolean
) {
    // One flag chooses both the title and the subtitle, so a live ad never gets the not-yet-live
    // subtitle, and the reverse.
    val titleRes = if (isLive) R.string.your_ad_is_live else R.string.str_almost_there
    Text(
        text = stringResource(id = titleRes),
        modifier = Modifier.padding(top = 16.dp),
        color = AppLocalColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = AppLocalTypography.current.bold.large
    )
    val subtitleRes = if (isLive) R.string.boost_live_ad else R.string.str_choose_type_of_ad
    Text(
        text = stringResource(id = subtitleRes),
        modifier = Modifier.padding(start = 40.dp, top = 4.dp, end = 40.dp, bottom = 24.dp),
        color = AppLocalColors.current.textSecondary,
        textAlign = TextAlign.Center,
        style = AppLocalTypography.current.regular.small
    )
}

@Composable
fun upsellImage(
    carAd: CarAd?,
    currencyUnit: String,
    isAdLive: Boolean,
    modifier: Modifier = Modifier
) {
    // The Box takes 60% of the parent's width. The phone image is drawn first, so the card and
    // tick draw on top of it, and all of them are centered.
    Box(
        modifier = modifier.fillMaxWidth(0.6f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_upsell_iphone_img),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
        // With no car ad, only the background image is shown and the tick is skipped even if
        // isAdLive is true.
        if (carAd != null) {
            carAdCard(
                carAd = carAd,
                modifier = Modifier.padding(top = 30.dp),
                currencyUnit = currencyUnit
            )
            // Tick badge (only when live)
            if (isAdLive) {
                // align(TopEnd) places the tick in the Box's top-right corner. The spacing offset
                // then moves it horizontally from there.
                Image(
                    painter = painterResource(id = R.drawable.ic_tick_bg_blue),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = AppTheme.spacing.iconOffset)
                        .padding(vertical = AppTheme.spacing.iconPadding)
                )
            }
        }
    }
}

@Composable
fun carAdCard(
    carAd: CarAd,
    modifier: Modifier = Modifier,
    currencyUnit: String
) {
    // Width comes from the caller's modifier plus fillMaxWidth, so inside upsellImage the card
    // spans the 60% box.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp), colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground, contentColor = AppTheme.colors.textPrimary)
    ) {
        CarAdSummary(carAd = carAd, currencyUnit = currencyUnit)
    }
}

@Composable
fun subtitleText(
    text: String
) {
    // The background is a fixed color literal rather than a theme color, so it does not change
    // with the theme. The text uses the theme surface color.
    Text(
        text = text,
        modifier = Modifier
            .background(Color(0xFFBA0000), AppTheme.shapes.extraSmall)
            .padding(
                horizontal = AppTheme.spacing.chipPaddingHorizontal,
                vertical = AppTheme.spacing.labelSpacing
            ),
        color = AppLocalColors.current.surface,
        style = AppLocalTypography.current.bold.small
    )
}

@Composable
fun adTypeSection(
    state: SelectionState,
    priceLabel: String?,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    onProductSelected: (SelectionOptions) -> Unit
) {
    // Top divider above "Select Ad Type"
    HorizontalDivider(color = AppLocalColors.current.divider)
    // Collapsible header
    collapsibleSection(
        title = stringResource(id = R.string.select_ad),
        isExpanded = isExpanded,
        onToggle = onToggle
    )
    // Expandable content
    expandableContent(expanded = isExpanded) {
        badgeList(
            options = state.products,
            isLoading = state.isLoading,
            priceLabel = priceLabel,
            onSelect = onProductSelected
        )
    }
    // Bottom divider below ad type section
    HorizontalDivider(color = AppLocalColors.current.divider)
}

@Composable
fun expandableContent(
    expanded: Boolean,
    content: @Composable () -> Unit
) {
    // Showing grows the content vertically while fading it in, and hiding does the reverse. Once
    // the exit animation ends, the content leaves composition, and any state held inside it goes
    // with it.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        content()
    }
}

@Composable
fun freeLabel(modifier: Modifier = Modifier) {
    // Both gradient colors are fixed literals, and the gradient is clipped to the small shape by
    // the background call.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(listOf(Color(0xFF11998E), Color(0xFF38EF7D))),
                shape = AppTheme.shapes.small
            )
            .padding(
                horizontal = AppTheme.spacing.contentPaddingHorizontal,
                vertical = AppTheme.spacing.chipPaddingVertical
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.free),
            color = AppLocalColors.current.onAccent,
            style = AppLocalTypography.current.bold.tiny
        )
    }
}

@Composable
fun collapsibleSection(
    title: String,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    subtitleContent: @Composable (() -> Unit)? = null
) {
    // Animates between 0 and 180 degrees, so the down arrow points up when the section is open and
    // turns smoothly on each toggle.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "sectionHeaderChevron"
    )

    // clickable comes before both paddings, so the whole row, padding included, toggles the
    // section.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.chipPaddingHorizontal),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = AppLocalColors.current.textPrimary,
                style = AppLocalTypography.current.bold.large
            )
            // Subtitle or custom content next to the title
            if (subtitle != null) {
                subtitleText(text = subtitle)
            }
            // This is checked separately from subtitle, so a caller can get both the chip and
            // custom content at once.
            if (subtitleContent != null) {
                subtitleContent()
            }
        }
        // Chevron rotates when expanded
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .rotate(rotation),
            tint = AppLocalColors.current.icon
        )
    }
}

@Composable
fun notRequiredOption(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the same modifier chain as productRow, so this row looks and reacts like a badge row.
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .selectedBackground(isSelected)
            .selectedBorder(isSelected)
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.spacing.contentPaddingHorizontal,
                vertical = AppTheme.spacing.contentPaddingVertical
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        radioIndicator(selected = isSelected, onClick = null)
        // "Not Required" label
        Text(
            text = stringResource(id = R.string.not_required),
            color = AppLocalColors.current.textBody,
            style = AppLocalTypography.current.medium.body
        )
    }
}

@Composable
fun productCard(
    modifier: Modifier = Modifier,
    option: SelectionOptions,
    isSelected: Boolean,
    priceLabel: String,
    onClick: () -> Unit
) {
    // Uses the same selection styling as productRow, but it adds a trailing selectionCheck and
    // uses SelectionOptions in place of a badge.
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .selectedBackground(isSelected)
            .selectedBorder(isSelected)
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.spacing.contentPaddingHorizontal,
                vertical = AppTheme.spacing.contentPaddingVertical
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon, title and description
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // iconRes goes straight to painterResource, so it must be a valid drawable resource
            // id.
            Image(
                painter = painterResource(id = option.iconRes),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(
                    text = option.packageName,
                    color = AppTheme.colors.textBody,
                    style = AppTheme.typography.medium.body
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.textSpacing))
                Text(
                    text = option.packageDescription,
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.light.small
                )
            }
        }
        // Price or free indicator
        if (option.isFree) {
            // A free option shows only the label, so its price and credits are never displayed.
            freeLabel()
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = if (priceLabel.isEmpty()) stringResource(id = R.string.lbl_credits) else priceLabel,
                    modifier = Modifier.padding(start = AppTheme.spacing.labelSpacing),
                    style = AppTheme.typography.light.small
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = if (priceLabel.isEmpty()) option.credits.toString() else option.price.toString(),
                    style = AppTheme.typography.bold.body
                )
            }
        }
        // Drawn after the price group and outside the weighted Row, so it stays at the far end in
        // both the free and the paid case.
        selectionCheck(selected = isSelected)
    }
}

@Composable
fun badgeList(
    modifier: Modifier = Modifier,
    options: ArrayList<SelectionOptions>,
    isLoading: Boolean,
    priceLabel: String?,
    onSelect: (SelectionOptions) -> Unit
) {
    // The loading branch mirrors badgeSelector, with exactly five placeholders. The shimmer
    // composable differs, though, and there is no extra leading row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (isLoading) {
            repeat(5) {
                ShimmerPlaceholder()
            }
        } else {
            for (option in options) {
                // Unlike badgeSelector, selection here comes from each option's own isSelected
                // field, not from a separate list. For example, tapping an option changes nothing
                // on screen until the caller supplies options with updated flags.
                productCard(
                    option = option,
                    isSelected = option.isSelected,
                    priceLabel = priceLabel ?: "",
                    onClick = { onSelect(option) }
                )
            }
        }
    }
}

/**
 * Uses the card shape, so the fill matches the clip used by the rows. Unselected rows get a
 * transparent fill, and the modifier chain keeps the same structure either way.
 */
@Composable
fun Modifier.selectedBackground(
    isSelected: Boolean
): Modifier {
    // Subtle primary-colored surface for selected state
    val color = if (isSelected) {
        AppLocalColors.current.primaryContainer
    } else {
        Color.Transparent
    }
    return background(color, AppTheme.shapes.card)
}

/**
 * A 1dp border is always drawn, with only its color changing. The row's size therefore stays the
 * same when its selection changes.
 */
@Composable
fun Modifier.selectedBorder(
    isSelected: Boolean
): Modifier {
    // Primary border for selected state, outline otherwise
    val color = if (isSelected) {
        AppLocalColors.current.primary
    } else {
        AppLocalColors.current.outline
    }
    return border(1.dp, color, AppTheme.shapes.card)
}
