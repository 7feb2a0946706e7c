/*
 * Forwards AI-description and image-upload results into the form's intent handling. A picture
 * whose upload has finished also logs an analytics event if it succeeded, and whether it succeeded
 * or failed, its local file is deleted off the calling thread.
 */
package app.postad

import app.storage.AnalyticsEvents
import app.listing.ui.Image
import app.listing.ui.ImageFailed
import app.listing.ui.ImageUploaded
import form.event.OnGenerateDescriptionStateChanged
import form.event.OnImageUploadStateChanged
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// onAiStateChanged helper — forwards each generated description result
fun PostAdFormViewModel.onAiStateChanged(formKey: String, result: Result<String>) {
    handleIntent(OnGenerateDescriptionStateChanged(formKey, result))
}

// onUploadStateChanged helper — forwards each upload state of a picture
suspend fun PostAdFormViewModel.onUploadStateChanged(formKey: String, pic: Image) {
    handleIntent(OnImageUploadStateChanged(formKey, pic))
    // The analytics event is logged only for successful uploads. Failed uploads still reach the
    // form through the intent above.
    if (pic.status == ImageUploaded) {
        val bundle = AnalyticsEvents.baseBundle(userManager)
        bundle.putString("website_section", "sell")
        bundle.putString("page_type", "sell_car_form")
        bundle.putString("page_section", "car_images")
        analytics.logEvent(bundle, "image_upload_success")
    }
    // the upload has finished, successfully or not
    if (listOf(
            ImageUploaded,
            ImageFailed
        ).contains(pic.status)
    ) {

        // The file is deleted on the IO dispatcher. A picture with any other status keeps its
        // local file.
        withContext(Dispatchers.IO) {
            pic.deleteLocalFile()
        }
    }
}
