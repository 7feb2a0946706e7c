package app.favorites2

import androidx.compose.runtime.mutableStateOf
import app.listing.ListingModel
import app.result.Error
import app.result.Loading
import app.result.Success
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// The favourites screen keeps the last loaded list: a new result replaces it, while loading and
// failure leave it shown.
class FavoritesTaskCoroutineTest {
    @Test
    fun onlyALoadedResultReplacesTheKeptList() = runBlocking {
        val kept = mutableStateOf<List<ListingModel>?>(null)
        val first = listOf(ListingModel(id = 1), ListingModel(id = 2))
        FavoritesTaskCoroutine(Success(first), kept, 1)(null)
        assertEquals(first, kept.value)
        FavoritesTaskCoroutine(Loading, kept, 1)(null)
        FavoritesTaskCoroutine(Error(IllegalStateException()), kept, 1)(null)
        assertEquals(first, kept.value)
        FavoritesTaskCoroutine(Success(emptyList<ListingModel>()), kept, 1)(null)
        assertEquals(emptyList<ListingModel>(), kept.value)
    }
}
