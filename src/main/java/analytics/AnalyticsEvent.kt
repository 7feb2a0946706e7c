package analytics

/**
 * An event that a screen logs on a tap: its [name] and the parameters it adds to the page's
 * bundle (the More screen's "my maintenance" entry is one, NavActionHandler mode 0).
 */
class AnalyticsEvent(val name: String, val params: Map<String, String> = emptyMap())
