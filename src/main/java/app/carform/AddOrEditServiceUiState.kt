package app.carform

import java.time.LocalDate
import data.maintenance.ServiceType
import app.result.Result

/**
 * UI state for add or edit maintenance service screens.
 */
data class AddOrEditServiceUiState(
    // Car context
    val carId: Int = 0,
    val carName: String = "",
    val carModelLogo: String = "",
    val carMakeLogo: String = "",
    val kmsDriven: Int = 0,

    // Service details
    val serviceId: Int? = null,
    val serviceType: ServiceType? = null,
    val serviceTypeOther: String? = null,
    val isServiceCompleted: Boolean = false,
    val completionDate: LocalDate? = null,
    val serviceCost: String = "",
    val serviceDoneAt: String = "",
    val currentKms: String = "",
    val nextServiceKms: String = "",
    val shouldSetReminder: Boolean = false,
    val reminderOption: DateFilter? = null,
    val reminderDate: LocalDate? = null,
    val shouldScheduleNextService: Boolean = false,
    val scheduleOption: DateFilter? = null,
    val scheduleDate: LocalDate? = null,

    // Flow type
    val isEditFlow: Boolean = false,

    // Submission states
    val isSubmitting: Boolean = false,
    val submitState: Result<Unit>? = null
)
