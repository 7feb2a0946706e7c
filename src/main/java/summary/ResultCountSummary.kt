package summary

/** A posted ad: [count] is its listing id, [type] the slug of its disposition (such as "ad-in-review"). */
data class ResultCountSummary(val count: Int, val type: String)
