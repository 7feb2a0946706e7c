/*
 * Builds the item list of the add or edit service form as a function value that receives a f0.g_2
 * scope. Each item is an option object built from the form and its callbacks, passed through
 * q1.d_2 and then to f0.g_2.r with a string key. The form's isServiceCompleted value decides which
 * of two item sequences is passed. Both sequences start with the service type and completion items
 * and end with the reminder item. ServiceSectionContent creates this object and gives it to
 * BackStackUtils.lazyColumn as the column content.
 */
package app.maintenance

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.carform.AddOrEditServiceUiState
import app.ui.common.CommonContent
import app.ui.shared.SharedContent

class ServiceOptionsList(
    val serviceForm: AddOrEditServiceUiState,
    val onDismiss: () -> Unit,
    val vehicleName: String,
    val dateState: MutableState<Any?>,
    val onServiceTypeChange: (Any?) -> Unit,
    val onCompletionChange: () -> Unit,
    val kmsState: MutableState<Any?>,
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
    val listState: LazyListState,
    val onSetReminder: (Any?) -> Unit
) : (f0.g_2) -> Unit {
    override fun invoke(scope: f0.g_2) {
        // serviceForm is read once into form, so every item built in one call gets the same form
        // object.
        val form = serviceForm
        val serviceTypeOption = CommonContent(onDismiss, vehicleName, form, dateState, 7)
        f0.g_2.r(scope, "service_type_option", q1.d_2(serviceTypeOption, true, -1533781989), 2)
        // Callbacks are matched to items by position, not by name. For example,
        // service_done_at_option gets onMaintenanceCostChange and current_kms_driven_option gets
        // onSetReminder. Each of the seven ServiceOptionItem calls passes its own trailing number,
        // from 0 to 6.
        val serviceCompletionOption = ServiceOptionItem(form, onServiceTypeChange, 0)
        f0.g_2.r(scope, "is_service_completed_option", q1.d_2(serviceCompletionOption, true, 1000539986), 2)
        val isServiceCompleted = form.isServiceCompleted
        // A completed service asks for its date and place, an open one for the current kms.
        if (isServiceCompleted) {
            val serviceCompletionDateOption = SharedContent(onCompletionChange, form, kmsState, 6)
            f0.g_2.r(
                scope, "service_completion_date_option",
                q1.d_2(serviceCompletionDateOption, true, 1404559734), 2
            )
            // Three keys here also appear in the else branch, but only one branch runs per call,
            // so each key occurs once in a list. The q1.d_2 constants differ between the branches.
            val serviceCostOption = ServiceOptionItem(form, onServiceCostChange, 1)
            f0.g_2.r(scope, "maintenance_service_cost_option", q1.d_2(serviceCostOption, true, 1150957549), 2)
            val serviceDoneOption = ServiceOptionItem(form, onMaintenanceCostChange, 2)
            f0.g_2.r(scope, "service_done_at_option", q1.d_2(serviceDoneOption, true, -686524754), 2)
            val nextServiceOption = ServiceOptionItem(form, onServiceDoneAtChange, 3)
            f0.g_2.r(scope, "next_service_due_at_option", q1.d_2(nextServiceOption, true, 1770960239), 2)
            // ReminderOptionItem gets the same arguments in both branches except the trailing
            // number: 1 for a completed service, 0 for an open one. listState is the state the
            // enclosing column scrolls with.
            val reminderOption = ReminderOptionItem(
                form, onNextServiceDueChange, onReminderChange, reminderDate, onReminderOption,
                onReminderNotesChange, onReminderAction, clipboardCallbacks, listState, 1
            )
            f0.g_2.r(scope, "set_reminder_option", q1.d_2(reminderOption, true, -66522064), 2)
        } else {
            // An open service gets four items after the first two: cost, current kms, next due and
            // reminder. It gets no completion date or done-at item.
            val serviceCostOption = ServiceOptionItem(form, onServiceCostChange, 4)
            f0.g_2.r(scope, "maintenance_service_cost_option", q1.d_2(serviceCostOption, true, -427454785), 2)
            val kmsOption = ServiceOptionItem(form, onSetReminder, 5)
            f0.g_2.r(scope, "current_kms_driven_option", q1.d_2(kmsOption, true, 841553654), 2)
            val nextServiceOption = ServiceOptionItem(form, onServiceDoneAtChange, 6)
            f0.g_2.r(scope, "next_service_due_at_option", q1.d_2(nextServiceOption, true, 66458103), 2)
            val reminderOption = ReminderOptionItem(
                form, onNextServiceDueChange, onReminderChange, reminderDate, onReminderOption,
                onReminderNotesChange, onReminderAction, clipboardCallbacks, listState, 0
            )
            f0.g_2.r(scope, "set_reminder_option", q1.d_2(reminderOption, true, -708637448), 2)
        }
    }
}
