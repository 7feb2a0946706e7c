/*
 * Listing counters for views, clicks and leads; each may be null.
 */
package app.listing4

data class PerformanceStats(
    val views: Int?,
    val clicks: Int?,
    val totalLeads: Int?,
    val callLeads: Int?,
    val whatsappLeads: Int?
)
