@file:JvmName("InAppUtils")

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
import core.SdkInstance
import inapp.InAppInstanceProvider
import inapp.getTestInAppState
import kotlinx.serialization.json.JsonBuilder
import kotlin.math.max
import model.InAppPosition
import session.SessionTerminationReason
import statusbar.StatusBarEffect
import systembars.SystemBarsAppearance
import testinapp.TestInAppEvent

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

fun wrapText(text: String): AndroidContentType = AndroidContentType(k6.x_2.v0(text))

@Composable
fun showItemList(
    items: List<String>,
    onClose: () -> Unit
) {
    // The page count is read through a lambda, so a changed list size is picked up without
    // recreating the state.
    val listState = rememberPagerState { items.size }
    val coroutineScope = rememberCoroutineScope()
    val isVisible = remember { mutableStateOf(true) }
    val overlaySize = remember { mutableStateOf(Size.Zero) }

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
    // Derived state makes the effect key change only when the first visible index changes, not on
    // every scroll pixel.
    val currentPage = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    // Reports the item the user scrolled to
    LaunchedEffect(currentPage.value) {
        // Skips reports while a programmatic scroll is running and when the visible item already
        // matches the selection. This stops the scroll started by an outside selection from
        // echoing back through onSelect.
        if (!isRotating.value && currentPage.value != selectedIndex) {
            onSelect(currentPage.value)
        }
    }

    // Follows a selection made from outside
    LaunchedEffect(selectedIndex) {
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
    val maxOffset = max(
        0f,
        (size.value.width * scale - size.value.width) / 2
    )
    return w5.p_2.i(x, -maxOffset, maxOffset)
}

// Limits the vertical offset to the part by which the scaled image overflows its bounds
fun clampOffsetY(y: Float, scale: Float, size: MutableState<Size>): Float {
    val maxOffset = max(
        0f,
        (size.value.height * scale - size.value.height) / 2
    )
    return w5.p_2.i(y, -maxOffset, maxOffset)
}

/**
 * Resolves the subclass for a serial name. When none is found, the fallback receives the name and
 * the base class.
 */
fun bw.b_2.requireSubclassByName(decoder: aw.a_2, subName: String?): xv.a_2 =
    this.f(decoder, subName) ?: bw.b1.m(subName, this.h())

/**
 * Resolves the subclass for a value. When none is found, the fallback gets the class's serial
 * name, or its toString if that is null.
 */
fun bw.b_2.requireSubclassByValue(encoder: aw.d_2, value: Any): xv.a_2 =
    this.g(encoder, value) ?: run {
        val subClass = value::class
        val baseClass = this.h()
        bw.b1.m(subClass.f() ?: subClass.toString(), baseClass)
    }

/**
 * Casts without a check, so it throws for any ContentType that is not an AndroidContentType.
 */
fun autofillHints(contentType: ContentType): Array<String> =
    (contentType as AndroidContentType).b.toTypedArray()

/**
 * Fires the trigger event only when a test in-app session exists and its campaign id is among the
 * given campaigns. Any failure is logged and swallowed, so a caller never sees an exception from
 * here.
 */
fun triggerTestInAppIfPresent(sdkInstance: SdkInstance, campaigns: Map<String, *>, context: Context) {
    try {
        val testInAppMeta = InAppInstanceProvider.getCacheForInstance(sdkInstance).testInAppMeta
        if (testInAppMeta != null) {
            val campaignId = testInAppMeta.campaignId
            if (campaignId != null && campaigns.containsKey(campaignId)) {
                // Tracks the event immediately and then syncs, so the trigger is sent at once
                // instead of waiting for a later batch.
                InAppInstanceProvider.getTestInAppEventHandler(sdkInstance).trackImmediately(
                    TestInAppEvent("TRIGGER_TEST_INAPP_EVENT_TRIGGERED", JsonBuilder(6), getTestInAppState(sdkInstance))
                )
                InAppInstanceProvider.getController(sdkInstance).syncTestInAppEvents(context)
            }
        }
    } catch (t: Throwable) {
        sdkInstance.logger.log { "triggerTestInAppIfPresent(): failed" }
    }
}

fun trackTestInAppDeliveryFailure(sdkInstance: SdkInstance, reason: String, campaignId: String) {
    val testInAppMeta = InAppInstanceProvider.getCacheForInstance(sdkInstance).testInAppMeta
    // Drops the failure when no test session exists or the failure concerns another campaign, so
    // only the campaign under test is reported.
    if (testInAppMeta == null || testInAppMeta.campaignId != campaignId) {
        return
    }
    sdkInstance.logger.log { "trackTestInAppDeliveryFailure(): $campaignId, $reason" }
    val attributes = JsonBuilder(6)
    attributes.putString("reason", reason)
    trackTestInAppEvent(sdkInstance, TestInAppEvent("DELIVERY_FAILURE", attributes, getTestInAppState(sdkInstance)))
}

fun trackTestInAppSessionTerminated(sdkInstance: SdkInstance, terminationReason: SessionTerminationReason) {
    sdkInstance.logger.log { "trackTestInAppSessionTerminated(): $terminationReason" }
    val attributes = JsonBuilder(6)
    // The enum name is lowercased, so the reason is sent in lower case rather than as the
    // constant's own spelling.
    attributes.putString("reason", terminationReason.name.lowercase())
    trackTestInAppEvent(sdkInstance, TestInAppEvent("TEST_INAPP_SESSION_TERMINATED", attributes, getTestInAppState(sdkInstance)))
}

fun trackShowNudgeTriggered(sdkInstance: SdkInstance, inAppPosition: InAppPosition) {
    sdkInstance.logger.log { "trackShowNudgeTriggered(): $inAppPosition" }
    val attributes = JsonBuilder(6)
    attributes.putString("position", inAppPosition.name)
    trackTestInAppEvent(sdkInstance, TestInAppEvent("SHOW_NUDGE_TRIGGERED", attributes, getTestInAppState(sdkInstance)))
}

/**
 * Common path for test in-app events. Without an active test session the event is logged and
 * discarded, so callers may call this at any time.
 */
fun trackTestInAppEvent(sdkInstance: SdkInstance, event: TestInAppEvent) {
    sdkInstance.logger.log { "trackTestInAppEvent(): $event" }
    if (InAppInstanceProvider.getCacheForInstance(sdkInstance).testInAppMeta == null) {
        sdkInstance.logger.log { "trackTestInAppEvent(): no test in-app session" }
        return
    }
    InAppInstanceProvider.getTestInAppEventHandler(sdkInstance).track(event)
}
