// The app's screens that R8 merged into the file facade InAppUtils (@file:JvmName("InAppUtils")),
// moved here word for word so that the in-app SDK's test helpers left there can be built: the
// credits sheet, the image viewer, the carousel and the zoomable image.
// The facade InAppUtils, which Java callers name, spans these files (@JvmMultifileClass).
@file:JvmName("InAppUtils")
@file:JvmMultifileClass

package sdk.inapp.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.toSize
import app.ads.ui.CarVisibilityEffect
import app.ads.ui.ConstrainedSectionContent
import app.ads.ui.ItemsLoadSuspend
import app.sheet.CreditsSheetContent
import app.theme.LocalAppPalette
import app.ui.components2.AppBottomSheet
import app.ui.RemoteImage
import app.model3.CoreComponents as SdkInstance
import inapp.InAppInstanceProvider
import inapp.getTestInAppState
import kotlinx.serialization.json.JsonBuilder
import kotlin.math.max
import model.InAppPosition
import session.SessionTerminationReason
import statusbar.StatusBarEffect
import systembars.SystemBarsAppearance
import testinapp.TestInAppEvent

/**
 * Puts the credits content inside an AppBottomSheet driven by sheetState. isVisible and the
 * amounts go only to CreditsSheetContent, onDismiss answers the sheet's dismiss request, and
 * onContinue becomes the content's onAdd.
 */
@Composable
fun showPaymentSheet(
    sheetState: SheetState,
    isVisible: Boolean,
    sheetTitle: String,
    description: String,
    amount: Int,
    currentBalance: Int,
    bonusAmount: Double,
    currencyUnit: String,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    productSlug: String
) {
    AppBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismiss,
    ) {
        CreditsSheetContent(
            title = sheetTitle,
            actionText = productSlug,
            description = description,
            currentBalance = currentBalance,
            amount = amount,
            bonusAmount = bonusAmount,
            currencyCode = currencyUnit,
            isVisible = isVisible,
            onAdd = onContinue,
        )
    }
}

/**
 * Only creates and remembers the viewer's state (pager, visibility, scale, offsets and measured
 * size) and hands all of it, with onClose, to CarVisibilityEffect, so that state survives
 * recomposition.
 */
@Composable
fun showItemList(
    items: List<String>,
    onClose: () -> Unit
) {
    // The page count is read through a lambda, so it follows items.size if the list changes; an
    // empty list gives a pager with zero pages.
    val listState = rememberPagerState { items.size }
    val coroutineScope = rememberCoroutineScope()
    val isVisible = remember { mutableStateOf(true) }
    // overlaySize stays Size.Zero until a measured size is written into it, so anything that reads
    // it earlier sees zero width and height.
    val overlaySize = remember { mutableStateOf(Size.Zero) }

    // Scale starts at 1 and both offsets at 0, which is the untransformed image.
    val scale = remember { Animatable(1f) }
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }

    SystemBarsAppearance(false)

    val colors = LocalAppPalette.current
    Scaffold(
        containerColor = Color.b,
        contentColor = colors.grey7Color,
    ) {
        CarVisibilityEffect(
            listState = listState,
            coroutineScope = coroutineScope,
            scale = scale,
            offsetX = offsetX,
            offsetY = offsetY,
            isVisible = isVisible,
            items = items,
            onClose = onClose,
            overlaySize = overlaySize
        )
    }
    StatusBarEffect()
}

/**
 * Lazy-list picker over items that starts scrolled to selectedIndex. The two effects keep the list
 * and selectedIndex in step both ways. isRotating is shared with ItemsLoadSuspend and the content,
 * and while it is true, scroll changes are not reported.
 */
@Composable
fun showCarousel(
    items: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    val itemHeight = 60f
    val listState = rememberLazyListState(selectedIndex)
    val isRotating = remember { mutableStateOf(false) }
    val currentPage = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    // Reports the item the user scrolled to
    LaunchedEffect(currentPage.value) {
        // Example: with selectedIndex 3, scrolling until item 5 is first visible calls
        // onSelect(5); landing back on 3, or any change while isRotating is true, calls nothing.
        if (!isRotating.value && currentPage.value != selectedIndex) {
            onSelect(currentPage.value)
        }
    }

    // Follows a selection made from outside
    LaunchedEffect(selectedIndex) {
        // Keyed on selectedIndex, this effect restarts on each new outside value and cancels a run
        // still in progress, so only the latest index is followed.
        ItemsLoadSuspend(
            selectedIndex,
            listState,
            isRotating
        )
    }

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = w1.c_2.e,
    ) {
        ConstrainedSectionContent(
            itemHeight = itemHeight,
            listState = listState,
            items = items,
            onSelect = onSelect,
            isRotating = isRotating,
        )
    }
}

@Composable
fun showImage(
    imageUrl: String,
    scale: Float,
    offsetX: Float,
    offsetY: Float,
    size: MutableState<Size>,
    contentScale: ContentScale = v2.i_2.c,
) {
    Box(contentAlignment = w1.c_2.a) {
        // scale values below 1 are drawn at 1, so the image is never drawn smaller than its
        // laid-out size. The callback stores its argument's size in size each time it runs, and
        // the clamp functions below take such a holder.
        RemoteImage(
            imageUrl,
            v2.a0_2.o(Modifier.fillMaxSize()) { size.value = it.size.toSize() }
                .graphicsLayer(
                    scaleX = max(1f, scale),
                    scaleY = max(1f, scale),
                    translationX = offsetX,
                    translationY = offsetY,
                ),
            null,
            contentScale,
        )
    }
}

// Limits the horizontal offset to the part by which the scaled image overflows its bounds
fun clampOffsetX(x: Float, scale: Float, size: MutableState<Size>): Float {
    // Example: width 400 at scale 1.5 gives (600 - 400) / 2 = 100, so x goes to w5.p_2.i with -100
    // and 100; at scale 1 or below, the max makes both bounds 0.
    val maxOffset = max(
        0f,
        (size.value.width * scale - size.value.width) / 2
    )
    return w5.p_2.i(x, -maxOffset, maxOffset)
}

// Limits the vertical offset to the part by which the scaled image overflows its bounds
fun clampOffsetY(y: Float, scale: Float, size: MutableState<Size>): Float {
    // Same rule on the height: a height of 300 at scale 2 gives (600 - 300) / 2 = 150.
    val maxOffset = max(
        0f,
        (size.value.height * scale - size.value.height) / 2
    )
    return w5.p_2.i(y, -maxOffset, maxOffset)
}
