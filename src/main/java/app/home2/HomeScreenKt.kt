/*
 * Builds a Compose menu screen made of a header with a language toggle and login prompt, followed
 * by sections of menu entries whose click handlers are passed in from the caller. HomeScreen is
 * the entry point. It collects a StateFlow of MoreScreenUiState to decide which of three bottom
 * sheets to show: logout info, country picker, or country-change confirm. It also collects a Flow
 * of ViewAction for one-off effects: a snackbar, an app restart, or hiding the sheet. Choices made
 * on the sheets, and the country and logout entries, go back out as intents through onIntent
 * rather than changing state here, so whatever handles those intents decides what opens next.
 * Several sections read a config from LocalSellerInformation and show or hide entries by its
 * boolean methods. toggleAppLanguage flips between English and Arabic through the platform locale
 * API and then calls a callback supplied by the caller.
 */
@file:JvmName("HomeScreenKt")

package app.home2

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import com.brarotia.brarotia_egypt.R
import components.ForwardArrow
import components.MenuOptionButton
import app.dto.ListingActions
import countrypicker.CountryBottomSheet
import app.common.InfoBottomSheet
import designsystem.appColors
import designsystem.appDimens
import designsystem.*
import designsystem.appTypography
import dialogs.ConfirmBottomSheet
import image.AppAsyncImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locals.LocalAppEnvironment
import locals.LocalCarSearchConfiguration
import locals.LocalSellerInformation
import locals.LocalUserPreferences
import app.core.NavigationAction
import model.SellerInfo
import account.edit.DefaultSortOrder
import account.edit.DismissSheet
import account.edit.OnCountrySelected
import account.edit.ViewAction
import app.ui.state.MoreScreenUiState
import app.ui.state.isLoading
import app.ui.state.showConfirmDialog
import app.ui.state.showCountrySheet
import app.ui.state.showInfoSheet
import locals.config
import locals.isLoggedIn
import app.theme.LocalAppColors
import app.theme.LocalDimens
import app.theme.ThemeTypography.Companion.LocalTypography

/**
 * Switches the app locale between English and Arabic, then hands the same context to
 * onConfigChanged so the caller can react to the change. The starting point is whatever getTag()
 * on appConfig returns at the moment of the call.
 */
fun toggleAppLanguage(
    appConfig: ListingActions,
    context: Context,
    onConfigChanged: (Context) -> Unit,
) {
    // Only an exact "en" maps to "ar"; every other tag, including "ar" itself or something like
    // "fr", maps to "en". So a user on "fr" who taps once lands on English, not Arabic.
    val newLang = when (appConfig.getTag()) {
        "en" -> "ar"
        else -> "en"
    }

    // On API 33 (TIRAMISU) and later, the framework LocaleManager holds per-app locales; earlier
    // releases go through the AppCompat backport. Both branches receive a list built from the same
    // single tag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val localeManager = context.getSystemService(LocaleManager::class.java)
        // forLanguageTags turns the one tag, such as "ar", into a one-entry LocaleList that
        // replaces the app's locale list.
        localeManager!!.applicationLocales = LocaleList.forLanguageTags(newLang)
    } else {
        val appLocale =
            LocaleListCompat.forLanguageTags(newLang)
        // AppCompatDelegate.setApplicationLocales applies the list through AppCompat, which is the
        // route for releases below API 33.
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    // Runs after the locale request on either branch, so the callback fires exactly once per
    // toggle and only after the new locale has been handed to the system.
    onConfigChanged(context)
}

/**
 * Top-level screen. It reads values from composition locals, shows bottom sheets driven by
 * homeUiState, reacts to one-off uiEvents, and lays out a Scaffold with the account header as its
 * top bar and PaddedScreen as its body. Most parameters are click callbacks handed straight to
 * PaddedScreen; the sheets report back through onIntent. The opt-in covers the Material 3 modal
 * bottom sheet state API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    isLoggedIn: Boolean,
    sellerInfo: SellerInfo?,
    onLoginClick: () -> Unit,
    onSettingsClick: NavigationAction,
    onNewCarsClick: () -> Unit,
    onUsedCarsClick: () -> Unit,
    // Prices
    onUsedCarPricesClick: () -> Unit,
    onNewCarPricesClick: () -> Unit,
    onNewCarPriceChangesClick: () -> Unit,
    onOtherVehiclesClick: () -> Unit,
    // Saved and My Ads
    onMyAdsClick: () -> Unit,
    onSavedAdsClick: () -> Unit,
    // Showrooms
    onNewCarShowroomsClick: () -> Unit,
    onUsedCarShowroomsClick: () -> Unit,
    onAuthorizedCarShowroomsClick: () -> Unit,
    // Financing
    onCarFinancingClick: () -> Unit,
    onUsedCarFinancingClick: () -> Unit,
    // Evaluation / Comparison / Reviews
    onCarEvaluationClick: () -> Unit,
    onCarComparisonClick: () -> Unit,
    onCarReviewsClick: () -> Unit,
    // News / Maintenance / Tow
    onLatestGarteRiaClick: () -> Unit,
    onMaintenanceCenterClick: () -> Unit,
    onTowTruckClick: () -> Unit,
    // Other vehicles
    onElectricVehiclesClick: () -> Unit,
    // Preferences
    onEmailUsClick: () -> Unit,
    onContactSalesClick: () -> Unit,
    onContactUsClick: () -> Unit,
    countryName: String,
    countryFlag: Int,
    appVersion: String,
    uiEvents: Flow<ViewAction>,
    snackbarHostState: SnackbarHostState,
    selectedCountryCode: String,
    listOfSellers: List<String>?,
    onApplyLanguageConfigChanges: (Context) -> Unit,
    homeUiState: StateFlow<MoreScreenUiState>?,
    onIntent: (Any) -> Unit,
    restartTheApp: () -> Unit,
    onMyMaintenanceClick: () -> Unit,
) {
    // All three sheets below share this one state, so the hide() launched on DismissSheet acts on
    // whichever sheet is open. skipPartiallyExpanded = true makes a sheet open straight to full
    // height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Scope bound to this composition. Launching hide() in it, instead of awaiting it inside the
    // event collector, lets the collector take the next event while the hide animation runs.
    val scope = rememberCoroutineScope()

    // Used to resolve the string resource carried by a ShowMessage event before it is shown in the
    // snackbar.
    val context = LocalContext.current
    // loggedIn comes from LocalCarSearchConfiguration, and this value is what drives both the
    // header and PaddedScreen.
    val loggedIn = LocalCarSearchConfiguration.current.isLoggedIn()
    // The seller config is read here and handed to PaddedScreen as features; the sections below
    // also read it again from the same local.
    val features = LocalSellerInformation.current.config()
    val appEnvironment = LocalAppEnvironment.current
    val userPreferences = LocalUserPreferences.current
    // The same local as loggedIn, kept as an object so it can be passed to PaddedScreen.
    val appConfiguration = LocalCarSearchConfiguration.current

    // collectAsState subscribes to the flow and recomposes this screen on every emission. When
    // homeUiState is null, homeState is null and none of the three sheets can show.
    val homeState = homeUiState?.collectAsState()?.value

    // Each sheet checks its own flag on its own, so two sheets would compose together if the state
    // set both flags at once; all of them use the shared sheetState.
    if (homeState != null && homeState.showInfoSheet) {
        // The first lambda confirms the logout and the second closes it. The loading flag
        // is passed through so the sheet can reflect progress.
        InfoBottomSheet(
            sheetState,
            { onIntent.invoke(DefaultSortOrder.ConfirmLogout) },
            { onIntent.invoke(DefaultSortOrder.DismissLogoutConfirm) },
            homeState.isLoading
        )
    }
    // Dismissing sends DismissCountrySelector. Picking an entry sends OnCountrySelected
    // carrying the sheet's selection, so the confirm step can follow.
    if (homeState != null && homeState.showCountrySheet) {
        // selectedCountryCode and listOfSellers come straight from HomeScreen's parameters, and
        // listOfSellers may be null.
        CountryBottomSheet(
            sheetState,
            selectedCountryCode,
            { onIntent.invoke(DefaultSortOrder.DismissCountrySelector) },
            listOfSellers,
            { it -> onIntent.invoke(OnCountrySelected(it)) }
        )
    }
    // The confirm callback continues the country change. The cancel callback sends
    // DismissChangeCountryConfirm, which also closes the sheet.
    if (homeState != null && homeState.showConfirmDialog) {
        // Like InfoBottomSheet, it gets the shared sheetState and homeState.isLoading, so it can
        // reflect progress while the country change runs.
        ConfirmBottomSheet(
            false,
            sheetState,
            { onIntent.invoke(DefaultSortOrder.ConfirmCountryChange) },
            { onIntent.invoke(DefaultSortOrder.DismissChangeCountryConfirm) },
            homeState.isLoading
        )
    }

    // Keyed on Unit, the effect starts once when HomeScreen enters composition and runs until it
    // leaves. A different uiEvents instance passed on a later recomposition is not picked up,
    // because the key never changes.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so events that arrive behind a
        // message wait their turn. RestartApp calls restartTheApp directly, DismissSheet launches
        // the hide in scope, and any other ViewAction is ignored.
        uiEvents.collect { event ->
            when (event) {
                is MoreUiEvent.ShowMessage ->
                    snackbarHostState.showSnackbar(context.getString(event.messageRes))

                is MoreUiEvent.RestartApp -> restartTheApp()
                is DismissSheet -> scope.launch { sheetState.hide() }
                else -> {}
            }
        }
    }

    // The snackbar swaps the theme colours, using onBackground as its container and background as
    // its content, so it stands out against the screen. PaddedScreen is called with every
    // argument, and its result is then invoked with the Scaffold's paddingValues, which carry the
    // space taken by the top bar.
    Scaffold(
        topBar = {
            accountHeaderSection(loggedIn, onLoginClick, onApplyLanguageConfigChanges)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
        containerColor = LocalAppColors.current.background,
    ) { paddingValues ->
        PaddedScreen(
            countryFlag,
            onSettingsClick,
            appConfiguration,
            appEnvironment,
            features,
            countryName,
            appVersion,
            sellerInfo,
            userPreferences,
            onNewCarsClick,
            onUsedCarsClick,
            onUsedCarPricesClick,
            onOtherVehiclesClick,
            onMyAdsClick,
            onSavedAdsClick,
            onMyMaintenanceClick,
            onNewCarPricesClick,
            onNewCarPriceChangesClick,
            onNewCarShowroomsClick,
            onUsedCarShowroomsClick,
            onAuthorizedCarShowroomsClick,
            onCarFinancingClick,
            onUsedCarFinancingClick,
            onCarEvaluationClick,
            onCarComparisonClick,
            onCarReviewsClick,
            onMaintenanceCenterClick,
            onTowTruckClick,
            onLatestGarteRiaClick,
            onElectricVehiclesClick,
            onEmailUsClick,
            onContactSalesClick,
            onContactUsClick,
            onIntent,
            loggedIn
        )(paddingValues
        )
    }
}

/**
 * Header used as the Scaffold top bar. It holds a language row and, for logged-out users, a login
 * prompt below it. statusBarsPadding keeps it clear of the status bar, and the horizontal spaceXxl
 * padding applies to both rows.
 */
@Composable
fun accountHeaderSection(
    isLogin: Boolean,
    onLoginClick: () -> Unit,
    onApplyLanguageConfigChanges: (Context) -> Unit,
) {
    // The context and configuration are captured here so the click lambda below can pass them to
    // toggleAppLanguage.
    val context = LocalContext.current
    val appConfiguration = LocalCarSearchConfiguration.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(color = LocalAppColors.current.background, shape = RectangleShape)
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = LocalDimens.current.spaceXxl)
    ) {

        // The click calls toggleAppLanguage with the captured configuration and context, and
        // forwards onApplyLanguageConfigChanges so it runs after the locale request.
        languageSettingsSection(onLanguageClick = {
            toggleAppLanguage(appConfiguration, context, onApplyLanguageConfigChanges)
        })

        // When isLogin is true, the header contains only the language row.
        if (!isLogin) {
            loginPromptSection(onLoginClick = onLoginClick)
        }

    }

}


/**
 * A row with a weighted title at the start and a tappable language chip at the end. The chip's
 * only action is onLanguageClick.
 */
@Composable
fun languageSettingsSection(modifier: Modifier = Modifier, onLanguageClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = appDimens.spaceL)
    ) {
        // weight(1f) gives the title all the width the chip does not need, which pushes the chip
        // to the end of the row. A long title wraps inside that width instead of squeezing the
        // chip.
        Text(
            text = stringResource(R.string.more_on_brarotia),
            style = appTypography.bold.caption,
            color = appColors.onBackground,
            modifier = Modifier
                .padding(
                    top = appDimens.spaceL,
                    bottom = appDimens.spaceXxl
                )
                .weight(1f)
        )
        // clip comes before clickable so the press ripple stays inside the chip shape.
        // defaultMinSize keeps the chip at least 48dp tall even though its icon is only 24dp.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .clip(appShapes.chip)
                    .clickable(onClick = onLanguageClick)
                    .defaultMinSize(minHeight = 48.dp)
                    .padding(horizontal = appDimens.spaceS),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_language),
                contentDescription = "Change Language",
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXs)
                    .size(24.dp)
            )
            // The label uses the bold title style in the secondary text colour and sits spaceXs
            // after the icon.
            Text(
                text = stringResource(R.string.app_language),
                style = appTypography.bold.title,
                color = appColors.textSecondary,
                modifier = Modifier
                    .padding(start = appDimens.spaceXs),
            )
        }

    }
}

/**
 * Prompt text above a full-width primary button; tapping anywhere on the button box calls
 * onLoginClick.
 */
@Composable
fun loginPromptSection(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = appDimens.spaceL)
                .background(color = appColors.background, shape = RectangleShape)
        ) {
            Text(
                text = stringResource(R.string.login_and_start_your_car_browsing_journey),
                color = appColors.textPrimary,
                style = appTypography.regular.body,
            )
            // clip with the button shape comes before the RectangleShape background, so the clip
            // sets the visible corners. clickable comes last, so its ripple is clipped to the same
            // shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = appDimens.spaceM)
                    .clip(appShapes.button)
                    .background(
                        color = appColors.primary,
                        shape = RectangleShape,
                    )
                    .clickable(onClick = { onLoginClick.invoke() })
            ) {
                // The Box has no height of its own, so the label's 13dp vertical padding sets the
                // button's height.
                Text(
                    text = stringResource(R.string.login_or_sign_up),
                    style = appTypography.bold.body,
                    color = appColors.background,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 13.dp),
                )
            }
        }
}

/**
 * Summary shown inside the Country preference entry: a flag image, the name and a forward arrow,
 * spaced by spaceXs. The modifier parameter is applied only to the name text.
 */
@Composable
fun countryFlagRow(
    countryName: String,
    countryFlag: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spaceXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // model is the Int passed in as countryFlag. Both the placeholder and the error image are
        // ic_egypt_flag_rounded, so that flag shows while loading and whenever loading fails.
        AppAsyncImage(
            model = countryFlag,
            modifier = Modifier.size(LocalDimens.current.spaceXxl),
            contentDescription = countryName,
            placeholder = R.drawable.ic_egypt_flag_rounded,
            error = R.drawable.ic_egypt_flag_rounded
        )
        Text(
            text = countryName,
            modifier = modifier,
            color = LocalAppColors.current.textPrimary,
            style = LocalTypography.current.regular.subtitle
        )
        ForwardArrow()
    }
}


/**
 * One row of equal-width tiles. Three tiles always show; the other-vehicles tile shows only when
 * otherVehicle() on the seller config returns true. Every tile has weight(1f), so each gets a
 * third of the width (less the 8dp gaps) with three tiles, and a quarter with four.
 */
@Composable
fun vehicleCategoriesSection(
    modifier: Modifier = Modifier,
    onNewCarsClick: () -> Unit,
    onUsedCarsClick: () -> Unit,
    onUsedCarPricesClick: () -> Unit,
    onOtherVehiclesClick: () -> Unit,
) {
    // The config is read from LocalSellerInformation on each recomposition, so the fourth tile
    // follows whatever config the local currently provides.
    val sellerInfoM = LocalSellerInformation.current.config()
    val otherVehiclesBoolean = sellerInfoM.otherVehicle()
    Row (
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 11.dp)
    ) {
        // New Cars Button
        menuItem(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_new_cars,
            text = stringResource(R.string.new_cars),
            onClick = onNewCarsClick
        )

        // Used Cars Button
        menuItem(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_used_cars,
            text = stringResource(R.string.used_cars),
            onClick = onUsedCarsClick
        )

        // Used Car Prices Button
        menuItem(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_used_car_prices,
            text = stringResource(R.string.used_car_prices),
            onClick = onUsedCarPricesClick
        )

        // Other Vehicles Button
        if (otherVehiclesBoolean) {
            menuItem(
                modifier = Modifier.weight(1f),
                icon = R.drawable.ic_other_vehicles,
                text = stringResource(R.string.other_vehicles),
                onClick = onOtherVehiclesClick
            )
        }
    }
}

/**
 * Card tile used by vehicleCategoriesSection, with an icon above a label of up to two lines. The
 * caller's modifier comes first in the chain, so a weight set by the row applies before the card
 * styling.
 */
@Composable
fun menuItem(modifier: Modifier = Modifier,
             @DrawableRes icon: Int,
             text: String, onClick: () -> Unit) {
    // The border, a shadow in onBackground at 10% alpha with spaceXxs radius, and the surface
    // background all use the card shape. clip sits after them and before clickable, so the ripple
    // stays inside the card.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .border(width = 1.dp, color = appColors.cardBorder, shape = appShapes.card)
            .dropShadow(
                shape = appShapes.card,
                shadow = Shadow(
                    radius = appDimens.spaceXxs,
                    color = appColors.onBackground,
                    alpha = 0.1f
                )
            )
            .background(
                color = appColors.surface,
                shape = appShapes.card
            )
            .clip(appShapes.card)
            .clickable(onClick = onClick)
    ) {

        // The same icon id is used as model, placeholder and error, so the same drawable shows
        // whatever the load outcome. The fixed 68x44dp box with ContentScale.Fit keeps the icon's
        // aspect ratio inside that box.
        AppAsyncImage(
            model = icon,
            modifier = Modifier
                .padding(
                    start = appDimens.spaceS,
                    top = appDimens.spaceXl,
                    end = appDimens.spaceS,
                    bottom = appDimens.spaceL
                )
                .width(68.dp)
                .height(44.dp),
            contentDescription = "${text} icon",
            contentScale = ContentScale.Fit,
            placeholder = icon,
            error = icon
        )

        // Put the label on two lines by breaking at the first space
        val firstSpaceIndex = text.indexOf(' ')
        // Only the first space becomes a line break. "New Cars" becomes "New\nCars". For "Used Car
        // Prices", the first space is at index 4, and replaceRange(4, 5, "\n") gives "Used\nCar
        // Prices". A single word stays on one line.
        val formattedText = if (firstSpaceIndex >= 0) {
            // On a String, replaceRange returns a CharSequence, so toString() is needed to get a
            // String for Text.
            text.replaceRange(firstSpaceIndex, firstSpaceIndex + 1, "\n").toString()
        } else {
            text // No space found, leave text unchanged
        }
        // The inserted break already uses one line of the two. If the second part, such as "Car
        // Prices", is too wide for a narrow tile and wraps, the overflow is cut with an ellipsis.
        Text(
            text = formattedText,
            modifier = Modifier
                .padding(horizontal = appDimens.spaceS)
                .padding(bottom = appDimens.spaceXl)
                .align(Alignment.CenterHorizontally),
            color = appColors.textTitle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = appTypography.semiBold.body
        )
    }
}

/**
 * "More" heading followed by one surface card of menu entries. Every entry except latest car news
 * is gated by a boolean method on the seller config; latest car news always shows and always comes
 * last.
 */
@Composable
fun moreSection(
    modifier: Modifier = Modifier,
    onCarFinancingClick: () -> Unit,
    onUsedCarFinancingClick: () -> Unit,
    onCarEvaluationClick: () -> Unit,
    onCarComparisonClick: () -> Unit,
    onCarReviewsClick: () -> Unit,
    onMaintenanceCentersClick: () -> Unit,
    onTowTrucksClick: () -> Unit,
    onLatestGarteRiaClick: () -> Unit,
    onElectricVehiclesClick: () -> Unit,
) {


    val sellerInfoM = LocalSellerInformation.current.config()

    // More Section
    Text(
        text = stringResource(R.string.more),
        color = appColors.textTitle,
        style = appTypography.medium.subtitle,
        modifier = Modifier
            .padding(top = appDimens.space3xl, bottom = appDimens.spaceXs)
    )

    // Only the outer entries carry the spaceXs padding: electric cars at the top and latest car
    // news at the bottom, with car financing taking the top padding instead when electric cars is
    // hidden. If both of those are hidden, the first visible entry has only spaceXxs above it.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = appColors.surface,
                shape = appShapes.card
            )
    ) {
        // Electric Cars Button
        if (sellerInfoM.electricCarsVehicle()){
            // Shown only when electricCarsVehicle() is true; it also passes mindesign = true, as
            // My Maintenance does in personalSection.
            MenuOptionButton(
                modifier = Modifier
                    .padding(top = appDimens.spaceXs, bottom = appDimens.spaceXxs),
                icon = R.drawable.ic_electric_car,
                text = stringResource(R.string.electric_cars),
                onClick = onElectricVehiclesClick,
                mindesign = true
            )
        }
        // Car Financing Button
        if (sellerInfoM.carFinancingVehicle()) {
            // carFinancingVehicle() gates two entries together, so car financing and used car
            // financing always appear or disappear as a pair.
            MenuOptionButton(
                modifier = Modifier
                    .padding(top = appDimens.spaceXs, bottom = appDimens.spaceXxs),
                icon = R.drawable.ic_car_financing,
                text = stringResource(R.string.car_financing),
                onClick = onCarFinancingClick
            )

        // Used Car Financing Button
            MenuOptionButton(
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXxs),
                icon = R.drawable.ic_used_car_financing,
                text = stringResource(R.string.used_car_financing),
                onClick = onUsedCarFinancingClick
            )
        }

        // Car Evaluation Button
        if (sellerInfoM.evaluatorVehicle()) {
            // From here on, each entry checks its own method on sellerInfoM (evaluatorVehicle,
            // comparisonsVehicle, carReviewsVehicle, maintenanceVehicle, towTrucksVehicle) and
            // uses spaceXxs vertical padding, so a hidden entry leaves no gap.
            MenuOptionButton(
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXxs),
                icon = R.drawable.ic_car_evaluation,
                text = stringResource(R.string.car_evaluation),
                onClick = onCarEvaluationClick
            )
        }

        // Car Comparison Button
        if (sellerInfoM.comparisonsVehicle()) {
            MenuOptionButton(
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXxs),
                icon = R.drawable.ic_car_comparison,
                text = stringResource(R.string.car_comparison),
                onClick = onCarComparisonClick
            )
        }

        // Car Reviews Button
        if (sellerInfoM.carReviewsVehicle()) {
            MenuOptionButton(
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXxs),
                icon = R.drawable.ic_car_reviews,
                text = stringResource(R.string.car_reviews),
                onClick = onCarReviewsClick
            )
        }

        // Maintenance Centres Button
        if (sellerInfoM.maintenanceVehicle()) {
            MenuOptionButton(
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXxs),
                icon = R.drawable.ic_maintenance_centres,
                text = stringResource(R.string.maintenance_centres),
                onClick = onMaintenanceCentersClick
            )
        }

        // Tow Trucks Button
        if (sellerInfoM.towTrucksVehicle()) {
            MenuOptionButton(
                modifier = Modifier
                    .padding(vertical = appDimens.spaceXxs),
                icon = R.drawable.ic_tow_trucks,
                text = stringResource(R.string.tow_trucks),
                onClick = onTowTrucksClick
            )
        }

        // Not gated by any config method; its bottom spaceXs padding closes the card. Its click
        // calls onLatestGarteRiaClick.
        MenuOptionButton(
            modifier = Modifier
                .padding(bottom = appDimens.spaceXs),
            icon = R.drawable.ic_car_news,
            text = stringResource(R.string.latest_car_news),
            onClick = onLatestGarteRiaClick
        )
    }
}

/**
 * "Personal" heading and a card holding saved ads, my ads and my maintenance. None of these
 * entries is gated by config or passes a modifier, so their spacing comes only from the column and
 * the spacers.
 */
@Composable
fun personalSection(
    modifier: Modifier = Modifier,
    onMyAdsClick: () -> Unit,
    onSavedClick: () -> Unit,
    onMyMaintenanceClick: () -> Unit,
) {
    // Personal Section
    Text(
        text = stringResource(R.string.personal),
        color = appColors.textTitle,
        style = appTypography.medium.subtitle,
        modifier = Modifier
            .padding(top = appDimens.space3xl, bottom = 4.dp)
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(appDimens.spaceXxs),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = appColors.surface,
                shape = appShapes.card
            )
    ) {
        // spacedBy(spaceXxs) also applies between a spacer and its neighbour, so the first and
        // last entries sit spaceXs plus spaceXxs from the card edges.
        Spacer(modifier = Modifier.height(appDimens.spaceXs))

        // Saved Button
        MenuOptionButton(
            icon = R.drawable.ic_my_ads_selected,
            text = stringResource(R.string.saved_ads),
            onClick = onSavedClick
        )

        // My Ads Button
        MenuOptionButton(
            icon = R.drawable.ic_my_ads_more,
            text = stringResource(R.string.my_ads),
            onClick = onMyAdsClick
        )

        // My Maintenance
        MenuOptionButton(
            icon = R.drawable.ic_maintenance,
            text = stringResource(R.string.my_maintenance),
            onClick = onMyMaintenanceClick,
            mindesign = true
        )
        // Mirrors the top spacer so the card's bottom inset matches its top inset.
        Spacer(modifier = Modifier.height(appDimens.spaceXs))
    }
}

/**
 * "Showrooms" heading and three fixed entries in one surface card. The first entry gets spaceXs
 * above it, the middle one spaceXxs on both sides, and the last spaceXs below it.
 */
@Composable
fun showroomsSection(
    modifier: Modifier = Modifier,
    onNewCarShowroomsClick: () -> Unit,
    onUsedCarShowroomsClick: () -> Unit,
    onAuthorizedCarShowroomsClick: () -> Unit,
) {

    // Showrooms Section
    Text(
        text = stringResource(R.string.showrooms),
        color = appColors.textTitle,
        style = appTypography.medium.subtitle,
        modifier = Modifier
            .padding(top = appDimens.space3xl, bottom = 4.dp)
    )

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = appColors.surface,
                shape = appShapes.card
            )
    ) {
        // New Car Showrooms Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = appDimens.spaceXs, bottom = appDimens.spaceXxs),
            icon = R.drawable.ic_new_car_showrooms,
            text = stringResource(R.string.new_car_showrooms),
            onClick = onNewCarShowroomsClick
        )

        // Used Car Showrooms Button
        MenuOptionButton(
            modifier = Modifier
                .padding(vertical = appDimens.spaceXxs),
            icon = R.drawable.ic_used_car_showrooms,
            text = stringResource(R.string.used_car_showrooms),
            onClick = onUsedCarShowroomsClick
        )

        // Authorized Car Showrooms Button
        MenuOptionButton(
            modifier = Modifier
                .padding(bottom = appDimens.spaceXs),
            icon = R.drawable.ic_authorized_car_showrooms,
            text = stringResource(R.string.authorized_car_showrooms),
            onClick = onAuthorizedCarShowroomsClick
        )
    }
}

/**
 * "Car prices" heading and card. Used and new prices always show; new price changes shows only
 * when newPriceChange() on the seller config is true. Every entry uses a literal 4dp top padding
 * with spaceXxs below.
 */
@Composable
fun carPricesSection(
    modifier: Modifier = Modifier,
    onUsedCarPricesClick: () -> Unit,
    onNewCarPricesClick: () -> Unit,
    onNewCarPriceChangesClick: () -> Unit,
) {

    // Read from LocalSellerInformation in the same way as the other gated sections.
    val sellerInfoM = LocalSellerInformation.current.config()

    Text(
        text = stringResource(R.string.car_prices),
        color = appColors.textTitle,
        style = appTypography.medium.subtitle,
        modifier = Modifier
            .padding(top = appDimens.space3xl, bottom = 4.dp)
    )

    // The card's height shrinks to two entries when newPriceChange() is false, because nothing is
    // reserved for the hidden one.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = appColors.surface,
                shape = appShapes.card
            )
    ) {
        // Used Car Prices Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = 4.dp, bottom = appDimens.spaceXxs),
            icon = R.drawable.ic_used_car_prices1,
            text = stringResource(R.string.used_car_prices),
            onClick = onUsedCarPricesClick
        )

        // New Car Prices Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = 4.dp, bottom = appDimens.spaceXxs),
            icon = R.drawable.ic_new_car_prices1,
            text = stringResource(R.string.new_car_prices_2024_2025),
            onClick = onNewCarPricesClick
        )
        if (sellerInfoM.newPriceChange()){
            // New Car Price Changes Button
            MenuOptionButton(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = appDimens.spaceXxs),
                icon = R.drawable.ic_new_car_price_change,
                text = stringResource(R.string.new_car_price_changes),
                onClick = onNewCarPriceChangesClick
            )
        }
    }
}

/**
 * "Preferences" section. Each entry gets its own surface background clipped to the card shape, so
 * the entries show as separate cards spaceXs apart, unlike the other sections, which share one
 * card. selectedCountryFlag, a String, is passed to countryFlagRow as countryName, and
 * selectedCountryFlagId, an Int, is passed as countryFlag.
 */
@Composable
fun settingsSection(
    modifier: Modifier = Modifier,
    selectedCountryFlag: String,
    selectedCountryFlagId: Int,
    isLogin: Boolean,
    onIntent: (Any) -> Unit,
    onEmailUsClick: () -> Unit,
    onContactSalesTeamClick: () -> Unit, onContactUsClick: () -> Unit,
) {

    // Preferences Section
    Text(
        text = stringResource(R.string.preferences),
        color = appColors.textTitle,
        style = appTypography.medium.subtitle,
        modifier = Modifier.padding(top = appDimens.space3xl)
    )

    // Email, sales and contact entries call the caller's callbacks. The Country entry instead
    // sends DefaultSortOrder.ShowCountrySelector through onIntent, and HomeScreen shows its
    // country sheet from the showCountrySheet flag in its state.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth(1f)
    ) {
        // Email Us Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = appDimens.spaceXs)
                .background(color = appColors.surface, shape = appShapes.card)
                .clip(appShapes.card),
            icon = R.drawable.ic_email_us,
            text = stringResource(R.string.str_email_us),
            summary = { ForwardArrow() },
            onClick = onEmailUsClick
        )

        // Contact Sales Team Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = appDimens.spaceXs)
                .background(color = appColors.surface, shape = appShapes.card)
                .clip(appShapes.card),
            icon = R.drawable.ic_contact_sales,
            text = stringResource(R.string.str_contact_sales),
            summary = { ForwardArrow() },
            onClick = onContactSalesTeamClick
        )

        // Contact Us Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = appDimens.spaceXs)
                .background(color = appColors.surface, shape = appShapes.card)
                .clip(appShapes.card),
            icon = R.drawable.ic_contact_us,
            text = stringResource(R.string.str_help_support),
            summary = { ForwardArrow() },
            onClick = onContactUsClick
        )

        // Country Button
        MenuOptionButton(
            modifier = Modifier
                .padding(top = appDimens.spaceXs)
                .background(color = appColors.surface, shape = appShapes.card)
                .clip(appShapes.card),
            icon = R.drawable.ic_country,
            text = stringResource(R.string.country),
            summary = { countryFlagRow(selectedCountryFlag, selectedCountryFlagId) },
            onClick = {
                onIntent.invoke(
                    DefaultSortOrder.ShowCountrySelector
                )
            }
        )

        // Logout Button
        if (isLogin) {
            // Shown only when isLogin is true. Its click only sends ShowLogoutConfirm; in
            // HomeScreen, ConfirmLogout is sent later from InfoBottomSheet's confirm lambda.
            MenuOptionButton(
                modifier = Modifier
                    .padding(top = appDimens.spaceXs)
                    .background(color = appColors.surface, shape = appShapes.card)
                    .clip(appShapes.card),
                icon = R.drawable.ic_logout,
                text = stringResource(R.string.logout),
                summary = { ForwardArrow() },
                onClick = {
                    onIntent.invoke(DefaultSortOrder.ShowLogoutConfirm)
                }
            )
        }
    }
}

/**
 * Profile card made of an avatar, a name and contact line, and a settings icon. The whole row and
 * the settings icon both call onSettingsClick, so a tap anywhere on the card leads to the same
 * action.
 */
@Composable
fun profileSection(sellerInfo: SellerInfo?, modifier: Modifier = Modifier, onSettingsClick: NavigationAction) {
    // Profile Box Section
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = appDimens.spaceL)
            .border(
                width = 1.dp,
                color = appColors.profileBorder,
                shape = appShapes.card
            )
            .dropShadow(
                shape = appShapes.card,
                shadow = Shadow(
                    radius = 4.dp,
                    color = appColors.onBackground,
                    alpha = 0.1f
                )
            )
            .background(color = appColors.background, shape = appShapes.card)
            .clip(appShapes.card)
            .clickable(onClick = {
                onSettingsClick()
            })
    ) {

        // Profile Picture
        Box(
            modifier = Modifier
                .padding(
                    start = appDimens.spaceL,
                    top = appDimens.spaceXl,
                    end = appDimens.spaceS,
                    bottom = appDimens.spaceXl
                )
                .size(44.dp)
                .background(color = appColors.avatarBackground, shape = appShapes.circle)
        ) {
            // With a null sellerInfo, imageUrl is null too, which falls through to the placeholder
            // image.
            val imageUrl = sellerInfo?.profileImage
            // The network image is used only for a non-null, non-empty URL; it fills the 44dp box
            // and is clipped to a circle.
            if (!imageUrl.isNullOrEmpty()) {
                // Network image of the user
                AppAsyncImage(
                    model = imageUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(appShapes.circle)
                        .align(Alignment.Center),
                    contentDescription = "Profile Picture"
                )
            } else {
                // The placeholder fills half of the 44dp box, 22dp, centred on the
                // avatarBackground circle.
                Image(
                    painter = painterResource(R.drawable.ic_placeholder_profile_image),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(0.5f)
                )
            }
        }

        // User Info
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(vertical = appDimens.spaceXl)
                .weight(1f)
        ) {
            // A non-blank name gives two lines: the name, then the contact line in subtitle style.
            // A null or blank name shows only the contact line, in the larger body style.
            val name = sellerInfo?.name
            if (!name.isNullOrBlank()) {
                // Username
                Text(
                    text = name,
                    modifier = Modifier.padding(bottom = appDimens.spaceXxs),
                    color = appColors.onBackground,
                    style = appTypography.semiBold.bodySmall
                )
                // email is preferred, and mobile is used only when email is null. For example,
                // with email null and mobile set, the mobile number is shown; with both null, no
                // second line is drawn.
                val subtitle = sellerInfo?.email ?: sellerInfo?.mobile
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = appColors.textSecondary,
                        style = appTypography.regular.subtitle
                    )
                }
            } else {
                // Same email-then-mobile fallback as the branch above. If sellerInfo is null, both
                // lookups yield null and this column stays empty.
                val subtitle = sellerInfo?.email ?: sellerInfo?.mobile
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = appColors.textSecondary,
                        style = appTypography.regular.body
                    )
                }
            }
        }

        // tint = Color.Unspecified keeps the drawable's own colours. The icon has its own
        // clickable with the same handler as the row, and its space4xl top and bottom padding
        // widens its tap area.
        Icon(
            painter = painterResource(R.drawable.ic_settings),
            contentDescription = "Settings",
            modifier = Modifier
                .padding(
                    top = appDimens.space4xl,
                    end = appDimens.spaceL,
                    bottom = appDimens.space4xl
                )
                .size(26.dp)
                .clickable(onClick = { onSettingsClick() }),
            tint = Color.Unspecified
        )
    }
}
