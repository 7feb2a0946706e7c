package app.carsearch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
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

/**
 * Composable bodies picked by kind: 0 is the error card, 1 is the highlighted list, and any other
 * kind is the footer button text.
 */
class FilterFooterContent(
    val searchState: Result<*>,
    val kind: Int,
) : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(first: Any?) {
        when (kind) {
            0 -> {
                val searchState = searchState
                // Kind 0 assumes searchState is an Error; any other state fails this cast. A
                // NoInternetException selects the no-internet card, and every other error gets the
                // generic card.
                val components: ErrorModel = if ((searchState as Error).exception is NoInternetException) {
                    NoInternetError()
                } else {
                    GenericError()
                }
                // The retry callback is remembered once, since it captures nothing from this
                // state.
                val retryHandler = remember { IntCallback(1) }
                ScreenComponents.showDetailCard(null, components, retryHandler as () -> Unit, currentComposer, 0x180, 1)
            }

            1 -> {
                // Kind 1 assumes a Success whose data is a List; any other state or data type
                // throws on the cast.
                val data = (searchState as Success<*>).data
                val list = data as List<*>
                HighlightedPointsSection(0, currentComposer, list, null)
            }

            else -> {
                val searchState = searchState
                // The label depends on the state: Error asks to apply filters, Loading shows
                // loading text, and Success shows the ad count. For example, data 1500 is
                // formatted and put into show_ads_count.
                val text = when (searchState) {
                    is Error -> stringResource(R.string.apply_filters)
                    Loading -> stringResource(R.string.loading)
                    is Success -> {
                        // Data is read as Number and truncated with toInt before formatting, so a
                        // fractional or very large count loses precision.
                        val formatted = NumberFormats.formatNumber((searchState.data as Number).toInt())
                        stringResource(R.string.show_ads_count, formatted)
                    }
                }

                val textStyle = Typography.shapes.current.secondary.body
                Text(
                    text,
                    color = AppPalette.LocalAppPalette.current.neutralWhite,
                    style = textStyle,
                )
            }
        }
    }
}
