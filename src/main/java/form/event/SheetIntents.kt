package form.event

/** Opens the sheet that offers camera or gallery for the ad photos. */
data object ShowImageUploadBottomSheet : Intent2

data object HideImageUploadBottomSheet : Intent2

/** Opens the sheet where a colour that is not listed can be typed in. */
data object ShowOtherColorInputBottomSheet : Intent2

data object HideOtherColorInputBottomSheet : Intent2

data object DismissStaleDraftBottomSheet : Intent2
