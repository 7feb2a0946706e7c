package app.userdata

import androidx.room.util.performSuspending
import app.catalog.db.MetricBatchWriter
import app.catalog.db.ModelQuery
import app.dto.ListingActions
import app.result.Success
import app.search.model.VariantEntity
import app.variant.model.Variant
import model.Model
import modelmapper.toVariant
import pagination.PagedModelQuery

class UserListRepository(
    private val api: MetricBatchWriter,
    private val userManager: ListingActions,
) {

    /** No model: no variants; no year: every variant of the model; else those of that year. */
    suspend fun fetchVariantsForModel(model: Model?, year: Int?): List<Variant> {
        if (model == null) return emptyList()
        if (year != null) return getAll(model.id, year).data
        val context = userManager.getKey()
        // Both loads pass the language key from getKey() taken just before, so labels are ordered
        // for the user's language at call time.
        @Suppress("UNCHECKED_CAST")
        val models = performSuspending(
            api.database,
            true,
            false,
            ModelQuery(model.id, context, 2)
        ) as List<VariantEntity>
        return models.map { entity -> entity.toVariant() }
    }

    /** The variants of the model [modelId] made in [year]. */
    suspend fun getAll(modelId: Int, year: Int): Success<List<Variant>> {
        val context = userManager.getKey()
        val models = performSuspending(
            api.database,
            true,
            false,
            PagedModelQuery(modelId, year, context)
        )
        // Always Success here; any exception from the query or toVariant propagates instead of becoming a
        // failure result.
        return Success(models.map { entity -> entity.toVariant() })
    }
}
