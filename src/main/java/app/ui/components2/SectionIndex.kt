/*
 * Draws a vertical letter index beside a lazy list and works out which list position each letter
 * jumps to. buildSectionOffsets turns grouped items into the list index of each section header.
 * buildIndexEntries maps those indices onto an optional star row, an Arabic or A–Z alphabet and an
 * optional "#" row. SectionIndexBar renders the entries and passes its touch state
 * (selectedFraction, indicatorAlpha, interaction sources) to IndexBarPointerInputHandler, then
 * reads that state back to place a highlight pill. isArabicLanguage chooses the alphabet, and
 * alignmentFor chooses a top corner from the side and the layout direction.
 */
package app.ui.components2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import app.theme.AppTheme
import app.ui.swipe.AnimationHolder
import app.theme.LocalAppDimens
import app.theme.LocalAppPalette
import java.util.Locale

private val HeaderSize = 30.dp
private val HeaderPadding = 4.dp
private val IndexPadding = 20.dp
/**
 * This order is the row order of the bar for Arabic, and every letter becomes a row even when no
 * section uses it.
 */
private val ArabicLetters = listOf(
    "\u0623", "\u0627", "\u0628", "\u062a", "\u062b", "\u062c", "\u062d", "\u062e",
    "\u062f", "\u0630", "\u0631", "\u0632", "\u0633", "\u0634", "\u0635", "\u0636", "\u0637", "\u0638",
    "\u0639", "\u063a", "\u0641", "\u0642", "\u0643", "\u0644", "\u0645", "\u0646", "\u0647", "\u0648",
    "\u064a"
)

@Composable
fun SectionIndexBar(listState: LazyListState, entries: List<AlphabetIndexEntry>, modifier: Modifier, term: String?) {
    // With no entries nothing is composed at all, so no bar, shadow or touch handling appears.
    if (entries.isEmpty()) {
        return
    }
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A negative value means nothing is selected. Otherwise the value is a fraction of the bar,
    // and it is turned into a row below as fraction × entry count.
    val selectedFraction = remember { mutableFloatStateOf(-1.0f) }
    // Holds the bar height in pixels from onSizeChanged. It stays 0 until the first layout, and
    // while it is 0 the indicator stays hidden.
    val barHeight = remember { mutableFloatStateOf(0.0f) }
    val indicatorAlpha = remember { Animatable(0.0f) }
    val tracker = remember { AnimationHolder() }
    val barWidth = HeaderPadding * 2 + HeaderSize
    val indicatorColor = AppTheme.colors.accent.copy(alpha = 0.28f)
    val enabledTextColor = AppTheme.colors.textPrimary
    val disabledTextColor = AppTheme.colors.textDisabled
    val backgroundColor = AppTheme.colors.surface
    val haptic = LocalHapticFeedback.current
    val shape = RoundedCornerShape(topStart = AppTheme.dimens.cornerRadius, bottomStart = AppTheme.dimens.cornerRadius)
    val density = LocalDensity.current
    val textStyle = AppTheme.typography.label.small
    val minItemSize = AppTheme.dimens.minTouchSize
    // Each row is at least as tall as the label's font size
    val itemSize = remember(minItemSize, density, textStyle) {
        minItemSize.coerceAtLeast(with(density) { textStyle.fontSize.toDp() })
    }
    // Offset of half a row in pixels on both axes. For example, a 48dp row at density 2 is 96px,
    // which gives Offset(48, 48).
    val touchOffset = remember(itemSize, density) {
        val half = with(density) { itemSize.toPx() } / 2.0f
        Offset(half, half)
    }
    val touchSlop = LocalViewConfiguration.current.touchSlop
    // One source per entry, rebuilt when entries change so that source i keeps matching row i.
    val interactionSources = remember(entries) { List(entries.size) { MutableInteractionSource() } }
    // The handler is rebuilt when any keyed input changes. selectedFraction and barHeight are not
    // keys because their state holders are remembered once and keep the same identity.
    val pointerHandler = remember(listState, tracker, scope, indicatorAlpha, entries, haptic, touchOffset, interactionSources, touchSlop) {
        IndexBarPointerInputHandler(
            tracker, scope, entries, touchOffset, selectedFraction, indicatorAlpha,
            interactionSources, haptic, listState, touchSlop
        )
    }
    Box(
        modifier = modifier
            .width(HeaderSize)
            .then(if (term != null) Modifier.semantics { contentDescription = term } else Modifier)
            .onSizeChanged { barHeight.floatValue = it.height.toFloat() }
            .pointerInput(entries, listState, interactionSources, touchOffset, touchSlop, block = pointerHandler),
        contentAlignment = Alignment.Center
    ) {
        val shadowColor = LocalAppPalette.current.shadow
        val shadowRadius = LocalAppDimens.current.shadowRadius
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .dropShadow(shape, Shadow(radius = shadowRadius, color = shadowColor, alpha = 0.04f))
                .background(backgroundColor, shape)
                .padding(vertical = LocalAppDimens.current.verticalPadding),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A row whose entry has no target index still takes its slot, but its text uses the
            // disabled colour. The star row always shows the icon.
            entries.forEachIndexed { _, entry ->
                val hasSection = entry.targetItemIndex != null
                Box(modifier = Modifier.size(itemSize), contentAlignment = Alignment.Center) {
                    if (entry.label == "\u2605") {
                        val painter = painterResource(R.drawable.ic_unselected_star)
                        val tint = LocalAppPalette.current.starTint
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(LocalAppDimens.current.iconSize),
                            tint = tint
                        )
                    } else {
                        Text(
                            text = entry.label,
                            color = if (hasSection) enabledTextColor else disabledTextColor,
                            style = textStyle
                        )
                    }
                }
            }
        }
        val currentAlpha = indicatorAlpha.value
        // The indicator is drawn only while something is selected, the bar has been measured and
        // the fade is still visible.
        if (selectedFraction.floatValue >= 0.0f && barHeight.floatValue > 0.0f && currentAlpha > 0.001f) {
            val verticalPaddingPx = with(density) { LocalAppDimens.current.verticalPadding.toPx() }
            val spacingPx = with(density) { LocalAppDimens.current.itemSpacing.toPx() }
            val itemSizePx = with(density) { itemSize.toPx() }
            val indicatorHeightPx = with(density) { IndexPadding.toPx() }
            // With 27 entries, a fraction of 0.5 gives row 13. A fraction of 1.0 gives 27, which
            // is capped to row 26 so that touching the very bottom stays in range.
            val selectedIndex = (selectedFraction.floatValue * entries.size).toInt().coerceAtMost(entries.lastIndex)
            val height = barHeight.floatValue
            val count = entries.size
            // Center of the selected row, with the column centered inside the bar
            val centerY = if (count > 0 && height > 0.0f) {
                val lastIndex = count - 1
                itemSizePx / 2.0f + ((spacingPx + itemSizePx) * selectedIndex.coerceIn(0, lastIndex) +
                    ((height - (lastIndex.coerceAtLeast(0) * spacingPx + (count * itemSizePx + verticalPaddingPx * 2.0f))) / 2.0f + verticalPaddingPx))
            } else {
                height / 2.0f
            }
            val indicatorTop = centerY - indicatorHeightPx / 2.0f
            val maxTop = barHeight.floatValue - indicatorHeightPx
            // The pill is clamped to stay inside the bar. If the bar is shorter than the pill,
            // maxTop drops to 0 and the pill is pinned to the top.
            val indicatorOffset = with(density) { indicatorTop.coerceIn(0.0f, maxTop.coerceAtLeast(0.0f)).toDp() }
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(barWidth / 2)
                    .offset(y = indicatorOffset)
                    .height(IndexPadding)
                    .graphicsLayer { alpha = currentAlpha }
                    .background(indicatorColor, RoundedCornerShape(50))
            )
        }
    }
}

/**
 * Returns absolute alignments, so "start" is flipped by hand: start in RTL gives TopRight and end
 * in RTL gives TopLeft.
 */
fun alignmentFor(alignStart: Boolean, layoutDirection: LayoutDirection): Alignment {
    if (alignStart) {
        if (layoutDirection == LayoutDirection.Rtl) {
            return AbsoluteAlignment.TopRight
        }
        return AbsoluteAlignment.TopLeft
    }
    if (layoutDirection == LayoutDirection.Rtl) {
        return AbsoluteAlignment.TopLeft
    }
    return AbsoluteAlignment.TopRight
}

/**
 * Builds the rows in this order: the star first (only when favoriteIndex is non-null), then the
 * alphabet, then "#" last (only when that key exists). Letters with no section get a null target.
 */
fun buildIndexEntries(
    favoriteIndex: Int?,
    sectionHeaderIndices: Map<String, Int>,
    languageConfig: String,
    languageCode: String?
): List<AlphabetIndexEntry> {
    return buildList {
        if (favoriteIndex != null) {
            add(AlphabetIndexEntry("\u2605", favoriteIndex))
        }
        if (isArabicLanguage(languageConfig, languageCode)) {
            for (letter in ArabicLetters) {
                // Alef sections may be keyed by any of its hamza/madda forms
                val index = sectionHeaderIndices[letter]
                    ?: if (letter == "\u0623") {
                        // The alef row falls back through these forms in order and takes the first
                        // one that has a section.
                        listOf("\u0623", "\u0625", "\u0622").firstNotNullOfOrNull { sectionHeaderIndices[it] }
                    } else {
                        null
                    }
                add(AlphabetIndexEntry(letter, index))
            }
        } else {
            // Lookups use single uppercase Latin letters, so a section keyed in lowercase leaves
            // its letter disabled.
            for (letter in 'A'..'Z') {
                val key = letter.toString()
                add(AlphabetIndexEntry(key, sectionHeaderIndices[key]))
            }
        }
        if (sectionHeaderIndices.containsKey("#")) {
            add(AlphabetIndexEntry("#", sectionHeaderIndices["#"]))
        }
    }
}

/**
 * Returns the favourites header index, which is 0 when favourites exist and null otherwise, plus
 * each group key's header index in the iteration order of grouped.
 */
fun buildSectionOffsets(grouped: Map<String, List<*>>, hasFavorites: Boolean): Pair<Int?, Map<String, Int>> {
    var offset = 0
    val favoritesIndex: Int?
    if (hasFavorites) {
        favoritesIndex = 0
        offset = 1
    } else {
        favoritesIndex = null
    }
    // With no groups, the favourites index is still returned, alongside an empty map.
    if (grouped.isEmpty()) {
        return Pair(favoritesIndex, emptyMap())
    }
    // Each section occupies its header row plus its items
    var nextIndex = offset + 1
    val offsets = LinkedHashMap<String, Int>()
    for ((key, value) in grouped) {
        offsets[key] = nextIndex
        nextIndex += value.size + 1
    }
    return Pair(favoritesIndex, offsets)
}

/**
 * A config of "l1" or a language code of "ar" is enough. Otherwise the config is parsed as a
 * locale tag with underscores turned into hyphens, so "ar_EG" becomes "ar-EG" with language "ar".
 * A blank config returns false before any parsing.
 */
fun isArabicLanguage(languageConfig: String, languageCode: String?): Boolean {
    if (languageConfig.equals("l1", ignoreCase = true) || languageCode != null && languageCode.equals("ar", ignoreCase = true)) {
        return true
    }
    if (languageConfig.isBlank()) {
        return false
    }
    return Locale.forLanguageTag(languageConfig.replace('_', '-')).language == "ar"
}
