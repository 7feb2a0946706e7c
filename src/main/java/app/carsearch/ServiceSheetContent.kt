/*
 * Builds one of two content blocks for a service sheet, chosen by the mode fixed in the
 * constructor. Mode 0 resolves the incoming padding through the layout direction, adds 20 to the
 * bottom, and passes a FilterListContent built from the title, state, selections, condition, three
 * option results and their callbacks to a list layout call. Mode 1 shows an ErrorView for a
 * Failure state or else a RefreshContainer with ListContent, then draws up to three overlays
 * driven by MutableState flags: an options sheet, a delete confirmation and a price dialog, each
 * only while selectedService holds a ServiceItem. Callbacks are stored via p2.m0 and rebuilt when
 * their captured inputs are flagged as changed.
 */
package app.carsearch

import actions.PriceUpdate
import actions.StateSwitch
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import callbacks.BoundCallback
import com.brarotia.brarotia_egypt.R
import components.ErrorViewKt
import components.RefreshContainerKt
import core.model.enums.CarConditionEnum
import dialogs.Dialogs
import errors.ErrorMessages
import app.dto.ListingActions
import model.ServiceItem
import app.coroutine.LoadingState
import result.Failure
import app.result.Result
import servicelist.ListContent
import app.theme.AppColors
import app.theme.AppPalette
import kotlin.math.roundToInt

// Mode 0 lays out padded list content; mode 1 shows the service list with its options, delete and price dialogs.
// The untyped fields hold the mode 0 value first and the mode 1 value second.
class ServiceSheetContent : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Set only by the constructors, to 0 or 1; invoke treats 0 as the filter layout and any other
     * value as the service list.
     */
    val mode: Int
    /**
     * Shared by both modes: mode 0 passes it into FilterListContent and its change check, while
     * mode 1 only tests whether it is a Failure.
     */
    val state: Result
    /**
     * Each untyped field is cast back in invoke to the type the matching constructor stored;
     * reading it under the other mode would throw ClassCastException.
     */
    val layoutDirectionOrRetry: Any?
    val titleOrRefresh: Any?
    val subtitleOrLoadingState: Any?
    val firstOptionsOrListState: Any?
    val secondOptionsOrReachEnd: Any?
    val thirdOptionsOrSelectedService: Any?
    val selectionsOrOptionsVisible: Any?
    val conditionOrPriceDialogVisible: Any?
    val onEdit: Function1<Any?, Unit>
    val onFirstOptionOrDeleteDialog: Any?
    val onSecondOptionOrLogger: Any?
    val onThirdOptionOrActions: Any?
    val onDelete: Function1<Any?, Unit>
    val valuesOrPriceUpdate: Any?

    constructor(
        layoutDirection: v3.m_2,
        title: String,
        state: Result,
        selections: List<String>,
        condition: CarConditionEnum?,
        onEdit: Function1<Any?, Unit>,
        onDelete: Function1<Any?, Unit>,
        subtitle: String,
        firstOptions: Result,
        onFirstOption: Function1<Any?, Unit>,
        secondOptions: Result,
        onSecondOption: Function1<Any?, Unit>,
        thirdOptions: Result,
        onThirdOption: Function1<Any?, Unit>,
        values: Map<String, String>
    ) {
        // Mode 0 constructor; condition may be null and is stored as given.
        mode = 0
        layoutDirectionOrRetry = layoutDirection
        titleOrRefresh = title
        this.state = state
        selectionsOrOptionsVisible = selections
        conditionOrPriceDialogVisible = condition
        this.onEdit = onEdit
        this.onDelete = onDelete
        subtitleOrLoadingState = subtitle
        firstOptionsOrListState = firstOptions
        onFirstOptionOrDeleteDialog = onFirstOption
        secondOptionsOrReachEnd = secondOptions
        onSecondOptionOrLogger = onSecondOption
        thirdOptionsOrSelectedService = thirdOptions
        onThirdOptionOrActions = onThirdOption
        valuesOrPriceUpdate = values
    }

    /**
     * Mode 1 constructor: the four MutableState holders are passed on as the same objects to
     * ListContent and to the dialog callbacks built in invoke.
     */
    constructor(
        state: Result,
        onRetry: Function0<Unit>,
        onRefresh: Function0<Unit>,
        loadState: LoadingState,
        listState: f0.u_2,
        onReachEnd: Function0<Unit>,
        selectedService: MutableState<*>,
        optionsVisible: MutableState<*>,
        priceDialogVisible: MutableState<*>,
        onEdit: Function1<Any?, Unit>,
        deleteDialogVisible: MutableState<*>,
        logger: AnalyticsLogger,
        actions: ListingActions,
        onDelete: Function1<Any?, Unit>,
        onUpdatePrice: Function4<Any?, Any?, Any?, Any?, Unit>
    ) {
        mode = 1
        this.state = state
        layoutDirectionOrRetry = onRetry
        titleOrRefresh = onRefresh
        subtitleOrLoadingState = loadState
        firstOptionsOrListState = listState
        secondOptionsOrReachEnd = onReachEnd
        thirdOptionsOrSelectedService = selectedService
        selectionsOrOptionsVisible = optionsVisible
        conditionOrPriceDialogVisible = priceDialogVisible
        this.onEdit = onEdit
        onFirstOptionOrDeleteDialog = deleteDialogVisible
        onSecondOptionOrLogger = logger
        onThirdOptionOrActions = actions
        this.onDelete = onDelete
        valuesOrPriceUpdate = onUpdatePrice
    }

    /**
     * In both modes p1 must be the d0.x1_2 padding and p3 an Int; p2 is cast to i1.s_2 and used
     * for every call that follows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val layoutDirection = layoutDirectionOrRetry as v3.m_2
                val title = titleOrRefresh as String
                val selections = selectionsOrOptionsVisible as List<String>
                val condition = conditionOrPriceDialogVisible as CarConditionEnum?
                val subtitle = subtitleOrLoadingState as String
                val firstOptions = firstOptionsOrListState as Result
                val onFirstOption = onFirstOptionOrDeleteDialog as Function1<Any?, Unit>
                val secondOptions = secondOptionsOrReachEnd as Result
                val onSecondOption = onSecondOptionOrLogger as Function1<Any?, Unit>
                val thirdOptions = thirdOptionsOrSelectedService as Result
                val onThirdOption = onThirdOptionOrActions as Function1<Any?, Unit>
                val values = valuesOrPriceUpdate as Map<String, String>
                val padding = p1 as d0.x1_2
                p2 as i1.s_2
                val changed = (p3 as Int)
                // When neither the 2 nor the 4 bit of changed is set, p2.f(padding) picks 4 or 2
                // to merge in; e.g. changed = 0 becomes 4 or 2, while changed = 2 stays 2.
                val i = if ((changed and 6) == 0) changed or (if (p2.f(padding)) 4 else 2) else changed
                // With i = 18 the pair is (0, false); with i = 4 it is (0, true), since 4 and 19
                // is 4, not 18.
                if (p2.S(i and 1, (i and 19) != 18)) {
                    val top = padding.c()
                    // bottom adds 20 to the incoming bottom inset, e.g. padding.a() = 16 gives 36;
                    // top is taken unchanged.
                    val bottom = padding.a() + 20
                    // start and end are resolved through layoutDirection rather than read directly
                    // from padding.
                    val start = d0.e_2.m(padding, layoutDirection)
                    val end = d0.e_2.l(padding, layoutDirection)
                    val listPadding = d0.b2_2(start, top, end, bottom)
                    // Every captured input joins the change check, so the stored FilterListContent
                    // is rebuilt when any one changes; selections and values use p2.h, condition
                    // p2.d, the rest p2.f.
                    val contentChanged = p2.f(title) or p2.f(state) or p2.h(selections) or
                        // A null condition is recorded as -1, since the field type allows null.
                        p2.d(if (condition == null) -1 else condition.ordinal) or p2.f(onEdit) or p2.f(onDelete) or p2.f(subtitle) or
                        p2.f(firstOptions) or p2.f(onFirstOption) or p2.f(secondOptions) or
                        p2.f(onSecondOption) or p2.f(thirdOptions) or p2.f(onThirdOption) or p2.h(values)
                    var content = p2.P()
                    if (contentChanged || content === i1.n_2.a) {
                        // The argument order differs from the constructor's: thirdOptions comes
                        // third and condition eighth, so check both signatures together when
                        // either changes.
                        content = FilterListContent(
                            title,
                            state,
                            thirdOptions,
                            selections,
                            onEdit,
                            onDelete,
                            subtitle,
                            condition,
                            firstOptions,
                            onFirstOption,
                            secondOptions,
                            onSecondOption,
                            onThirdOption,
                            values
                        )
                        p2.m0(content)
                    }
                    // Only listPadding and content are passed as values here; the other slots
                    // receive null or false.
                    a.a_2.b(
                        null,
                        null,
                        listPadding,
                        null,
                        null,
                        null,
                        false,
                        null,
                        content as Function1<Any?, Unit>,
                        p2,
                        0,
                        507
                    )
                } else {
                    p2.V()
                }
            }
            else -> {
                // These casts hold only for an instance built with the mode 1 constructor.
                val onRetry = layoutDirectionOrRetry as Function0<Unit>
                val onRefresh = titleOrRefresh as Function0<Unit>
                val loadState = subtitleOrLoadingState as LoadingState
                val listState = firstOptionsOrListState as f0.u_2
                val onReachEnd = secondOptionsOrReachEnd as Function0<Unit>
                val selectedService = thirdOptionsOrSelectedService as MutableState<*>
                val optionsVisible = selectionsOrOptionsVisible as MutableState<*>
                val priceDialogVisible = conditionOrPriceDialogVisible as MutableState<*>
                val deleteDialogVisible = onFirstOptionOrDeleteDialog as MutableState<*>
                val logger = onSecondOptionOrLogger as AnalyticsLogger
                val actions = onThirdOptionOrActions as ListingActions
                val onUpdatePrice = valuesOrPriceUpdate as Function4<Any?, Any?, Any?, Any?, Unit>
                val padding = p1 as d0.x1_2
                p2 as i1.s_2
                var i = (p3 as Int)
                // Same padding flag merge as in mode 0: the 4 or 2 bit is added only when neither
                // is already set.
                if ((i and 6) == 0) {
                    i = i or (if (p2.f(padding)) 4 else 2)
                }
                if (p2.S(i and 1, (i and 19) != 18)) {
                    val current = state
                    // Only a Failure swaps the list for an ErrorView with a message from
                    // ErrorMessages.toMessage and the onRetry callback; every other Result shows
                    // the list.
                    if (current is Failure) {
                        p2.b0(-1420902818)
                        ErrorViewKt.ErrorView(null, ErrorMessages.toMessage(current.error), onRetry, p2, 0, 1)
                        p2.p(false)
                    } else {
                        p2.b0(-1420623291)
                        // The list modifier applies padding first, then d0.m2_2.d with 1.0f, then
                        // the background colour read from AppPalette.LocalColors.
                        val listModifier = x.n_2.f(
                            d0.m2_2.d(d0.e_2.C(w1.m_2.b, padding), 1.0f),
                            (p2.j(AppPalette.LocalColors) as AppColors).background,
                            d2.g0_2.b
                        )
                        // ListContent receives selectedService, optionsVisible and
                        // priceDialogVisible, the same holders the dialogs below read, but not
                        // deleteDialogVisible.
                        val listContent = ListContent(
                            loadState,
                            listState,
                            onReachEnd,
                            onRefresh,
                            selectedService,
                            optionsVisible,
                            priceDialogVisible,
                            4
                        )
                        val content = q1.i_2.c(-273405885, listContent, p2)
                        // onRefresh goes both into ListContent and to RefreshContainer itself.
                        RefreshContainerKt.RefreshContainer(onRefresh, listModifier, null, null, content, p2, 24576, 12)
                        p2.p(false)
                    }
                    // The dialog checks run after either branch, so a Failure state can still show
                    // a dialog whose flag is set.
                    val empty = i1.n_2.a
                    // optionsVisible must hold a Boolean; the sheet appears only when it is true
                    // and selectedService holds a ServiceItem, otherwise an empty group is opened.
                    if (optionsVisible.value as Boolean) {
                        p2.b0(-1292675763)
                        val service = selectedService.value as ServiceItem?
                        if (service == null) {
                            p2.b0(-1418242988)
                        } else {
                            p2.b0(-1418242987)
                            // onDismiss, onDeleteClick and onPriceClick capture only MutableState
                            // holders, so they are built once, while the stored value is still the
                            // sentinel, and then reused.
                            var onDismiss = p2.P()
                            if (onDismiss === empty) {
                                onDismiss = StateReset(optionsVisible, 20)
                                p2.m0(onDismiss)
                            }
                            // onEditClick binds the current service, so it is rebuilt whenever
                            // onEdit or the selected service changes.
                            val editChanged = p2.f(onEdit) or p2.f(service)
                            var onEditClick = p2.P()
                            if (editChanged || onEditClick === empty) {
                                onEditClick = BoundCallback(8, onEdit, service)
                                p2.m0(onEditClick)
                            }
                            var onDeleteClick = p2.P()
                            if (onDeleteClick === empty) {
                                // Delete and price both start from the options sheet: each
                                // StateSwitch is given optionsVisible together with the flag of
                                // the dialog it leads to.
                                onDeleteClick = StateSwitch(optionsVisible, deleteDialogVisible, 3)
                                p2.m0(onDeleteClick)
                            }
                            var onPriceClick = p2.P()
                            if (onPriceClick === empty) {
                                onPriceClick = StateSwitch(optionsVisible, priceDialogVisible, 0)
                                p2.m0(onPriceClick)
                            }
                            Dialogs.OptionsSheet(
                                onDismiss as Function0<Unit>,
                                onEditClick as Function0<Unit>,
                                onDeleteClick as Function0<Unit>,
                                true,
                                onPriceClick as Function0<Unit>,
                                p2,
                                28038,
                                0
                            )
                        }
                        p2.p(false)
                    } else {
                        // Each false arm of the three dialog checks passes the same constant
                        // -1427943538 to p2.b0 and shares the closing p2.p(false) after the if.
                        p2.b0(-1427943538)
                    }
                    p2.p(false)
                    // Delete confirmation; unlike the other two checks, each inner arm here closes
                    // its own group before the outer p2.p(false).
                    if (deleteDialogVisible.value as Boolean) {
                        p2.b0(-1292650773)
                        val service = selectedService.value as ServiceItem?
                        if (service == null) {
                            p2.b0(-1417468298)
                            p2.p(false)
                        } else {
                            p2.b0(-1417468297)
                            var onDismiss = p2.P()
                            if (onDismiss === empty) {
                                // Dismissing the delete dialog receives both deleteDialogVisible
                                // and selectedService.
                                onDismiss = StateSwitch(deleteDialogVisible, selectedService, 1)
                                p2.m0(onDismiss)
                            }
                            // DeleteServiceAction captures logger, actions, onDelete and the
                            // service, so a change to any of them rebuilds it; logger and actions
                            // are checked with p2.h.
                            val deleteChanged = p2.h(logger) or p2.h(actions) or p2.f(onDelete) or p2.f(service)
                            var onConfirm = p2.P()
                            if (deleteChanged || onConfirm === empty) {
                                onConfirm = DeleteServiceAction(logger, actions, onDelete, service, 14)
                                p2.m0(onConfirm)
                            }
                            // R.string.delete_service fills two slots, while the body text is the
                            // separate removal warning.
                            Dialogs.ConfirmDialog(
                                onDismiss as Function0<Unit>,
                                onConfirm as Function0<Unit>,
                                R.string.this_will_remove_the_service_and_all_its_information_this_action_can_t_be_undone,
                                R.string.delete_service,
                                R.string.delete_service,
                                p2,
                                6,
                                0
                            )
                            p2.p(false)
                        }
                    } else {
                        p2.b0(-1427943538)
                    }
                    p2.p(false)
                    if (priceDialogVisible.value as Boolean) {
                        p2.b0(-1292621476)
                        val service = selectedService.value as ServiceItem?
                        if (service == null) {
                            p2.b0(-1416560091)
                        } else {
                            p2.b0(-1416560090)
                            // price is the service price rounded to whole-number text, e.g. 149.6
                            // gives "150" and 149.4 gives "149"; a null price, or a NaN that makes
                            // roundToInt throw, leaves it null.
                            val price = runCatching {
                                service.price?.let { it.roundToInt().toString() }
                            }.getOrNull()
                            var onDismiss = p2.P()
                            if (onDismiss === empty) {
                                // The price dialog's dismiss receives priceDialogVisible and
                                // selectedService, matching the delete dialog's.
                                onDismiss = StateSwitch(priceDialogVisible, selectedService, 2)
                                p2.m0(onDismiss)
                            }
                            val priceChanged = p2.h(logger) or p2.h(actions) or p2.f(onUpdatePrice) or p2.f(service)
                            var onConfirm = p2.P()
                            if (priceChanged || onConfirm === empty) {
                                // PriceUpdate also receives priceDialogVisible and
                                // selectedService, so the confirm path holds the same state
                                // holders as dismiss; it is stored with p2.m0 before use.
                                val update = PriceUpdate(
                                    logger,
                                    actions,
                                    onUpdatePrice,
                                    service,
                                    priceDialogVisible,
                                    selectedService,
                                    0
                                )
                                p2.m0(update)
                                onConfirm = update
                            }
                            // price may be null here when the service has none or rounding failed.
                            Dialogs.PriceDialog(
                                price,
                                onDismiss as Function0<Unit>,
                                onConfirm as Function3<Any?, Any?, Any?, Unit>,
                                p2,
                                48
                            )
                        }
                        p2.p(false)
                    } else {
                        p2.b0(-1427943538)
                    }
                    p2.p(false)
                } else {
                    // p2.V() is the only call when p2.S rejects the flag pair.
                    p2.V()
                }
            }
        }
    }
}
