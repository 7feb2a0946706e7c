package app.upload

/** Where the upload of a new profile picture of the account screen stands. */
sealed interface ImageUploadState {
    /** No upload under way. */
    data object Idle : ImageUploadState

    /** The picture is being saved to the profile. */
    data object Loading : ImageUploadState

    /** The profile holds the new picture. */
    data object Succeeded : ImageUploadState

    /** Saving the picture failed. */
    data object Failed : ImageUploadState
}
