package app.userdata

import app.catalog.db.MetricBatchWriter
import app.catalog.db.ModelQuery
import app.dto.ListingActions
import app.result.Result
import app.result.Success
import mapping.toModel
import pagination.PagedModelQuery
import storage.FocusHelper

class UserListRepository(
    private val api: MetricBatchWriter,
    private val userManager: ListingActions,
) {

    suspend fun fetchItems(listingKey: Int): List<Any> {
        val context = userManager.getKey()
        // Both loads pass the key from getKey() taken just before, so results are scoped to the
        // current user at call time.
        val models = FocusHelper.load(
            api.database,
            ModelQuery(listingKey, context, 2),
            true,
            false
        )
        return models.map { entity -> entity.toModel() }
    }

    suspend fun fetchPagedItems(limit: Int, offset: Int): Result<List<Any>> {
        val context = userManager.getKey()
        val models = FocusHelper.load(
            api.database,
            PagedModelQuery(limit, offset, context),
            true,
            false
        )
        // Always Success here; any exception from load or toModel propagates instead of becoming a
        // failure result.
        return Success(models.map { entity -> entity.toModel() })
    }
}
