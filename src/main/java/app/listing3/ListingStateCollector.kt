/*
 * Writes each Result emitted by a listing flow into PostAdViewModel's state, and caseIndex chooses
 * which field it fills: delete reasons, the credits summary, or the status list with the selected
 * status. Every write reads getState() afresh and sets a copy, so fields not named keep their
 * values and later reads in the same call see earlier writes. The casts are unchecked, so the
 * caller has to pair each caseIndex with a flow of the matching element type.
 */
package app.listing3

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.credits.CreditsSummary
import app.dto.DeleteReason
import app.dto.MyListingStatus
import app.mylisting2.MyListingStatusState
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success

class ListingStateCollector(
    private val viewModel: PostAdViewModel,
    private val caseIndex: Int,
) : suspend (Result<*>) -> Unit {
    override suspend fun invoke(value: Result<*>) {
        when (caseIndex) {
            // Stores the Result whatever its kind, so Loading and Error also replace earlier
            // delete reasons; the else branch stores only Success.
            0 -> {
                viewModel.setState(
                    viewModel.getState().copy(
                        deleteReasonsState = value as Result<List<DeleteReason>>
                    )
                )
            }
            1 -> {
                viewModel.setState(
                    viewModel.getState().copy(
                        creditsConsumptionSummary = value as Result<CreditsSummary>
                    )
                )
            }
            // Only Success is handled here; Loading and Error leave statusItems and the selection
            // as they were.
            2 -> {
                if (value is Success) {
                    val s = (value as Success<List<MyListingStatus>>).data
                    val selectedSlug = viewModel.getState().selectedStatus?.slug
                    val matchingStatus = s.firstOrNull { it.slug == selectedSlug }
                    // only the cached ads of the selected status are kept
                    val adsPerStatus = SnapshotStateMap<String, MyListingStatusState>().apply {
                        selectedSlug?.let {
                            viewModel.getState().adsPerStatus[it]?.let { value ->
                                this[it] = value
                            }
                        }
                    }
                    // Falls back to the first status when the selected slug is missing. Example:
                    // statuses [a, b, c] with b selected give b and index 1, with x selected they
                    // give a and index 0, and an empty list gives null and 0.
                    val currentStatus = matchingStatus ?: s.firstOrNull()
                    val index = currentStatus?.let { s.indexOf(it) }
                        ?.takeIf { it != -1 } ?: 0

                    viewModel.setState(
                        viewModel.getState().copy(
                            statusItems = value as Result<List<MyListingStatus>>,
                            selectedStatus = currentStatus,
                            selectedStatusIndex = index,
                            adsPerStatus = adsPerStatus,
                        )
                    )
                }
            }
            // Unlike case 2, statusItems is written for every result kind before the selection is
            // reconciled on Success, and cached ads are kept.
            3 -> {
                viewModel.setState(
                    viewModel.getState().copy(
                        statusItems = value as Result<List<MyListingStatus>>
                    )
                )
                if (value is Success) {
                    val status = viewModel.getState().selectedStatus
                    if (status != null) {
                        (value as Success<List<MyListingStatus>>).data.let { s ->
                            val index = s.indexOfFirst { it.slug == status.slug }
                                .let { if (it < 0) 0 else it }
                            // getOrNull guards the empty list, where index 0 does not exist; both
                            // lookups then give null and nothing more is written.
                            val currentStatus = s.getOrNull(index)
                                ?: s.firstOrNull()

                            currentStatus?.let {
                                // State is set only when the index or the slug differs, so a
                                // refresh that leaves the selection in place causes no further
                                // write.
                                if (viewModel.getState().selectedStatusIndex != index || (viewModel.getState().selectedStatus?.slug != it.slug)) {
                                    viewModel.setState(
                                        viewModel.getState().copy(
                                            selectedStatus = it,
                                            selectedStatusIndex = index
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        (value as Success<List<MyListingStatus>>).data.firstOrNull()?.let {
                            // With no prior selection the first status is chosen and its form is
                            // loaded; an empty list leaves the selection unset.
                            viewModel.setState(
                                viewModel.getState().copy(
                                    selectedStatus = it,
                                    selectedStatusIndex = (value as Success<List<MyListingStatus>>).data.indexOf(
                                        it
                                    ),
                                )
                            )
                            viewModel.loadForm(it, true)
                        }
                    }
                }
            }
            else -> {
                when (value) {
                    is Loading -> {}
                    is Success -> {
                        viewModel.setState(
                            viewModel.getState().copy(
                                deleteReasonsState = value as Result<List<DeleteReason>>
                            )
                        )
                    }
                    is Error -> {}
                }
            }
        }
    }

}
