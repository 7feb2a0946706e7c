/*
 * Shows favorites content inside a pull-to-refresh box, in one of two modes chosen by kind. The
 * host mode applies the scaffold padding to the box. It then builds a new instance in the body
 * mode and invokes it with the box's receiver. The body mode turns the same inputs into a
 * LazyColumn whose item content comes from favoritesListContent. Both modes hand primaryState and
 * secondaryState through unchanged, so the list reads the states owned by the caller.
 */
package app.favorites2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.result.Result
import app.theme.AppLocalShapes
import app.theme.AppUiConfig
import app.ui.components2.SellerComponents

/**
 * Content lambdas around AppPullToRefreshBox.
 * kind == 0: body of the box (receiver)
 * kind == 1: padded content hosting the box (PaddingValues)
 */
internal class PullRefreshContent private constructor(
    private val kind: Int,
    val result: Result<*>,
    val onRefresh: Function0<Unit>,
    val primaryAction: Function2<Any?, Any?, Unit>,
    val primaryCallback: Function1<Any?, Unit>,
    val secondaryAction: Function2<Any?, Any?, Unit>,
    val secondaryCallback: Function1<Any?, Unit>,
    val context: Context,
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
) : @Composable (Any?) -> Unit {

    /**
     * Putting result before onRefresh selects kind 0, the list body; the host mode depends on this
     * parameter order to build its inner body.
     */
    constructor(
        result: Result<*>,
        onRefresh: Function0<Unit>,
        primaryAction: Function2<Any?, Any?, Unit>,
        primaryCallback: Function1<Any?, Unit>,
        secondaryAction: Function2<Any?, Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        context: Context,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>
    ) : this(
        0, result, onRefresh, primaryAction, primaryCallback, secondaryAction, secondaryCallback,
        context, primaryState, secondaryState
    )

    /**
     * Putting onRefresh first selects kind 1, the padded host; only the parameter order tells the
     * two constructors apart.
     */
    constructor(
        onRefresh: Function0<Unit>,
        result: Result<*>,
        primaryAction: Function2<Any?, Any?, Unit>,
        primaryCallback: Function1<Any?, Unit>,
        secondaryAction: Function2<Any?, Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        context: Context,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>
    ) : this(
        1, result, onRefresh, primaryAction, primaryCallback, secondaryAction, secondaryCallback,
        context, primaryState, secondaryState
    )

    /**
     * What p1 must be depends on kind: kind 0 never reads it, while kind 1 casts it to
     * PaddingValues and throws ClassCastException for anything else.
     */
    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                    // The padding values are read from the current AppLocalShapes composition
                    // local, so they follow whatever theme shapes are provided above this call.
                    val shapes = AppLocalShapes.LocalAppShapes
                    // Vertical padding goes inside the list as contentPadding, while horizontal
                    // padding goes on the column itself through the modifier.
                    val contentPadding = PaddingValues(vertical = shapes.current.verticalPadding)
                    val horizontalPadding = shapes.current.horizontalPadding
                    val modifier = Modifier.padding(horizontal = horizontalPadding)
                    // Reuse the remembered list content unless one of its inputs changed.
                    // primaryState and secondaryState are not keys, so a change to them alone
                    // keeps the old list content.
                    val content = remember(
                        result, onRefresh, primaryAction, primaryCallback, secondaryAction, secondaryCallback, context
                    ) {
                        // The states are handed over as objects rather than values, so the
                        // remembered content still sees their later updates.
                        favoritesListContent(
                            result,
                            onRefresh,
                            primaryAction,
                            primaryCallback,
                            secondaryAction,
                            secondaryCallback,
                            context,
                            primaryState,
                            secondaryState,
                        )
                    }
                    // Only the function type is checked at runtime; the receiver type
                    // LazyListScope is assumed.
                    @Suppress("UNCHECKED_CAST")
                    LazyColumn(
                        modifier, contentPadding = contentPadding,
                        content = content as LazyListScope.() -> Unit
                    )
            }
            else -> {   // kind == 1
                // For kind 1 the argument is the scaffold padding.
                val paddingValues = p1 as PaddingValues
                    // The scaffold padding goes on the box, so both the refresh indicator and the
                    // list sit inside it.
                    val modifier = Modifier.padding(paddingValues)
                    // The same onRefresh is given to the box and to the inner list content.
                    SellerComponents.AppPullToRefreshBox(
                        onRefresh,
                        modifier,
                    ) {
                            // A new kind-0 instance is built on every recomposition of the box
                            // content, so reuse of the list content rests on the remember keys,
                            // not on instance identity.
                            PullRefreshContent(
                                result,
                                onRefresh,
                                primaryAction,
                                primaryCallback,
                                secondaryAction,
                                secondaryCallback,
                                context,
                                primaryState,
                                secondaryState,
                            )(this)
                    }
            }
        }
    }
}
