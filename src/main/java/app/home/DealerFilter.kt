package app.home

/**
 * The dealer tabs of the home screen, in tab order: featured dealers, then used-car, new-car and
 * authorized showrooms (the featured tab is dropped when there are no featured dealers).
 */
enum class DealerFilter {
    FEATURED,
    USED,
    NEW,
    AUTHORIZED
}
