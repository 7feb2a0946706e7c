/*
 * Aggregates one listing's header, info card, upgrades, stats, detail text and amenity sections.
 */
package app.listing4

data class ListingDetail(
    val imageHeader: ImageHeader,
    val infoCard: InfoCard,
    val upgradeOption: List<Upgrade>,
    val performanceStats: PerformanceStats,
    val detail: Detail,
    val amenitiesSection: List<AmenitiesSection>
)
