/*
 * Renders each top-level route as a bottom-bar item, acting as the row's content lambda. For every
 * item it works out whether the item is selected, builds a modifier and caches a click callback in
 * the composer's remembered slots. The modifier stays empty except on the profile item, which is
 * wrapped as the balloon anchor and reports its position through a remembered callback built from
 * anchor and offsetDp.
 */
package app.core

import android.graphics.Point
import app.analytics.AnalyticsLogger
import app.balloon.BalloonAnchors
import app.balloon.BalloonController
import app.composables.ComposableLambdas
import app.dto.ListingActions
import app.dto.TopLevelRoute
import app.navigation.Destination
import app.navigation.DestinationChecks
import app.more.ProfileRoute
import app.functions.convert.ComposerConstants
import androidx.compose.runtime.Composer as UiComposer
import app.ui.effects.BalloonContentLambda
import app.ui.foundation.RowContentScope
import app.ui.lambda.ActionLambda
import app.ui.layout.LayoutModifiers
import app.ui.modifier.ElementModifiers

class BottomBarContent(
    private val items: List<TopLevelRoute>,
    private val filter: ((Any) -> Boolean)?,
    private val currentDestination: Destination?,
    private val balloonState: BalloonController,
    private val anchor: Point,
    private val offsetDp: Float,
    private val onClick: (TopLevelRoute) -> Unit,
    private val analyticsLogger: AnalyticsLogger,
    private val listingActions: ListingActions,
    private val onOpen: () -> Unit
) : Function3<RowContentScope, UiComposer, Int, Unit> {
    override fun invoke(layout: RowContentScope, composer: UiComposer, flags: Int) {
        // The first argument is false only when bit 4 of flags is set and bit 0 is clear: flags 16
        // gives false, while 17 or 0 gives true. When the composer declines, the whole body is
        // skipped and the previous output is kept.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            for (item in items) {
                val selector = filter
                // A supplied filter decides selection on its own. Without one, the item is
                // selected when DestinationChecks.hasRoute matches the current destination against
                // the item's route class. With no destination, nothing is selected.
                val isSelected = if (selector != null) {
                    selector.invoke(item.route)
                } else {
                    val destination = currentDestination
                    if (destination != null) {
                        DestinationChecks.hasRoute(destination, item.route::class)
                    } else {
                        false
                    }
                }
                val isProfile = item.route == ProfileRoute
                var slotModifier = ElementModifiers.NONE
                val empty = ComposerConstants.EMPTY
                if (isProfile) {
                    // Each branch opens a replace group with its own key. This keeps the extra
                    // remembered slot, which is read only for the profile item, inside its own
                    // group, so it does not shift the slot read for the click callback.
                    composer.startReplaceGroup(-1748646892)
                    // The profile item is anchored to the balloon and reports its position.
                    val anchored = BalloonAnchors.balloonAnchor(
                        slotModifier,
                        balloonState,
                        ComposableLambdas.rememberLambda(
                            -1625468658,
                            BalloonContentLambda(balloonState, analyticsLogger, listingActions, onOpen, 5),
                            composer
                        ),
                        composer,
                        24582
                    )
                    val positionChanged = composer.changedInstance(anchor) or composer.changed(offsetDp)
                    var onPositioned = composer.rememberedValue()
                    // The cached position callback is rebuilt when anchor or offsetDp changes, or
                    // on first composition while the slot still holds the empty marker.
                    if (positionChanged || onPositioned === empty) {
                        onPositioned = PositionLambda(anchor, offsetDp, 0)
                        composer.updateRememberedValue(onPositioned)
                    }
                    slotModifier = LayoutModifiers.onPositioned(anchored, onPositioned as Function1<*, *>)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1747843744)
                    composer.endGroup(false)
                }

                // The click callback follows the same caching rule. It is rebuilt when onClick or
                // the item changes; otherwise the previous composition's instance is reused.
                val clickChanged = composer.changed(onClick) or composer.changedInstance(item)
                var itemClick = composer.rememberedValue()
                if (clickChanged || itemClick === empty) {
                    itemClick = ActionLambda(21, onClick, item)
                    composer.updateRememberedValue(itemClick)
                }
                BottomBarItem.content(isSelected, item, itemClick as () -> Unit, slotModifier, composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
