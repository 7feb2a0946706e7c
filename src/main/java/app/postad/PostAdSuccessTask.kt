package app.postad

import qy.BasicAdInfo
import qy.OnPostAdSuccess
import summary.ResultCountSummary

/**
 * app/core/StateCollectorTask.kt's last kind (a StateCollectorTask(kind, flag, viewModel, ad)
 * run), moved here to its only call site, [updateDraftStatus]: emits the posted ad [cont] (its id
 * and disposition, the tree's ResultCountSummary, which the kind named AdEvent(itemId, source))
 * as a qy.BasicAdInfo with the form's photo, car, location and price, in a qy.OnPostAdSuccess
 * (which the kind named AdInfoWrapper) beside [flag], whether the ad is linked to its owner.
 */
suspend fun PostAdFormViewModel.emitPostAdSuccess(flag: Boolean, cont: ResultCountSummary) {
                val viewModel = this
                val flowCol = viewModel.intents
                val event = cont

                val itemId = event.count
                val source = event.type
                val displayName = viewModel.userManager.getKey()

                // The UI state may be null; every field read below falls back, to null for the
                // image and to "" or 0 for the rest.
                val stateHolder = viewModel.uiState.value
                val imagePath = stateHolder?.findPhotosUiModel()?.photos?.firstOrNull()?.url

                // The car type name depends on the user's language (its key), so that key is read
                // before the state.
                val carTypeName = stateHolder?.findModelTypeModel()?.buildSummary(displayName) ?: ""

                val locationName = stateHolder?.findLocationModel()?.selectedValue?.title ?: ""
                val numberValue = stateHolder?.findModelPriceModel()?.selectedValue ?: 0L
                // The kind read its last value (BasicAdInfo.appliedProductSlug) from viewModel.draftAd,
                // which is the saved draft's listing here: a posted ad has no product applied yet.
                val headerVersion: String? = null

                // The flag travels beside the ad info in the wrapper rather than inside it.
                flowCol.emit(
                    OnPostAdSuccess(
                        BasicAdInfo(
                            itemId,
                            imagePath,
                            carTypeName,
                            numberValue,
                            locationName,
                            source,
                            headerVersion
                        ),
                        flag
                    )
                )
}
