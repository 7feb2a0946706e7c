/*
 * Maps catalog entities to SQL INSERT statements for four tables, with one adapter class serving
 * all of them by switching on kind. createQuery picks the statement text and bind fills its
 * placeholders from an entity, so the two switches must agree: kind 0 is favorite, 1 is make, 2 is
 * model and every other value is variant, so kind 3 and kind -1 both insert variants. The entity
 * given to bind must be of the class that matches kind, because each branch casts it without a
 * check. Room's base adapter prepares the SQL once and calls bind for each entity, and bind keeps
 * no state between rows.
 */
package app.catalog.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.search.model.FavoriteEntity
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.search.model.VariantEntity

/**
 * kind is fixed at construction and selects both the SQL text and the binding branch; the class
 * stores nothing else.
 */
class EntityInsertionAdapter(val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String =
        when (kind) {
            0 -> "INSERT INTO `favorite` (`id`) VALUES (?)"
            // The column order here fixes the placeholder numbers in bind: for make, logo is 7 and
            // rank is 8, whereas model below lists rank before logo.
            1 -> "INSERT INTO `make` (`id`,`label`,`label_l1`,`value`,`value_l1`,`slug`,`logo`,`rank`) VALUES (?,?,?,?,?,?,?,?)"
            2 -> "INSERT INTO `model` (`id`,`make_id`,`label`,`label_l1`,`value`,`value_l1`,`slug`,`rank`,`logo`) VALUES (?,?,?,?,?,?,?,?,?)"
            else -> "INSERT INTO `variant` (`id`,`model_id`,`label`,`label_l1`,`value`,`value_l1`,`slug`,`start_year`,`end_year`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

    /**
     * Placeholders are 1-based and numbered in the order the columns appear in createQuery. Int
     * values are widened with toLong because the statement binds integers only through bindLong.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                // An entity of the wrong class throws ClassCastException here, before anything is
                // bound.
                val entity = entity as FavoriteEntity
                statement.bindLong(1, entity.id.toLong())
            }
            1 -> {
                val entity = entity as MakeEntity
                statement.bindLong(1, entity.id.toLong())
                val _tmpLabel: String? = entity.label
                // label is the only make field handled as nullable; a null binds SQL NULL, while
                // the remaining make fields are bound directly as text or integer.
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
                // Unlike rank on makes, rank on models is nullable, so a missing rank stores NULL
                // instead of a number.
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
            }
            else -> {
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
                // Missing years are stored as NULL. For example, a variant with startYear 2015 and
                // no endYear binds 2015 at index 8 and NULL at index 9.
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
            }
        }
    }
}
