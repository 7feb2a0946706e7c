/*
 * Looks up entries of a fresh CountryRegistry by country code and checks the hosts, currency,
 * calling code and fallback entry.
 */
package app.countries2

import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/countries2/CountryRegistry.kt and app/dto/Configurations.kt.
class CountryRegistryTest {
    @Test
    fun egyptCodeGivesTheEgyptianHostsAndCurrency() {
        val eg = CountryRegistry().findByCountryCode("EG")
        assertEquals("https://eg.autos.example/api/", eg.apiBaseUrl)
        assertEquals("EGP", eg.currencyCode)
        assertEquals("+20", eg.countryCallingCode)
    }

    @Test
    fun unknownOrLowerCaseCodeFallsBackToTheLastEntry() {
        val registry = CountryRegistry()
        // The lookup is case sensitive: "eg" matches nothing and gets the same fallback as the
        // unknown "XX".
        assertEquals("KW", registry.findByCountryCode("eg").countryCode)
        assertEquals("KW", registry.findByCountryCode("XX").countryCode)
    }
}
