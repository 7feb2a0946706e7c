package home.data.model

import org.junit.Assert.assertEquals
import org.junit.Test

// The home's latest new cars show a price range: market prices first, official ones where a market
// bound is missing or not above zero, low to high, one price when both bounds agree or only one is
// known, and nothing without a price.
class LatestNewCarDomainTest {
    private fun range(minMarket: Double?, maxMarket: Double?, minOfficial: Double?, maxOfficial: Double?) =
        LatestNewCarDomain(null, "Kia Sportage", null, minMarket, maxMarket, minOfficial, maxOfficial,
            null, null, null, null, null, null, emptyList()).priceRange

    @Test
    fun marketPricesComeFirstLowToHigh() {
        assertEquals(
            listOf("900,000 - 1,200,000", "850,000 - 1,100,000", "900,000 - 1,100,000", "900,000", "1,200,000 - 1,250,000", "750,000", ""),
            listOf(
                range(900000.0, 1200000.0, 850000.0, 1100000.0),
                range(0.0, null, 850000.0, 1100000.0),
                range(900000.0, null, 850000.0, 1100000.0),
                range(900000.0, 900000.0, null, null),
                range(1250000.0, 1200000.0, null, null),
                range(null, null, null, 750000.0),
                range(0.0, -1.0, null, null),
            ),
        )
    }
}
