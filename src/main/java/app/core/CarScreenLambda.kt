/*
 * Provides two pieces used from navigation: a four-argument callback that opens a car's price
 * page, and the composable new-cars screen. The callback casts its untyped fields to a link
 * opener, resources, a country configuration and a path, then builds the link and a localized
 * title. The screen logs a view once, then shows a web page built from the app's base URL and the
 * user's tag. That page is wired to back navigation and to the view model's deep-link handling.
 */
package app.core

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.analytics.AnalyticsLogger
import app.config.CountryConfiguration
import app.dto.ListingActions
import app.ui.components2.ScreenComponents
import app.ui.effects.ScreenViewEffect
import app.util.UrlUtils
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals
import kotlinx.coroutines.CoroutineScope

class CarScreenLambda(
    private val navigator: Any?,
    private val resources: Any?,
    private val priceQuery: Any?,
    private val onPrices: Any?,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Kind 0, the new-cars web page, is composed by NewCarsScreen below (a composable cannot
        // be this invoke); any other kind builds a price link from four string arguments.
        val make = p1 as String
        val modelId = p2 as String
        val year = p3 as String
        val title = p4 as String
        // Example: make kia, model 12 and year 2020 give the region path followed by /kia/12/2020.
        // The title becomes the fourth argument, a space and the prices string.
        val priceUrl = UrlUtils.regionPath(priceQuery as CountryConfiguration, onPrices as String) +
            "/" + make + "/" + modelId + "/" + year
        (navigator as OpenLinkAction).invoke(
            title + " " + (resources as Resources).getString(R.string.prices),
            priceUrl
        )
    }
}

/**
 * Kind 0 of [CarScreenLambda], the new-cars tab's destination (MainNavGraph): logs the screen
 * view and shows the site's new-car page in the in-app web page.
 */
@Composable
fun NewCarsScreen(logger: AnalyticsLogger, actions: ListingActions, navController: NavController, viewModel: MainViewModel) {
    val composer = currentComposer
    val effectChanged = composer.changedInstance(logger) or composer.changedInstance(actions)
    var effect = composer.rememberedValue()
    val empty = Composer.Empty
    if (effectChanged || effect === empty) {
        effect = ScreenViewEffect(logger, actions, 1)
        composer.updateRememberedValue(effect)
    }
    // Because the effect is keyed on Unit, it launches once when the screen enters composition. A
    // later replacement of the remembered effect does not restart it.
    LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit)
    val path = AppLocals.LocalUserManager.current.getTag()
    val title = stringResource(R.string.new_cars)
    val url = UrlUtils.combine(
        AppLocals.LocalAppConfiguration.current.baseUrl(),
        path
    )
    val navChanged = composer.changedInstance(navController)
    // The method references are cached so the web page receives the same callback instances across
    // recompositions, unless navController or viewModel changes.
    var onBack = composer.rememberedValue()
    if (navChanged || onBack === empty) {
        val navigateUp: () -> Unit = navController::navigateUp
        composer.updateRememberedValue(navigateUp)
        onBack = navigateUp
    }
    val viewModelChanged = composer.changedInstance(viewModel)
    var onDeepLink = composer.rememberedValue()
    if (viewModelChanged || onDeepLink === empty) {
        val handleDeepLink: (String, Boolean) -> Boolean = viewModel::handleDeepLink
        composer.updateRememberedValue(handleDeepLink)
        onDeepLink = handleDeepLink
    }
    ScreenComponents.webPageScreen(
        Modifier,
        title,
        url,
        onBack as () -> Unit,
        true,
        true,
        onDeepLink as (String, Boolean) -> Boolean,
        null,
    )
}
