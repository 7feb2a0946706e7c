/*
 * Reads the variant rows of one model that are valid in a given year, sorted by a locale-chosen
 * label. The invoke method prepares the query, binds its five parameters, finds each column's
 * index by name, reads every row into a VariantEntity and closes the statement whatever happens.
 */
package pagination

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.search.model.VariantEntity

/**
 * Lists the variants of the model [modelId] whose start_year..end_year range holds [year], ordered
 * by the label column that matches [locale] (as ModelQuery's variant branch does).
 */
class PagedModelQuery(val modelId: Int, val year: Int, val locale: String) : Function1<SQLiteConnection, List<VariantEntity>> {

    override fun invoke(connection: SQLiteConnection): List<VariantEntity> {
        // With locale 'l1' the second CASE is NULL for every row, so only label_l1 orders; with
        // any other locale, for example "en", only label orders.
        val prepare = connection.prepare("\n        SELECT * FROM variant\n        WHERE model_id = ? AND start_year <= ? AND end_year >= ?\n         ORDER BY\n        CASE WHEN ? = 'l1' THEN label_l1 END ASC,\n        CASE WHEN ? != 'l1' THEN label END ASC\n    ")
        try {
            prepare.bindLong(1, modelId.toLong())
            // The year is bound twice, to start_year <= ? and end_year >= ?. So 2015 matches a
            // 2010..2018 variant but not a 2016..2020 one, and a NULL year bound fails the test.
            prepare.bindLong(2, year.toLong())
            prepare.bindLong(3, year.toLong())
            prepare.bindText(4, locale)
            prepare.bindText(5, locale)
            // Looked up by name so the order of SELECT * does not matter; a missing column throws.
            val id = getColumnIndexOrThrow(prepare, "id")
            val modelIdColumn = getColumnIndexOrThrow(prepare, "model_id")
            val label = getColumnIndexOrThrow(prepare, "label")
            val labelL1 = getColumnIndexOrThrow(prepare, "label_l1")
            val value = getColumnIndexOrThrow(prepare, "value")
            val valueL1 = getColumnIndexOrThrow(prepare, "value_l1")
            val slug = getColumnIndexOrThrow(prepare, "slug")
            val startYear = getColumnIndexOrThrow(prepare, "start_year")
            val endYear = getColumnIndexOrThrow(prepare, "end_year")
            // NULL cells stay null instead of being read as values.
            fun text(index: Int) = if (prepare.isNull(index)) null else prepare.getText(index)
            fun int(index: Int) = if (prepare.isNull(index)) null else prepare.getLong(index).toInt()
            val result = ArrayList<VariantEntity>()
            while (prepare.step()) {
                result.add(
                    VariantEntity(
                        prepare.getLong(id).toInt(),
                        prepare.getLong(modelIdColumn).toInt(),
                        text(label),
                        text(labelL1),
                        text(value),
                        text(valueL1),
                        text(slug),
                        int(startYear),
                        int(endYear)
                    )
                )
            }
            return result
        } finally {
            // Runs on both return and exception, so the statement is never left open.
            prepare.close()
        }
    }
}
