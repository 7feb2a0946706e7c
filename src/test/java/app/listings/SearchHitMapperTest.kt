/*
 * Drives SearchHitMapper as a FlowCollector. Each test passes one search Result to mapper.emit,
 * and the mapper forwards one mapped Result to the collector built over the seen list, which the
 * test then reads.
 */
package app.listings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.listing.ListingModel
import app.result.Error
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The same-budget listings of the detail page: the search hits priced within 25% of the listing's
// price, closest price first; a failed search stays a failure.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHitMapperTest {
    private val repository = offlineSearchRepository(ApplicationProvider.getApplicationContext())
    private val seen = mutableListOf<Result<List<ListingModel>>>()
    /**
     * The price of 200_000 makes the budget 150_000 to 250_000, both ends kept, as the first test
     * shows.
     */
    private val mapper = SearchHitMapper(FlowCollector { seen += it }, repository, 200_000L)

    @Test
    fun keepsTheHitsInTheBudgetClosestPriceFirst() = runBlocking {
        val hits = listOf(1 to 260_000, 2 to 230_000, 3 to 140_000, 4 to 190_000, 5 to 150_000)
            .joinToString(",") { (id, price) -> """{"_source":{"listing_id":$id,"price":$price,"title":"Car $id"}}""" }
        // The last hit's _source is a string, not an object, and it adds no listing to the result.
        mapper.emit(Success(Json.parseToJsonElement("""{"hits":{"hits":[$hits,{"_source":"x"}]}}""") as JsonObject))

        val listings = (seen.single() as Success).data
        // Distances from 200_000: listing 4 is 10_000 away, 2 is 30_000 and 5 is 50_000, exactly
        // on the lower edge. Listings 1 and 3 fall outside the budget.
        assertEquals(listOf(4, 2, 5), listings.map { it.listingId })
        assertEquals("Car 4", listings[0].title)
    }

    @Test
    fun aFailedSearchStaysAFailure() = runBlocking {
        val failure = IllegalStateException("offline")
        mapper.emit(Error(failure))
        // assertSame requires the very exception object to come through, not a wrapped copy.
        assertSame(failure, (seen.single() as Error).exception)
    }
}
