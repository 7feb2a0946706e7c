/*
 * Bundles small actions that each apply one fixed string to a value supplied at call time, chosen
 * by an integer kind set at construction. Depending on the kind, they fill Compose semantics,
 * build kotlinx JSON objects, format a number with a suffix, run SQL against the make, model and
 * recent_search tables, or map the string through one side of a TermMapperPair. Each branch casts
 * the argument to the type its kind expects, so pairing a kind with the wrong argument fails with
 * ClassCastException. Semantics, JSON and delete kinds return Unit, and the rest return the
 * computed value.
 */
package app.search

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.format.NumberFormatter
import app.mapping.TermMapperPair
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class SearchTermActions(
    val term: String,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        when (kind) {
            // Returns a Boolean by comparing the pair's first element with term through equals; a
            // null first element never matches.
            0 -> return (value as Pair<*, *>).first == term
            1 -> {
                val text = value as String
                // Blank text returns whichever of text and term is longer, with ties keeping text:
                // "" with term "ab" gives "ab". Non-blank text is prefixed: term "$" with "5"
                // gives "$5".
                return if (text.isBlank()) {
                    if (text.length >= term.length) text else term
                } else {
                    term + text
                }
            }
            // Kinds 2 and 6 behave identically; a polite live region lets accessibility services
            // announce changes to this node without interrupting current speech.
            2, 6 -> {
                val builder = value as SemanticsPropertyReceiver
                builder.liveRegion = LiveRegionMode.Polite
                builder.contentDescription = term
                return unit
            }
            3, 4 -> {
                val builder = value as SemanticsPropertyReceiver
                // Compose stores node text as a list of AnnotatedString, so term becomes a
                // one-element list; the node is also exposed as a button.
                builder[SemanticsProperties.Text] = listOf(AnnotatedString(term))
                builder.role = Role.Button
                return unit
            }
            5, 7 -> {
                (value as SemanticsPropertyReceiver).paneTitle = term
                return unit
            }
            8 -> {
                val builder = value as SemanticsPropertyReceiver
                builder.contentDescription = term
                // Kinds 8 and 26 produce the same semantics: an image described by term.
                builder.role = Role.Image
                return unit
            }
            9 -> {
                val builder = value as SemanticsPropertyReceiver
                builder.paneTitle = term
                // Besides the pane title, the node gets an explicit traversal index of 0f, which
                // orders it among siblings that carry other indices.
                builder.traversalIndex = 0f
                return unit
            }
            10, 11 -> {
                (value as SemanticsPropertyReceiver).contentDescription = term
                return unit
            }
            12 -> {
                val builder = value as SemanticsPropertyReceiver
                // An assertive live region makes accessibility services announce changes at once,
                // interrupting other speech.
                builder.liveRegion = LiveRegionMode.Assertive
                builder.paneTitle = term
                return unit
            }
            13 -> {
                (value as SemanticsPropertyReceiver).error(term)
                return unit
            }
            // Kind 14 (the my-listings status list's LazyColumn content) moved to its only call
            // site, app.listing3.ListingComposables.LabelHeader.
            15 -> {
                (value as JsonObjectBuilder).putJsonObject("term") { SearchTermActions(term, 16).invoke(this) }
                return unit
            }
            16 -> {
                val builder = value as JsonObjectBuilder
                builder.put("agency.slug", JsonPrimitive(term))
                return unit
            }
            17 -> {
                // Appends term after one space to the formatted number; if the formatter returns
                // "12" and term is "km", the result is "12 km".
                return NumberFormatter.formatNumber(value as Float) + " " + term
            }
            18 -> {
                (value as JsonObjectBuilder).putJsonObject("term") { SearchTermActions(term, 19).invoke(this) }
                return unit
            }
            19 -> {
                (value as JsonObjectBuilder).put("condition.slug", term)
                return unit
            }
            20 -> {
                val builder = value as JsonObjectBuilder
                // Produces {"query": term, "fuzziness": 2, "boost": 2}, the fuzzy counterpart of
                // kind 21.
                builder.put("query", term)
                builder.put("fuzziness", 2)
                builder.put("boost", 2)
                return unit
            }
            21 -> {
                val builder = value as JsonObjectBuilder
                // Produces {"query": term, "operator": "and", "boost": 5}, with a higher boost
                // than kind 20's 2.
                builder.put("query", term)
                builder.put("operator", "and")
                builder.put("boost", 5)
                return unit
            }
            22 -> {
                val connection = value as SQLiteConnection
                // Term fills both placeholders. When it equals 'l1', rows sort by label_l1;
                // otherwise they sort by label. In each case the other CASE yields NULL for every
                // row, so it does not change the order.
                val query = "\n        SELECT * FROM make \n        ORDER BY\n        CASE WHEN ? = 'l1' THEN label_l1 END ASC,\n        CASE WHEN ? != 'l1' THEN label END ASC\n    "
                val statement = connection.prepare(query)
                return try {
                    // Both placeholders must be bound; leaving the second unbound would compare
                    // NULL, and no row would sort by label.
                    statement.bindText(1, term)
                    statement.bindText(2, term)
                    // Indices are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws before any row is read.
                    val indexId = getColumnIndexOrThrow(statement, "id")
                    val indexLabel = getColumnIndexOrThrow(statement, "label")
                    val indexLabelL1 = getColumnIndexOrThrow(statement, "label_l1")
                    val indexValue = getColumnIndexOrThrow(statement, "value")
                    val indexValueL1 = getColumnIndexOrThrow(statement, "value_l1")
                    val indexSlug = getColumnIndexOrThrow(statement, "slug")
                    val indexLogo = getColumnIndexOrThrow(statement, "logo")
                    val indexRank = getColumnIndexOrThrow(statement, "rank")
                    val result = ArrayList<MakeEntity>()
                    while (statement.step()) {
                        // Only label is null-checked; the other columns are read as present, and
                        // id and rank are read as Long and narrowed to Int.
                        result.add(
                            MakeEntity(
                                statement.getLong(indexId).toInt(),
                                if (statement.isNull(indexLabel)) null else statement.getText(indexLabel),
                                statement.getText(indexLabelL1),
                                statement.getText(indexValue),
                                statement.getText(indexValueL1),
                                statement.getText(indexSlug),
                                statement.getText(indexLogo),
                                statement.getLong(indexRank).toInt()
                            )
                        )
                    }
                    // With no rows, the result is an empty list, not null.
                    result
                } finally {
                    // The statement is closed on both the success and the exception path.
                    statement.close()
                }
            }
            23 -> {
                val connection = value as SQLiteConnection
                val query = "\n            SELECT * FROM make\n            WHERE slug = ?\n        "
                val statement = connection.prepare(query)
                return try {
                    statement.bindText(1, term)
                    val indexId = getColumnIndexOrThrow(statement, "id")
                    val indexLabel = getColumnIndexOrThrow(statement, "label")
                    val indexLabelL1 = getColumnIndexOrThrow(statement, "label_l1")
                    val indexValue = getColumnIndexOrThrow(statement, "value")
                    val indexValueL1 = getColumnIndexOrThrow(statement, "value_l1")
                    val indexSlug = getColumnIndexOrThrow(statement, "slug")
                    val indexLogo = getColumnIndexOrThrow(statement, "logo")
                    val indexRank = getColumnIndexOrThrow(statement, "rank")
                    // Reads at most one row, the first one matching the slug; no match returns
                    // null.
                    if (statement.step()) {
                        MakeEntity(
                            statement.getLong(indexId).toInt(),
                            if (statement.isNull(indexLabel)) null else statement.getText(indexLabel),
                            statement.getText(indexLabelL1),
                            statement.getText(indexValue),
                            statement.getText(indexValueL1),
                            statement.getText(indexSlug),
                            statement.getText(indexLogo),
                            statement.getLong(indexRank).toInt()
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            24 -> {
                val connection = value as SQLiteConnection
                // Same lookup as kind 23, but on the model table and producing ModelEntity.
                val query = "\n            SELECT * FROM model\n            where slug = ?\n        "
                val statement = connection.prepare(query)
                return try {
                    statement.bindText(1, term)
                    val indexId = getColumnIndexOrThrow(statement, "id")
                    val indexMakeId = getColumnIndexOrThrow(statement, "make_id")
                    val indexLabel = getColumnIndexOrThrow(statement, "label")
                    val indexLabelL1 = getColumnIndexOrThrow(statement, "label_l1")
                    val indexValue = getColumnIndexOrThrow(statement, "value")
                    val indexValueL1 = getColumnIndexOrThrow(statement, "value_l1")
                    val indexSlug = getColumnIndexOrThrow(statement, "slug")
                    val indexRank = getColumnIndexOrThrow(statement, "rank")
                    val indexLogo = getColumnIndexOrThrow(statement, "logo")
                    if (statement.step()) {
                        // Unlike the make queries, every column except id and make_id is
                        // null-checked, so any of those fields can be null.
                        ModelEntity(
                            statement.getLong(indexId).toInt(),
                            statement.getLong(indexMakeId).toInt(),
                            if (statement.isNull(indexLabel)) null else statement.getText(indexLabel),
                            if (statement.isNull(indexLabelL1)) null else statement.getText(indexLabelL1),
                            if (statement.isNull(indexValue)) null else statement.getText(indexValue),
                            if (statement.isNull(indexValueL1)) null else statement.getText(indexValueL1),
                            if (statement.isNull(indexSlug)) null else statement.getText(indexSlug),
                            if (statement.isNull(indexRank)) null else statement.getLong(indexRank).toInt(),
                            if (statement.isNull(indexLogo)) null else statement.getText(indexLogo)
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val connection = value as SQLiteConnection
                // Deletes the recent_search row whose id equals term.
                val query = "\n        DELETE FROM recent_search\n        WHERE id = ?\n        "
                val statement = connection.prepare(query)
                try {
                    // Term is bound as text; a single step runs the delete, and when no row
                    // matches, nothing is deleted and no error is raised.
                    statement.bindText(1, term)
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is returned only after the statement has been closed in the finally block.
                return unit
            }
            26 -> {
                val builder = value as SemanticsPropertyReceiver
                builder.contentDescription = term
                builder.role = Role.Image
                return unit
            }
            27 -> {
                (value as SemanticsPropertyReceiver).contentDescription = term
                return unit
            }
            28 -> {
                val pair = value as TermMapperPair
                // Kind 28 maps term through the pair's second mapper, and every unlisted kind uses
                // the first.
                return pair.second.map(term)
            }
            else -> {
                val pair = value as TermMapperPair
                return pair.first.map(term)
            }
        }
    }
}
