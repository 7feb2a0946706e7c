package app.search

import app.result.Success
import app.search4.OptionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// The similar-price page loader: without a price filter there is nothing to widen, so it answers
// one empty success and makes no search.
class PriceFunctionTest {
    @Test
    fun widenedSearchWithoutPriceEmitsAnEmptySuccess() = runBlocking {
        val flow = PriceFunction(mapOf("km" to ("0" to "10")), null, emptyList<Any>(), OptionModel.NEWEST).invoke(0) as Flow<*>
        assertEquals(listOf(Success(emptyList<Any>())), flow.toList())
    }
}
