package app.syvinia

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import accountsettings.AccountViewModel
import navigation.NavigationBackDispatcher
import app.animation.AnimatedFloat
import app.animation.SliderValueUpdater
import app.auth.AuthViewModel
import app.auth.SuspendActionLambda
import app.auth.model.SignUpUiState
import app.backstack.BackStackUtils
import app.callbacks.ListingCardModel
import app.callbacks.ListingComposables
import app.compose.ComposeLambdaHolder
import app.core.MainViewModel
import app.core.NavActionHandler2
import app.core.NavigationActions
import app.db.DbHolder
import app.dispatch.DetailViewModelRef
import app.dispatch.SectionContentLambda
import app.render.ActionLambda
import app.syvinia.ListingComposeLambda
import app.drawing.DrawScopeLike
import app.drawing.FillStyle
import app.drawing.StrokeStyle
import app.events.ActionEvent
import app.flow.CoroutineLauncher
import app.foundation.AbsoluteOffsetNode
import app.foundation.ComposeSpec
import app.foundation.ComposeValue
import app.foundation.HolderPair
import app.foundation.ListingGridItemModel
import app.foundation.OffsetProviderNode
import app.foundation.StringResources
import app.geometry.OffsetHolder
import app.gestures.ClickLambda
import app.graphics.AnimationSpecs
import app.graphics.ColorValue
import app.graphics.PageEvent
import app.graphics.ScreenContent
import app.grid.GridItemProvider
import app.grid.GridLayoutInfo
import app.grid.ItemSpan
import app.grid.SpanLayoutProvider
import app.intents.NavigationIntent
import app.items.RowItem
import app.layout.InAppUtils
import androidx.compose.ui.layout.Placeable
import app.lazy.LazyListScopeLike
import androidx.compose.foundation.layout.ColumnScope
import app.core2.ContentBinder
import app.core2.ListingRequest
import app.core2.LocaleHolder
import app.core2.ScaffoldFactory
import app.material.StrokeDefaults
import app.material.ThumbConfig
import app.material.TintProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.listing6.NavController2
import app.pointer.PlacementBlock
import app.pointer.PlacementHelper
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import app.functions.convert.ReadableState
import app.semantics.FontScope
import app.semantics.LabeledAction
import app.semantics.LayoutHolder
import app.semantics.SemanticsSetters
import app.semantics.TextStyleHolder
import kotlinx.coroutines.android.HandlerDispatcher
import app.text.InputNode
import app.text.SessionState
import app.text.TextStateHolder
import app.tasks.TaskRunnable
import app.tokens.SizeTokens
import app.ui.ActionRunnable
import app.ui.BackCallbackA
import app.ui.BackCallbackHandler
import app.ui.LauncherCallback
import app.ui.LifecycleRunnable
import app.ui.listing.ListingSectionLambda
import app.unit.FloatCompare
import app.unit.PackedConstraints
import app.unit.PackedOffset
import app.wrappers.ComposeWrapper
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Shared lambda body; [kind] selects which of the bodies below runs with [first] and [second] as captures.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (first as NavActionHandler2).invoke(p1 as NavigationIntent, second as NavBackStackEntry)
            1 -> (first as Function2<RowItem, Int, Any?>).invoke(second as RowItem, p1 as Int)
            2 -> {
                val gridItemModel = first as ListingCardModel
                val item = second as ListingGridItemModel
                val lazyListScopeLike = p1 as LazyListScopeLike
                // The TRIM model swaps the two section items for one shared trim item; the items
                // added after this branch are the same in both cases.
                if (gridItemModel != ListingCardModel.TRIM) {
                    LazyListScopeLike.item(lazyListScopeLike, null, ComposeLambdaHolder(ListingSectionLambda(3, item, gridItemModel), true, -356368203), 3)
                    LazyListScopeLike.item(lazyListScopeLike, null, ComposeLambdaHolder(SectionContentLambda(item, 4), true, -1588019092), 3)
                } else {
                    LazyListScopeLike.item(lazyListScopeLike, null, ListingComposables.trimItem, 3)
                }
                // This adds 12 items from the same listing no matter which model was chosen.
                LazyListScopeLike.items(lazyListScopeLike, 12, null, ComposeLambdaHolder(NavLambdaF(item, 2), true, 1382431267), 6)
            }
            3 -> {
                val dispatcher = first as NavigationBackDispatcher
                val callback1 = second as BackCallbackA

                // The callback is registered now and the returned runnable undoes it, so the
                // caller must keep it and run it on dispose.
                dispatcher.addCallback(callback1)
                val b1 = LifecycleRunnable(0, dispatcher, callback1)


                return b1
            }
            4 -> {
                val dispatcher = first as NavigationBackDispatcher
                val callback = second as BackCallbackHandler

                // This is the same register-then-return-undo pairing as case 3, for the other
                // callback type.
                dispatcher.addCallback(callback)
                val b = LifecycleRunnable(1, dispatcher, callback)


                return b
            }
            5 -> {
                val promptHeader = first as ComposeSpec
                val placeable = second as Placeable
                val inAppUtils = p1 as InAppUtils

                if (promptHeader.rtlAware) {
                    InAppUtils.placeRelative(inAppUtils, placeable, inAppUtils.roundToPx(promptHeader.x), inAppUtils.roundToPx(promptHeader.y))
                } else {
                    inAppUtils.place(placeable, inAppUtils.roundToPx(promptHeader.x), inAppUtils.roundToPx(promptHeader.y), 0.0f)
                }
            }
            6 -> {
                val contentPadding = first as OffsetProviderNode
                val placeable = second as Placeable
                val inAppUtils = p1 as InAppUtils

                // The offset comes back packed with x in the high 32 bits and y in the low 32 bits
                // as plain integers, not float bits.
                val l = (contentPadding.offset.invoke(inAppUtils) as PackedOffset).packedValue

                if (contentPadding.rtlAware) {
                    InAppUtils.placeRelativeAt(inAppUtils, placeable, (l shr 32).toInt(), (l and 0xffffffffL).toInt())
                } else {
                    InAppUtils.placeAt(inAppUtils, placeable, (l shr 32).toInt(), (l and 0xffffffffL).toInt(), null, 12)
                }
            }
            7 -> {
                val composeSpec = first as AbsoluteOffsetNode
                val placeable = second as Placeable
                val inAppUtils = p1 as InAppUtils

                if (composeSpec.rtlAware) {
                    InAppUtils.placeRelative(inAppUtils, placeable, inAppUtils.roundToPx(composeSpec.x), inAppUtils.roundToPx(composeSpec.y))
                } else {
                    inAppUtils.place(placeable, inAppUtils.roundToPx(composeSpec.x), inAppUtils.roundToPx(composeSpec.y), 0.0f)
                }
            }
            8 -> {
                val stringResources = first as StringResources
                val context = second as View
                // The view is attached first, and the returned runnable pairs with this attach.
                stringResources.attach(context)
                return (LifecycleRunnable(2, stringResources, context))
            }
            9 -> {
                val otp = p1 as String
                val authViewModel = first as AuthViewModel
                val state = second as MutableState<Any?>
                val response = (state.getValue() as SignUpUiState).response
                val user = response?.user
                // When the sign-up state holds no user, the id passed is 0 and the otp is still
                // sent.
                CoroutineLauncher.launch(authViewModel.viewModelScope, null, null, SuspendActionLambda(authViewModel, if (user != null) user.id else 0, otp, null, 0), 3)
            }
            10 -> {
                val event = p1 as ActionEvent
                val a = first as NavigationActions
                val navBackStackEntry = second as NavBackStackEntry
                a.handle(event.action, event.data, navBackStackEntry)
            }
            11 -> {
                val p11 = p1 as Boolean
                val a = this.first as DbHolder
                val b1 = this.second as Function1<Any?, Any?>
                // The status is stored before the callback runs, so the callback sees the fresh
                // value.
                val status = a.readStatus()
                a.status.setValue(status)
                b1.invoke(p11)
            }
            12 -> {
                val dbHolder = first as DbHolder
                val interstitialDismissCallback = second as LauncherCallback

                // The launcher stays set on dbHolder until the returned runnable runs.
                dbHolder.launcher = interstitialDismissCallback
                return (ActionRunnable(dbHolder, 1))
            }
            13 -> {
                val lifecycle = first as Lifecycle
                val observer = second as LifecycleObserver
                // The observer lives as long as the lifecycle unless the returned runnable is run.
                lifecycle.addObserver(observer)
                return (LifecycleRunnable(3, lifecycle, observer))
            }
            14 -> {
                val mainViewModel = first as MainViewModel
                val viewModel = second as NavController
                val navBackStackEntry = p1 as NavBackStackEntry

                // Navigation happens only for a resumed entry, so a repeated callback from an
                // entry that is no longer in front does not navigate twice.
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    // The compare-and-set fills in "home" only when no tab is set yet and leaves a
                    // tab that is already chosen as it is.
                    mainViewModel.currentTab.compareAndSet(null, "home")
                    NavController2.navigate(viewModel, DetailViewModelRef, 6)
                }
            }
            15 -> {
                val i = p1 as List<*>
                val localeHolder = first as LocaleHolder
                val locale = second as Locale
                // The list is positional: two nullable timestamps, the first and last years of an
                // inclusive range, then one more Int.
                val ts1 = i[0] as Long?
                val ts2 = i[1] as Long?
                val firstYear = i[2] as Int
                val lastYear = i[3] as Int
                val yearRange = IntRange(firstYear, lastYear)
                val v5 = i[4] as Int

                return (ListingRequest(
                    ts1,
                    ts2,
                    yearRange,
                    v5,
                    localeHolder,
                    locale
                ))
            }
            16 -> {
                val text = first as String
                val onClick = second as Function0<*>

                val textStyle = p1 as FontScope
                // The traversal index of 1 puts this node after siblings with the default index
                // when the tree is read in order.
                textStyle.set(TextStyleHolder.traversalIndex, 1.0f)
                SemanticsSetters.setDescription(textStyle, text)
                val menuItemContent = ClickLambda(7, onClick)
                textStyle.set(LayoutHolder.onClick, LabeledAction(null, menuItemContent))
            }
            17 -> {
                val event1 = p1 as PageEvent

                val floatState = this.first as ContentBinder
                val updater = this.second as SliderValueUpdater

                val state = floatState.layoutState
                // The low 32 bits of event1.size hold the height as raw float bits, the same
                // packing that case 21 uses for y.
                val offset = Float.fromBits((event1.size and 0xffffffffL).toInt())
                val scrollPosition = (state.heightOffset as FloatState).floatValue()

                // The division below needs a finite scrollPosition and a non-zero, non-NaN height;
                // otherwise the event keeps its previous scale and origin.
                if (!scrollPosition.isNaN() && !offset.isNaN() && offset != 0f) {
                    val updatedValue = (updater.currentValue() as Number).toFloat()

                    event1.setScaleX(ScaffoldFactory.scaleX(event1, updatedValue))
                    event1.setScaleY(ScaffoldFactory.scaleY(event1, updatedValue))
                    // The vertical pivot is (scrollPosition + offset) / offset; a height of 200
                    // and a heightOffset of -50 give 150 / 200 = 0.75, while a heightOffset of 0
                    // gives a bottom-edge pivot of 1.
                    event1.setTransformOrigin(AnimationSpecs.transformOrigin(0.5f, (scrollPosition + offset) / offset))
                }
            }
            18 -> {
                val colorState = first as ReadableState<Any?>
                val widthState = second as ReadableState<Any?>
                val scopeLike = p1 as DrawScopeLike
                val strokeWidth = scopeLike.toPx(StrokeDefaults.strokeWidth)
                val color = (colorState.getValue() as ColorValue).value

                val trackSize = SizeTokens.trackSize
                val divisor = 2f
                val radius = scopeLike.toPx(trackSize / divisor)
                // Half the stroke is subtracted from the radius so the stroke, which is centred on
                // the circle path, stays inside the track size.
                val halfStroke = strokeWidth / divisor

                DrawScopeLike.drawCircle(scopeLike, color, radius - halfStroke, 0L, StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 108)

                // The fill circle is drawn only for a width greater than zero; a zero or negative
                // width would give a radius at or below zero.
                if (FloatCompare.compare((widthState.getValue() as FloatCompare).value, 0f) > 0) {
                    DrawScopeLike.drawCircle(
                        scopeLike,
                        (colorState.getValue() as ColorValue).value,
                        scopeLike.toPx((widthState.getValue() as FloatCompare).value) - halfStroke,
                        0L,
                        FillStyle.instance,
                        108
                    )
                }
            }
            19 -> {
                val k = p1 as ComposeValue
                val composeWrapper = first as ComposeWrapper
                val composeValue = second as ComposeValue

                val holderPair = HolderPair(composeValue, k)
                composeWrapper.state.setValue(holderPair)
            }
            20 -> {
                val columnScope = first as ColumnScope
                val ref = second as Ref.BooleanRef
                val placementBlock = p1 as PlacementBlock

                // Only the x part of the position change is used; it is negated when the scope's
                // reverseDirection is set.
                val width = Float.fromBits((PlacementHelper.positionChange(placementBlock, false) shr 32).toInt())
                val flag = ref.element
                columnScope.dispatchDrag(if (columnScope.reverseDirection.getValue() as Boolean) -width else width, flag)
            }
            21 -> {
                val offset = p1 as OffsetHolder
                val alphaState = first as ReadableState<Any?>
                val result = second as MutableState<Any?>

                val factor = (alphaState.getValue() as Number).toFloat()
                val scaledX = Float.fromBits((offset.packedValue shr 32).toInt()) * factor
                // alphaState scales both axes by the same factor; with an offset of (10, -4) and a
                // factor of 0.5 the result is (5, -2).
                val scaledY = Float.fromBits((offset.packedValue and 0xffffffffL).toInt()) * factor

                val currentX = Float.fromBits((((result.getValue() as OffsetHolder).packedValue shr 32)).toInt())
                val currentY = Float.fromBits(((result.getValue() as OffsetHolder).packedValue and 0xffffffffL).toInt())

                // Writing the state only when a coordinate changed avoids notifying readers of
                // result with an equal offset on every call.
                if (currentX != scaledX || currentY != scaledY) {
                    // x in the high 32 bits, y in the low 32 bits
                    val packedOffset = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)
                    result.setValue(OffsetHolder(packedOffset))
                }
            }
            22 -> {
                val shape = first as ScreenContent
                val contentPadding = second as TintProvider
                val scope = p1 as ListingComposeLambda
                val innerSize = scope.cacheParams.size()
                val layoutDirection = scope.cacheParams.getLayoutDirection()
                val result = shape.createOutline(innerSize, layoutDirection, scope)
                // The outline is built once here and captured by case 23; only the tint is read
                // again on each draw.
                return (scope.drawBehind(ActionLambda(DispatchLambda(23, result, contentPadding), 0)))
            }
            23 -> {
                val outline = (first as AnimationSpecs)
                val tint = (second as TintProvider)

                AnimationSpecs.drawOutline(p1 as DrawScopeLike, outline, tint.currentColor())
            }
            24 -> {
                val spanProvider = first as SpanLayoutProvider
                val contentSpec = second as GridLayoutInfo

                val n = spanProvider.lineConfiguration(p1 as Int)
                // Item indices run on from the line's first item, one per span, in the order the
                // spans are listed.
                var itemIndex = n.firstItemIndex
                val items = n.spans
                val list = ArrayList<Pair<Int, PackedConstraints>>(items.size)
                // startSlot is where the current span begins, so spans of 2, 1 and 1 start at
                // slots 0, 2 and 3.
                var startSlot: Int = 0
                val n1 = items.size
                var i: Int = 0

                while (i < n1) {
                    // Only the low 32 bits of the packed span value are read as the number of
                    // slots this item covers.
                    val n2 = (items[i] as ItemSpan).packedValue.toInt()
                    val a = contentSpec.childConstraints(startSlot, n2)
                    list.add(Pair(itemIndex, PackedConstraints(a)))
                    ++itemIndex
                    startSlot += n2
                    ++i
                }
                return (list)
            }
            25 -> {
                val layoutInfo = first as GridLayoutInfo
                val provider = second as GridItemProvider
                val metricsDelegate = p1 as Int
                val spanProvider = layoutInfo.spanProvider
                val slots = spanProvider.slotsPerLine
                // Each item is measured as if it starts at slot 0, so its constraints depend only
                // on its own span, not on where it sits in a line.
                val span = spanProvider.spanOf(metricsDelegate)
                return (
                        provider.getAndMeasure(
                            metricsDelegate,
                            0,
                            span,
                            layoutInfo.childConstraints(0, span),
                            provider.measureScope
                        )
                )
            }
            26 -> {
                val d1 = first as HandlerDispatcher
                val event2 = second as TaskRunnable
                d1.handler.removeCallbacks(event2)
            }
            27 -> {
                val accountViewModel = first as AccountViewModel
                val context = second as Context
                accountViewModel.manager.instance().clear(context)
            }
            28 -> {
                val d = first as InputNode
                val d1 = second as SessionState

                // The session is disposed and cleared before the pending signal completes, so
                // anything woken by the signal finds no live session.
                val session = d.session
                if (session != null) {
                    session.dispose()
                }

                d.session = null
                val signal = d1.pendingSignal
                // The signal is completed at most once per pending value, because the field is
                // reset to null right after.
                if (signal != null) {
                    signal.complete(Unit)
                }
                d1.pendingSignal = null
            }
            else -> {
                val holder = first as TextStateHolder
                // The returned runnable pairs with this add; listeners registered without it stay
                // in the list.
                holder.listeners.add(second)
                return (LifecycleRunnable(4, holder, second))
            }
        }
        return Unit
    }

    /**
     * This constructor ignores config and always builds case 21, with animatedValue as the factor
     * and target as the result.
     */
    constructor(config: ThumbConfig, animatedValue: AnimatedFloat, target: MutableState<Any?>) : this(21, animatedValue, target)

}
