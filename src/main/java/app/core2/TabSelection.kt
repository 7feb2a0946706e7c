package app.core2

/** A click that selects the tab at [index] (app/carsearch/ClickEventAction ids 1 and 2). */
data class TabSelection(val index: Int)
