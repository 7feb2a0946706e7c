/*
 * Builds UPDATE and DELETE statements for catalog and solvelor tables from one adapter class,
 * choosing both the SQL and the binding by kind. Kinds 0 to 2 update favorite, make and model,
 * kinds 3 and 4 delete solvelor_impression and solvelor_lead rows by id, and any other kind
 * updates variant. The numbering differs from the insertion adapter, where 3 already means
 * variant; here a variant update needs kind 5 or higher, or a negative kind. Each update binds
 * every column and then binds the entity's id again for the WHERE clause, so each row is matched
 * and rewritten under the same id.
 */
package app.catalog.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.search.model.FavoriteEntity
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.search.model.VariantEntity
import app.metrics2.SolvelorImpressionEntity
import app.metrics2.SolvelorLeadEntity

/**
 * One kind decides both createQuery and bind, so each adapter instance serves a single table and a
 * single operation for its whole lifetime.
 */
class EntityUpdateDeleteAdapter(val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String =
        when (kind) {
            // Because id is the only column, this update sets id to the value it already holds, so
            // the statement only matches the row with that id and changes no data.
            0 -> "UPDATE `favorite` SET `id` = ? WHERE `id` = ?"
            1 -> "UPDATE `make` SET `id` = ?,`label` = ?,`label_l1` = ?,`value` = ?,`value_l1` = ?,`slug` = ?,`logo` = ?,`rank` = ? WHERE `id` = ?"
            2 -> "UPDATE `model` SET `id` = ?,`make_id` = ?,`label` = ?,`label_l1` = ?,`value` = ?,`value_l1` = ?,`slug` = ?,`rank` = ?,`logo` = ? WHERE `id` = ?"
            3 -> "DELETE FROM `solvelor_impression` WHERE `id` = ?"
            4 -> "DELETE FROM `solvelor_lead` WHERE `id` = ?"
            else -> "UPDATE `variant` SET `id` = ?,`model_id` = ?,`label` = ?,`label_l1` = ?,`value` = ?,`value_l1` = ?,`slug` = ?,`start_year` = ?,`end_year` = ? WHERE `id` = ?"
        }

    /**
     * The last placeholder is always the WHERE id, numbered one past the last SET column: 2 for
     * favorite, 9 for make and 10 for model and variant. The delete kinds bind only that one.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val entity = entity as FavoriteEntity
                statement.bindLong(1, entity.id.toLong())
                // This repeats the id from placeholder 1 because the entity carries no separate
                // old id to match on.
                statement.bindLong(2, entity.id.toLong())
            }
            1 -> {
                val entity = entity as MakeEntity
                statement.bindLong(1, entity.id.toLong())
                val _tmpLabel: String? = entity.label
                if (_tmpLabel == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpLabel)
                }
                statement.bindText(3, entity.labelL1)
                statement.bindText(4, entity.value)
                statement.bindText(5, entity.valueL1)
                statement.bindText(6, entity.slug)
                statement.bindText(7, entity.logo)
                statement.bindLong(8, entity.rank.toLong())
                // Placeholder 9 is the WHERE id. Since SET id also uses entity.id, this update
                // cannot move a make to a different id.
                statement.bindLong(9, entity.id.toLong())
            }
            2 -> {
                val entity = entity as ModelEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.makeId.toLong())
                val _tmpLabel_1: String? = entity.label
                if (_tmpLabel_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLabel_1)
                }
                val _tmpLabelL1: String? = entity.labelL1
                if (_tmpLabelL1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpLabelL1)
                }
                val _tmpValue: String? = entity.value
                if (_tmpValue == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpValue)
                }
                val _tmpValueL1: String? = entity.valueL1
                if (_tmpValueL1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpValueL1)
                }
                val _tmpSlug: String? = entity.slug
                if (_tmpSlug == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpSlug)
                }
                // A null rank or logo binds NULL, which overwrites any stored value instead of
                // keeping it.
                val _tmpRank: Int? = entity.rank
                if (_tmpRank == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpRank.toLong())
                }
                val _tmpLogo: String? = entity.logo
                if (_tmpLogo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpLogo)
                }
                statement.bindLong(10, entity.id.toLong())
            }
            3 -> {
                // A delete needs only the id, so any other fields of the impression entity are
                // ignored.
                val entity = entity as SolvelorImpressionEntity
                statement.bindLong(1, entity.id.toLong())
            }
            4 -> {
                val entity = entity as SolvelorLeadEntity
                statement.bindLong(1, entity.id.toLong())
            }
            else -> {
                // This branch runs for kind 5 and above and for negative kinds. A VariantEntity
                // passed with kind 3 or 4 would instead fail the solvelor casts.
                val entity = entity as VariantEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.modelId.toLong())
                val _tmpLabel_2: String? = entity.label
                if (_tmpLabel_2 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLabel_2)
                }
                val _tmpLabelL1_1: String? = entity.labelL1
                if (_tmpLabelL1_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpLabelL1_1)
                }
                val _tmpValue_1: String? = entity.value
                if (_tmpValue_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpValue_1)
                }
                val _tmpValueL1_1: String? = entity.valueL1
                if (_tmpValueL1_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpValueL1_1)
                }
                val _tmpSlug_1: String? = entity.slug
                if (_tmpSlug_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpSlug_1)
                }
                val _tmpStartYear: Int? = entity.startYear
                if (_tmpStartYear == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpStartYear.toLong())
                }
                val _tmpEndYear: Int? = entity.endYear
                if (_tmpEndYear == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpEndYear.toLong())
                }
                // Placeholder 10 matches the WHERE id that follows the nine SET columns.
                statement.bindLong(10, entity.id.toLong())
            }
        }
    }
}
