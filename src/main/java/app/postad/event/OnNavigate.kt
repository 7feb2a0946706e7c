/*
 * UI event that wraps a single NavigationEvent for the screen to act on.
 */
package app.postad.event

import app.listing.events.UiEvent

data class OnNavigate(val event: NavigationEvent) : UiEvent()
