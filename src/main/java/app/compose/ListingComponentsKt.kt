/*
 * Builds the listing detail screen in Compose: a gallery header with a pager and top bar, a
 * summary card with price, specs and status badges, description and feature sections that expand,
 * performance stats, and a list of paid upgrade options. Callers pass model objects and callbacks,
 * and clicks go back out through those callbacks for navigation, options, info and upgrade
 * confirmation. Upgrade cards route by slug: UpgradeOptionCard picks a palette, UpgradeOptionInfo
 * picks the status widget, and renderOptionPrice shows either the price or the time left,
 * depending on whether the upgrade is applied. Most pieces hold no state; the expand flags are
 * kept with rememberSaveable.
 */
@file:JvmName("ListingComponentsKt")

package app.compose

import android.content.Context

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.model.BadgeColors
import app.model.ListingNavigation
import app.listing4.Detail
import app.listing4.ImageHeader
import app.listing4.InfoCard
import app.listing4.PerformanceStats
import app.listing4.Upgrade
import ui.badge.UpgradeColors
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography
import app.ui.GridLayout
import app.ui.IconTextChip
import app.ui.RemoteImage
import app.ui.modifiers.flipForRtl
import app.util.formatNumber
import app.util.shareListing

import com.brarotia.brarotia_egypt.R

import java.text.NumberFormat
import java.util.Locale

/**
 * Chooses the end part of an upgrade card. An unapplied option shows its price through
 * renderTimeLeftOptional. An applied option with hoursLeft above zero shows the remaining time
 * through handleOnboarding. An applied option with null or zero hours shows nothing and leaves the
 * Row empty. For example, isApplied=false gives the price, and isApplied=true with hoursLeft=30
 * gives the countdown.
 */
@Composable
fun renderOptionPrice(modifier: Modifier = Modifier, option: Upgrade, colors: UpgradeColors, currencyUnit: String) {
   Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
      Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
         if (!option.isApplied) {
            renderTimeLeftOptional(option, currencyUnit)
         } else if ((option.hoursLeft ?: 0L) > 0L) {
            handleOnboarding(option, colors)
         }
      }
   }
}

/**
 * Draws one upgrade option as a tappable rounded row, with the info column at the start and the
 * price or time left at the end. The palette is chosen once from option.slug and passed to both
 * children, so the badge, the icon tints and the card background always come from the same set.
 */
@Composable
fun UpgradeOptionCard(option: Upgrade, onViewApplyProductConfirmation: (Upgrade) -> Unit, currencyUnit: String) {
   // Each known slug gets a fixed palette. Any other slug, including an empty one, falls back to
   // the grey set. Gradient entries are ARGB longs and are turned into Color where they are drawn.
   val colors = when (option.slug) {
      "turbo" -> UpgradeColors(
         listOf(0xFFD43234, 0xFF851D1F),
         Color.White,
         Color(0xFFFFF5F5)
      )
      "signature-listing" -> UpgradeColors(
         listOf(0xFFF7D319, 0xFFF1D78B),
         Color(0xFF12151B),
         Color(0xFFFEFBF0)
      )
      "refresh" -> UpgradeColors(
         listOf(0xFF3FBACE, 0xFFB2D0D5),
         Color.White,
         Color(0xFFF4FBFC)
      )
      else -> UpgradeColors(
         listOf(0xFF888888, 0xFFCCCCCC),
         Color.Black,
         Color.White
      )
   }
   // Modifier order matters here. The first vertical padding sits outside the background and
   // leaves 4dp gaps between stacked cards. clickable is turned off once the option is applied, so
   // the card cannot start a confirmation for it again. The last padding sits inside the
   // background and spaces the content from its edge.
   Row(
      modifier = Modifier
         .fillMaxWidth()
         .padding(vertical = 4.dp)
         .background(colors.bgColor, LocalAppShapes.current.large)
         .clickable(enabled = !option.isApplied) { onViewApplyProductConfirmation(option) }
         .padding(horizontal = LocalAppSpacing.current.medium, vertical = LocalAppSpacing.current.regular),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // weight(1f) lets the info column take all the width the price does not need, which pushes
      // the price to the end edge.
      UpgradeOptionInfo(Modifier.weight(1f), option, colors)
      renderOptionPrice(option = option, colors = colors, currencyUnit = currencyUnit)
   }
}

/**
 * Lists the upgrade options under a localized heading. They sit in a plain Column, so all cards
 * are composed at once rather than lazily, and list order is display order. An empty list leaves
 * only the heading and the spacer.
 */
@Composable
fun UpgradeOptionsSection(options: ArrayList<Upgrade>, onViewApplyProductConfirmation: (Upgrade) -> Unit, currencyUnit: String) {
   Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp)) {
      Row(
         modifier = Modifier.fillMaxWidth(),
         horizontalArrangement = Arrangement.SpaceBetween,
         verticalAlignment = Alignment.CenterVertically
      ) {
         Text(
            text = stringResource(R.string.upgrade_your_listings),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.bold.title
         )
      }
      Spacer(Modifier.height(LocalAppSpacing.current.medium))
      Column(modifier = Modifier.fillMaxWidth()) {
         options.forEach { option ->
            UpgradeOptionCard(option, onViewApplyProductConfirmation, currencyUnit)
         }
      }
   }
}

/**
 * A 1dp by 18dp line in the theme border color, used between the two halves of PostedByRow.
 */
@Composable
fun VerticalSeparator() {
   Box(Modifier.height(18.dp).width(1.dp).background(LocalAppColors.current.border, RectangleShape))
}

/**
 * Compact layout: a bordered clicks tile beside a leads card, both in vertical mode.
 * height(IntrinsicSize.Max) sizes the row to its tallest child, and fillMaxHeight then stretches
 * the clicks tile to that height, so both tiles end up equally tall.
 */
@Composable
fun PerformanceStatsCompact(performance: PerformanceStats) {
   Row(
      modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
      verticalAlignment = Alignment.CenterVertically
   ) {
      StatItem(
         modifier = Modifier.widthIn(min = 60.dp).fillMaxHeight(),
         iconRes = R.drawable.ic_click,
         iconTint = LocalAppColors.current.accent,
         label = stringResource(R.string.clicks),
         value = performance.clicks,
         isVertical = true,
         isBordered = true
      )
      Spacer(Modifier.width(LocalAppSpacing.current.medium))
      // weight(1f) gives the leads card all the width left after the clicks tile (at least 60dp)
      // and the spacer.
      LeadsCard(performance, true, Modifier.weight(1f))
   }
}

/**
 * Full layout: views and clicks share a row in equal halves, and the leads card in horizontal mode
 * sits below them. The function emits a Row, a Spacer and the card straight into the caller's
 * layout. They stack vertically only because PerformanceSection calls this inside a Column.
 */
@Composable
fun PerformanceStatsFull(performance: PerformanceStats) {
   Row(verticalAlignment = Alignment.CenterVertically) {
      StatItem(
         modifier = Modifier.weight(1f),
         iconRes = R.drawable.ic_view,
         iconTint = LocalAppColors.current.accent,
         label = stringResource(R.string.views),
         value = performance.views,
         isBordered = true
      )
      Spacer(Modifier.width(LocalAppSpacing.current.large))
      StatItem(
         modifier = Modifier.weight(1f),
         iconRes = R.drawable.ic_click,
         iconTint = LocalAppColors.current.accent,
         label = stringResource(R.string.clicks),
         value = performance.clicks,
         isBordered = true
      )
   }
   Spacer(Modifier.height(LocalAppSpacing.current.large))
   LeadsCard(performance, false, Modifier)
}

/**
 * Footer of the summary card. One side has a round avatar with a posted-by caption and the agent's
 * name; after a separator, the other side has the posted-on caption, an info icon and the date.
 * Only the info icon is clickable, and it calls onViewListingInfo. The avatar shows the user
 * placeholder both while loading and on error.
 */
@Composable
fun PostedByRow(agentName: String, postedDate: String, agentAvatar: String, onViewListingInfo: () -> Unit) {
   Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
         Row(verticalAlignment = Alignment.CenterVertically) {
            RemoteImage(
               model = agentAvatar,
               modifier = Modifier.size(24.dp).clip(CircleShape),
               placeholder = R.drawable.ic_user_placeholder,
               error = R.drawable.ic_user_placeholder
            )
            Spacer(Modifier.width(AppTheme.spacing.small))
            Column {
               Text(
                  text = stringResource(R.string.posted_by),
                  style = AppTheme.typography.regular.caption.copy(color = AppTheme.colors.textSecondary)
               )
               // The name is kept to one ellipsized line, so a long name cannot push the date
               // column out of the row.
               Text(
                  text = agentName,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
                  style = AppTheme.typography.semiBold.body.copy(color = AppTheme.colors.textPrimary)
               )
            }
         }
      }
      Spacer(Modifier.width(AppTheme.spacing.separator))
      VerticalSeparator()
      Spacer(Modifier.width(AppTheme.spacing.separator))
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
         Row(verticalAlignment = Alignment.Top) {
            Text(
               text = stringResource(R.string.posted_on),
               color = AppTheme.colors.textSecondary,
               style = AppTheme.typography.regular.caption
            )
            Spacer(Modifier.width(AppTheme.spacing.xxSmall))
            // Top-aligned next to the caption; tapping it is the only action this row offers.
            Icon(
               painter = painterResource(R.drawable.ic_info_outlined),
               contentDescription = null,
               modifier = Modifier.clickable(onClick = onViewListingInfo),
               tint = AppTheme.colors.link
            )
         }
         // textDirection is forced to Ltr, so the date's digits and separators keep left-to-right
         // order inside a right-to-left layout.
         Text(
            text = postedDate,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.semiBold.body.copy(textDirection = TextDirection.Ltr)
         )
      }
   }
}

/**
 * Shows features in a two-column grid, cut to the first maxVisible entries until the user expands
 * it. With the default of 8 and 11 features, the collapsed grid shows 8 plus the view-more bar,
 * and the expanded grid shows all 11 plus view-less. With 8 or fewer features the bar is never
 * drawn, and take() already returns the whole list.
 */
@Composable
fun FeaturesSection(features: List<String>, maxVisible: Int = 8) {
   // rememberSaveable keeps the expanded flag across configuration changes and saved-state
   // restoration, unlike plain remember.
   val expanded = rememberSaveable { mutableStateOf(false) }
   val visibleFeatures = if (expanded.value) features else features.take(maxVisible)
   // The arrow turns from 0 to 180 degrees when the section expands and back again on collapse;
   // animateFloatAsState animates the turn.
   val rotation by animateFloatAsState(if (expanded.value) 180f else 0f)
   Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp)) {
      Text(
         text = stringResource(R.string.features_amenities),
         color = AppTheme.colors.textPrimary,
         style = AppTheme.typography.bold.title
      )
      Spacer(Modifier.height(AppTheme.spacing.xxLarge))
      // animateContentSize animates the change in grid height when the toggle adds or removes
      // rows.
      GridLayout(
         columns = 2,
         itemCount = visibleFeatures.size,
         modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).animateContentSize(),
         horizontalSpacing = 12.dp,
         verticalSpacing = 12.dp
      ) { index ->
         FeatureChip(visibleFeatures[index])
      }
      // The test uses the full feature count, not the visible one, so the bar stays available
      // after expanding and can collapse the grid again.
      if (features.size > maxVisible) {
         Box(
            modifier = Modifier
               .fillMaxWidth()
               .shadow(elevation = 2.dp, ambientColor = Color(0x04000000), spotColor = Color(0x04000000))
               .border(BorderStroke(1.dp, AppTheme.colors.outline), AppTheme.shapes.large)
               .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.large)
               .clickable { expanded.value = !expanded.value },
            contentAlignment = Alignment.Center
         ) {
            Row(modifier = Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
               Text(
                  text = stringResource(if (expanded.value) R.string.view_less_features else R.string.view_more_features),
                  style = AppTheme.typography.bold.title.copy(color = AppTheme.colors.link)
               )
               Spacer(Modifier.width(AppTheme.spacing.xSmall))
               Icon(
                  painter = painterResource(R.drawable.ic_arrow_down),
                  contentDescription = null,
                  modifier = Modifier.size(10.dp).rotate(rotation),
                  tint = AppTheme.colors.link
               )
            }
         }
      }
   }
}

/**
 * A single-line chip with a check icon and ellipsized text on a bordered, medium-shaped
 * background. Both the feature grid and the applied-badge flow use it.
 */
@Composable
fun FeatureChip(text: String, modifier: Modifier = Modifier) {
   Row(
      modifier = modifier
         .border(1.dp, AppTheme.colors.surface, AppTheme.shapes.medium)
         .background(AppTheme.colors.background, AppTheme.shapes.medium)
         .padding(horizontal = 10.dp, vertical = 6.dp),
      horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall),
      verticalAlignment = Alignment.CenterVertically
   ) {
      Icon(
         imageVector = Icons.Default.Check,
         contentDescription = null,
         modifier = Modifier.size(14.dp),
         tint = AppTheme.colors.textPrimary
      )
      Text(
         text = text,
         color = AppTheme.colors.textPrimary,
         overflow = TextOverflow.Ellipsis,
         maxLines = 1,
         style = AppTheme.typography.medium.body
      )
   }
}

/**
 * Lays chips out in rows that wrap to a new line when the width runs out, with the theme's small
 * spacing between chips and between lines. The caller's modifier comes first, and fillMaxWidth is
 * added after it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeatureChipsFlow(items: List<String>, modifier: Modifier) {
   FlowRow(
      modifier = modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.small),
      verticalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.small)
   ) {
      items.forEach { item -> FeatureChip(item) }
   }
}

/**
 * Picks a gradient and a text color from the status slug; an unknown slug falls back to light grey
 * with black text. 'active' uses the same color twice, so its gradient is a flat fill. Only
 * 'refresh' gets the 9dp pump image before the label.
 */
@Composable
fun ListingStatusBadge(slug: String, text: String) {
   val badgeColors = when (slug) {
      "active" -> BadgeColors(listOf(Color(0xFFDFF5E4), Color(0xFFDFF5E4)), Color(0xFF27AE60))
      "refresh" -> BadgeColors(listOf(Color(0xFF3FBACE), Color(0xFFB2D0D5)), Color(0xFFFFFFFF))
      "signature-listing" -> BadgeColors(listOf(Color(0xFFF1D78B), Color(0xFFF7D319)), Color(0xFF12151B))
      "turbo" -> BadgeColors(listOf(Color(0xFFD4853B), Color(0xFF8B4513)), Color(0xFFFFFFFF))
      "saver-ad" -> BadgeColors(listOf(Color(0xFFB8EAFF), Color(0xFF368BFF)), Color(0xFF12151B))
      else -> BadgeColors(listOf(Color.LightGray, Color.LightGray), Color.Black)
   }
   Box(
      modifier = Modifier
         .background(Brush.linearGradient(badgeColors.gradient), LocalAppShapes.current.small)
         .padding(horizontal = LocalAppSpacing.current.medium, vertical = LocalAppSpacing.current.xSmall),
      contentAlignment = Alignment.Center
   ) {
      Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
         if (slug == "refresh") {
            Image(
               painter = painterResource(R.drawable.ic_pump),
               contentDescription = null,
               modifier = Modifier.size(9.dp)
            )
            Spacer(Modifier.width(LocalAppSpacing.current.xSmall))
         }
         // Premium and saver badges use a localized label instead of the given text
         val label = when (slug) {
            "signature-listing" -> stringResource(R.string.premium)
            "saver-ad" -> stringResource(R.string.str_saver)
            else -> text
         }
         Text(
            text = label,
            color = badgeColors.contentColor,
            style = LocalAppTypography.current.bold.caption
         )
      }
   }
}

/**
 * A gradient pill with an optional leading image and bold text. The palette's gradient longs are
 * turned into Color on each composition. A null iconRes means text only, which is how
 * DefaultUpgradeBadge and the premium badge call it.
 */
@Composable
fun UpgradeBadge(colors: UpgradeColors, text: String, iconRes: Int? = null) {
   Row(
      modifier = Modifier
         .background(Brush.linearGradient(colors.badgeGradientColors.map { Color(it) }), LocalAppShapes.current.small)
         .padding(horizontal = LocalAppSpacing.current.medium, vertical = LocalAppSpacing.current.xSmall),
      verticalAlignment = Alignment.CenterVertically
   ) {
      if (iconRes != null) {
         Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = LocalAppSpacing.current.xSmall).flipForRtl()
         )
      }
      Text(
         text = text,
         color = colors.badgeTextColor,
         style = LocalAppTypography.current.bold.body
      )
   }
}

/**
 * Call and WhatsApp lead counts, spread with SpaceAround on the theme background. isVertical is
 * passed to both items, so they stack icon over text together. The WhatsApp icon uses
 * Color.Unspecified and keeps the drawable's own colors, while the call icon gets the accent tint.
 */
@Composable
fun LeadSourcesRow(performance: PerformanceStats, isVertical: Boolean, modifier: Modifier) {
   Row(
      modifier = modifier.background(AppTheme.colors.background, RectangleShape),
      horizontalArrangement = Arrangement.SpaceAround,
      verticalAlignment = Alignment.CenterVertically
   ) {
      StatItem(
         iconRes = R.drawable.ic_call,
         iconTint = AppTheme.colors.accent,
         label = stringResource(R.string.calls),
         value = performance.callLeads,
         isVertical = isVertical,
         labelStyle = AppTheme.typography.regular.body,
         labelColor = AppTheme.colors.textSecondary,
         valueStyle = AppTheme.typography.medium.body
      )
      StatItem(
         iconRes = R.drawable.ic_whatsapp,
         iconTint = Color.Unspecified,
         label = stringResource(R.string.whatsapp),
         value = performance.whatsappLeads,
         isVertical = isVertical,
         labelStyle = AppTheme.typography.regular.body,
         labelColor = AppTheme.colors.textSecondary,
         valueStyle = AppTheme.typography.medium.body
      )
   }
}

/**
 * Used for slugs with no status widget of their own: it shows the option title on the palette's
 * gradient, with no icon.
 */
@Composable
fun DefaultUpgradeBadge(colors: UpgradeColors, text: String) {
   UpgradeBadge(colors, text)
}

/**
 * Shows the section title and, when the description is non-empty, the text clipped to two lines
 * with a read-more toggle. expanded survives saved-state restoration. hasOverflow uses plain
 * remember because it is recomputed from each text layout.
 */
@Composable
fun DescriptionSection(description: Detail) {
   val expanded = rememberSaveable { mutableStateOf(false) }
   val hasOverflow = remember { mutableStateOf(false) }
   val rotation by animateFloatAsState(if (expanded.value) 180f else 0f, label = "arrowRotate")
   Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp)) {
      Text(
         text = description.title,
         color = AppTheme.colors.textPrimary,
         style = AppTheme.typography.bold.title
      )
      // An empty description skips the spacer, the text and the toggle, leaving only the title.
      if (description.description.length > 0) {
         Spacer(Modifier.height(AppTheme.spacing.large))
         // onTextLayout writes hasOverflow after every layout. When two lines cut the text,
         // hasVisualOverflow is true, and the recomposition that follows shows the toggle.
         // Expanding works by raising maxLines to Int.MAX_VALUE.
         Text(
            text = description.description,
            modifier = Modifier.animateContentSize().padding(end = 4.dp, bottom = 4.dp),
            color = AppTheme.colors.textTertiary,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Int.MAX_VALUE else 2,
            onTextLayout = { result -> hasOverflow.value = result.hasVisualOverflow },
            style = AppTheme.typography.regular.body
         )
         // The toggle is shown only when the text is cut off or already expanded
         if (hasOverflow.value || expanded.value) {
            // Once expanded, the text no longer overflows and hasOverflow turns false, so the
            // expanded check is what keeps read-less on screen. indication = null, with its own
            // interaction source, means the tap shows no ripple.
            Row(
               modifier = Modifier
                  .fillMaxWidth()
                  .clickable(
                     interactionSource = remember { MutableInteractionSource() },
                     indication = null
                  ) { expanded.value = !expanded.value },
               verticalAlignment = Alignment.CenterVertically
            ) {
               Text(
                  text = stringResource(if (expanded.value) R.string.read_less else R.string.read_more),
                  style = AppTheme.typography.semiBold.body.copy(color = AppTheme.colors.link)
               )
               Spacer(Modifier.width(AppTheme.spacing.xSmall))
               Icon(
                  imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                  contentDescription = null,
                  modifier = Modifier.size(14.dp).rotate(rotation),
                  tint = AppTheme.colors.link
               )
            }
         }
      }
   }
}

/**
 * Shows the time left on an applied upgrade: a timer icon in the palette's first gradient color,
 * then days when at least 24 hours remain, or hours otherwise. Days use integer division, so 50
 * hours shows 2 days, 47 hours shows 1 day and 23 hours shows 23 hours. A null hoursLeft reads as
 * 0, though renderOptionPrice calls this only when hoursLeft is above zero.
 */
@Composable
fun handleOnboarding(option: Upgrade, colors: UpgradeColors) {
   val hours = (option.hoursLeft ?: 0L).toInt()
   Row(verticalAlignment = Alignment.CenterVertically) {
      Icon(
         painter = painterResource(R.drawable.ic_timer),
         contentDescription = null,
         modifier = Modifier.size(12.dp),
         tint = Color(colors.badgeGradientColors[0])
      )
      Spacer(Modifier.width(LocalAppSpacing.current.xSmall))
      val text = if (hours >= 24) {
         "${hours / 24} ${stringResource(R.string.days_left)}"
      } else {
         "$hours ${stringResource(R.string.hours_left)}"
      }
      Text(
         text = text,
         color = LocalAppColors.current.textPrimary,
         style = LocalAppTypography.current.bold.caption
      )
   }
}

/**
 * A 250dp header that pages through the listing's images, or shows a placeholder with a no-images
 * note when the list is empty. The top bar and the page counter come after the pager in the same
 * Box, so they are drawn over the images. Tapping an image navigates to the image viewer with that
 * page's index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListingGalleryHeader(gallery: ImageHeader, onNavigate: (ListingNavigation) -> Unit) {
   val isEmpty = gallery.imageUrls.isEmpty()
   // pageCount is a lambda, so the pager reads the current list size whenever it needs it.
   val pagerState = rememberPagerState(initialPage = 0, pageCount = { gallery.imageUrls.size })
   // The Context is read here during composition because shareListing runs later inside a click
   // callback, where LocalContext cannot be read.
   val context: Context = LocalContext.current
   Box(modifier = Modifier.fillMaxWidth().height(250.dp)) {
      if (!isEmpty) {
         HorizontalPager(state = pagerState) { page ->
            RemoteImage(
               model = gallery.imageUrls[page],
               modifier = Modifier.fillMaxSize().clickable { onNavigate(ListingNavigation.ImageViewer(page)) },
               contentScale = ContentScale.Crop
            )
         }
      } else {
         Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFFF9F9F9), RectangleShape),
            contentAlignment = Alignment.Center
         ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
               RemoteImage(
                  model = R.drawable.ic_image_placeholder_telvoza,
                  modifier = Modifier.size(72.dp, 48.dp),
                  contentScale = ContentScale.Fit
               )
               Spacer(Modifier.height(LocalAppSpacing.current.xLarge))
               Text(
                  text = stringResource(R.string.no_images_available),
                  color = LocalAppColors.current.textDisabled,
                  style = LocalAppTypography.current.regular.body
               )
            }
         }
      }
      GalleryTopBar(
         gallery.showShareIcon,
         onBackClick = { onNavigate(ListingNavigation.Back) },
         onShareClick = { shareListing(context, gallery) }
      )
      if (!isEmpty) {
         // The counter is one-based: on the first of 5 images it reads 1/5. It follows
         // pagerState.currentPage, so it updates as the user swipes.
         Text(
            text = "${pagerState.currentPage + 1}/${gallery.imageUrls.size}",
            modifier = Modifier
               .align(Alignment.BottomEnd)
               .padding(12.dp)
               .background(LocalAppColors.current.primary.copy(alpha = 0.5f), LocalAppShapes.current.small)
               .padding(horizontal = 4.dp, vertical = 2.dp),
            color = LocalAppColors.current.background,
            style = LocalAppTypography.current.semiBold.body
         )
      }
   }
}

/**
 * The main information card, from top to bottom: purpose line and listing ID, title, an optional
 * overflow button, price, location, applied-badge chips, a scrollable row of spec chips, status
 * badges, and who posted the listing and when. Null specs are left out, and the overflow button
 * exists only when showOptions is true.
 */
@Composable
fun ListingSummaryCard(
   details: InfoCard,
   currencyUnit: String,
   showOptions: Boolean,
   onViewListingOptions: () -> Unit,
   onViewListingInfo: () -> Unit
) {
   // The padding comes before the background and border, so the 16dp margin sits outside the card.
   // The fill fades from the divider color at the top to the background color at the bottom.
   Box(
      modifier = Modifier
         .padding(start = 16.dp, top = 16.dp, end = 16.dp)
         .background(
            Brush.verticalGradient(listOf(AppTheme.colors.divider, AppTheme.colors.background)),
            AppTheme.shapes.large
         )
         .fillMaxWidth()
         .border(1.dp, AppTheme.colors.border, AppTheme.shapes.large)
   ) {
      Column {
         Row(
            modifier = Modifier.padding(AppTheme.spacing.large).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
         ) {
            Column {
               Row(verticalAlignment = Alignment.CenterVertically) {
                  // Joins condition, the localized connector and purpose with single spaces, then
                  // adds a dot and the listing ID after it.
                  Text(
                     text = "${details.condition} ${stringResource(R.string.car_for)} ${details.purpose}",
                     color = AppTheme.colors.textPrimary,
                     style = AppTheme.typography.regular.caption
                  )
                  Spacer(Modifier.width(AppTheme.spacing.xSmall))
                  Box(Modifier.size(4.dp).background(AppTheme.colors.textDisabled, CircleShape))
                  Spacer(Modifier.width(AppTheme.spacing.xSmall))
                  Text(
                     text = "${stringResource(R.string.listing_id)} ${details.listingId}",
                     color = AppTheme.colors.textPrimary,
                     style = AppTheme.typography.regular.caption
                  )
               }
               Spacer(Modifier.height(AppTheme.spacing.xSmall))
               Text(
                  text = details.title,
                  color = AppTheme.colors.textPrimary,
                  style = AppTheme.typography.medium.title
               )
            }
            // A 28dp button in the small shape with an 8dp shadow; tapping it calls
            // onViewListingOptions.
            if (showOptions) {
               Box(
                  modifier = Modifier
                     .shadow(
                        elevation = 8.dp,
                        shape = AppTheme.shapes.small,
                        ambientColor = Color(0x1F000000),
                        spotColor = Color(0x1F000000)
                     )
                     .background(AppTheme.colors.background, AppTheme.shapes.small)
                     .size(28.dp, 28.dp)
                     .clickable(onClick = onViewListingOptions),
                  contentAlignment = Alignment.Center
               ) {
                  Icon(
                     painter = painterResource(R.drawable.ic_overflow_menu),
                     contentDescription = null,
                     modifier = Modifier.size(14.dp),
                     tint = AppTheme.colors.textSecondary
                  )
               }
            }
         }
         // Locale.ENGLISH keeps Western digits and comma grouping whatever the device locale. %,d
         // needs an integral price: for example, 1250000 gives 1,250,000 followed by a space and
         // currencyUnit.
         Text(
            text = String.format(Locale.ENGLISH, "%,d %s", details.price, currencyUnit),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.bold.headline
         )
         Spacer(Modifier.height(AppTheme.spacing.xSmall))
         LocationRow(details.location)
         // The tag chips are skipped for an empty tag list, so it adds no top padding.
         if (!details.appliedBadges.isEmpty()) {
            FeatureChipsFlow(details.appliedBadges.map { it.text }, Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp))
         }
         // The spec chips scroll sideways when they do not fit. The NestedScrollConnection
         // overrides none of its defaults, so it consumes no scroll deltas from the chips.
         Row(
            modifier = Modifier
               .padding(12.dp)
               .horizontalScroll(rememberScrollState())
               .nestedScroll(remember { object : NestedScrollConnection {} }),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.Top
         ) {
            // Each spec is read into a local first so the null check smart-casts it. A null spec
            // gives no chip; with all four null the row is empty but keeps its 12dp padding.
            val year = details.year
            if (year != null) {
               // toInt() runs before toString(), so the year is printed as a whole number.
               SpecChip(R.drawable.ic_used_since_year, year.toInt().toString())
            }
            val mileage = details.km
            if (mileage != null) {
               SpecChip(
                  R.drawable.ic_speedometer_distance_driven,
                  "${formatNumber(mileage.toInt())} ${stringResource(R.string.km)}"
               )
            }
            val transmission = details.transmission
            if (transmission != null) {
               SpecChip(R.drawable.ic_transmission_gear, transmission)
            }
            val fuelType = details.fuel
            if (fuelType != null) {
               SpecChip(R.drawable.ic_fuel_type_petrol, fuelType)
            }
         }
         HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppTheme.colors.divider)
         // LazyRow scrolls the status badges sideways when they are wider than the card.
         LazyRow(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
         ) {
            // One status badge is drawn per status, in list order, each using its slug and text.
            items(details.badges) { status ->
               ListingStatusBadge(status.slug, status.text)
            }
         }
         HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppTheme.colors.divider)
         PostedByRow(details.agentName, details.postedDate, details.agentAvatar, onViewListingInfo)
      }
   }
}

/**
 * A theme-styled IconTextChip with a 12dp tinted icon, caption text and a 1dp small-shape border
 * passed in as its modifier.
 */
@Composable
fun SpecChip(iconRes: Int, text: String) {
   IconTextChip(
      text = text,
      iconRes = iconRes,
      backgroundColor = LocalAppColors.current.background,
      iconTint = LocalAppColors.current.textTertiary,
      textColor = LocalAppColors.current.textPrimary,
      textStyle = LocalAppTypography.current.medium.caption,
      horizontalPadding = 8.dp,
      verticalPadding = 4.dp,
      iconSize = 12.dp,
      modifier = Modifier.border(BorderStroke(1.dp, LocalAppColors.current.surface), LocalAppShapes.current.small)
   )
}

/**
 * A bordered card with a total-leads tile on a surface background at the start and the per-source
 * row filling the rest. The clip after the border cuts the tile's square background to the card's
 * rounded corners. isVertical reaches all three stat items: they stack icon over text in the
 * compact layout and sit side by side in the full one.
 */
@Composable
fun LeadsCard(performance: PerformanceStats, isVertical: Boolean, modifier: Modifier) {
   Row(
      modifier = modifier
         .border(1.dp, LocalAppColors.current.stroke, LocalAppShapes.current.medium)
         .clip(LocalAppShapes.current.medium),
      verticalAlignment = Alignment.CenterVertically
   ) {
      // heightIn(min = 60.dp) keeps the tile at least 60dp tall even when its content is shorter.
      Box(
         modifier = Modifier
            .heightIn(min = 60.dp)
            .background(LocalAppColors.current.surface, RectangleShape)
            .padding(LocalAppSpacing.current.regular),
         contentAlignment = Alignment.CenterStart
      ) {
         StatItem(
            iconRes = R.drawable.ic_total_leads,
            iconTint = LocalAppColors.current.accent,
            label = stringResource(R.string.total_leads),
            value = performance.totalLeads,
            isVertical = isVertical
         )
      }
      LeadSourcesRow(performance, isVertical, Modifier.weight(1f))
   }
}

/**
 * Shows the location string after a 16dp pin that keeps its own colors, indented 12dp like the
 * price above it in ListingSummaryCard.
 */
@Composable
fun LocationRow(location: String) {
   Row(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
      Icon(
         painter = painterResource(R.drawable.ic_location_with_bottom),
         contentDescription = null,
         modifier = Modifier.size(16.dp),
         tint = Color.Unspecified
      )
      Spacer(Modifier.width(LocalAppSpacing.current.xSmall))
      Text(
         text = location,
         color = LocalAppColors.current.textSecondary,
         style = LocalAppTypography.current.regular.body
      )
   }
}

/**
 * A titled performance block. isFull picks the layout with views, clicks and leads, or the compact
 * one with only clicks and leads.
 */
@Composable
fun PerformanceSection(modifier: Modifier = Modifier, performance: PerformanceStats, isFull: Boolean) {
   Column(
      modifier = modifier
         .fillMaxWidth()
         .padding(horizontal = LocalAppSpacing.current.xxLarge, vertical = LocalAppSpacing.current.xxxLarge)
   ) {
      Text(
         text = stringResource(R.string.performance),
         color = LocalAppColors.current.textPrimary,
         style = LocalAppTypography.current.bold.title
      )
      Spacer(Modifier.height(LocalAppSpacing.current.large))
      if (isFull) {
         PerformanceStatsFull(performance)
      } else {
         PerformanceStatsCompact(performance)
      }
   }
}

/**
 * Price part of an unapplied upgrade card: an optional coin icon, the formatted price and an end
 * arrow, all emitted into the caller's Row.
 */
@Composable
fun renderTimeLeftOptional(option: Upgrade, currencyUnit: String) {
   // With credits at hand the price is the credits the option needs; without, what they cost in the
   // currency at the credit's unit price (as the credits sheet, CreditsSheetContent, and the checkout price them).
   val price = if ((option.availableCredits ?: 0) > 0) option.requiredCredits else ((option.requiredCredits ?: 0) * (option.creditUnitPrice ?: 1.0)).toInt()
   // Example: availableCredits 5 and requiredCredits 3 give price 3, the coin icon and the credits
   // label. availableCredits 0, requiredCredits 3 and creditUnitPrice 150.0 give 450 with
   // currencyUnit and no icon. A null unit price counts as 1.0, so the price equals the credits,
   // and toInt() drops any fraction, so 2.5 becomes 2.
   if ((option.availableCredits ?: 0) > 0) {
      Icon(
         painter = painterResource(R.drawable.ic_coins),
         contentDescription = null,
         modifier = Modifier.size(12.dp),
         tint = Color.Unspecified
      )
   }
   Spacer(Modifier.width(4.dp))
   // With no credits, or null credits, the price is shown in the currency unit; with a positive
   // credit count it is labelled as credits. A null price shows as 0.
   val text = if ((option.availableCredits ?: 0) <= 0) {
      "${NumberFormat.getNumberInstance(Locale.ENGLISH).format(price ?: 0)} $currencyUnit"
   } else {
      "${NumberFormat.getNumberInstance(Locale.ENGLISH).format(price ?: 0)} ${stringResource(R.string.credits)}"
   }
   // The English NumberFormat groups thousands with commas, so 12500 shows as 12,500.
   Text(
      text = text,
      color = LocalAppColors.current.textPrimary,
      style = LocalAppTypography.current.bold.body
   )
   // The fixed 14dp box bounds the arrow's size, whatever the drawable's own dimensions.
   Box(modifier = Modifier.size(14.dp), contentAlignment = Alignment.Center) {
      Icon(
         painter = painterResource(R.drawable.ic_arrow_right),
         contentDescription = null,
         modifier = Modifier.flipForRtl(),
         tint = Color.Unspecified
      )
   }
}

/**
 * Status for the refresh option. Once applied, it shows a check and the pump and applied strings
 * in the palette's first gradient color; before that, a badge with the option's own title and the
 * pump icon. Indexing badgeGradientColors[0] needs a non-empty list, and each palette built in
 * UpgradeOptionCard has two entries.
 */
@Composable
fun RefreshUpgradeStatus(option: Upgrade, colors: UpgradeColors) {
   if (option.isApplied) {
      Row(verticalAlignment = Alignment.CenterVertically) {
         Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = Color(colors.badgeGradientColors[0])
         )
         Spacer(Modifier.width(LocalAppSpacing.current.xSmall))
         Text(
            text = "${stringResource(R.string.pump)} ${stringResource(R.string.applied)}",
            color = Color(colors.badgeGradientColors[0]),
            style = LocalAppTypography.current.bold.caption
         )
      }
   } else {
      UpgradeBadge(colors, option.title, R.drawable.ic_pump)
   }
}

/**
 * Same layout for signature-listing, but both labels use the localized premium string instead of
 * the option title, and the unapplied badge has no icon.
 */
@Composable
fun PremiumUpgradeStatus(option: Upgrade, colors: UpgradeColors) {
   if (option.isApplied) {
      Row(verticalAlignment = Alignment.CenterVertically) {
         Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = Color(colors.badgeGradientColors[0])
         )
         Spacer(Modifier.width(LocalAppSpacing.current.xSmall))
         Text(
            text = "${stringResource(R.string.premium)} ${stringResource(R.string.applied)}",
            color = Color(colors.badgeGradientColors[0]),
            style = LocalAppTypography.current.bold.caption
         )
      }
   } else {
      UpgradeBadge(colors, stringResource(R.string.premium))
   }
}

/**
 * An icon tile next to, or above, a label and a value; isVertical picks which. isBordered adds a
 * surface background, a 1dp stroke border, padding and a 52dp minimum height. A null value prints
 * as 0. The style and color defaults are read from the theme locals where the item is called.
 */
@JvmName("StatItem")
@Composable
fun StatItem(
   modifier: Modifier = Modifier,
   iconRes: Int,
   iconTint: Color,
   label: String,
   value: Int?,
   isVertical: Boolean = false,
   isBordered: Boolean = false,
   labelStyle: TextStyle = LocalAppTypography.current.medium.subtitle,
   labelColor: Color = LocalAppColors.current.textTertiary,
   valueStyle: TextStyle = LocalAppTypography.current.semiBold.title,
   valueColor: Color = LocalAppColors.current.textPrimary
) {
   // texts and content are local composable lambdas, so the label/value column and the icon layout
   // are written once and reused in both branches.
   val texts: @Composable () -> Unit = {
      Column {
         Text(text = label, color = labelColor, style = labelStyle)
         Text(text = value?.toString() ?: "0", color = valueColor, style = valueStyle)
      }
   }
   val content: @Composable () -> Unit = {
      if (isVertical) {
         Column {
            CircleIcon(iconRes, iconTint)
            Spacer(Modifier.height(8.dp))
            texts()
         }
      } else {
         Row(verticalAlignment = Alignment.CenterVertically) {
            CircleIcon(iconRes, iconTint)
            Spacer(Modifier.width(8.dp))
            texts()
         }
      }
   }
   // The caller's modifier goes on the outer Box in both branches, so the weight, width or
   // fillMaxHeight a caller sets applies whether or not the item is bordered.
   if (isBordered) {
      Box(
         modifier = modifier
            .defaultMinSize(minHeight = 52.dp)
            .background(LocalAppColors.current.surface, LocalAppShapes.current.medium)
            .border(1.dp, LocalAppColors.current.stroke, LocalAppShapes.current.medium)
            .padding(horizontal = 12.dp, vertical = 8.dp),
         contentAlignment = Alignment.CenterStart
      ) {
         content()
      }
   } else {
      Box(modifier = modifier) {
         content()
      }
   }
}

/**
 * A 24dp tile in the theme's small shape on the icon background color, with a 12dp icon centred in
 * it.
 */
@JvmName("CircleIcon")
@Composable
fun CircleIcon(iconRes: Int, tint: Color) {
   Box(
      modifier = Modifier.size(24.dp).background(LocalAppColors.current.iconBackground, LocalAppShapes.current.small),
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
 * Fills the status bar's height, taken from its window inset. When not solid it draws a fade from
 * the text color at 25% alpha down to transparent. When solid it draws color, animated from
 * transparent each time isSolid turns true. Turning isSolid off switches to the gradient at once,
 * because the animated color is drawn only in the solid branch.
 */
@JvmName("StatusBarBackground")
@Composable
fun StatusBarBackground(isSolid: Boolean = false, color: Color = LocalAppColors.current.background) {
   val appColors = LocalAppColors.current
   // The gradient is remembered without keys, so it is built from the theme colors present on
   // first composition.
   val gradient = remember {
      Brush.verticalGradient(
         listOf(appColors.textPrimary.copy(alpha = 0.25f), appColors.textPrimary.copy(alpha = 0f))
      )
   }
   val animatedColor by animateColorAsState(
      if (isSolid) color else Color.Transparent,
      tween(easing = LinearOutSlowInEasing)
   )
   val modifier = Modifier
      .fillMaxWidth()
      .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
   Box(if (isSolid) modifier.background(animatedColor, RectangleShape) else modifier.background(gradient))
}

/**
 * A scrollable tab row on the background color with a 1dp divider under it. selectedIndex must be
 * a valid index into sections, since the indicator reads tabPositions at that index. Tapping a tab
 * only reports its index; the caller keeps the selection and passes it back in.
 */
@Composable
fun SectionTabs(sections: List<String>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
   Column(modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.background, RectangleShape)) {
      // divider = {} removes the row's built-in divider. The HorizontalDivider below takes its
      // place outside the row's 16dp horizontal padding, so it spans the full width.
      ScrollableTabRow(
         selectedTabIndex = selectedIndex,
         modifier = Modifier.padding(horizontal = 16.dp),
         containerColor = LocalAppColors.current.background,
         contentColor = LocalAppColors.current.textSecondary,
         edgePadding = 0.dp,
         indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
         },
         divider = {},
         tabs = {
            sections.forEachIndexed { index, section ->
               Tab(
                  selected = index == selectedIndex,
                  onClick = { onTabSelected(index) },
                  text = { Text(section) }
               )
            }
         }
      )
      HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = LocalAppColors.current.stroke)
   }
}

/**
 * Back and optional share buttons laid over the gallery, pushed below the status bar by
 * statusBarsPadding. Both are 32dp semi-transparent grey tiles with icons in the background color.
 */
@Composable
fun GalleryTopBar(showShare: Boolean, onBackClick: () -> Unit, onShareClick: () -> Unit) {
   Row(
      modifier = Modifier
         .fillMaxWidth()
         .statusBarsPadding()
         .padding(horizontal = 16.dp, vertical = 12.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
   ) {
      Box(
         modifier = Modifier
            .size(32.dp)
            .background(Color(0x666D6D6D), LocalAppShapes.current.medium)
            .clickable(onClick = onBackClick),
         contentAlignment = Alignment.Center
      ) {
         Icon(
            painter = painterResource(R.drawable.ic_toolbar_back),
            contentDescription = null,
            modifier = Modifier.flipForRtl(),
            tint = LocalAppColors.current.background
         )
      }
      if (showShare) {
         Box(
            modifier = Modifier
               .size(32.dp)
               .background(Color(0x666D6D6D), LocalAppShapes.current.medium)
               .clickable(onClick = onShareClick),
            contentAlignment = Alignment.Center
         ) {
            Icon(
               painter = painterResource(R.drawable.ic_share),
               contentDescription = null,
               modifier = Modifier.size(16.dp),
               tint = LocalAppColors.current.background
            )
         }
      } else {
         // Keeps the back button aligned when there is no share button
         Spacer(Modifier.size(LocalAppSpacing.current.iconButtonSize))
      }
   }
}

/**
 * Same pattern for turbo: once applied, a check with the turbo and applied strings; otherwise a
 * badge with the localized turbo label and the turbo icon.
 */
@Composable
fun TurboUpgradeStatus(option: Upgrade, colors: UpgradeColors) {
   if (option.isApplied) {
      Row(verticalAlignment = Alignment.CenterVertically) {
         Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = Color(colors.badgeGradientColors[0])
         )
         Spacer(Modifier.width(LocalAppSpacing.current.xSmall))
         Text(
            text = "${stringResource(R.string.str_turbo)} ${stringResource(R.string.applied)}",
            color = Color(colors.badgeGradientColors[0]),
            style = LocalAppTypography.current.bold.caption
         )
      }
   } else {
      UpgradeBadge(colors, stringResource(R.string.str_turbo), R.drawable.ic_turbo)
   }
}

/**
 * Start column of an upgrade card: the slug-specific status or badge, then the description. The
 * description shows only while the option is unapplied and non-null, so applied cards show just
 * the status line.
 */
@Composable
fun UpgradeOptionInfo(modifier: Modifier, option: Upgrade, colors: UpgradeColors) {
   Column(modifier = modifier.padding(end = 12.dp)) {
      // Read into a local so the null check smart-casts it to a non-null String.
      val description = option.description
      when (option.slug) {
         "turbo" -> TurboUpgradeStatus(option, colors)
         "signature-listing" -> PremiumUpgradeStatus(option, colors)
         "refresh" -> RefreshUpgradeStatus(option, colors)
         else -> DefaultUpgradeBadge(colors, option.title)
      }
      if (!option.isApplied && description != null) {
         Spacer(Modifier.height(LocalAppSpacing.current.small))
         Text(
            text = description,
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.regular.caption
         )
      }
   }
}
