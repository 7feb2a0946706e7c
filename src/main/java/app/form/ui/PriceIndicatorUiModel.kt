package app.form.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chart.PriceSlider
import app.dto.MyListingInfo
import app.dto.UiText
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import kotlinx.serialization.json.Json
import summary.PriceRangeSummary

/**
 * The price indicator under the price field of the post-ad form: where the typed price stands in
 * the market range of the chosen make, model and year. The view model fills it in (estimate, price,
 * loading); it takes no input and sends no intent.
 */
data class PriceIndicatorUiModel(
    override val lblText: String,
    override val formKey: String,
    val currencyUnit: String,
    val data: PriceRangeSummary = PriceRangeSummary(0L, 0L, 0L),
    val currentPrice: Long = 0L,
    val isLoading: Boolean = false,
    override val isShowable: Boolean = false,
    override val isMandatory: Boolean = false,
    override val errorMessageText: UiText? = null,
    override val childFieldKeys: List<String> = emptyList(),
) : FormUiModel {

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {
        if (!isShowable) return
        Column(Modifier.fillMaxWidth()) {
            if (isLoading) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
                return@Column
            }
            // Below the range the price can go up, above it it should come down; inside it is a
            // great price.
            val (title, hint) = when {
                currentPrice < data.min -> R.string.price_indicator_too_low to R.string.price_indicator_increase_price
                currentPrice > data.max -> R.string.price_indicator_too_high_title to R.string.price_indicator_lower_price
                else -> R.string.price_indicator_great_price_title to R.string.price_indicator_great_price_desc
            }
            Text(stringResource(title), style = LocalAppTypography.current.semiBold.body.copy(color = LocalAppColors.current.textPrimary))
            Text(stringResource(hint), color = LocalAppColors.current.textSecondary, style = LocalAppTypography.current.medium.body)
            val span = (data.max - data.min).toFloat()
            PriceSlider(
                price = currentPrice.toString(),
                currencyUnit = currencyUnit,
                progress = if (span > 0f) (currentPrice - data.min) / span else 0f,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel = this

    /** Nothing to fill in, so always valid. */
    override fun isValid(): Boolean = true

    override fun validate(): Pair<Boolean, FormUiModel?> = false to null

    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel = this
}
