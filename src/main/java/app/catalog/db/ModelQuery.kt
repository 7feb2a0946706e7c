/*
 * A single callable runs one of three fixed queries against a connection it is given. classId
 * picks the query, makeId is bound as the parent id, and locale is bound twice to steer the label
 * ordering. Each branch resolves its column indices by name, reads every row into a new list, and
 * closes its statement in finally. The connection itself is never closed. The result is typed Any,
 * so the caller casts to a list of ModelEntity or VariantEntity depending on the classId it chose.
 */
package app.catalog.db

import androidx.room.util.getColumnIndexOrThrow
import app.search.model.ModelEntity
import app.search.model.VariantEntity
import androidx.sqlite.SQLiteConnection

/**
 * Lists models (cases 0 and 1) or variants (other cases) under a parent id, ordered by the
 * label column that matches [locale].
 */
class ModelQuery(val makeId: Int, val locale: String, val classId: Int) : Function1<SQLiteConnection, Any> {

    /**
     * Every branch returns a fresh ArrayList. It is empty when no row has the given parent id.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        when (classId) {
            0 -> {
                // When locale is 'l1', the first CASE yields label_l1 and the second yields NULL
                // for every row. For example, locale "l1" sorts by label_l1 and locale "en" sorts
                // by label. SQLite sorts NULL first in ASC, so rows with a null rank or a null
                // label come first. LIMIT caps the list at 16 rows.
                val prepare = connection.prepare("\n            SELECT * FROM model\n            WHERE make_id = ?\n            ORDER BY\n                rank ASC,\n                CASE WHEN ? = 'l1' THEN label_l1 END ASC,\n                CASE WHEN ? != 'l1' THEN label END ASC\n            LIMIT 16\n        ")
                try {
                    // Each CASE has its own placeholder, so locale is bound at 2 and 3. If only
                    // one is bound, the other stays NULL and its CASE never matches.
                    prepare.bindLong(1, makeId.toLong())
                    prepare.bindText(2, locale)
                    prepare.bindText(3, locale)
                    // SELECT * returns columns in table-definition order, so indices are looked up
                    // by name once before the loop. A missing column throws here, before any row
                    // is read.
                    val columnIndexOrThrow = getColumnIndexOrThrow(prepare, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(prepare, "make_id")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(prepare, "label")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(prepare, "label_l1")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(prepare, "value")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(prepare, "value_l1")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(prepare, "slug")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(prepare, "rank")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(prepare, "logo")
                    // The element type allows null, but only constructed entities are ever added.
                    val arrayList = ArrayList<ModelEntity?>()
                    while (prepare.step()) {
                        // Each nullable text column is checked with isNull first, so SQL NULL
                        // becomes Kotlin null rather than being read as text.
                        val label = if (prepare.isNull(columnIndexOrThrow3)) null else prepare.getText(columnIndexOrThrow3)
                        val labelL1 = if (prepare.isNull(columnIndexOrThrow4)) null else prepare.getText(
                            columnIndexOrThrow4
                        )
                        val value = if (prepare.isNull(columnIndexOrThrow5)) null else prepare.getText(
                            columnIndexOrThrow5
                        )
                        val valueL1 = if (prepare.isNull(columnIndexOrThrow6)) null else prepare.getText(
                            columnIndexOrThrow6
                        )
                        val slug = if (prepare.isNull(columnIndexOrThrow7)) null else prepare.getText(
                            columnIndexOrThrow7
                        )
                        // A NULL rank stays null; any other value is narrowed from Long to Int
                        // with toInt, which wraps values outside the Int range.
                        val rank = if (prepare.isNull(columnIndexOrThrow8)) null else Integer.valueOf(
                            prepare.getLong(
                                columnIndexOrThrow8
                            ).toInt()
                        )
                        val logo = if (prepare.isNull(columnIndexOrThrow9)) null else prepare.getText(
                            columnIndexOrThrow9
                        )
                        arrayList.add(
                            ModelEntity(
                                prepare.getLong(columnIndexOrThrow).toInt(),
                                prepare.getLong(columnIndexOrThrow2).toInt(),
                                label,
                                labelL1,
                                value,
                                valueL1,
                                slug,
                                rank,
                                logo
                            )
                        )
                    }
                    return arrayList
                } finally {
                    // This close runs even when a column lookup throws, so the statement is not
                    // leaked.
                    prepare.close()
                }
            }

            // Uses the same row mapping as case 0, but with no rank ordering and no LIMIT: every
            // model of the make is returned, ordered by label only.
            1 -> {
                val prepare2 =
                    connection.prepare("\n        SELECT * FROM model\n        WHERE make_id = ? \n         ORDER BY\n        CASE WHEN ? = 'l1' THEN label_l1 END ASC,\n        CASE WHEN ? != 'l1' THEN label END ASC\n        ")
                try {
                    // The locale is again bound to both CASE placeholders, at 2 and 3.
                    prepare2.bindLong(1, makeId.toLong())
                    prepare2.bindText(2, locale)
                    prepare2.bindText(3, locale)
                    // Indices are re-resolved for this statement, since its column order comes
                    // from the same SELECT *.
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(prepare2, "id")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(prepare2, "make_id")
                    val columnIndexOrThrow142 = getColumnIndexOrThrow(prepare2, "label")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(prepare2, "label_l1")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(prepare2, "value")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(prepare2, "value_l1")
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(prepare2, "slug")
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(prepare2, "rank")
                    val columnIndexOrThrow20 = getColumnIndexOrThrow(prepare2, "logo")
                    val arrayList2 = ArrayList<ModelEntity?>()
                    while (prepare2.step()) {
                        val label = if (prepare2.isNull(columnIndexOrThrow142)) null else prepare2.getText(columnIndexOrThrow142)
                        val labelL1 = if (prepare2.isNull(columnIndexOrThrow15)) null else prepare2.getText(
                            columnIndexOrThrow15
                        )
                        val value = if (prepare2.isNull(columnIndexOrThrow16)) null else prepare2.getText(
                            columnIndexOrThrow16
                        )
                        val valueL1 = if (prepare2.isNull(columnIndexOrThrow17)) null else prepare2.getText(
                            columnIndexOrThrow17
                        )
                        val slug = if (prepare2.isNull(columnIndexOrThrow18)) null else prepare2.getText(
                            columnIndexOrThrow18
                        )
                        // A NULL rank becomes null; otherwise the stored Long is narrowed to Int.
                        val rank = if (prepare2.isNull(columnIndexOrThrow19)) null else Integer.valueOf(
                            prepare2.getLong(
                                columnIndexOrThrow19
                            ).toInt()
                        )
                        val logo = if (prepare2.isNull(columnIndexOrThrow20)) null else prepare2.getText(
                            columnIndexOrThrow20
                        )
                        arrayList2.add(
                            ModelEntity(
                                prepare2.getLong(columnIndexOrThrow10).toInt(),
                                prepare2.getLong(columnIndexOrThrow12).toInt(),
                                label,
                                labelL1,
                                value,
                                valueL1,
                                slug,
                                rank,
                                logo
                            )
                        )
                    }
                    return arrayList2
                } finally {
                    // Closes this branch's statement whether the loop completes or throws.
                    prepare2.close()
                }
            }

            else -> {
                // This branch reads the variant table, and makeId is compared with model_id.
                // Callers pass a model id here despite the field name.
                val prepare3 =
                    connection.prepare("\n        SELECT * FROM variant\n        WHERE model_id = ? \n         ORDER BY\n        CASE WHEN ? = 'l1' THEN label_l1 END ASC,\n        CASE WHEN ? != 'l1' THEN label END ASC\n    ")
                try {
                    // The parent id at placeholder 1 filters on model_id; placeholders 2 and 3
                    // carry the locale for ordering.
                    prepare3.bindLong(1, makeId.toLong())
                    prepare3.bindText(2, locale)
                    prepare3.bindText(3, locale)
                    val columnIndexOrThrow21 = getColumnIndexOrThrow(prepare3, "id")
                    val columnIndexOrThrow22 = getColumnIndexOrThrow(prepare3, "model_id")
                    val columnIndexOrThrow23 = getColumnIndexOrThrow(prepare3, "label")
                    val columnIndexOrThrow24 = getColumnIndexOrThrow(prepare3, "label_l1")
                    val columnIndexOrThrow25 = getColumnIndexOrThrow(prepare3, "value")
                    val columnIndexOrThrow26 = getColumnIndexOrThrow(prepare3, "value_l1")
                    val columnIndexOrThrow27 = getColumnIndexOrThrow(prepare3, "slug")
                    // start_year and end_year exist only in this table, and they replace rank and
                    // logo in the mapping.
                    val columnIndexOrThrow28 = getColumnIndexOrThrow(prepare3, "start_year")
                    val columnIndexOrThrow29 = getColumnIndexOrThrow(prepare3, "end_year")
                    val arrayList3 = ArrayList<VariantEntity?>()
                    while (prepare3.step()) {
                        val label = if (prepare3.isNull(columnIndexOrThrow23)) null else prepare3.getText(columnIndexOrThrow23)
                        val labelL1 = if (prepare3.isNull(columnIndexOrThrow24)) null else prepare3.getText(
                            columnIndexOrThrow24
                        )
                        val value = if (prepare3.isNull(columnIndexOrThrow25)) null else prepare3.getText(
                            columnIndexOrThrow25
                        )
                        val valueL1 = if (prepare3.isNull(columnIndexOrThrow26)) null else prepare3.getText(
                            columnIndexOrThrow26
                        )
                        val slug = if (prepare3.isNull(columnIndexOrThrow27)) null else prepare3.getText(
                            columnIndexOrThrow27
                        )
                        // A NULL year becomes null, so a variant can have an open start or end.
                        val startYear = if (prepare3.isNull(columnIndexOrThrow28)) null else Integer.valueOf(
                            prepare3.getLong(
                                columnIndexOrThrow28
                            ).toInt()
                        )
                        val endYear = if (prepare3.isNull(columnIndexOrThrow29)) null else Integer.valueOf(
                            prepare3.getLong(
                                columnIndexOrThrow29
                            ).toInt()
                        )
                        // id and model_id are read without null checks; the other seven fields may
                        // be null.
                        arrayList3.add(
                            VariantEntity(
                                prepare3.getLong(columnIndexOrThrow21).toInt(),
                                prepare3.getLong(columnIndexOrThrow22).toInt(),
                                label,
                                labelL1,
                                value,
                                valueL1,
                                slug,
                                startYear,
                                endYear
                            )
                        )
                    }
                    return arrayList3
                } finally {
                    // Closes the variant statement on every path.
                    prepare3.close()
                }
            }
        }
    }
}
