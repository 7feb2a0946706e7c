/*
 * Binds one entity's fields to a prepared UPDATE statement. createQuery supplies the SQL text, and
 * bind fills its placeholders in the same column order. classId is fixed at construction and picks
 * both the SQL and the binding branch. owner is cast to whatever holds that branch's serializers:
 * a LocationDao for 0, a PlacementBlock otherwise. Room's update adapter prepares the createQuery
 * text once and calls bind for each entity, so a column added to one side must be added to the
 * other at the same position.
 */
package app.catalog.db

import app.search.model.CoordinatesEntity
import app.search.model.HierarchyEntity
import app.search.model.LocationEntity
import app.search.model.RecentSearchEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import dao.PlacementBlock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Update adapter shared by two DAOs; [classId] selects the table whose row is bound
 * (0 for `location`, anything else for `recent_search`).
 */
class EntityUpdateAdapter<T : Any>(val owner: Any, val classId: Int) : EntityDeleteOrUpdateAdapter<T>() {

    /**
     * Placeholders are 1-based and follow the SET list, then the WHERE id. Both casts throw
     * ClassCastException if the entity or owner type does not match classId.
     */
    override fun bind(sdkUtils: SQLiteStatement, entity: T) {
        when (this.classId) {
            0 -> {
                val entity2 = entity as LocationEntity
                val locationDao = owner as LocationDao
                // The id is bound at 1 for SET and again at 11 for WHERE, so each row is matched
                // and rewritten under its own id.
                sdkUtils.bindLong(1, entity2.id.toLong())
                sdkUtils.bindText(2, entity2.title)
                sdkUtils.bindText(3, entity2.titleL1)
                val level = entity2.level
                // Nullable columns get SQL NULL here rather than a text or number placeholder
                // value.
                if (level == null) {
                    sdkUtils.bindNull(4)
                } else {
                    sdkUtils.bindLong(4, level.toLong())
                }
                val slug = entity2.slug
                if (slug == null) {
                    sdkUtils.bindNull(5)
                } else {
                    sdkUtils.bindText(5, slug)
                }
                val breadcrumbs = entity2.breadcrumbs
                if (breadcrumbs == null) {
                    sdkUtils.bindNull(6)
                } else {
                    sdkUtils.bindText(6, breadcrumbs)
                }
                // The nullable serializer turns a null coordinates value into the JSON text null,
                // so placeholder 7 always receives text, never SQL NULL.
                val searchSerializer = locationDao.serializers
                val coordinates = entity2.coordinates
                sdkUtils.bindText(7, searchSerializer.json.encodeToString(
                    CoordinatesEntity.serializer().nullable,
                    coordinates
                ))
                val searchSerializer2 = locationDao.serializers
                val hierarchy = entity2.hierarchy
                // The hierarchy list is stored as one JSON array string; an empty list becomes [].
                sdkUtils.bindText(8, searchSerializer2.json.encodeToString(
                    ListSerializer(HierarchyEntity.serializer()),
                    hierarchy
                ))
                sdkUtils.bindLong(9, entity2.rank.toLong())
                // The boolean is stored as an integer: true is 1, false is 0.
                sdkUtils.bindLong(10, if (entity2.allowPosting) 1L else 0L)
                sdkUtils.bindLong(11, entity2.id.toLong())
                return
            }

            else -> {
                // This branch has nine placeholders, with the id bound at 1 for SET and again at 9
                // for WHERE.
                val entity = entity as RecentSearchEntity
                sdkUtils.bindText(1, entity.id)
                sdkUtils.bindLong(2, entity.order.toLong())
                val searchSerializer = owner as PlacementBlock
                // Each structured field is flattened to text by the owner's serializers, so the
                // stored format is whatever those methods produce.
                sdkUtils.bindText(3, searchSerializer.serializers.serializeCarCondition(entity.condition))
                sdkUtils.bindText(4, searchSerializer.serializers.serializeItems(entity.cars))
                sdkUtils.bindText(5, searchSerializer.serializers.serializeSortFilter(entity.sort))
                sdkUtils.bindText(6, searchSerializer.serializers.serializeMap(entity.ranges))
                sdkUtils.bindText(7, searchSerializer.serializers.serializeStringList(entity.choices))
                sdkUtils.bindText(8, entity.language)
                sdkUtils.bindText(9, entity.id)
                return
            }
        }
    }

    override fun createQuery(): String {
        return when (this.classId) {
            0 -> "UPDATE `location` SET `id` = ?,`title` = ?,`titleL1` = ?,`level` = ?,`slug` = ?,`breadcrumbs` = ?,`coordinates` = ?,`hierarchy` = ?,`rank` = ?,`allowPosting` = ? WHERE `id` = ?"
            else -> "UPDATE `recent_search` SET `id` = ?,`order` = ?,`condition` = ?,`cars` = ?,`sort` = ?,`ranges` = ?,`choices` = ?,`language` = ? WHERE `id` = ?"
        }
    }
}
