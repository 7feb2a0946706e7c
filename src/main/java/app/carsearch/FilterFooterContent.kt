/*
 * Renders the footer content for one state of a search Result, chosen by kind: 0 shows an error
 * detail card, 1 shows a HighlightedPointsSection of a list and any other value shows a line of
 * text. Each branch casts second to i1.s_2 and returns early after composer.V when the composer.S
 * test fails. The kind 0 and 1 branches require searchState to already be an Error or a Success.
 * The last branch instead chooses its text from the runtime type of searchState.
 */
package app.carsearch

import com.brarotia.brarotia_egypt.R
import app.util2.NumberFormats
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.AppColorScheme
import app.theme.AppPalette
import app.theme.ThemeTypography
import app.theme.Typography
import app.ui.IntCallback
import app.ui.components2.ScreenComponents
import app.ui.errors.GenericError
import app.ui.errors.NoInternetError
import app.ui.model.ErrorModel
import ad.ui.HighlightedPointsSection
import core.errors.NoInternetException

class FilterFooterContent(
    val searchState: Result,
    val kind: Int,
) : Function3<Any?, Any?, Int, Unit> {

    /**
     * first is never read; changed and the composer from second drive every branch.
     */
    override fun invoke(first: Any?, second: Any?, changed: Int) {
        when (kind) {
            0 -> {
                val composer = second as i1.s_2
                if (!composer.S(changed and 1, (changed and 17) != 16)) {
                    composer.V()
                    return
                }

                val searchState = searchState
                // The cast throws ClassCastException unless searchState is an Error. An exception
                // that is a NoInternetException selects NoInternetError, and any other exception
                // selects GenericError.
                val components: ErrorModel = if ((searchState as Error).exception is NoInternetException) {
                    NoInternetError()
                } else {
                    GenericError()
                }
                // IntCallback(1) takes no inputs from this class, so it is built only when
                // composer.P returns the i1.n_2.a object and is reused after that.
                var retryHandler = composer.P()
                if (retryHandler === i1.n_2.a) {
                    retryHandler = IntCallback(1)
                    composer.m0(retryHandler)
                }
                ScreenComponents.showDetailCard(null, components, retryHandler as () -> Unit, composer, 0x180, 1)
            }

            1 -> {
                val composer = second as i1.s_2
                if (!composer.S(changed and 1, (changed and 17) != 16)) {
                    composer.V()
                    return
                }

                // data must be a List or the cast throws; the element type is not checked here.
                val data = (searchState as Success).data
                val list = data as List<*>
                HighlightedPointsSection(0, composer, list, null)
            }

            else -> {
                val composer = second as i1.s_2
                if (!composer.S(changed and 1, (changed and 17) != 16)) {
                    composer.V()
                    return
                }

                val searchState = searchState
                // Error shows the apply_filters string, Loading shows the loading string, and
                // Success puts the formatted count into show_ads_count. For example, Success with
                // data 1234 passes NumberFormats.formatNumber(1234) as the format argument.
                val text = when (searchState) {
                    is Error -> e1.z2.g(composer, -918998623, R.string.apply_filters, composer, false)
                    Loading -> e1.z2.g(composer, -918856953, R.string.loading, composer, false)
                    is Success -> {
                        // Only this branch pairs composer.b0 with composer.p(false) inline; the
                        // other two go through e1.z2.g with their own keys.
                        composer.b0(-918709951)
                        // toInt drops any fraction, so Success data of 12.7 is formatted as 12.
                        val formatted = NumberFormats.formatNumber((searchState.data as Number).toInt())
                        val result = rx.b_2.Y(R.string.show_ads_count, arrayOf<Any?>(formatted), composer)
                        composer.p(false)
                        result
                    }
                    else -> throw j6.c_2.f(2048562915, composer, false)
                }

                // Every state uses the same text style, the secondary body style, and the same
                // neutralWhite palette color; only the string differs.
                val textStyle = (composer.j(Typography.shapes) as ThemeTypography).secondary.body
                e1.l9_2.b(
                    text,
                    null,
                    (composer.j(AppPalette.LocalAppPalette) as AppColorScheme).neutralWhite,
                    0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle,
                    composer,
                    0,
                    0,
                    131066,
                )
            }
        }
    }
}
