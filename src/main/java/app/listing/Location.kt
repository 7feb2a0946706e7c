package app.listing

/**
 * The breadcrumbs list is required and non-null, though it may be empty; breadcrumbText then falls
 * back to title.
 */
data class Location(
    val id: Int?,
    val title: String?,
    val titleL1: String? = null,
    val level: Int?,
    val breadcrumbs: List<Breadcrumbs>,
    val loc1: Int?,
    val loc2: Int?,
    val loc3: Int?,
    val loc4: String?,
    val slug: String?,
    val coordinates: Coordinates?
) {
    /** Titles of the breadcrumbs above level 1 joined with ", ", or the location's own title when none remain. */
    val breadcrumbText: String
        get() = breadcrumbs.reversed().mapNotNull { if ((it.level ?: 0) > 1) it.title else null }
            .joinToString(", ")
            .ifEmpty { title ?: "" }
}
