package app.home2

/** The one-off events the More screen reacts to: a message, an app restart, closing its sheet. */
sealed interface MoreUiEvent {
    data class ShowMessage(val messageRes: Int) : MoreUiEvent
    data object RestartApp : MoreUiEvent
    data object HideBottomSheet : MoreUiEvent
}

/** The intents the More screen sends through onIntent. */
sealed interface Event {
    /** The "we are more" info sheet: open its fuller view, or close it. */
    data object ShowWeAreMore : Event
    data object OnWeAreMiniMoreClose : Event
    /** The country entry and the country sheet: open, dismiss, pick a country. */
    data object OnCountryClick : Event
    data object HideSellerBottomSheet : Event
    data class ChangeCountryAndContinue(val countryCode: String) : Event
    /** The country-change confirmation: continue, or close it (false). */
    data object OnContinueClick : Event
    data class ShowCountryDialog(val show: Boolean) : Event
    data object LogoutClick : Event
}
