package app.favorites2

import a.a_2
import android.content.Context
import app.core2.ListingActions
import app.result.Result
import app.theme.AppLocalShapes
import app.theme.AppUiConfig
import app.ui.components2.SellerComponents
import d0.e_2
import d0.x1_2
import app.functions.convert.n_2
import app.functions.convert.s_2
import app.functions.convert.x0_2
import q1.i_2
import w1.m_2

/**
 * Content lambdas around AppPullToRefreshBox.
 * kind == 0: body of the box (receiver, Composer, Int)
 * kind == 1: padded content hosting the box (PaddingValues, Composer, Int)
 */
internal class PullRefreshContent private constructor(
    private val kind: Int,
    val result: Result,
    val onRefresh: Function0<Unit>,
    val primaryAction: Function2<Any?, Any?, Unit>,
    val primaryCallback: Function1<Any?, Unit>,
    val secondaryAction: Function2<Any?, Any?, Unit>,
    val secondaryCallback: Function1<Any?, Unit>,
    val context: Context,
    val primaryState: x0_2,
    val secondaryState: x0_2,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects kind 0, the body placed inside the pull-to-refresh box; argument order differs from
     * the kind 1 constructor only to tell them apart.
     */
    constructor(
        result: Result,
        onRefresh: Function0<Unit>,
        primaryAction: Function2<Any?, Any?, Unit>,
        primaryCallback: Function1<Any?, Unit>,
        secondaryAction: Function2<Any?, Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        context: Context,
        primaryState: x0_2,
        secondaryState: x0_2
    ) : this(
        0, result, onRefresh, primaryAction, primaryCallback, secondaryAction, secondaryCallback,
        context, primaryState, secondaryState
    )

    /**
     * Selects kind 1, the padded content that hosts the box; onRefresh comes first so this
     * overload does not clash with the kind 0 one.
     */
    constructor(
        onRefresh: Function0<Unit>,
        result: Result,
        primaryAction: Function2<Any?, Any?, Unit>,
        primaryCallback: Function1<Any?, Unit>,
        secondaryAction: Function2<Any?, Any?, Unit>,
        secondaryCallback: Function1<Any?, Unit>,
        context: Context,
        primaryState: x0_2,
        secondaryState: x0_2
    ) : this(
        1, result, onRefresh, primaryAction, primaryCallback, secondaryAction, secondaryCallback,
        context, primaryState, secondaryState
    )

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as s_2
                val changed = p3 as Int
                // Body is skipped only when bit 0 is clear and the changed bits 0x11 equal 16;
                // otherwise it recomposes, else the composer skips.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val shapes = AppLocalShapes.LocalAppShapes
                    val contentPadding = e_2.d(0.0f, (composer.j(shapes) as AppUiConfig).verticalPadding, 1)
                    val horizontalPadding = (composer.j(shapes) as AppUiConfig).horizontalPadding
                    val modifier = e_2.F(m_2.b, horizontalPadding, 0.0f, 2)
                    // Uses a non-short-circuit or so every input is checked against its slot in
                    // order; skipping a check would shift the slots the composer compares next
                    // time.
                    val invalid = composer.f(result) or
                        composer.f(onRefresh) or
                        composer.f(primaryAction) or
                        composer.f(primaryCallback) or
                        composer.f(secondaryAction) or
                        composer.f(secondaryCallback) or
                        // The context is compared by identity with h rather than by equality like
                        // the other inputs.
                        composer.h(context)
                    // Reuse the remembered list content unless one of its inputs changed
                    var content = composer.P()
                    // Rebuilds when an input changed or the slot holds n_2.a, the empty marker on
                    // first composition.
                    if (invalid || content == n_2.a) {
                        // primaryState and secondaryState are not part of the invalidation check,
                        // so a change to them alone keeps the old ListingActions.
                        val actions = ListingActions(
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
                        // Stores the new content in the slot so the next pass can reuse it.
                        composer.m0(actions)
                        content = actions
                    }
                    // 506 is the default mask passed with the nine arguments, with only modifier,
                    // contentPadding and content given.
                    @Suppress("UNCHECKED_CAST")
                    a_2.b(
                        modifier, null, contentPadding, null, null, null, false, null,
                        content as Function1<Any?, Unit>, composer, 0, 506
                    )
                } else {
                    // Nothing changed, so the group is skipped and the previous output stays.
                    composer.V()
                }
            }
            else -> {   // kind == 1
                // For kind 1 the first argument is the scaffold padding.
                val paddingValues = p1 as x1_2
                val composer = p2 as s_2
                var changed = p3 as Int
                // When the caller gave no change info for the padding (bits 1 and 2 clear), it is
                // compared here: 4 means changed, 2 means same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(paddingValues)) 4 else 2)
                }
                // Skips only when bit 0 is clear and the bits in 0x13 equal 18, meaning the
                // padding is unchanged.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = e_2.C(m_2.b, paddingValues)
                    // The inner body is wrapped with i_2.c under the fixed key 1648243076; a
                    // changed key would make the composer treat it as a different lambda.
                    SellerComponents.AppPullToRefreshBox(
                        onRefresh,
                        modifier,
                        null,
                        null,
                        i_2.c(
                            1648243076,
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
                            ),
                            composer
                        ),
                        composer,
                        24576,
                        12
                    )
                } else {
                    composer.V()
                }
            }
        }
        // Both kinds return Unit, as composable content lambdas do.
        return Unit
    }
}
