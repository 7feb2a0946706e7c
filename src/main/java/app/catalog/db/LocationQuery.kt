/*
 * Reads location rows into LocationEntity objects through three query classes, each called with an
 * open SQLite connection. Each one prepares its SQL, binds its parameters and resolves every
 * column index by name once. It then steps through the rows, turning NULL columns into null and
 * decoding the coordinates and hierarchy text through the serializers reached from the
 * LocationDao. Two list queries return rows other than level 1, sorted by title or titleL1
 * depending on the locale, one of them limited to rows with allowPosting set; the third returns
 * the first row with a given slug, or null. Every statement is closed in a finally block, whether
 * reading succeeds or throws.
 */
package app.catalog.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import app.search.model.LocationEntity

/**
 * The locale passed in only picks the sort column; it never filters rows.
 */
class LocationQuery(val locale: String, val converters: LocationDao) :
    (SQLiteConnection) -> List<LocationEntity> {

    override fun invoke(connection: SQLiteConnection): List<LocationEntity> {
        // Only one CASE key varies within a query. With locale 'l1' the second key is NULL for
        // every row, so rows sort by titleL1. With any other value, say 'en', the first key is
        // NULL for every row, so rows sort by title. Rows whose level is NULL are left out as
        // well, because NULL != 1 is not true.
        val stmt = connection.prepare(
            """
    SELECT * FROM location
    WHERE level != 1
    ORDER BY
        CASE WHEN ? = 'l1' THEN titleL1 END ASC,
        CASE WHEN ? != 'l1' THEN title END ASC
    """
        )
        try {
            // The same locale fills both placeholders, one per CASE. An unbound parameter in
            // SQLite is NULL, and NULL != 'l1' is never true, so leaving the second one unbound
            // would drop the title ordering.
            stmt.bindText(1, locale)
            stmt.bindText(2, locale)
            // Indexes are looked up by name once per query and reused for every row, and a missing
            // column throws here before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
            val _columnIndexOfTitleL1 = getColumnIndexOrThrow(stmt, "titleL1")
            val _columnIndexOfLevel = getColumnIndexOrThrow(stmt, "level")
            val _columnIndexOfSlug = getColumnIndexOrThrow(stmt, "slug")
            val _columnIndexOfBreadcrumbs = getColumnIndexOrThrow(stmt, "breadcrumbs")
            val _columnIndexOfCoordinates = getColumnIndexOrThrow(stmt, "coordinates")
            val _columnIndexOfHierarchy = getColumnIndexOrThrow(stmt, "hierarchy")
            val _columnIndexOfRank = getColumnIndexOrThrow(stmt, "rank")
            val _columnIndexOfAllowPosting = getColumnIndexOrThrow(stmt, "allowPosting")
            val _result = mutableListOf<LocationEntity>()
            // step returns false once the rows run out, so a table with no matching rows yields an
            // empty list, never null.
            while (stmt.step()) {
                val _item: LocationEntity
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpTitle: String
                _tmpTitle = stmt.getText(_columnIndexOfTitle)
                val _tmpTitleL1: String
                _tmpTitleL1 = stmt.getText(_columnIndexOfTitleL1)
                // Nullable columns are checked with isNull before they are read, so SQL NULL maps
                // to Kotlin null instead of the 0 or empty value a plain read would give.
                val _tmpLevel: Int?
                if (stmt.isNull(_columnIndexOfLevel)) {
                    _tmpLevel = null
                } else {
                    _tmpLevel = stmt.getLong(_columnIndexOfLevel).toInt()
                }
                val _tmpSlug: String?
                if (stmt.isNull(_columnIndexOfSlug)) {
                    _tmpSlug = null
                } else {
                    _tmpSlug = stmt.getText(_columnIndexOfSlug)
                }
                val _tmpBreadcrumbs: String?
                if (stmt.isNull(_columnIndexOfBreadcrumbs)) {
                    _tmpBreadcrumbs = null
                } else {
                    _tmpBreadcrumbs = stmt.getText(_columnIndexOfBreadcrumbs)
                }
                val _tmpCoordinates: CoordinatesEntity?
                run {
                    // Coordinates are decoded only when the column holds a value; SQL NULL skips
                    // the decoder and leaves coordinates null.
                    val _tmpRaw = if (stmt.isNull(_columnIndexOfCoordinates)) null else
                        stmt.getText(_columnIndexOfCoordinates)
                    if (_tmpRaw == null) {
                        _tmpCoordinates = null
                    } else {
                        _tmpCoordinates = converters.serializers.deserializeDetail(_tmpRaw)
                    }
                }
                val _tmpHierarchy: List<HierarchyEntity>
                run {
                    // Hierarchy is read without a NULL check, so it depends on the column always
                    // holding text, which the insertion adapter provides by binding encoded JSON
                    // for every row.
                    _tmpHierarchy =
                        converters.serializers.deserializeItems(stmt.getText(_columnIndexOfHierarchy))
                }
                val _tmpRank: Int
                _tmpRank = stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpAllowPosting: Boolean
                // Any nonzero stored value counts as true, so 1 gives true and 0 gives false.
                _tmpAllowPosting = stmt.getLong(_columnIndexOfAllowPosting).toInt() != 0

                _item = LocationEntity(
                    _tmpId,
                    _tmpTitle,
                    _tmpTitleL1,
                    _tmpLevel,
                    _tmpSlug,
                    _tmpBreadcrumbs,
                    _tmpCoordinates,
                    _tmpHierarchy,
                    _tmpRank,
                    _tmpAllowPosting
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when a column lookup or decoding step
            // throws partway through the rows.
            stmt.close()
        }
    }
}

/**
 * Uses the same row mapping and locale ordering as LocationQuery, but returns only rows whose
 * posting flag is set.
 */
class PostableLocationQuery(val locale: String, val converters: LocationDao) :
    (SQLiteConnection) -> List<LocationEntity> {

    override fun invoke(connection: SQLiteConnection): List<LocationEntity> {
        // allowPosting = 1 matches rows inserted with a true flag; any other stored value, NULL
        // included, is left out, and rows with a NULL level are dropped just as in LocationQuery.
        val stmt = connection.prepare(
            """
        SELECT * FROM location
        WHERE level != 1 AND allowPosting = 1
        ORDER BY
            CASE WHEN ? = 'l1' THEN titleL1 END ASC,
            CASE WHEN ? != 'l1' THEN title END ASC
        """
        )
        try {
            // Both placeholders get the locale, in the order they appear in the ORDER BY clause.
            stmt.bindText(1, locale)
            stmt.bindText(2, locale)
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
            val _columnIndexOfTitleL1 = getColumnIndexOrThrow(stmt, "titleL1")
            val _columnIndexOfLevel = getColumnIndexOrThrow(stmt, "level")
            val _columnIndexOfSlug = getColumnIndexOrThrow(stmt, "slug")
            val _columnIndexOfBreadcrumbs = getColumnIndexOrThrow(stmt, "breadcrumbs")
            val _columnIndexOfCoordinates = getColumnIndexOrThrow(stmt, "coordinates")
            val _columnIndexOfHierarchy = getColumnIndexOrThrow(stmt, "hierarchy")
            val _columnIndexOfRank = getColumnIndexOrThrow(stmt, "rank")
            val _columnIndexOfAllowPosting = getColumnIndexOrThrow(stmt, "allowPosting")
            val _result = mutableListOf<LocationEntity>()
            while (stmt.step()) {
                val _item: LocationEntity
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpTitle: String
                _tmpTitle = stmt.getText(_columnIndexOfTitle)
                val _tmpTitleL1: String
                _tmpTitleL1 = stmt.getText(_columnIndexOfTitleL1)
                val _tmpLevel: Int?
                if (stmt.isNull(_columnIndexOfLevel)) {
                    _tmpLevel = null
                } else {
                    _tmpLevel = stmt.getLong(_columnIndexOfLevel).toInt()
                }
                val _tmpSlug: String?
                if (stmt.isNull(_columnIndexOfSlug)) {
                    _tmpSlug = null
                } else {
                    _tmpSlug = stmt.getText(_columnIndexOfSlug)
                }
                val _tmpBreadcrumbs: String?
                if (stmt.isNull(_columnIndexOfBreadcrumbs)) {
                    _tmpBreadcrumbs = null
                } else {
                    _tmpBreadcrumbs = stmt.getText(_columnIndexOfBreadcrumbs)
                }
                val _tmpCoordinates: CoordinatesEntity?
                run {
                    val _tmpRaw = if (stmt.isNull(_columnIndexOfCoordinates)) null else
                        stmt.getText(_columnIndexOfCoordinates)
                    if (_tmpRaw == null) {
                        _tmpCoordinates = null
                    } else {
                        _tmpCoordinates = converters.serializers.deserializeDetail(_tmpRaw)
                    }
                }
                val _tmpHierarchy: List<HierarchyEntity>
                run {
                    _tmpHierarchy =
                        converters.serializers.deserializeItems(stmt.getText(_columnIndexOfHierarchy))
                }
                val _tmpRank: Int
                _tmpRank = stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpAllowPosting: Boolean
                _tmpAllowPosting = stmt.getLong(_columnIndexOfAllowPosting).toInt() != 0

                _item = LocationEntity(
                    _tmpId,
                    _tmpTitle,
                    _tmpTitleL1,
                    _tmpLevel,
                    _tmpSlug,
                    _tmpBreadcrumbs,
                    _tmpCoordinates,
                    _tmpHierarchy,
                    _tmpRank,
                    _tmpAllowPosting
                )
                _result.add(_item)
            }
            // The list keeps the order SQLite returned; nothing is sorted or deduplicated in
            // Kotlin.
            return _result
        } finally {
            stmt.close()
        }
    }
}

/**
 * Looks up a single location by its exact slug and returns null when no row matches.
 */
class LocationBySlugQuery(val slug: String, val converters: LocationDao) :
    (SQLiteConnection) -> LocationEntity? {

    override fun invoke(connection: SQLiteConnection): LocationEntity? {
        // There is no ORDER BY or LIMIT, so if several rows share a slug, the row read is
        // whichever one SQLite returns first. Rows with a NULL slug never match, because NULL = ?
        // is not true.
        val stmt = connection.prepare(
            """
        SELECT * FROM location
        WHERE slug = ?
    """
        )
        try {
            stmt.bindText(1, slug)
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
            val _columnIndexOfTitleL1 = getColumnIndexOrThrow(stmt, "titleL1")
            val _columnIndexOfLevel = getColumnIndexOrThrow(stmt, "level")
            val _columnIndexOfSlug = getColumnIndexOrThrow(stmt, "slug")
            val _columnIndexOfBreadcrumbs = getColumnIndexOrThrow(stmt, "breadcrumbs")
            val _columnIndexOfCoordinates = getColumnIndexOrThrow(stmt, "coordinates")
            val _columnIndexOfHierarchy = getColumnIndexOrThrow(stmt, "hierarchy")
            val _columnIndexOfRank = getColumnIndexOrThrow(stmt, "rank")
            val _columnIndexOfAllowPosting = getColumnIndexOrThrow(stmt, "allowPosting")
            // Only one step is taken, so at most one row becomes an entity and any further matches
            // are ignored.
            val _result: LocationEntity?
            if (stmt.step()) {
                val _tmpId: Int
                _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                val _tmpTitle: String
                _tmpTitle = stmt.getText(_columnIndexOfTitle)
                val _tmpTitleL1: String
                _tmpTitleL1 = stmt.getText(_columnIndexOfTitleL1)
                val _tmpLevel: Int?
                if (stmt.isNull(_columnIndexOfLevel)) {
                    _tmpLevel = null
                } else {
                    _tmpLevel = stmt.getLong(_columnIndexOfLevel).toInt()
                }
                val _tmpSlug: String?
                if (stmt.isNull(_columnIndexOfSlug)) {
                    _tmpSlug = null
                } else {
                    _tmpSlug = stmt.getText(_columnIndexOfSlug)
                }
                val _tmpBreadcrumbs: String?
                if (stmt.isNull(_columnIndexOfBreadcrumbs)) {
                    _tmpBreadcrumbs = null
                } else {
                    _tmpBreadcrumbs = stmt.getText(_columnIndexOfBreadcrumbs)
                }
                val _tmpCoordinates: CoordinatesEntity?
                run {
                    val _tmpRaw = if (stmt.isNull(_columnIndexOfCoordinates)) null else
                        stmt.getText(_columnIndexOfCoordinates)
                    if (_tmpRaw == null) {
                        _tmpCoordinates = null
                    } else {
                        _tmpCoordinates = converters.serializers.deserializeDetail(_tmpRaw)
                    }
                }
                val _tmpHierarchy: List<HierarchyEntity>
                run {
                    _tmpHierarchy =
                        converters.serializers.deserializeItems(stmt.getText(_columnIndexOfHierarchy))
                }
                val _tmpRank: Int
                _tmpRank = stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpAllowPosting: Boolean
                _tmpAllowPosting = stmt.getLong(_columnIndexOfAllowPosting).toInt() != 0

                _result = LocationEntity(
                    _tmpId,
                    _tmpTitle,
                    _tmpTitleL1,
                    _tmpLevel,
                    _tmpSlug,
                    _tmpBreadcrumbs,
                    _tmpCoordinates,
                    _tmpHierarchy,
                    _tmpRank,
                    _tmpAllowPosting
                )
            } else {
                // A slug with no matching row gives null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            stmt.close()
        }
    }
}
