/*
 * Turns location and recent-search entities into bound parameters for Room INSERT statements. Each
 * adapter supplies SQL with positional placeholders and a bind method that fills them in column
 * order. Nested location values are first encoded to JSON text through the encoder reached from
 * the LocationDao it is given. Recent-search fields are turned into strings by serialize methods
 * reached from the PlacementBlock.
 */
package app.catalog.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import app.search.model.LocationEntity
import app.search.model.RecentSearchEntity
import dao.PlacementBlock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

class LocationInsertionAdapter(val converters: LocationDao) :
    EntityInsertAdapter<LocationEntity>() {
    /**
     * Placeholder positions follow the column list, so bind index 1 is id and index 10 is
     * allowPosting; adding a column means changing both this list and every index used in bind.
     */
    protected override fun createQuery(): String =
        "INSERT INTO `location` (`id`,`title`,`titleL1`,`level`,`slug`,`breadcrumbs`,`coordinates`,`hierarchy`,`rank`,`allowPosting`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocationEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.titleL1)
        // Nullable scalar fields become SQL NULL rather than a default value, which is what lets
        // the readers map them back to null with isNull.
        val _tmpLevel: Int? = entity.level
        if (_tmpLevel == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpLevel.toLong())
        }
        val _tmpSlug: String? = entity.slug
        if (_tmpSlug == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpSlug)
        }
        val _tmpBreadcrumbs: String? = entity.breadcrumbs
        if (_tmpBreadcrumbs == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpBreadcrumbs)
        }
        run {
            // Column 7 always receives text, because the nullable serializer encodes a null
            // coordinates value as JSON null instead of binding SQL NULL.
            val _tmp: String =
                converters.serializers.json.encodeToString(CoordinatesEntity.serializer().nullable,
                    entity.coordinates)
            statement.bindText(7, _tmp)
        }
        run {
            val _tmp_1: String =
                converters.serializers.json.encodeToString(ListSerializer(HierarchyEntity.serializer()),
                    entity.hierarchy)
            statement.bindText(8, _tmp_1)
        }
        statement.bindLong(9, entity.rank.toLong())
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the postable queries
        // select rows on allowPosting = 1.
        val _tmp_2: Int = if (entity.allowPosting) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
    }
}

class RecentSearchInsertionAdapter(val converters: PlacementBlock) :
    EntityInsertAdapter<RecentSearchEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `recent_search` (`id`,`order`,`condition`,`cars`,`sort`,`ranges`,`choices`,`language`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: RecentSearchEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.order.toLong())
        // Structured search fields are stored as strings produced by the serializers reached
        // through the PlacementBlock rather than as separate columns.
        statement.bindText(3, converters.serializers.serializeCarCondition(entity.condition))
        statement.bindText(4, converters.serializers.serializeItems(entity.cars))
        statement.bindText(5, converters.serializers.serializeSortFilter(entity.sort))
        statement.bindText(6, converters.serializers.serializeMap(entity.ranges))
        statement.bindText(7, converters.serializers.serializeStringList(entity.choices))
        statement.bindText(8, entity.language)
    }
}
