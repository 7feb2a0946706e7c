package form.event

/** Opens the sheet that offers camera or gallery for the ad photos. */
data object ShowImageUploadBottomSheet : Intent2

data object HideImageUploadBottomSheet : Intent2

/** Opens the sheet where a colour that is not listed can be typed in. */
data object ShowOtherColorInputBottomSheet : Intent2

data object HideOtherColorInputBottomSheet : Intent2

data object DismissStaleDraftBottomSheet : Intent2

data object DismissOtpInputBottomSheet : Intent2

/** Shows why gallery access is needed before asking for it again. */
data object ShowGalleryPermissionRationale : Intent2

data object HideGalleryPermissionRationale : Intent2

/** Shows why camera access is needed before asking for it again. */
data object ShowCameraPermissionRationale : Intent2

data object HideCameraPermissionRationale : Intent2

data object DismissErrorDialog : Intent2

/** Keeps editing the saved draft of the ad. */
data object OnContinueDraft : Intent2

/** Validates the form and posts the ad. */
data object OnSubmit : Intent2

/** Uploads again the photos whose upload failed. */
data object OnRetryClicked : Intent2
