/*
 * Holds one status's ads as a paged Result, starting as Loading at page 1 with page size 10.
 */
package app.mylisting2

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.mylisting.MyListingAdUiModel
import app.result.Loading
import app.result.Result

data class MyListingStatusState(
    val ads: Result<SnapshotStateList<MyListingAdUiModel>> = Loading,
    val pageSize: Int = 10,
    val page: Int = 1,
    val canPaginate: Boolean = true,
    val isPaginating: Boolean = false
)
