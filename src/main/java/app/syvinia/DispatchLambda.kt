/*
 * Acts as one reusable single-argument callback whose behaviour is chosen by an integer kind fixed
 * at construction, with two captured values supplied alongside it. Each call casts the captures
 * and the argument to the types its branch expects, then forwards them to navigation, view model,
 * lazy list, semantics or graphics-layer code. Kind 13 returns a LifecycleRunnable built from its
 * captures, and every other branch ends in Unit. Any kind without its own branch falls through to
 * the account-clearing body, so whoever builds an instance must pair the kind with matching
 * captures.
 */
package app.syvinia

import android.content.Context
import androidx.lifecycle.viewModelScope
import accountsettings.AccountViewModel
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
import app.dispatch.DetailViewModelRef
import app.dispatch.SectionContentLambda
import app.events.ActionEvent
import app.flow.CoroutineLauncher
import app.foundation.ComposeValue
import app.foundation.HolderPair
import app.foundation.ListingGridItemModel
import app.gestures.ClickLambda
import app.graphics.AnimationSpecs
import app.graphics.PageEvent
import app.intents.NavigationIntent
import app.items.RowItem
import app.lazy.LazyListScopeLike
import app.core2.ContentBinder
import app.core2.ScaffoldFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.semantics.FontScope
import app.semantics.LabeledAction
import app.semantics.LayoutHolder
import app.semantics.SemanticsSetters
import app.semantics.TextStyleHolder
import app.ui.LifecycleRunnable
import app.ui.listing.ListingSectionLambda
import app.wrappers.ComposeWrapper

/**
 * Shared lambda body; [kind] selects which of the bodies below runs with [first] and [second] as captures.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function1<Any?, Any?> {

    /**
     * Class casts are checked where each value is first used. A capture or argument of the wrong
     * class throws ClassCastException during the call, not at construction. Generic type arguments
     * are not checked.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (first as NavActionHandler2).invoke(p1 as NavigationIntent, second as NavBackStackEntry)
            1 -> (first as Function2<RowItem, Int, Any?>).invoke(second as RowItem, p1 as Int)
            2 -> {
                val gridItemModel = first as ListingCardModel
                val item = second as ListingGridItemModel
                val lazyListScopeLike = p1 as LazyListScopeLike
                // A non-TRIM card gets two section rows built from the item. TRIM swaps both for
                // the shared trimItem row.
                if (gridItemModel != ListingCardModel.TRIM) {
                    LazyListScopeLike.item(lazyListScopeLike, null, ComposeLambdaHolder(ListingSectionLambda(3, item, gridItemModel), true, -356368203), 3)
                    LazyListScopeLike.item(lazyListScopeLike, null, ComposeLambdaHolder(SectionContentLambda(item, 4), true, -1588019092), 3)
                } else {
                    LazyListScopeLike.item(lazyListScopeLike, null, ListingComposables.trimItem, 3)
                }
                // Adds a block of 12 entries after the header rows, whatever the card model.
                LazyListScopeLike.items(lazyListScopeLike, 12, null, ComposeLambdaHolder(NavLambdaF(item, 2), true, 1382431267), 6)
            }
            9 -> {
                val otp = p1 as String
                val authViewModel = first as AuthViewModel
                val state = second as MutableState<Any?>
                val response = (state.getValue() as SignUpUiState).response
                val user = response?.user
                // If there is no sign-up response or user yet, the id passed is 0, so the OTP is
                // still submitted with a zero id. The work runs in viewModelScope, so it is tied
                // to the view model's lifetime.
                CoroutineLauncher.launch(authViewModel.viewModelScope, null, null, SuspendActionLambda(authViewModel, if (user != null) user.id else 0, otp, null, 0), 3)
            }
            10 -> {
                val event = p1 as ActionEvent
                val a = first as NavigationActions
                val navBackStackEntry = second as NavBackStackEntry
                a.handle(event.action, event.data, navBackStackEntry)
            }
            13 -> {
                val lifecycle = first as Lifecycle
                val observer = second as LifecycleObserver
                lifecycle.addObserver(observer)
                // The observer is added before the runnable is built from the same lifecycle and
                // observer. This is the only branch that returns something other than Unit.
                return (LifecycleRunnable(3, lifecycle, observer))
            }
            14 -> {
                val mainViewModel = first as MainViewModel
                val viewModel = second as NavController
                val navBackStackEntry = p1 as NavBackStackEntry

                // Navigation happens only while the entry is resumed, so calls from an entry that
                // is not resumed do nothing.
                if (BackStackUtils.isResumed(navBackStackEntry)) {
                    // compareAndSet keeps a tab that is already chosen and writes "home" only when
                    // no tab is set.
                    mainViewModel.currentTab.compareAndSet(null, "home")
                    NavController.navigate(viewModel, DetailViewModelRef, 6)
                }
            }
            16 -> {
                val text = first as String
                val onClick = second as Function0<*>

                val textStyle = p1 as FontScope
                // Traversal index 1.0 and the description are set before the click action is
                // attached. The ClickLambda of kind 7 wraps the captured onClick.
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
                // The mask keeps the low 32 bits of size, which are read back as a float. For
                // example, the bits of 200f give an offset of 200.
                val offset = Float.fromBits((event1.size and 0xffffffffL).toInt())
                val scrollPosition = (state.heightOffset as FloatState).floatValue()

                // Skips the update when either value is NaN or the offset is zero, since a zero
                // offset would divide by zero in the origin below.
                if (!scrollPosition.isNaN() && !offset.isNaN() && offset != 0f) {
                    val updatedValue = (updater.currentValue() as Number).toFloat()

                    event1.setScaleX(ScaffoldFactory.scaleX(event1, updatedValue))
                    event1.setScaleY(ScaffoldFactory.scaleY(event1, updatedValue))
                    // The origin's y is (scrollPosition + offset) / offset. With scrollPosition
                    // -50 and offset 200 it is 0.75, and at -200 it reaches 0, the top edge.
                    event1.setTransformOrigin(AnimationSpecs.transformOrigin(0.5f, (scrollPosition + offset) / offset))
                }
            }
            19 -> {
                val k = p1 as ComposeValue
                val composeWrapper = first as ComposeWrapper
                val composeValue = second as ComposeValue

                val holderPair = HolderPair(composeValue, k)
                // Replaces the state with a new pair of the captured value and the argument, so
                // readers see both together.
                composeWrapper.state.setValue(holderPair)
            }
            // Kinds 3-4 (the back dispatcher's callback registration), 5-7 (offset node
            // placements), 8 (a view's attach), 11-12 (the permission state's launcher result and
            // registration), 15 (the date picker state's restore),
            // 18 and 21-23 (radio, offset and outline drawing), 20 (drag dispatch), 24-25 (lazy
            // grid spans), 26 (the handler dispatcher's cancel), 28 and the last one (text input
            // session and listeners) were library internals that nothing of the app builds.
            else -> {
                // Reached for every kind not matched above, not only one value. The argument p1 is
                // ignored here.
                val accountViewModel = first as AccountViewModel
                val context = second as Context
                accountViewModel.manager.instance().clear(context)
            }
        }
        return Unit
    }


}
