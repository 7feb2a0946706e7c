package app.carsearch

import app.listing.events.OnRefresh
import app.listing.events.OnReloadSelectedStatus
import app.screenevents.NavigateBack
import app.sorting.SortOption
import org.junit.Assert.assertEquals
import org.junit.Test

// Each click index sends its fixed event; an index without its own sends the NEWEST sort order.
class ClickEventActionTest {
    private fun sent(index: Int): Any? {
        var event: Any? = null
        ClickEventAction(index) { event = it }.invoke()
        return event
    }

    @Test
    fun eachIndexSendsItsEvent() {
        assertEquals(OnRefresh, sent(10))
        assertEquals(OnReloadSelectedStatus, sent(14))
        assertEquals(NavigateBack, sent(18))
        assertEquals(SortOption.PRICE_ASCENDING, sent(24))
        assertEquals(SortOption.NEWEST, sent(99))
    }
}
