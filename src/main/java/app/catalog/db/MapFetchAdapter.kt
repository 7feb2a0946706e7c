/*
 * Adapts RelationFetcher's loaders to the one-argument callback recursiveFetchLongSparseArray
 * expects. classId 0 sends each chunk to loadMakesById, and any other value sends it to
 * loadVariantsByModelId, both on the stored connection.
 */
package app.catalog.db

import androidx.collection.LongSparseArray
import app.search.model.MakeEntity
import app.search.model.VariantEntity
import androidx.sqlite.SQLiteConnection

class MapFetchAdapter(
    val fetcher: RelationFetcher,
    val connection: SQLiteConnection,
    val classId: Int,
) : Function1<LongSparseArray<*>, Unit> {
    override fun invoke(map: LongSparseArray<*>) {
        when (this.classId) {
            0 -> fetcher.loadMakesById(connection, map as LongSparseArray<MakeEntity?>)
            else -> fetcher.loadVariantsByModelId(
                connection,
                map as LongSparseArray<ArrayList<VariantEntity>?>
            )
        }
    }
}
