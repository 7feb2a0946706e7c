package app.form.ui

import androidx.compose.runtime.Composable
import app.chart.ProfileScreen
import app.dto.MyListingInfo
import app.dto.UiText
import form.event.Intent2
import app.serializers.alt.PriceRange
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
        // The tree's price indicator (app.chart's ProfileScreen): above the range too high, below
        // it too low, within 15% of the average a great price, else a hint to raise or lower it.
        ProfileScreen(PriceRange(data.min, data.avg, data.max), currentPrice, currencyUnit, isLoading)
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel = this

    /** Nothing to fill in, so always valid. */
    override fun isValid(): Boolean = true

    override fun validate(): Pair<Boolean, FormUiModel?> = false to null

    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel = this
}
