/*
 * Draws the scrolling body of the service sheet. From the caller's padding values it builds the
 * content modifier, spacing and a state from f0.x_2.a, then hands a ServiceOptionsList to
 * BackStackUtils.lazyColumn as content. The receiver holds every form callback plus the date and
 * kms states, and passes them unchanged into that ServiceOptionsList. The same state object goes
 * to the column and into the list items, so the reminder item holds the state of the column it
 * sits in.
 */
package app.maintenance

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.carform.AddOrEditServiceUiState
import app.ui.styleable.BackStackUtils

class ServiceSectionContent(
    val onDismiss: () -> Unit,
    val vehicleName: String,
    val serviceForm: AddOrEditServiceUiState,
    val onServiceTypeChange: (Any?) -> Unit,
    val onCompletionChange: () -> Unit,
    val onServiceCostChange: (Any?) -> Unit,
    val onMaintenanceCostChange: (Any?) -> Unit,
    val onServiceDoneAtChange: (Any?) -> Unit,
    val onNextServiceDueChange: (Any?) -> Unit,
    val onReminderChange: (Any?) -> Unit,
    val reminderDate: (Any?) -> Unit,
    val onReminderOption: (Any?) -> Unit,
    val onReminderNotesChange: (Any?) -> Unit,
    val onReminderAction: (Any?) -> Unit,
    val clipboardCallbacks: fv.a0_2,
    val onSetReminder: (Any?) -> Unit,
    val dateState: MutableState<Any?>,
    val kmsState: MutableState<Any?>
) : (PaddingValues, i1.s_2, Int) -> Unit {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: i1.s_2,
        changed: Int
    ) {
        var dirty = changed
        // If bits 2 and 4 of changed are both clear, the padding is checked with composer.f. Bit 4
        // is set when it reports true and bit 2 otherwise; for example, changed = 0 with f false
        // gives dirty = 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(paddingValues)) 4 else 2
        }
        // composer.S gets dirty and 1, plus a flag that is false only when dirty and 0x13 equals
        // 18 (for example dirty = 18). When S returns false, nothing is built and composer.V()
        // runs instead.
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val scrollState = f0.x_2.a(0, composer, 0, 3)
            // The 20f value is used twice: as the d0.k.g arrangement value and as the fourth
            // argument to d0.e_2.f.
            val spacing = 20f
            val verticalArrangement = d0.k.g(spacing)
            val paddingValues1 = d0.e_2.f(0.0f, 28f, 0.0f, spacing, 5)
            // paddingValues goes into d0.e_2.C first, and that result then goes with 16f into
            // d0.e_2.F.
            val contentModifier = d0.e_2.F(
                d0.e_2.C(Modifier, paddingValues),
                16f,
                0.0f,
                2
            )
            // listState is only another name for scrollState; the list items and the column get
            // the same object.
            val listState = scrollState
            // The list content is rebuilt only when one of its inputs changed.
            val invalid = composer.f(onDismiss) or
                composer.f(vehicleName) or
                composer.h(serviceForm) or
                composer.f(onServiceTypeChange) or
                composer.f(onCompletionChange) or
                composer.f(onServiceCostChange) or
                composer.f(onMaintenanceCostChange) or
                composer.f(onServiceDoneAtChange) or
                composer.f(onNextServiceDueChange) or
                composer.f(onReminderChange) or
                composer.f(reminderDate) or
                composer.f(onReminderOption) or
                composer.f(onReminderNotesChange) or
                composer.f(onReminderAction) or
                composer.h(clipboardCallbacks) or
                composer.f(listState) or
                composer.f(onSetReminder)
            // Kotlin's Boolean or does not short-circuit, so every input is checked on each pass,
            // even after one reports a change. serviceForm and clipboardCallbacks go through
            // composer.h, the rest through composer.f. dateState and kmsState are not checked, so
            // a new state object alone keeps the stored list.
            var content = composer.P()
            // A new ServiceOptionsList is built and handed to composer.m0 when any input changed
            // or when P() returned i1.n_2.a. Otherwise the object from P() is reused as content.
            if (invalid || content === i1.n_2.a) {
                val options = ServiceOptionsList(
                    serviceForm = this.serviceForm,
                    onDismiss = this.onDismiss,
                    vehicleName = this.vehicleName,
                    dateState = this.dateState,
                    onServiceTypeChange = this.onServiceTypeChange,
                    onCompletionChange = this.onCompletionChange,
                    kmsState = this.kmsState,
                    onServiceCostChange = this.onServiceCostChange,
                    onMaintenanceCostChange = this.onMaintenanceCostChange,
                    onServiceDoneAtChange = this.onServiceDoneAtChange,
                    onNextServiceDueChange = this.onNextServiceDueChange,
                    onReminderChange = this.onReminderChange,
                    reminderDate = this.reminderDate,
                    onReminderOption = this.onReminderOption,
                    onReminderNotesChange = this.onReminderNotesChange,
                    onReminderAction = this.onReminderAction,
                    clipboardCallbacks = this.clipboardCallbacks,
                    listState = listState,
                    onSetReminder = this.onSetReminder
                )
                composer.m0(options)
                content = options
            }
            // content is cast back to the scope function type expected by lazyColumn; the nulls
            // and false that follow are passed as given.
            BackStackUtils.lazyColumn(
                contentModifier,
                scrollState,
                paddingValues1,
                verticalArrangement,
                null,
                null,
                false,
                null,
                content as (f0.g_2) -> Unit,
                composer,
                24960,
                488
            )
        } else {
            // Reached only when composer.S returned false, so no column is built in this pass.
            composer.V()
        }
    }
}
