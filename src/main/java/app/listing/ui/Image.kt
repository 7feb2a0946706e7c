package app.listing.ui

import java.io.File

/**
 * One picture of an ad being posted: its local id, the uploaded url and the local file (set once the
 * upload succeeds), the label the server gave it and its upload status.
 */
data class Image(
    val id: Long,
    val uri: String?,
    val file: File?,
    val label: String?,
    val status: ListingContent,
) {
    /** Drops the local copy once the upload has finished; an image without a file does nothing. */
    fun deleteLocalFile() {
        file?.delete()
    }
}
