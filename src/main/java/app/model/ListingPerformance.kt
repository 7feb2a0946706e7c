package app.model

/** The counts shown in a listing's performance section; a null count is shown as 0. */
data class ListingPerformance(
    val views: Int?,
    val clicks: Int?,
    val totalLeads: Int?,
    val calls: Int?,
    val whatsappClicks: Int?,
)
