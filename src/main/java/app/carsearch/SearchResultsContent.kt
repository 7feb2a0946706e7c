/*
 * Builds the search results screen as one outer column with three parts in order: a top bar
 * holding an icon and the search text, a results list, and a header holding the result count and a
 * sort control. onSearchTap goes to the icon's modifier and onRetry to
 * ErrorModel.clickableModifier on the search text. The list body is a ResultsListContent built
 * from filterState, the callbacks, navigator, context, sheetState, listState and a lazy list state
 * created here. Every layout block starts with composer.f0, then composer.k or composer.p0, then
 * the same policy, locals, key and modifier setters, and is balanced by a later composer.p(true).
 */
package app.carsearch

import android.content.Context
import app.theme.AppTheme
import app.dto.ListingActions
import app.effects.LoadingEffects
import app.listing.ResultsListContent
import app.result.Result
import app.result.Success
import app.search.ListingUiState
import app.ui.model.ErrorModel
import app.util2.NumberFormats
import com.brarotia.brarotia_egypt.R

/**
 * isLoading, hasActiveFilters and showFilterBadge must hold Boolean values because invoke casts
 * their value to Boolean. searchResult adds a count only when it is a Success.
 */
class SearchResultsContent(
    val onSearchTap: () -> Unit,
    val query: String,
    val onRetry: () -> Unit,
    val isLoading: i1.s2_2<Any?>,
    val hasActiveFilters: i1.s2_2<Any?>,
    val filterState: ListingUiState,
    val onSortTap: () -> Unit,
    val navigator: ListingActions,
    val context: Context,
    val sortOrder: String,
    val onItemClick: (Any?) -> Unit,
    val onFilterTap: () -> Unit,
    val sheetState: fv.a0_2,
    val listState: i1.x0_2<Any?>,
    val resourceState: i1.c1,
    val showFilterBadge: i1.s2_2<Any?>,
    val searchResult: Result,
) : Function2<i1.s_2, Int, Unit> {

    override fun invoke(composer: i1.s_2, changed: Int) {
        // (changed and 3) != 2 is false only when bit 1 is set and bit 0 is clear. So changed = 2
        // can skip the whole screen through composer.V, while 0, 1 and 3 build it.
        if (!composer.S(changed and 1, (changed and 3) != 2)) {
            composer.V()
            return
        }

        // Outer column
        val columnArrangement = d0.k.c
        val startAlignment = w1.c_2.v
        val columnPolicy = d0.y_2.a(columnArrangement, startAlignment, composer, 0)
        // The key is read from composer.T before the block is set up and is handed to setKey
        // through i1.t_2.z a few steps later.
        val columnKey = composer.T.hashCode()
        val columnLocals = composer.l()
        val modifier = w1.m_2.b
        val columnModifier = w1.a_2.c(composer, modifier)
        val nodeFactory = x2.g_2.b
        // composer.S chooses between composer.k(nodeFactory) and composer.p0(); every later block
        // repeats this same choice.
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        // The x2.g_2 setters are kept in locals because every later block reuses setPolicy,
        // setLocals, setKey, keyUpdate and setModifier.
        val setPolicy = x2.g_2.f
        i1.t_2.I(composer, columnPolicy, setPolicy)
        val setLocals = x2.g_2.e
        i1.t_2.I(composer, columnLocals, setLocals)
        val setKey = x2.g_2.g
        i1.t_2.z(composer, columnKey, setKey)
        val keyUpdate = x2.g_2.h
        i1.t_2.E(composer, keyUpdate)
        val setModifier = x2.g_2.d
        i1.t_2.I(composer, columnModifier, setModifier)

        // Top bar: icon and search field
        val topBarArrangement = d0.k.g(AppTheme.dimens(composer).rowSpacing)
        val centerAlignment = w1.c_2.t
        val backgroundColor = AppTheme.colors(composer).neutralWhite
        val rectangleShape = d2.g0_2.b
        val topBarModifier = d0.m2_2.e(
            d0.e_2.t(
                d0.e_2.F(
                    d0.e_2.F(
                        w1.a_2.d(d0.e_2.I(x.n_2.f(modifier, backgroundColor, rectangleShape)), 10.0f),
                        0.0f,
                        AppTheme.dimens(composer).contentPadding,
                        1
                    ),
                    AppTheme.dimens(composer).screenPadding,
                    0.0f,
                    2
                ),
                d0.j1_2.Min
            ),
            1.0f
        )
        val topBarPolicy = d0.g2_2.a(topBarArrangement, centerAlignment, composer, 48)
        val topBarKey = composer.T.hashCode()
        val topBarLocals = composer.l()
        val topBarMaterialized = w1.a_2.c(composer, topBarModifier)
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        i1.t_2.I(composer, topBarPolicy, setPolicy)
        i1.t_2.I(composer, topBarLocals, setLocals)
        // The later blocks pass the key through x.s_2.h with setKey and keyUpdate, where the outer
        // column called i1.t_2.z and i1.t_2.E directly.
        x.s_2.h(topBarKey, composer, setKey, composer, keyUpdate)
        i1.t_2.I(composer, topBarMaterialized, setModifier)

        val topBarIcon = w5.i_2.d()
        val iconTint = AppTheme.colors(composer).textPrimary
        // onSearchTap reaches the icon only through the x.n_2.l modifier wrapped around a clip to
        // the small shape.
        e1.v3_2.b(
            topBarIcon,
            null,
            d0.m2_2.s(
                d0.m2_2.c(
                    x.n_2.l(a2.j_2.c(modifier, AppTheme.shapes(composer).small), false, null, null, onSearchTap, 15),
                    1.0f
                ),
                26
            ),
            iconTint,
            composer,
            48,
            0
        )

        composer.b0(1754325577)
        val currentQuery = query
        // An empty query shows the search_by_car_brand_or_model hint. Any non-empty query, even
        // one made only of spaces, is shown as typed.
        val displayText = if (currentQuery.length == 0) {
            rx.b_2.X(R.string.search_by_car_brand_or_model, composer)
        } else {
            currentQuery
        }
        composer.p(false)
        val textStyle: i3.q0_2
        // The length test is repeated for style and color, each in its own b0 and p(false) pair.
        // So the three choices always agree: empty uses primary body with textHint, and non-empty
        // uses tertiary body with textPrimary.
        if (currentQuery.length == 0) {
            composer.b0(-1450342273)
            textStyle = AppTheme.typography(composer).primary.body
            composer.p(false)
        } else {
            composer.b0(-1450238082)
            textStyle = AppTheme.typography(composer).tertiary.body
            composer.p(false)
        }
        val textColor: Long
        if (currentQuery.length == 0) {
            composer.b0(-1450072635)
            textColor = AppTheme.colors(composer).textHint
            composer.p(false)
        } else {
            composer.b0(-1449974427)
            textColor = AppTheme.colors(composer).textPrimary
            composer.p(false)
        }
        if (!(1.0f > 0.0)) {
            e0.a_2.a("invalid weight; must be greater than zero")
        }
        // The weight 1.0f in d0.o1_2 gives the search text the row space left after the icon.
        val searchFieldModifier = x.n_2.g(
            d0.o1_2(1.0f, true),
            1,
            AppTheme.colors(composer).border,
            AppTheme.shapes(composer).medium
        )
        val fieldPadding = AppTheme.dimens(composer).fieldPadding
        e1.l9_2.b(
            displayText,
            ErrorModel.clickableModifier(
                d0.e_2.E(searchFieldModifier, AppTheme.dimens(composer).contentPadding, fieldPadding),
                false,
                onRetry,
                composer,
                0,
                7
            ),
            textColor, 0L, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110584
        )
        // Balances the top bar's composer.f0; the outer column stays open until the end of invoke.
        composer.p(true)

        // Results list
        val listBoxModifier = w1.a_2.d(modifier, 1.0f)
        // The list overlay needs isLoading and hasActiveFilters both true, and the header overlay
        // needs isLoading true with showFilterBadge false. For example, isLoading true with
        // hasActiveFilters false and showFilterBadge false sets the overlay flag on the header
        // only.
        val loadingState = isLoading
        val listModifier = d0.m2_2.e(
            x.n_2.f(
                LoadingEffects.loadingOverlay(
                    listBoxModifier,
                    (loadingState.value as Boolean) && (hasActiveFilters.value as Boolean),
                    composer
                ),
                AppTheme.colors(composer).neutralWhite,
                rectangleShape
            ),
            1.0f
        )
        val listColumnPolicy = d0.y_2.a(columnArrangement, startAlignment, composer, 0)
        val listColumnKey = composer.T.hashCode()
        val listColumnLocals = composer.l()
        val listColumnMaterialized = w1.a_2.c(composer, listModifier)
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        i1.t_2.I(composer, listColumnPolicy, setPolicy)
        i1.t_2.I(composer, listColumnLocals, setLocals)
        x.s_2.h(listColumnKey, composer, setKey, composer, keyUpdate)
        i1.t_2.I(composer, listColumnMaterialized, setModifier)

        // lazyListState is created here and passed both into ResultsListContent and to a.a_2.c, so
        // the list content and the list itself share one state object.
        val lazyListState = f0.x_2.a(0, composer, 0, 3)
        val listArrangement = d0.k.g(AppTheme.dimens(composer).itemSpacing)
        val listPadding = d0.e_2.d(AppTheme.dimens(composer).screenPadding, 0.0f, 2)
        val lazyModifier = d0.e_2.H(
            d0.m2_2.e(modifier, 1.0f),
            0.0f,
            0.0f,
            0.0f,
            AppTheme.dimens(composer).contentPadding,
            7
        )
        // The non-short-circuit or evaluates every composer.h and composer.f call each time, so
        // all ten inputs are checked even after one has already reported a change.
        val contentChanged = composer.h(filterState) or
            composer.f(onSortTap) or
            composer.h(navigator) or
            composer.h(context) or
            composer.f(sortOrder) or
            composer.f(onItemClick) or
            composer.f(onFilterTap) or
            composer.h(sheetState) or
            composer.h(listState) or
            composer.f(lazyListState)
        var listContent = composer.P()
        val empty = i1.n_2.a
        // query, onRetry, the Boolean states and searchResult are not part of this check, so they
        // can change without ResultsListContent being rebuilt.
        if (contentChanged || listContent === empty) {
            listContent = ResultsListContent(
                filterState,
                onSortTap,
                navigator,
                context,
                onItemClick,
                sortOrder,
                listState,
                onFilterTap,
                sheetState,
                lazyListState,
                1
            )
            composer.m0(listContent)
        }
        a.a_2.c(
            lazyModifier,
            lazyListState,
            listPadding,
            listArrangement,
            centerAlignment,
            null,
            false,
            null,
            listContent as (Any?) -> Unit,
            composer,
            196608,
            456
        )
        // Balances the list column's composer.f0.
        composer.p(true)

        // Header with result count and sort button
        val headerBoxModifier = w1.a_2.d(modifier, 0.0f)
        // StateOffset takes only resourceState and is built once, so a different resourceState
        // passed later does not replace it.
        var offsetProvider = composer.P()
        if (offsetProvider === empty) {
            offsetProvider = StateOffset(resourceState, 0)
            composer.m0(offsetProvider)
        }
        // The header sits in a box of weight 0.0f, so it does not take the space that the 1.0f
        // list box claims.
        val headerColumnModifier = d0.m2_2.e(
            x.n_2.f(
                d0.m2_2.u(
                    LoadingEffects.loadingOverlay(
                        d0.e_2.z(headerBoxModifier, offsetProvider as (Any?) -> Unit),
                        (loadingState.value as Boolean) && !(showFilterBadge.value as Boolean),
                        composer
                    )
                ),
                AppTheme.colors(composer).neutralWhite,
                rectangleShape
            ),
            1.0f
        )
        val headerColumnPolicy = d0.y_2.a(columnArrangement, startAlignment, composer, 0)
        val headerColumnKey = composer.T.hashCode()
        val headerColumnLocals = composer.l()
        val headerColumnMaterialized = w1.a_2.c(composer, headerColumnModifier)
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        i1.t_2.I(composer, headerColumnPolicy, setPolicy)
        i1.t_2.I(composer, headerColumnLocals, setLocals)
        x.s_2.h(headerColumnKey, composer, setKey, composer, keyUpdate)
        i1.t_2.I(composer, headerColumnMaterialized, setModifier)

        val headerRowBase = d0.e_2.F(d0.m2_2.e(modifier, 1.0f), AppTheme.dimens(composer).screenPadding, 0.0f, 2)
        val bottomSpacing = AppTheme.dimens(composer).sectionSpacing
        val headerRowModifier = d0.e_2.H(headerRowBase, 0.0f, AppTheme.dimens(composer).itemSpacing, 0.0f, bottomSpacing, 5)
        val headerRowPolicy = d0.g2_2.a(d0.k.g, centerAlignment, composer, 54)
        val headerRowKey = composer.T.hashCode()
        val headerRowLocals = composer.l()
        val headerRowMaterialized = w1.a_2.c(composer, headerRowModifier)
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        i1.t_2.I(composer, headerRowPolicy, setPolicy)
        i1.t_2.I(composer, headerRowLocals, setLocals)
        x.s_2.h(headerRowKey, composer, setKey, composer, keyUpdate)
        i1.t_2.I(composer, headerRowMaterialized, setModifier)

        // The count text is the formatted number, a space and a localized word. Success data of 1
        // selects R.string.result; 1 is compared with equals against the Int 1, so other counts,
        // such as 5, select R.string.results.
        val result = searchResult
        val countText: String
        if (result is Success) {
            composer.b0(-559447290)
            val count = result.data
            // data must be a Number or the cast throws ClassCastException.
            countText = NumberFormats.formatCount(count as Number) + " " +
                rx.b_2.X(if (count == 1) R.string.result else R.string.results, composer)
            composer.p(false)
        } else {
            // The non-Success branch still calls b0 and p(false), so the call sequence stays
            // balanced while countText is set to "".
            composer.b0(-162748341)
            composer.p(false)
            countText = ""
        }
        val countStyle = AppTheme.typography(composer).tertiary.body
        e1.l9_2.b(
            countText, null, AppTheme.colors(composer).textSecondary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
            countStyle, composer, 0, 0, 131066
        )

        val sortModifier = a2.j_2.c(modifier, AppTheme.shapes(composer).medium)
        // StateSetterAction takes only listState and is built once, like the other handlers here
        // that have no change check.
        var onSortClick = composer.P()
        if (onSortClick === empty) {
            onSortClick = StateSetterAction(listState, 1)
            composer.m0(onSortClick)
        }
        val sortRowModifier = d0.e_2.E(x.n_2.l(sortModifier, false, null, null, onSortClick as () -> Unit, 15), 8, 4)
        val sortRowPolicy = d0.g2_2.a(d0.k.a, centerAlignment, composer, 48)
        val sortRowKey = composer.T.hashCode()
        val sortRowLocals = composer.l()
        val sortRowMaterialized = w1.a_2.c(composer, sortRowModifier)
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        i1.t_2.I(composer, sortRowPolicy, setPolicy)
        i1.t_2.I(composer, sortRowLocals, setLocals)
        x.s_2.h(sortRowKey, composer, setKey, composer, keyUpdate)
        i1.t_2.I(composer, sortRowMaterialized, setModifier)

        x.n_2.c(ne.b_2.N(R.drawable.ic_sort_filter, 0, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
        // The sort label comes from filterState.sortOption.titleRes; sortOrder is not read to
        // build it.
        val sortLabel = rx.b_2.X(filterState.sortOption.titleRes, composer)
        val sortStyle = AppTheme.typography(composer).tertiary.body
        val sortColor = AppTheme.colors(composer).textSecondary
        e1.l9_2.b(
            sortLabel,
            d0.e_2.H(modifier, AppTheme.dimens(composer).itemSpacing, 0.0f, 0.0f, 0.0f, 14),
            sortColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, sortStyle, composer, 0, 0, 131064
        )
        // These four calls balance, in order, the composer.f0 calls of the sort row, the header
        // row, the header column and the outer column.
        composer.p(true)
        composer.p(true)
        composer.p(true)
        composer.p(true)
    }
}
