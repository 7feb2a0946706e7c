/*
 * Renders one of two search sections, chosen by _index: index 0 shows a models section titled from
 * the top_models string and padded from the shape config, while any other index shows a brands
 * section. Both branches pass the same result and wrap the given callback in a CallbackDispatcher,
 * tagged 1 for models and 2 for brands, kept through the composer for reuse.
 */
package app.carsearch

import app.result.Result
import app.search.ui.BrandsSection
import app.search.ui.ModelsSection
import app.theme.AppUiConfig
import app.theme.AppLocalShapes.LocalAppShapes
import com.brarotia.brarotia_egypt.R

class TopModelsItem(
    private val result: Result,
    private val callback: (Any) -> Unit,
    private val _index: Int,
) : Function3<f0.b_2, i1.s_2, Int, Unit> {
    override fun invoke(scope: f0.b_2, composer: i1.s_2, flags: Int) {
        when (_index) {
        0 -> {
            // The second argument is false only when flags has bit 4 set and bit 0 clear: flags 16
            // masks to 16, giving false, while 17 masks to 17, giving true.
            if (composer.S(flags and 1, (flags and 0b10001) != 16)) {
                val string = rx.b_2.X(R.string.top_models, composer)
                // All four paddings come from the same AppUiConfig, with the horizontal value used
                // for both sides.
                val paddingValues = d0.e_2.G(w1.m_2.b, (composer.j(LocalAppShapes) as AppUiConfig).horizontalPadding, (composer.j(LocalAppShapes) as AppUiConfig).topPadding, (composer.j(LocalAppShapes) as AppUiConfig).horizontalPadding, (composer.j(LocalAppShapes) as AppUiConfig).bottomPadding)
                val brands = gu.s_2.a
                val state = result
                val onClick = callback
                val changed = composer.f(onClick)
                var rememberWrapped = composer.P()
                // The wrapped callback is rebuilt only when the callback changed or nothing is remembered yet
                if (changed || rememberWrapped === i1.n_2.a) {
                val function1 = CallbackDispatcher(1, onClick)
                    composer.m0(function1)
                    rememberWrapped = function1 }
                    ModelsSection(string, paddingValues, state, brands, rememberWrapped as (Any) -> Unit, composer, 3072)
                }
                else { composer.V() }
            }
        else -> {
            if (composer.S(flags and 1, (flags and 0b10001) != 16)) {
                val onClick = callback
                val changed = composer.f(onClick)
                var rememberWrapped = composer.P()
                if (changed || rememberWrapped === i1.n_2.a) {
                val function1 = CallbackDispatcher(2, onClick)
                    composer.m0(function1)
                    rememberWrapped = function1 }
                // Unlike the models branch, no title or padding is passed here.
                BrandsSection(null, result, null, rememberWrapped as (Any) -> Unit, composer, 0, 5)
            }
            else { composer.V() }
        }
        }
    }
}
