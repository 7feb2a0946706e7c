/*
 * Renders one of three car-picking screens inside an AnimatedContent transition, chosen by the
 * Navigator value given to invoke: a brand screen with top models, a screen of models for the
 * chosen make, and a screen of trims for the chosen model. Each screen stacks a top bar and a
 * search field. Below them it shows either default sections, when the query text is empty, or the
 * matching filtered Result. The query, selection, focus, listTitle and listLayoutMode states are
 * shared by all three screens and handed to the click-handler objects, so a tap on one screen can
 * change what the next one shows. Each handler is wrapped in remember, so one instance survives
 * recomposition until a keyed callback changes.
 */
package actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppLocalShapes
import feedback2.AppLocals
import app.search.ui.CarSearchComponents
import app.password.LoginFieldHandler
import app.inapp3.DelayedAction
import brands.BrandClickHandler
import common.RetryAction
import domain.make.Make
import errors.NoResultsError
import model.MakeVariantsModel
import navigation.BackNavigationAction
import selection.SelectAllTrimsAction
import util.toErrorState
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import com.brarotia.brarotia_egypt.R

/**
 * Holds no state of its own: every value it reads comes through the constructor, and the three
 * expanded sets go straight through as the selected or expanded keys of the matching list. The
 * Result fields are typed Result<*>, so a Success payload is cast to List<*> where it is read. The
 * class is itself the composable content lambda, so it can be passed wherever an
 * AnimatedContentScope.(Navigator) -> Unit is expected.
 */
internal class CarSelectorContent(
    private val query: MutableState<String>,
    private val selection: MutableState<Make>,
    private val focus: MutableState<Any>,
    private val listTitle: MutableState<MakeVariantsModel?>,
    private val listLayoutMode: MutableState<out Any?>,
    private val expandedBrands: Set<String>,
    private val expandedModels: Set<String>,
    private val expandedTrims: Set<String>,
    private val brands: Result<*>,
    private val topModels: Result<*>,
    private val allModels: Result<*>,
    private val trimsResult: Result<*>,
    private val filteredBrands: Result<*>,
    private val filteredModels: Result<*>,
    private val trimsResultFiltered: Result<*>,
    private val actionAutoViews: Function0<Unit>,
    private val actionBuyerActivity: Function0<Unit>,
    private val onListClick: Function1<Any?, Unit>,
    private val onTrackState: Function1<String?, Unit>,
    private val onBuyerStatus: Function1<Any?, Unit>,
    private val onListUpdate: Function1<Any?, Unit>,
) : @Composable AnimatedContentScope.(Navigator) -> Unit {
    /**
     * p1 is never read in the body; only p2 decides what is drawn.
     */
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: Navigator,
    ) {
        // Each branch emits exactly one top-aligned, start-aligned Column holding that screen's
        // content.
        when (p2) {
            // Brand screen. Because the branch reads query.value, typing recomposes it and
            // switches between the default sections and the search results.
            Navigator.REGISTER -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    // Only a back label is bound here; the other two screens also pass an
                    // onBackWheel handler.
                    ScreenTopBar(
                        title = stringResource(R.string.select_car),
                        backLabel = actionAutoViews,
                    )
                    // Dimensions come from a composition local, so the paddings follow whatever
                    // values the surrounding theme provides.
                    val pad = AppLocalShapes.LocalDimensions.current
                    // The field starts from the shared query text. The remembered
                    // LoginFieldHandler receives onListClick and the query state, and it is
                    // rebuilt only when onListClick changes.
                    searchField(
                        placeholder = Modifier.padding(
                            start = pad.pagePadding,
                            top = pad.blockHostMaxExtendedSpec,
                            end = pad.pagePadding,
                            bottom = pad.pagePadding
                        ),
                        hint = stringResource(R.string.search_for_brand_or_model),
                        initialHeading = query.value,
                        indicateChecked = true,
                        positionCallback = remember(onListClick) {
                            // The integer argument differs per screen (9 here, 8 on the make
                            // screen, 10 on the trim screen), so the same handler class is built
                            // three distinct ways.
                            LoginFieldHandler(onListClick, query, 9)
                        }
                    )
                    // The check is on raw length, not trimmed text. An empty query shows brands
                    // and top models, but a single space (length 1) already switches to the
                    // allModels search results.
                    if (query.value.length == 0) {
                        CarSearchComponents.BrandsSection(
                            result = brands,
                            selectedKeys = expandedBrands,
                            onItemClick = remember(onTrackState) {
                                // The handler is given selection and focus. selection is the state
                                // the make screen later reads for its title and search hint.
                                BrandClickHandler(onTrackState, selection, focus, 4)
                            }
                        )
                        val topModelsHeader = stringResource(R.string.top_models)
                        // Positional arguments are header, padding, Result, selected keys and
                        // click handler. The top padding uses sectionSpacing rather than the
                        // search field's larger top inset.
                        CarSearchComponents.ModelsSection(
                            topModelsHeader,
                            Modifier.padding(
                                start = pad.pagePadding,
                                top = pad.sectionSpacing,
                                end = pad.pagePadding
                            ),
                            topModels,
                            expandedModels,
                            remember(
                                onBuyerStatus,
                                onListUpdate,
                                actionAutoViews
                            ) {
                                // The handler receives the three callbacks plus all five shared
                                // states, so one tap has access to make, query, model, focus and
                                // layout mode together.
                                TopModelSelectionHandler(
                                    onBuyerStatus,
                                    onListUpdate,
                                    actionAutoViews,
                                    selection,
                                    query,
                                    listTitle,
                                    focus,
                                    listLayoutMode,
                                    0
                                )
                            }
                        )
                    } else {
                        // allModels is read only while a query is typed. Loading draws nothing, so
                        // the area stays blank until the data arrives.
                        when (val models = allModels) {
                            is Success<*> -> {
                                // A Success payload must be a List; any other type fails this cast
                                // at composition time.
                                if ((models.data as List<*>).isEmpty()) {
                                    // An empty Success gets the no-results card. Its RetryAction
                                    // is remembered with no keys, so it is created once for as
                                    // long as this call stays in the composition.
                                    showDetailCard(
                                        error = toErrorState(NoResultsError()),
                                        onRetry = remember { RetryAction(1) }
                                    )
                                } else {
                                    ResultSection(
                                        title = models,
                                        heading = "",
                                        expandedKeys = expandedModels,
                                        onRowClick = remember(
                                            onListUpdate,
                                            actionAutoViews,
                                            onBuyerStatus
                                        ) {
                                            // This handler is keyed on the same three callbacks as
                                            // the top-models one, so a change to any of them
                                            // rebuilds it.
                                            TopModelSelectionHandler(
                                                onListUpdate,
                                                actionAutoViews,
                                                onBuyerStatus,
                                                query,
                                                selection,
                                                listTitle,
                                                focus,
                                                listLayoutMode
                                            )
                                        }
                                    )
                                }
                            }

                            is Error -> showDetailCard(
                                error = toErrorState(NoResultsError())
                            )

                            // Loading draws nothing; only Error gets the no-results card in this
                            // branch.
                            Loading -> {}
                        }
                    }
                }
            }

            // Make screen. Its title and hints embed the chosen make's label, rendered for the
            // current language from AppLocals.
            Navigator.EMAIL -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    // An empty label means no make has been chosen yet, so a generic title is
                    // shown; otherwise the make's localized name is formatted into the title
                    // string.
                    val selectionLabel = if (selection.value.label.isEmpty()) {
                        stringResource(R.string.select_car_model)
                    } else {
                        stringResource(
                            R.string.select_brand_model,
                            selection.value.labelFor(AppLocals.LocalLanguage.current)
                        )
                    }
                    // Unlike the brand screen, this bar also gets an onBackWheel handler, built
                    // from actionBuyerActivity with the focus and query states and remembered on
                    // actionBuyerActivity.
                    ScreenTopBar(
                        title = selectionLabel,
                        backLabel = actionAutoViews,
                        onBackWheel = remember(actionBuyerActivity) {
                            BackNavigationAction(actionBuyerActivity, focus, query, 2)
                        },
                    )
                    val pad = AppLocalShapes.LocalDimensions.current
                    // The hint names the current make. Because query is one shared state, any text
                    // still left in it from the previous screen appears here as the initial
                    // heading.
                    searchField(
                        placeholder = Modifier.padding(
                            start = pad.pagePadding,
                            top = pad.blockHostMaxExtendedSpec,
                            end = pad.pagePadding,
                            bottom = pad.pagePadding
                        ),
                        hint = stringResource(
                            R.string.search_make_models,
                            selection.value.labelFor(AppLocals.LocalLanguage.current)
                        ),
                        initialHeading = query.value,
                        indicateChecked = true,
                        positionCallback = remember(onListClick) {
                            LoginFieldHandler(onListClick, query, 8)
                        }
                    )
                    val allModelsText = stringResource(
                        R.string.select_all_make_models,
                        selection.value.labelFor(AppLocals.LocalLanguage.current)
                    )
                    // The select-all row sits above both the default and the search layouts, so it
                    // stays visible while the user types.
                    CarSearchComponents.SelectAllRow(
                        text = allModelsText,
                        onClick = remember(
                            onListUpdate,
                            actionAutoViews
                        ) { DelayedAction(onListUpdate, actionAutoViews, selection, 21) }
                    )
                    // As on the brand screen, any non-empty text, whitespace included, switches to
                    // the filtered view.
                    if (query.value.length == 0) {
                        val topModelsHeader = stringResource(R.string.top_models)
                        val pagePadding = pad.pagePadding
                        // pagePaddingXVal holds sectionSpacing and is used as the top inset,
                        // matching the top-models padding on the brand screen.
                        val pagePaddingXVal = pad.sectionSpacing
                        val pagePaddingYVal = pad.pagePadding
                        // On this screen the top-models section is fed from trimsResult.
                        CarSearchComponents.ModelsSection(
                            topModelsHeader,
                            Modifier.padding(
                                start = pagePadding,
                                top = pagePaddingXVal,
                                end = pagePaddingYVal
                            ),
                            trimsResult,
                            expandedModels,
                            remember(
                                onBuyerStatus,
                                onListUpdate,
                                actionAutoViews
                            ) {
                                TopModelSelectionHandler(
                                    onBuyerStatus,
                                    onListUpdate,
                                    actionAutoViews,
                                    selection,
                                    query,
                                    listTitle,
                                    focus,
                                    listLayoutMode,
                                    2
                                )
                            }
                        )
                        val otherModelsHeader = stringResource(R.string.other_models)
                        // The other-models list below it is fed from filteredBrands, under its own
                        // resolved heading.
                        ResultSection(
                            title = filteredBrands,
                            modifier = Modifier,
                            heading = otherModelsHeader,
                            expandedKeys = expandedModels,
                            onRowClick = remember(
                                onListUpdate,
                                actionAutoViews,
                                onBuyerStatus
                            ) {
                                // This handler gets selection, listTitle and focus, but not query
                                // or listLayoutMode.
                                ResultSelectionHandler(
                                    onListUpdate,
                                    actionAutoViews,
                                    onBuyerStatus,
                                    selection,
                                    listTitle,
                                    focus,
                                    8
                                )
                            }
                        )
                    } else {
                        // While searching, models come from filteredModels. Both Error and Loading
                        // draw nothing here, whereas the brand screen shows a card on Error.
                        when (val models = filteredModels) {
                            is Success<*> -> {
                                // An empty result shows the no-results card without a retry
                                // action.
                                if ((models.data as List<*>).isEmpty()) showDetailCard(
                                    error = toErrorState(NoResultsError())
                                ) else {
                                    val otherModelsHeader = stringResource(R.string.other_models)
                                    ResultSection(
                                        title = models,
                                        heading = otherModelsHeader,
                                        expandedKeys = expandedModels,
                                        onRowClick = remember(
                                            onListUpdate,
                                            actionAutoViews
                                        ) {
                                            // Unlike the handler in the default layout, this one
                                            // is also handed the query state.
                                            ResultSelectionHandler(
                                                onListUpdate,
                                                actionAutoViews,
                                                selection,
                                                query,
                                                listTitle,
                                                focus,
                                                9
                                            )
                                        }
                                    )
                                }
                            }

                            is Error -> {}
                            // Loading keeps the area blank.
                            Loading -> {}
                        }
                    }
                }
            }

            // Trim screen. Its hints name both the make, from selection, and the model, from
            // listTitle.
            Navigator.LOGIN -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    val trimsLabel = stringResource(R.string.select_car_trim)
                    ScreenTopBar(
                        title = trimsLabel,
                        backLabel = actionAutoViews,
                        onBackWheel = remember {
                            // Remembered with no keys, so it is built once. It holds the
                            // listLayoutMode, focus and query state objects themselves, not
                            // snapshots of their values.
                            DelayedAction(listLayoutMode, focus, query, 22)
                        },
                    )
                    val pad = AppLocalShapes.LocalDimensions.current
                    // The model part of the hint falls back to an empty label when listTitle or
                    // its model is null.
                    searchField(
                        placeholder = Modifier.padding(
                            start = pad.pagePadding,
                            top = pad.blockHostMaxExtendedSpec,
                            end = pad.pagePadding,
                            bottom = pad.pagePadding
                        ),
                        hint = stringResource(
                            R.string.search_trims,
                            selection.value.labelFor(AppLocals.LocalLanguage.current),
                            listTitle.value?.model?.labelFor(AppLocals.LocalLanguage.current) ?: ""
                        ),
                        initialHeading = query.value,
                        indicateChecked = true,
                        positionCallback = remember(onListClick) {
                            LoginFieldHandler(onListClick, query, 10)
                        }
                    )
                    val selectAllTrimsText = stringResource(
                        R.string.select_all_trims,
                        listTitle.value?.model?.labelFor(AppLocals.LocalLanguage.current) ?: ""
                    )
                    // SelectAllTrimsAction is handed listTitle as well as selection, so it has
                    // access to both the chosen make and the chosen model.
                    CarSearchComponents.SelectAllRow(
                        modifier = Modifier,
                        text = selectAllTrimsText,
                        onClick = remember(
                            onListUpdate,
                            actionAutoViews
                        ) { SelectAllTrimsAction(onListUpdate, actionAutoViews, selection, listTitle) }
                    )
                    // With no query, trims come from listTitle.value.rank rather than from a
                    // Result. There is no loading or error state, and a null listTitle or null
                    // rank shows an empty list.
                    if (query.value.length == 0) {
                        val variants = listTitle.value?.rank
                        val finalVariants = variants ?: emptyList()
                        // Both branches call ResultList with the same arguments apart from the
                        // list, so trims look the same whether or not they are filtered.
                        ResultList(
                            list = finalVariants,
                            make = selection.value,
                            modelInfo = listTitle.value,
                            expandedKeys = expandedTrims,
                            onListClick = onListUpdate,
                            onListUpdate = actionAutoViews
                        )
                    } else {
                        // While searching, trims come from trimsResultFiltered; Error and Loading
                        // draw nothing.
                        when (val trimsFound = trimsResultFiltered) {
                            is Success<*> -> {
                                // A Success payload must be a List, or this cast fails.
                                val trims = trimsFound.data as List<*>
                                if (trims.isEmpty()) showDetailCard(
                                    error = toErrorState(NoResultsError())
                                ) else {
                                    ResultList(
                                        list = trims,
                                        make = selection.value,
                                        modelInfo = listTitle.value,
                                        expandedKeys = expandedTrims,
                                        onListClick = onListUpdate,
                                        onListUpdate = actionAutoViews
                                    )
                                }
                            }

                            is Error -> {}
                            // Loading keeps the area blank.
                            Loading -> {}
                        }
                    }
                }
            }
        }
    }
}
