package app.dto

import app.postad.event.NavigationEvent

/**
 * Where the my-listing detail screen sends the user on its own: [Empty], the empty state shown
 * when its listing request fails.
 */
sealed interface TelvoZaDestination : NavigationEvent {
    data object Empty : TelvoZaDestination
}
