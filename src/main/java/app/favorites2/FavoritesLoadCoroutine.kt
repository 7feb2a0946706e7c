/*
 * Runs one of two suspend jobs chosen by languageState: for 0 it collects a FavoritesViewModel's
 * favourites state flow and returns Unit, otherwise it returns what c0_2.k gives for a block
 * relaying the channel field.
 */
package app.favorites2

import fv.c0_2
import hv.h_2
import j6.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class FavoritesLoadCoroutine(
    private val geoResolver: Any,
    private val languageState: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (languageState) {
            0 -> {
                (geoResolver as FavoritesViewModel).favoriteRepository.favoritesState.collect()
                Unit
            }
            else -> {
                val channel = (geoResolver as a_2).f as h_2
                c0_2.k { relayFrom(channel) }
            }
        }
    }
}
