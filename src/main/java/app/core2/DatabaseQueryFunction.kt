/*
 * Acts as a one-argument function whose behaviour is picked by kind, with aparam as the value
 * every branch uses. invoke casts its argument to the type the chosen branch needs and passes it
 * to a private helper: a prefetch scheduler, a listing id match, a favorite delete, or one of two
 * catalogue queries. The database helpers prepare a statement on the given connection, bind
 * aparam, read rows into entities and close the statement in finally, so it is released even when
 * binding or reading throws.
 */
package app.core2

import androidx.compose.runtime.snapshots.Snapshot
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import app.mylisting.MyListingAdUiModel
import app.search.model.MakeEntity
import app.search.model.ModelEntity

/**
 * kind selects the branch of invoke: 0 returns aparam, 1 prefetches, 2 matches a listing, 3
 * deletes, 4 loads makes, and any other value loads models; aparam is an item index, an id, a row
 * limit or a make id depending on kind.
 */
class DatabaseQueryFunction(
    private val aparam: Int,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds a prefetch instance with kind fixed to 1; the state argument is not stored.
     */
    constructor(state: LazyListState, aparam: Int) : this(aparam, 1)

    private fun schedulePrefetch(row: NestedPrefetchScope) {
        Snapshot.withoutReadObservation { }
        var count = row.nestedPrefetchItemCount
        // -1 means no count was given; fall back to two items.
        if (count == -1) {
            count = 2
        }
        // Indices run upward from aparam, so with aparam 10 and a count of 3 the items 10, 11 and
        // 12 are precomposed.
        for (i in 0 until count) {
            row.schedulePrecomposition(aparam + i)
        }
    }

    private fun matchesListing(it: MyListingAdUiModel): Boolean {
        // True only when the listing's id equals aparam.
        return it.myListingInfo.id == aparam
    }

    private fun deleteFavorite(connection: SQLiteConnection) {
        // aparam is bound as the id, so only rows with that id are removed; one step runs the
        // delete.
        val statement = connection.prepare("\n        DELETE FROM favorite\n        WHERE id = ?\n    ")
        try {
            val index = 1
            statement.bindLong(index, aparam.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun loadMakes(connection: SQLiteConnection): List<MakeEntity> {
        // aparam is bound as the LIMIT, capping how many makes come back in rank order;
        // getColumnIndexOrThrow throws if a named column is absent.
        val _stmt = connection.prepare("\n            SELECT * FROM make\n            ORDER BY rank\n            LIMIT ?\n        ")
        try {
            val _paramIndex = 1
            _stmt.bindLong(_paramIndex, aparam.toLong())
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLabel = getColumnIndexOrThrow(_stmt, "label")
            val _columnIndexOfLabelL1 = getColumnIndexOrThrow(_stmt, "label_l1")
            val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfValueL1 = getColumnIndexOrThrow(_stmt, "value_l1")
            val _columnIndexOfSlug = getColumnIndexOrThrow(_stmt, "slug")
            val _columnIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
            val _columnIndexOfRank = getColumnIndexOrThrow(_stmt, "rank")
            val _result = ArrayList<MakeEntity>()
            // step returns false after the last row, ending the loop; an empty result gives an
            // empty list.
            while (_stmt.step()) {
                val _item: MakeEntity
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpLabel: String?
                if (_stmt.isNull(_columnIndexOfLabel)) {
                    _tmpLabel = null
                } else {
                    _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                }
                val _tmpLabelL1: String
                _tmpLabelL1 = _stmt.getText(_columnIndexOfLabelL1)
                val _tmpValue: String
                _tmpValue = _stmt.getText(_columnIndexOfValue)
                val _tmpValueL1: String
                _tmpValueL1 = _stmt.getText(_columnIndexOfValueL1)
                val _tmpSlug: String
                _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                val _tmpLogo: String
                _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                val _tmpRank: Int
                _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                _item = MakeEntity(_tmpId, _tmpLabel, _tmpLabelL1, _tmpValue, _tmpValueL1, _tmpSlug, _tmpLogo, _tmpRank)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun loadModels(connection: SQLiteConnection): List<ModelEntity> {
        // Selects at most six models of the make whose id is aparam, with rank above 0 and below
        // the second parameter.
        val statement = connection.prepare("\n            SELECT * FROM model\n            where make_id = ? and rank > 0 and rank < ?\n            ORDER BY rank\n            LIMIT 6\n        ")
        try {
            val index = 1
            statement.bindLong(index, aparam.toLong())
            val index2 = 2
            // With Int.MAX_VALUE as the upper bound, any positive rank below it passes.
            statement.bindLong(index2, Int.MAX_VALUE.toLong())
            val indexId = getColumnIndexOrThrow(statement, "id")
            val indexMakeId = getColumnIndexOrThrow(statement, "make_id")
            val indexLabel = getColumnIndexOrThrow(statement, "label")
            val indexLabelL1 = getColumnIndexOrThrow(statement, "label_l1")
            val indexValue = getColumnIndexOrThrow(statement, "value")
            val indexValueL1 = getColumnIndexOrThrow(statement, "value_l1")
            val indexSlug = getColumnIndexOrThrow(statement, "slug")
            val indexRank = getColumnIndexOrThrow(statement, "rank")
            val indexLogo = getColumnIndexOrThrow(statement, "logo")
            val result = ArrayList<ModelEntity>()
            while (statement.step()) {
                val item: ModelEntity
                val idValue = statement.getLong(indexId).toInt()
                val makeIdValue = statement.getLong(indexMakeId).toInt()
                // Every column after id and make_id is checked for NULL here, so ModelEntity gets
                // nullable fields.
                val labelValue = if (statement.isNull(indexLabel)) null else statement.getText(indexLabel)
                val labelL1Value = if (statement.isNull(indexLabelL1)) null else statement.getText(indexLabelL1)
                val valueValue = if (statement.isNull(indexValue)) null else statement.getText(indexValue)
                val valueL1Value = if (statement.isNull(indexValueL1)) null else statement.getText(indexValueL1)
                val slugValue = if (statement.isNull(indexSlug)) null else statement.getText(indexSlug)
                val rankValue = if (statement.isNull(indexRank)) null else statement.getLong(indexRank).toInt()
                val logoValue = if (statement.isNull(indexLogo)) null else statement.getText(indexLogo)
                item = ModelEntity(idValue, makeIdValue, labelValue, labelL1Value, valueValue, valueL1Value, slugValue, rankValue, logoValue)
                result.add(item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * A p1 of the wrong type for the branch throws ClassCastException; side-effect branches return
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The cast only checks that p1 is an Int; its value is discarded and aparam is
                // returned.
                p1 as Int
                return aparam
            }
            1 -> {
                val t = p1 as NestedPrefetchScope
                schedulePrefetch(t)
                return Unit
            }
            2 -> {
                val t = p1 as MyListingAdUiModel
                return matchesListing(it = t)
            }
            3 -> {
                val t = p1 as SQLiteConnection
                deleteFavorite(connection = t)
                return Unit
            }
            4 -> {
                val t = p1 as SQLiteConnection
                return loadMakes(connection = t)
            }
            else -> {
                val t = p1 as SQLiteConnection
                return loadModels(connection = t)
            }
        }
    }
}
