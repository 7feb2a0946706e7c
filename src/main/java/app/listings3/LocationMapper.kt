package app.listings3

import app.search.model.LocationEntity
import location.Coordinates
import location.Hierarchy
import location.Location2

/**
 * The stored location as the screens use it. Each hierarchy entry keeps only the title of the
 * user's language: titleL1 under the key "l1", title under any other key (as Location2.localizedTitle).
 */
fun LocationEntity.toLocation(languageKey: String): Location2 = Location2(
    id = id,
    title = title,
    titleL1 = titleL1,
    level = level,
    breadcrumbs = breadcrumbs,
    slug = slug,
    coordinates = coordinates?.let { Coordinates(it.lat, it.lon) },
    hierarchy = hierarchy.map {
        Hierarchy(it.id, it.level, if (languageKey == "l1") it.titleL1 else it.title, it.slug)
    },
    rank = rank.toString(),
)
