package postlisting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.imagepicker.rememberImagePicker
import app.listing6.actionBar
import app.listing6.pickerLimit
import app.ui.components.PrimaryButton
import form.event.HideImageUploadBottomSheet
import form.event.OnNewImagesSelected
import form.event.ShowImageUploadBottomSheet
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.withResumed
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.carform.AddOrEditServiceViewModel
import app.maintenance.SelectionList
import app.maintenance.YearInputScreen
import com.brarotia.brarotia_egypt.R
import form.event.OnYearSelected
import form.event.OnFeatureSelectionChanged
import app.form.ui.FeaturesUiModel
import app.form.ui.PhotosUiModel
import app.ui.card.OverlayContentLambda
import app.ui.components2.SellerComponents
import androidx.compose.material3.Scaffold
import app.theme.LocalAppColors
import form.event.OnRetryUploadImage
import postlisting.presentation.PhotoDetail
import app.result.Success
import postlisting.presentation.SelectFeature
import kotlinx.coroutines.flow.update
import postlisting.presentation.SelectMake
import postlisting.presentation.SelectModel
import postlisting.presentation.SelectVariant
import postlisting.presentation.SelectYear
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.compose.ui.Modifier
import androidx.navigation.toRoute
import app.dto.MyListingInfo
import app.location.LocationSelectionScreen
import app.location.LocationViewModel
import app.listing6.PostAdScreen
import app.postad.PostAdFormViewModel
import app.postad.SerializableNavArgType
import app.postad.clearPostAdDraftData
import app.postad.loadPostAdDraftData
import app.postad.onIntent
import app.postad.uiEvents
import common.EntryCallback
import feedback2.AppLocals.LocalLanguage
import feedback2.AppLocals.LocalUserManager
import form.event.LoginStateChangedIntent
import kotlinx.serialization.json.Json
import navactions.PostAdBackAction
import postadform.PostAdFormCallback
import postadnav.PostAdNavigationHandler
import postlisting.presentation.OptionSelectCallback
import postlisting.presentation.PostAdForm
import kotlinx.coroutines.launch
import postlisting.presentation.SelectLocation
import kotlin.reflect.typeOf

/**
 * The post-ad flow's graph, [PostListingRoute], which opens at the form ([PostAdForm]; an ad of
 * the user's opens it with the ad, NavActionHandler2 case 3). [onLoginCancelled] runs when the
 * login that the form opened comes back cancelled; [onNavigateToLogin], [onNavigateToMyAds] and
 * [onPostAdSuccess] take the form's requests for the login, the user's ads and a posted ad.
 * The form's location, make, model, year, trim and feature pickers and its photos' page are in
 * the graph.
 */
fun NavGraphBuilder.postListingGraph(
    navController: NavHostController,
    onLoginCancelled: () -> Unit,
    onNavigateToLogin: (NavBackStackEntry) -> Unit,
    onNavigateToMyAds: (NavBackStackEntry) -> Unit,
    onPostAdSuccess: (Any?, Any?) -> Unit,
) {
    navigation<PostListingRoute>(startDestination = PostAdForm()) {
        composable<PostAdForm>(mapOf(typeOf<MyListingInfo?>() to SerializableNavArgType(Json))) {
            PostAdFormDestination(navController, onLoginCancelled, onNavigateToLogin, onNavigateToMyAds, onPostAdSuccess, it)
        }
        // navgraph/EntryScreenLambda.kt's kind 5 as @Composable Kotlin: the location list over its own
        // LocationViewModel; the pick goes to the form's view model (shared with the graph) and back
        // to the form.
        composable<SelectLocation> { entry ->
            val formKey = entry.toRoute<SelectLocation>().fieldKey
            val parentEntry = remember(entry) { navController.getBackStackEntry(PostListingRoute) }
            val formViewModel: PostAdFormViewModel = hiltViewModel(parentEntry)
            val locationViewModel: LocationViewModel = hiltViewModel()
            val formState = formViewModel.uiState.collectAsState().value
            val locationState = locationViewModel.uiState.collectAsState().value
            LocationSelectionScreen(
                Modifier, locationState, formState?.findLocationModel()?.selectedValue,
                remember(formViewModel, formKey, navController) { OptionSelectCallback(formViewModel, formKey, navController, 0) },
                navController::navigateUp, locationViewModel::search,
            )
        }
        // EntryScreenLambda.kt's kinds 1-4 (make, model, year and trim) as @Composable Kotlin: their
        // selection view models and screens are not in the tree, so the lists are the maintenance car
        // form's (AddOrEditServiceViewModel: the same catalog of makes, models and trims, kept here on
        // this graph's entry) drawn by SelectionList; each pick goes to the form's view model as those
        // kinds hand it (OptionSelectCallback kinds 2, 1 and 3, OnYearSelected). The trim step stands
        // under SelectVariant, the route the tree holds for it. Each names its entries in the reader's
        // language, as the form's car field names the picked ones (CarTypeUiModel's summary).
        composable<SelectMake> { entry ->
            val (formViewModel, cars) = carPickerViewModels(navController, entry)
            val fieldKey = entry.toRoute<SelectMake>().fieldKey
            val search by cars.makeSearchState.collectAsState()
            val onSelect = remember(formViewModel, fieldKey) { OptionSelectCallback(formViewModel, fieldKey, navController, 2) }
            val language = LocalLanguage.current
            SelectionList(stringResource(R.string.select_car), null, null, search.results, { it.labelFor(language) }, { navController.navigateUp() }) { make ->
                cars.carInfo.update { it.copy(make = make, model = null, variant = null) }
                onSelect(make)
            }
        }
        composable<SelectModel> { entry ->
            val (formViewModel, cars) = carPickerViewModels(navController, entry)
            val fieldKey = entry.toRoute<SelectModel>().fieldKey
            val search by cars.modelSearchState.collectAsState()
            val onSelect = remember(formViewModel, fieldKey) { OptionSelectCallback(navController, fieldKey, formViewModel) }
            val language = LocalLanguage.current
            SelectionList(stringResource(R.string.select_car_model), null, null, search.results, { it.labelFor(language) }, { navController.navigateUp() }) { model ->
                cars.carInfo.update { it.copy(model = model, variant = null) }
                onSelect(model)
            }
        }
        composable<SelectYear> { entry ->
            val (formViewModel, cars) = carPickerViewModels(navController, entry)
            val fieldKey = entry.toRoute<SelectYear>().fieldKey
            val yearText = remember { mutableStateOf("") }
            val error = remember { mutableStateOf<String?>(null) }
            val invalid = stringResource(R.string.error_please_input_valid_year)
            val scope = rememberCoroutineScope()
            YearInputScreen(yearText.value, error.value, { yearText.value = it }, { navController.navigateUp() }) {
                val year = yearText.value.toIntOrNull()?.takeIf { it in cars.minYear..cars.currentYear }
                error.value = if (year == null) invalid else null
                if (year != null) {
                    cars.setYear(year)
                    formViewModel.handleIntent(OnYearSelected(fieldKey, year.toString()))
                    // Then the trims of the model and year load (EntryScreenLambda kind 3's
                    // YearSelectedEffect over its trim view model): with none (CarTypeViewModel's
                    // NoDataFoundException) the flow goes back to the form, else to the trim list
                    // (app/dispatch/ActionCoroutine kind 8).
                    scope.launch {
                        if (cars.variantRepository.fetchVariantsForModel(cars.carInfo.value.model, year).isEmpty()) {
                            navController.popBackStack(PostAdForm::class, false)
                        } else {
                            navController.navigate(SelectVariant(fieldKey))
                        }
                    }
                }
            }
        }
        composable<SelectVariant> { entry ->
            val (formViewModel, cars) = carPickerViewModels(navController, entry)
            val fieldKey = entry.toRoute<SelectVariant>().fieldKey
            val search by cars.variantSearchState.collectAsState()
            val onSelect = remember(formViewModel, fieldKey) { OptionSelectCallback(formViewModel, fieldKey, navController, 3) }
            val language = LocalLanguage.current
            SelectionList(stringResource(R.string.select_car_trim), null, null, search.results, { it.localizedLabel(language) }, { navController.navigateUp() }, onSelect)
        }
        // Kind 7 (the features step, over a FeaturesViewModel that the tree lacks) as a plain list of the
        // form's features field's options: a tap turns one on or off and hands the field's selection
        // to the form's view model (OnFeatureSelectionChanged); back returns to the form.
        composable<SelectFeature> { entry ->
            val route = entry.toRoute<SelectFeature>()
            val parentEntry = remember(entry) { navController.getBackStackEntry(PostListingRoute) }
            val formViewModel: PostAdFormViewModel = hiltViewModel(parentEntry)
            val field = formViewModel.uiState.collectAsState().value?.formUiModels?.find { it.formKey == route.fieldKey } as? FeaturesUiModel
            val options = field?.options.orEmpty()
            // Named in the reader's language, as the form's features section names the picked ones.
            val language = LocalLanguage.current
            SelectionList(route.screenTitle, null, null, Success(options), { (if (it.isSelected) "✓ " else "") + it.data.getLocalizedLabel(language) }, { navController.navigateUp() }) { option ->
                val selected = options.mapNotNull { o -> o.data.slug.takeIf { if (o == option) !o.isSelected else o.isSelected } }
                formViewModel.handleIntent(OnFeatureSelectionChanged(route.fieldKey, selected))
            }
        }
        // The photos' page (the form's OnPhotoDetailEvent, PostAdNavigationHandler; the tree's graph,
        // app/carsearch/ListingAction.kt, draws it with PostAdStepContent kind 7, which no file holds):
        // the form's photos field under a top bar with its label, in the grid of
        // app/ui/card/OverlayContentLambda.kt (kind 0, the scaffold's content). A photo dragged onto
        // another moves there, its remove mark removes it and a failed upload retries, each handed to
        // the form's view model as the form's own events (PostAdFormCallback kind 1).
        composable<PhotoDetail> { entry ->
            val fieldKey = entry.toRoute<PhotoDetail>().fieldKey
            val parentEntry = remember(entry) { navController.getBackStackEntry(PostListingRoute) }
            val formViewModel: PostAdFormViewModel = hiltViewModel(parentEntry)
            val state = formViewModel.uiState.collectAsState().value
            val field = state?.formUiModels?.find { it.formKey == fieldKey } as? PhotosUiModel
            val onEvent = remember(formViewModel) { PostAdFormCallback(formViewModel, 1) }
            // Its "Add more pictures" (app/location/ScreenContentLambda.java kind 2 over app/dispatch/ActionRunner.kt
            // kind 10), the one way to a second photo, as the form's photos field opens this page once it holds
            // one: with no room left it shows the limit message, else the photo-source sheet opens here, each pick
            // going to the field as the form's own picks do (ListingComposables.postListingContent).
            val snackbarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            val limitMessage = stringResource(R.string.maximum_image_limit_reached)
            val picker = rememberImagePicker(LocalContext.current, { onEvent(OnNewImagesSelected(fieldKey, it)) }, field?.pickerLimit() ?: 0)
            picker.options.selectionLimit = field?.pickerLimit() ?: 0
            actionBar(
                state?.showImageUploadBottomSheet == true, rememberModalBottomSheetState(skipPartiallyExpanded = true),
                { onEvent(HideImageUploadBottomSheet); picker.launchCamera() }, { onEvent(HideImageUploadBottomSheet); picker.launchGallery() },
            ) { onEvent(HideImageUploadBottomSheet) }
            Scaffold(
                topBar = { SellerComponents.ScreenTopBar(field?.lblText.orEmpty(), onBack = navController::navigateUp) },
                bottomBar = {
                    PrimaryButton(Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp), stringResource(R.string.btn_add_more_pictures)) {
                        if ((field?.pickerLimit() ?: 0) <= 0) scope.launch { snackbarHostState.showSnackbar(limitMessage) } else onEvent(ShowImageUploadBottomSheet)
                    }
                },
                snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
                containerColor = LocalAppColors.current.background,
            ) { padding ->
                OverlayContentLambda(field, onEvent) { onEvent(OnRetryUploadImage(fieldKey, it)) }(padding)
            }
        }
    }
}

/** The form's view model and the car lists' one, both kept on the post-ad graph's entry. */
@Composable
private fun carPickerViewModels(navController: NavHostController, entry: NavBackStackEntry): Pair<PostAdFormViewModel, AddOrEditServiceViewModel> {
    val parentEntry = remember(entry) { navController.getBackStackEntry(PostListingRoute) }
    return hiltViewModel<PostAdFormViewModel>(parentEntry) to hiltViewModel<AddOrEditServiceViewModel>(parentEntry)
}

/**
 * The form's destination: app/checkout/nav/ComposeScreenContent.kt's kind 1, moved to its only
 * call site under the group's names for its captured values.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PostAdFormDestination(primary: Any, secondary: Any, tertiary: Any, quaternary: Any, callback: Any, p2: Any?) {
    val navController = primary as NavHostController
    val onLoginCancelled = secondary as () -> Unit
    val backStackEntry = p2 as NavBackStackEntry
    // Share the view model with the parent graph when there is one
    val parentRoute = backStackEntry.destination.parent?.route
    val viewModel: PostAdFormViewModel = if (parentRoute == null) {
        hiltViewModel()
    } else {
        // Keyed on the entry so the parent lookup is not repeated on every
        // recomposition; getBackStackEntry throws if the parent route is not on the
        // back stack.
        val parentEntry = remember(backStackEntry) {
            navController.getBackStackEntry(parentRoute)
        }
        hiltViewModel(parentEntry)
    }
    val uiState = viewModel.uiState.collectAsState().value
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    // Null means no auth result was handed back, true means login succeeded and false
    // means it was cancelled; only the first composition's read is kept.
    val authResult = remember { savedStateHandle?.get<Boolean>("AUTH_RESULT") }
    // Clearing the key right after reading means a later recomposition or return to
    // this screen finds null, so the login result is acted on only once.
    savedStateHandle?.set("AUTH_RESULT", null)
    val currentUser = LocalUserManager.current.settings
    val onBack = remember(viewModel, navController) {
        PostAdBackAction(1, viewModel, navController)
    }
    BackHandler { onBack() }
    val draftState = viewModel.draftState.value
    val uiEvents = viewModel.uiEvents
    val onFormEvent = remember(viewModel) {
        PostAdFormCallback(viewModel, 1)
    }
    val onNavigate = remember(navController, tertiary, backStackEntry, quaternary) {
        PostAdNavigationHandler(navController, tertiary, backStackEntry, quaternary)
    }
    val onEntryAction = remember(callback, backStackEntry, currentUser) {
        EntryCallback(callback, backStackEntry, currentUser, 10)
    }
    PostAdScreen(
        uiState, draftState, uiEvents, onFormEvent, onNavigate, onEntryAction, onBack,
        viewModel::clearPostAdDraftData, viewModel::loadPostAdDraftData
    )
    // The result is acted on once, in an effect, and once the form is back in front (resumed): run in the
    // composable body, it ran again at each recomposition (each change of the form's state), and the posted ad
    // that a login's success sends on came while the form was still coming back, when the screen's handler of
    // a posted ad (EntryCallback kind 10, resumed entries only) dropped it, so it never went on to my ads.
    LaunchedEffect(authResult) {
        backStackEntry.withResumed {
            if (authResult == true) {
                viewModel.onIntent(LoginStateChangedIntent())
            } else if (authResult == false) {
                onLoginCancelled()
            }
        }
    }
}
