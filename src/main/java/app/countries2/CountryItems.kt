package app.countries2

/** The codes of the countries the app runs for, in the registry's order (the country picker's list). */
fun CountryRegistry.items(): List<String> = getCountries().map { it.countryCode }
