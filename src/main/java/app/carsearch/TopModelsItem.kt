package app.carsearch

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.result.Result
import app.search.ui.BrandsSection
import app.search.ui.ModelsSection
import app.theme.AppUiConfig
import app.theme.AppLocalShapes.LocalAppShapes
import com.brarotia.brarotia_egypt.R

class TopModelsItem(
    private val result: Result<*>,
    private val callback: (Any) -> Unit,
    private val _index: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (_index) {
        0 -> {
                val string = stringResource(R.string.top_models)
                // One configuration supplies all four insets, with the horizontal value used on
                // both sides.
                val paddingValues = Modifier.padding((LocalAppShapes.current as AppUiConfig).horizontalPadding, (LocalAppShapes.current as AppUiConfig).topPadding, (LocalAppShapes.current as AppUiConfig).horizontalPadding, (LocalAppShapes.current as AppUiConfig).bottomPadding)
                val brands = emptySet<Any?>()
                val state = result
                val onClick = callback
                // The wrapped callback is rebuilt only when the callback changed, so a new
                // callback replaces the stored wrapper.
                val rememberWrapped = remember(onClick) { CallbackDispatcher(1, onClick) }
                    ModelsSection(string, paddingValues, state, brands, rememberWrapped as (Any) -> Unit, currentComposer, 3072)
            }
        else -> {
                val onClick = callback
                // Dispatcher mode 2 is used here, while the models branch uses mode 1, so each
                // section wraps the same callback differently.
                val rememberWrapped = remember(onClick) { CallbackDispatcher(2, onClick) }
                // The trailing 0 and 5 are flag arguments that go straight into BrandsSection.
                BrandsSection(null, result, null, rememberWrapped as (Any) -> Unit, currentComposer, 0, 5)
        }
        }
    }
}
