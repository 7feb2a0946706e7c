package app.dispatch

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

// The search screens' object routes: navigation finds each one's serializer from its class, and
// the route decodes back to its one instance.
class SearchRoutesTest {
    @Test
    fun eachRouteHasItsObjectSerializer() {
        for ((type, route) in listOf(SearchRoute::class.java to SearchRoute.INSTANCE, SearchBaseRoute::class.java to SearchBaseRoute.INSTANCE, AdvancedSearchRoute::class.java to AdvancedSearchRoute.INSTANCE)) {
            val serializer = serializer(type)
            assertEquals("search.presentation.navigation." + type.simpleName, serializer.descriptor.serialName)
            assertSame(route, Json.decodeFromString(serializer, "{}"))
        }
    }
}
