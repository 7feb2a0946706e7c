/*
 * Implements one three-argument callback whose behaviour depends on an integer kind and six
 * untyped slots, which one of three constructors fills. Kind 0 handles marking a maintenance item
 * as completed. It logs the action, parses the kilometre and cost text, and passes the result to a
 * completion callback before it closes the dialog. Kinds 1 and 2 compose a contact sheet and a
 * report-ad sheet. Any other kind composes a full-width column with a location header and picker.
 * Each branch casts the slots back to the types it expects, so the filling constructor and the
 * reading branch must agree on slot order.
 */
package app.maintenance

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.R
import app.adreport.createReportState
import app.ads.AdDetails
import app.ads.ReportState
import app.analytics.AnalyticsLogger
import app.listing.ContactDetails
import app.contact.ui.ContactSheetContent
import data.maintenance.MaintenanceService
import app.lambdas.LocationSelectLambda
import app.lambdas.SheetDismissLambda
import app.maintenance.data.MaintenanceItem
import app.reportactions.ReportSubmitLambda
import app.tracking.trackAction
import app.ui.components.LocationPicker
import app.ui.components.ReportAdSheet
import app.ui.components.SheetHeader
import app.ui.state.StateSetterLambda
import d0.y_2
import androidx.compose.material3.SheetState
import app.functions.convert.t_2
import rx.b_2
import w1.a_2
import x2.g_2
import java.time.LocalDate

/**
 * Several sheet callbacks grouped in one class; [kind] selects which block runs.
 */
class ListingSheetContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Chooses the block in invoke: 0, 1 and 2 have their own blocks, and every other value falls
     * to the else block, including the 3 set by the location constructor.
     */
    private val kind: Int
    /**
     * The slots hold different types per kind and are only cast inside invoke, so a value of the
     * wrong type fails with a ClassCastException at invocation, not at construction.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?

    constructor(
        first: Any?,
        service: MaintenanceService,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int
    ) {
        // Only this general constructor can produce kind 0 or 1; it stores its arguments in slot
        // order, with the service always in the second slot.
        this.kind = kind
        this.first = first
        this.second = service
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Builds the location-sheet callback; its kind 3 has no block of its own and runs the else
     * branch.
     */
    constructor(
        onClose: () -> Unit,
        locations: List<*>?,
        cities: List<*>,
        areas: List<*>,
        onLocationSelected: Function1<*, Unit>,
        searchQuery: MutableState<String>
    ) {
        kind = 3
        first = onClose
        second = locations
        third = cities
        fourth = areas
        // The selection callback goes into sixth and the search state into fifth, the reverse of
        // the parameter order; the else branch reads the slots the same way.
        sixth = onLocationSelected
        fifth = searchQuery
    }

    constructor(
        onSubmit: Function1<*, Unit>,
        analytics: AnalyticsLogger,
        service: MaintenanceService,
        ad: AdDetails,
        context: Context,
        onDismiss: () -> Unit
    ) {
        // The submit callback goes into third and the analytics logger into first, matching the
        // reads in branch 2.
        kind = 2
        third = onSubmit
        first = analytics
        second = service
        fourth = ad
        fifth = context
        sixth = onDismiss
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // For this kind the arguments are the kilometre text, the cost text and the completion
            // date.
            0 -> {
                val analytics = first as AnalyticsLogger
                val service = second as MaintenanceService
                val onComplete = third as (Any?, Int, Double?, LocalDate) -> Unit
                val item = fourth as MaintenanceItem
                val dialogVisible = fifth as MutableState<Boolean>
                val pendingItem = sixth as MutableState<Any?>
                val kilometers = p1 as String
                val serviceCost = p2 as String
                val completionDate = p3 as LocalDate
                // Tracking runs before validation, so every press is logged, including presses
                // rejected because the kilometres do not parse.
                trackAction(analytics, service, "maintenance_detail", "mark as completed")
                // Commas are stripped and whitespace trimmed, so "12,500 " gives 12500. Text such
                // as "12.5" or an empty field yields null, and then nothing else happens, which
                // leaves the dialog open.
                val km = kilometers.replace(",", "").trim().toIntOrNull()
                if (km != null) {
                    // The cost is optional. "1,234.50" becomes 1234.5, while blank or non-numeric
                    // text passes null to onComplete instead of blocking completion.
                    val cost = serviceCost.replace(",", "").trim().toDoubleOrNull()
                    onComplete(item.id, km, cost, completionDate)
                    // The dialog is hidden and the pending item cleared only after onComplete has
                    // returned.
                    dialogVisible.value = false
                    pendingItem.value = null
                }
            }
            1 -> {
                val title = first as String
                val service = second as MaintenanceService
                val contactDetails = third as ContactDetails
                val onContact = fourth as Function1<Any?, Unit>
                val sheetState = fifth as SheetState
                val onDismiss = sixth as Function1<Any?, Unit>
                // In the composable kinds the first argument is ignored. The second is the
                // Composer, and the third holds the change flags that shouldExecute uses to decide
                // between composing and skipping the group.
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // With no current user the sheet receives an empty display name.
                    val displayName = service.currentUser?.displayName ?: ""
                    // The remembered dismiss lambda is keyed on sheetState alone. It is rebuilt on
                    // first composition or when sheetState changes, not when only onDismiss
                    // differs.
                    val sheetStateChanged = composer.changed(sheetState)
                    var dismissAction = composer.rememberedValue()
                    if (sheetStateChanged || dismissAction === Composer.Empty) {
                        dismissAction = SheetDismissLambda(onDismiss, sheetState, 6)
                        composer.updateRememberedValue(dismissAction)
                    }
                    ContactSheetContent(
                        title,
                        displayName,
                        contactDetails,
                        onContact,
                        dismissAction as () -> Unit,
                        null,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val onSubmit = third as Function1<Any?, Unit>
                val analytics = first as AnalyticsLogger
                val service = second as MaintenanceService
                val ad = fourth as AdDetails
                val context = fifth as Context
                val onDismiss = sixth as () -> Unit
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // The report state is created from the ad on first composition and then kept;
                    // later compositions reuse it even if another ad is passed.
                    var reportState = composer.rememberedValue()
                    if (reportState === Composer.Empty) {
                        reportState = createReportState(ad)
                        composer.updateRememberedValue(reportState)
                    }
                    // The non-short-circuit or makes every changed call run on each composition,
                    // so each input's comparison is recorded. ReportSubmitLambda is rebuilt when
                    // any of the five inputs differs.
                    val inputsChanged = composer.changed(onSubmit) or
                        composer.changedInstance(analytics) or
                        composer.changedInstance(service) or
                        composer.changed(ad) or
                        composer.changedInstance(context)
                    // Remembered slots are read in a fixed order per composition, so adding or
                    // reordering remember steps shifts which slot each read returns.
                    var submitAction = composer.rememberedValue()
                    if (inputsChanged || submitAction === Composer.Empty) {
                        submitAction = ReportSubmitLambda(onSubmit, analytics, service, ad, context)
                        composer.updateRememberedValue(submitAction)
                    }
                    ReportAdSheet(
                        reportState as ReportState,
                        submitAction as () -> Unit,
                        onDismiss,
                        null,
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val onClose = first as () -> Unit
                val locations = second as List<*>?
                val cities = third as List<*>
                val areas = fourth as List<*>
                val onLocationSelected = sixth as Function1<Any?, Unit>
                val searchQuery = fifth as MutableState<String>
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // Column(Modifier.fillMaxWidth()) laid out by hand
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = a_2.c(composer, modifier)
                    val nodeFactory = g_2.b
                    // The node is created while the composer is inserting and reused otherwise.
                    // This startReusableNode must be matched by the endNode below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // These calls pass the measure policy, the composition locals, the key hash
                    // and the materialized modifier to the current node together with g_2 entries.
                    // They run after the node is created or reused.
                    t_2.I(composer, measurePolicy, g_2.f)
                    t_2.I(composer, localMap, g_2.e)
                    t_2.z(composer, keyHash, g_2.g)
                    t_2.E(composer, g_2.h)
                    t_2.I(composer, materialized, g_2.d)
                    SheetHeader(
                        b_2.X(R.string.lbl_select_location, composer),
                        null,
                        onClose,
                        null,
                        0.0f,
                        composer,
                        0,
                        26
                    )
                    val query = searchQuery.value
                    // A null location list is shown as an empty one.
                    val locationList = locations ?: emptyList<Any?>()
                    // The query setter is remembered with no keys, so it is built once and keeps
                    // the searchQuery from the first composition.
                    var onQueryChange = composer.rememberedValue()
                    if (onQueryChange === Composer.Empty) {
                        onQueryChange = StateSetterLambda(searchQuery, 17)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    // The selection lambda receives both callbacks and is rebuilt whenever either
                    // of them changes.
                    val callbacksChanged = composer.changed(onLocationSelected) or composer.changed(onClose)
                    var selectAction = composer.rememberedValue()
                    if (callbacksChanged || selectAction === Composer.Empty) {
                        selectAction = LocationSelectLambda(onLocationSelected, onClose, 4)
                        composer.updateRememberedValue(selectAction)
                    }
                    LocationPicker(
                        query,
                        onQueryChange as Function1<Any?, Unit>,
                        cities,
                        areas,
                        locationList,
                        true,
                        selectAction as Function1<Any?, Unit>,
                        null,
                        composer,
                        48,
                        128
                    )
                    // Closes the node opened by startReusableNode; SheetHeader and LocationPicker,
                    // composed above, become its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
