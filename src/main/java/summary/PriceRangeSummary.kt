package summary

/** The price range of one make, model and year, as the post-ad form's price indicator shows it. */
data class PriceRangeSummary(val min: Long, val max: Long, val avg: Long)
