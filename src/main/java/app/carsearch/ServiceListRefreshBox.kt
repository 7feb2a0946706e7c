/*
 * Lays out a service list section in one of two ways, chosen on each invoke from the constructor
 * values. When a cached result exists, the load status is NO_RESULT and listState is a Success
 * holding a non-empty list, it builds a column with a ChipRow of that data above a weighted box
 * holding an ErrorView, then returns. In every other case it hands the list to
 * AppPullToRefreshBox, with a ReloadHandler built from onReload and onLoadMore plus two content
 * blocks, CachedListContent and ServiceListBody. Callback objects are stored through p2.m0 and
 * rebuilt only when their captured inputs are flagged as changed.
 */
package app.carsearch

import app.analytics.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import chips.ChipRowKt
import components.ErrorViewKt
import app.core2.z2
import app.dto.ListingActions
import androidx.datastore.core.Message
import refresh.AppPullToRefreshBoxKt
import refresh.LoadStatus
import app.coroutine.LoadingState
import app.result.Result
import app.result.Success
import app.theme.AppDimensions
import app.theme.LocalDimensions

/**
 * All work happens in invoke; implementing Function3 lets an instance be passed wherever a
 * three-argument content callback is expected, and the fields are the values captured when it was
 * built.
 */
class ServiceListRefreshBox(
    val hasCachedResult: Boolean,
    val loadState: LoadingState,
    val listState: Result,
    val modifier: SliderDragCallback,
    val onRefresh: f0.u_2,
    val onLoadMore: Function0<Unit>,
    val onReload: Function0<Unit>,
    val viewModel: AnalyticsLogger,
    val navigator: ListingActions,
    val onItemClick: Function3<Any?, Any?, Any?, Unit>,
    val title: String,
    val onAction: Function2<Any?, Any?, Unit>,
    val errorState: Result,
    val onSelect: Function1<Any?, Unit>,
    val onClose: Function2<Any?, Any?, Unit>,
    val onChange: Function1<Any?, Unit>,
    val context: Context,
    val onBack: Function0<Unit>,
    val scrollState: MutableState<*>
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as d0.u_2
        p2 as i1.s_2
        // p3 must be an Int, or the cast throws ClassCastException before anything is laid out.
        val i = (p3 as Int)
        // The body runs only when p2.S accepts the pair built from p3, otherwise p2.V() is the
        // only call; for example p3 = 16 gives (0, false) and p3 = 17 gives (1, true).
        if (p2.S(i and 1, (i and 17) != 16)) {
            val modifierCompanion = w1.m_2.b
            val current = listState
            val empty = i1.n_2.a
            // The chip-row branch needs all three conditions; a Success whose data is an empty
            // collection falls through to the pull-to-refresh layout, as does any listState that
            // is not a Success.
            if (hasCachedResult && loadState.status == LoadStatus.NO_RESULT && current is Success) {
                val data = current.data
                // data is read as a Collection here and as a List for ChipRow, so it has to be a
                // List for this branch to work.
                if (!(data as Collection<*>).isEmpty()) {
                    // Each layout branch passes its own constant to p2.b0, so the two branches
                    // stay distinct.
                    p2.b0(1610470158)
                    val columnModifier = d0.m2_2.d(q2.f_2.a(modifierCompanion, modifier, null), 1.0f)
                    val columnPolicy = d0.y_2.a(d0.k.c, w1.c_2.v, p2, 0)
                    val columnHash = p2.T.hashCode()
                    val columnLocals = p2.l()
                    val columnMaterialized = w1.a_2.c(p2, columnModifier)
                    val nodeFactory = x2.g_2.b
                    // The column's node setup follows a fixed order: p2.f0, then k(nodeFactory) or
                    // p0 depending on p2.S, then the measure policy, locals, key hash, node check
                    // and modifier setters; the box below repeats this order with the same setter
                    // objects.
                    p2.f0()
                    if (p2.S) {
                        p2.k(nodeFactory)
                    } else {
                        p2.p0()
                    }
                    val setMeasurePolicy = x2.g_2.f
                    i1.t_2.I(p2, columnPolicy, setMeasurePolicy)
                    val setLocals = x2.g_2.e
                    i1.t_2.I(p2, columnLocals, setLocals)
                    val setKeyHash = x2.g_2.g
                    i1.t_2.z(p2, columnHash, setKeyHash)
                    val nodeCheck = x2.g_2.h
                    i1.t_2.E(p2, nodeCheck)
                    val setModifier = x2.g_2.d
                    i1.t_2.I(p2, columnMaterialized, setModifier)
                    // The ItemClickHandler is rebuilt when viewModel, navigator or onItemClick is
                    // flagged as changed, or when the stored value is still the i1.n_2.a sentinel.
                    val clickChanged = p2.h(viewModel) or p2.h(navigator) or p2.f(onItemClick)
                    var onClick = p2.P()
                    if (clickChanged || onClick === empty) {
                        onClick = ItemClickHandler(viewModel, navigator, onItemClick, 0)
                        p2.m0(onClick)
                    }
                    ChipRowKt.ChipRow(data as List<*>, onClick as Function3<Any?, Any?, Any?, Unit>, null, p2, 0)
                    val spacedModifier = z2.q(
                        modifierCompanion,
                        (p2.j(LocalDimensions) as AppDimensions).spacing,
                        p2,
                        modifierCompanion,
                        1.0f
                    )
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The box modifier adds d0.o1_2 built from the same 1.0f weight checked just
                    // above.
                    val boxModifier = spacedModifier.g(d0.o1_2(1.0f, true))
                    val boxPolicy = d0.q_2.d(w1.c_2.e, false)
                    val boxHash = p2.T.hashCode()
                    val boxLocals = p2.l()
                    val boxMaterialized = w1.a_2.c(p2, boxModifier)
                    p2.f0()
                    if (p2.S) {
                        p2.k(nodeFactory)
                    } else {
                        p2.p0()
                    }
                    i1.t_2.I(p2, boxPolicy, setMeasurePolicy)
                    i1.t_2.I(p2, boxLocals, setLocals)
                    x.s_2.h(boxHash, p2, setKeyHash, p2, nodeCheck)
                    i1.t_2.I(p2, boxMaterialized, setModifier)
                    val message = Message(15)
                    var onRetry = p2.P()
                    // onRetry depends on no inputs, so only the sentinel check decides when
                    // d.b_2(1) is built; after that the stored instance is reused.
                    if (onRetry === empty) {
                        onRetry = d.b_2(1)
                        p2.m0(onRetry)
                    }
                    ErrorViewKt.ErrorView(null, message, onRetry as Function0<Unit>, p2, 384, 1)
                    // z2.r closes this branch, and the return keeps the pull-to-refresh path and
                    // its closing p2.p(false) from running as well.
                    z2.r(p2, true, true, false)
                    return
                }
            }
            p2.b0(1612398110)
            val boxModifier = d0.m2_2.d(q2.f_2.a(modifierCompanion, modifier, null), 1.0f)
            // Both callbacks are checked because ReloadHandler captures both; onLoadMore is also
            // passed to AppPullToRefreshBox directly.
            val reloadChanged = p2.f(onReload) or p2.f(onLoadMore)
            var onPull = p2.P()
            if (reloadChanged || onPull === empty) {
                onPull = ReloadHandler(onReload, onLoadMore, 0)
                p2.m0(onPull)
            }
            // CachedListContent receives hasCachedResult and the current listState together with
            // the click targets, while ServiceListBody takes the remaining screen values.
            val cachedContent = q1.i_2.c(
                -403983883,
                CachedListContent(hasCachedResult, current, viewModel, navigator, onItemClick, 0),
                p2
            )
            val bodyContent = q1.i_2.c(
                642654098,
                ServiceListBody(
                    title,
                    onAction,
                    errorState,
                    onSelect,
                    onClose,
                    viewModel,
                    navigator,
                    onChange,
                    context,
                    onBack,
                    scrollState
                ),
                p2
            )
            AppPullToRefreshBoxKt.AppPullToRefreshBox(
                boxModifier,
                loadState,
                onRefresh,
                true,
                0,
                null,
                onLoadMore,
                null,
                onPull as Function0<Unit>,
                null,
                ServiceListSingletons.indicator,
                ServiceListSingletons.placeholder,
                cachedContent,
                ServiceListSingletons.footer,
                bodyContent,
                p2,
                3072,
                14380032,
                5872
            )
            // Closes the group opened by p2.b0(1612398110); the chip-row branch does not reach
            // this call.
            p2.p(false)
        } else {
            p2.V()
        }
    }
}
