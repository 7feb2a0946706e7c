/*
 * Returns up to 16 location rows other than level 1 as LocationEntity lists, ordered by rank with
 * the smallest first. Two query classes share the same row mapping: one takes every such row, and
 * the other takes only rows whose allowPosting is stored as 1. Neither binds parameters. Each
 * resolves column indexes once, converts rows the same way as the locale-sorted queries and closes
 * its statement in a finally block.
 */
package app.catalog.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import app.search.model.LocationEntity

/**
 * No locale is taken, because the order depends only on rank.
 */
class TopLocationsQuery(val converters: LocationDao) :
    (SQLiteConnection) -> List<LocationEntity> {
    override fun invoke(connection: SQLiteConnection): List<LocationEntity> {
        // LIMIT is applied after sorting, so with 20 eligible rows of rank 1 to 20 the result
        // holds ranks 1 to 16. Rows with equal rank come back in whatever order SQLite picks, and
        // rows with a NULL level are left out because NULL != 1 is not true.
        val stmt = connection.prepare(
            """
    SELECT * FROM location
    WHERE level != 1
    ORDER BY rank ASC
    LIMIT 16
    """
        )
        try {
            // With no placeholders the statement runs as prepared; column indexes are resolved by
            // name, and a missing column throws before any row is read.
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
            // A new list is built on every call, so results from an earlier call stay as they
            // were.
            val _result = mutableListOf<LocationEntity>()
            // Fewer than 16 eligible rows simply give a shorter list, and none gives an empty
            // list.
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
                    // SQL NULL coordinates stay null without calling the decoder; any stored text
                    // goes through deserializeDetail.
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
                    // Hierarchy has no NULL check and must always hold decodable text, which the
                    // insertion adapter writes for every row.
                    _tmpHierarchy =
                        converters.serializers.deserializeItems(stmt.getText(_columnIndexOfHierarchy))
                }
                val _tmpRank: Int
                _tmpRank = stmt.getLong(_columnIndexOfRank).toInt()
                val _tmpAllowPosting: Boolean
                // Any nonzero stored flag reads as true.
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
            // The statement is released even if decoding a row throws.
            stmt.close()
        }
    }
}

/**
 * Same as TopLocationsQuery, except that only rows with allowPosting stored as 1 are eligible.
 */
class TopPostableLocationsQuery(val converters: LocationDao) :
    (SQLiteConnection) -> List<LocationEntity> {
    override fun invoke(connection: SQLiteConnection): List<LocationEntity> {
        // The WHERE filter runs before LIMIT, so this returns up to 16 postable rows rather than
        // the postable subset of the overall top 16. For example, if ranks 1 to 16 all have
        // allowPosting 0, rows from rank 17 onward fill the list.
        val stmt = connection.prepare(
            """
        SELECT * FROM location
        WHERE level != 1 AND allowPosting = 1
        ORDER BY rank ASC
        LIMIT 16
        """
        )
        try {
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
            // Each step reads the next eligible row in rank order, which stops after the
            // sixteenth.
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
            // The returned order is the rank order produced by SQL.
            return _result
        } finally {
            stmt.close()
        }
    }
}
