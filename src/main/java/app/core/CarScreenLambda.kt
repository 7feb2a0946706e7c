package app.core

import android.content.res.Resources
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.config.AppRegion
import app.dto.ListingActions
import app.navigation.AppNavController
import app.functions.convert.ComposerConstants
import app.runtime.Effects
import app.runtime.UiComposer
import app.ui.components2.ScreenComponents
import app.ui.effects.ScreenViewEffect
import app.ui.locals.CompositionLocals
import app.ui.resources.ResourceStrings
import app.util.UrlUtils
import com.brarotia.brarotia_egypt.R

class CarScreenLambda(
    private val navigator: Any?,
    private val resources: Any?,
    private val priceQuery: Any?,
    private val onPrices: Any?,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Kind 0 composes the new-cars web page; any other kind builds a price link from four
        // string arguments.
        when (kind) {
            0 -> {
                val logger = navigator as AnalyticsLogger
                val actions = resources as ListingActions
                val navController = priceQuery as AppNavController
                val viewModel = onPrices as MainViewModel
                val composer = p3 as UiComposer
                // The screen-view effect is recreated only when the logger or actions instance
                // changes.
                val effectChanged = composer.changedInstance(logger) or composer.changedInstance(actions)
                var effect = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (effectChanged || effect === empty) {
                    effect = ScreenViewEffect(logger, actions, null, 1)
                    composer.updateRememberedValue(effect)
                }
                // Keyed on Unit, so the effect launches once when this enters composition, not on
                // every recomposition.
                Effects.launchedEffect(composer, Unit, effect as Function2<*, *, *>)
                val path = (composer.consume(CompositionLocals.LocalListingActions) as ListingActions).getTag()
                val title = ResourceStrings.stringResource(R.string.new_cars, composer)
                // The page address is the configured base URL joined with the listing path
                // segment.
                val url = UrlUtils.combine(
                    (composer.consume(CompositionLocals.LocalConfiguration) as AppConfigurationProvider).baseUrl(),
                    path
                )
                val navChanged = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                // The bound navigateUp reference is remembered per controller so the screen
                // receives a stable callback.
                if (navChanged || onBack === empty) {
                    val navigateUp: () -> Unit = navController::navigateUp
                    composer.updateRememberedValue(navigateUp)
                    onBack = navigateUp
                }
                val viewModelChanged = composer.changedInstance(viewModel)
                var onDeepLink = composer.rememberedValue()
                // Same pattern for the deep-link handler, keyed on the view model instance.
                if (viewModelChanged || onDeepLink === empty) {
                    val handleDeepLink: (String, Boolean) -> Boolean = viewModel::handleDeepLink
                    composer.updateRememberedValue(handleDeepLink)
                    onDeepLink = handleDeepLink
                }
                ScreenComponents.webPageScreen(
                    null,
                    title,
                    url,
                    onBack as () -> Unit,
                    true,
                    true,
                    onDeepLink as (String, Boolean) -> Boolean,
                    null,
                    composer,
                    221184,
                    129
                )
            }
            else -> {
                val make = p1 as String
                val modelId = p2 as String
                val year = p3 as String
                val title = p4 as String
                // The path appends make, model and year; for make "a", model "b", year "c" the
                // suffix is "/a/b/c".
                val priceUrl = UrlUtils.regionPath(priceQuery as AppRegion, onPrices as String) +
                    "/" + make + "/" + modelId + "/" + year
                (navigator as OpenLinkAction).invoke(
                    title + " " + (resources as Resources).getString(R.string.prices),
                    priceUrl
                )
            }
        }
    }
}
