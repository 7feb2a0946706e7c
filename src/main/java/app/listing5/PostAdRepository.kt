package app.listing5

import app.listing.ui.Image
import app.listing.ui.ImageFailed
import app.listing.ui.ImageUploaded
import app.listing.ui.ListingContent
import app.listing.ui.PendingImage
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import contract.PostAdContract
import core.network.error.ApiCaller
import datastore.DataStoreExt
import images.ImageCollector
import java.util.concurrent.CancellationException
import json.JsonConfig
import json.JsonFormat
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import summary.PriceRangeSummary
import summary.ResultCountSummary
import upload.UploadMeta

/**
 * Implements PostAdContract by running each request through ApiCaller and mapping its Loading,
 * Error and Success results into summaries.
 */
class PostAdRepository(
    private val postAdApiService: AdsApi,
    private val serviceExecutor: ApiCaller,
) : PostAdContract {

    private val state: JsonConfig = JsonFormat.instance


    companion object {
        fun emitPendingImages(
            repository: PostAdRepository,
            collector: ImageCollector,
            pendingImages: ArrayList<PendingImage>,
            status: ListingContent,
        ) {
            // Each pending image gets one placeholder entry carrying only its id and the given
            // status; uri, file and label stay null until an upload result replaces it.
            pendingImages.forEach { pendingImage: PendingImage ->
                val image: Image = Image(
                    id = pendingImage.id,
                    uri = null,
                    file = null,
                    label = null,
                    status = status,
                )
                collector.emit(image)
            }
        }

        suspend fun uploadImage(
            repository: PostAdRepository,
            collector: ImageCollector,
            pendingImage: PendingImage,
            uploadMeta: UploadMeta,
        ) {
            // Yields null if the string cannot be parsed, in which case the request body goes out
            // with no content type.
            val imageMediaType: MediaType? = "image/*".toMediaTypeOrNull()
            try {
                val requestBody = pendingImage.file.asRequestBody(imageMediaType)
                val response = repository.postAdApiService.uploadPhoto(uploadMeta.name, requestBody)
                // An HTTP error response does not throw; it is reported as ImageFailed here rather
                // than through the catch block.
                val success = response.raw.isSuccess
                collector.emit(
                    Image(
                        id = pendingImage.id,
                        uri = if (success) uploadMeta.url else null,
                        file = if (success) pendingImage.file else null,
                        label = uploadMeta.label,
                        status = if (success) ImageUploaded else ImageFailed
                    )
                )
            } catch (e: Exception) {
                // A cancellation exception is rethrown only when this coroutine itself was
                // cancelled; otherwise it is treated as an ordinary upload failure.
                if (e is CancellationException)
                    coroutineContext.ensureActive()
                // Any failure, including the file being unreadable, emits ImageFailed under the
                // same id so the entry never stays pending.
                collector.emit(
                    Image(
                        id = pendingImage.id, uri = null,
                        file = null,
                        label = null,
                        status = ImageFailed
                    )
                )
            }
        }
    }

    override suspend fun fetchPriceRange(
        city: String,
        adType: String,
        limit: Int,
        flag: Boolean
    ): Result<PriceRangeSummary> {
        return when (val result = serviceExecutor.execute(
            SearchPageLoader(
                flag,
                this,
                city,
                adType,
                limit,
            )
        )) {

            is Loading -> Loading
            is Error -> Error(result.exception)
            is Success -> {
                val payload = result.data

                // A missing payload or price range yields 0 for min, max and avg rather than an
                // Error.
                val priceRange = payload?.priceRange
                Success(
                    PriceRangeSummary(
                        min = priceRange?.low ?: 0,
                        max = priceRange?.high ?: 0,
                        avg = priceRange?.mid ?: 0,
                    )
                )
            }
        }
    }

    override suspend fun fetchFeatureNames(
        categoryId: Int,
        subcategoryId: Int
    ): Result<List<String>> {
        return when (val result = serviceExecutor.execute(
            ScopedRequestCall(
                adapter = this,
                categoryId = categoryId,
                extra = subcategoryId,
            )
        )) {

            is Loading -> Loading
            is Error -> Error(result.exception)
            is Success -> {
                val payload = result.data

                // Null specs and specs without a slug are dropped, so an empty payload yields an
                // empty list.
                val slugs = payload?.specs.orEmpty()
                    .mapNotNull { spec -> spec?.slug }

                Success(slugs)
            }
        }
    }

    override suspend fun fetchResultCount(
        pageSize: Int?,
        filters: ArrayList<DynamicFilter?>,
        flag: Boolean,
        searchQuery: String
    ): Result<ResultCountSummary> {
        // Filters are serialised with the shared JsonFormat instance before being sent; null
        // entries in the list are passed through to the encoder.
        val encodedFilters = DataStoreExt.encode(state, filters)
        return when (val result = serviceExecutor.execute(
            LimitedLoadAction(
                pageSize,
                this,
                encodedFilters,
                flag,
                searchQuery,
            )
        )) {

            is Loading -> Loading
            is Error -> Error(result.exception)
            is Success -> {
                val payload = result.data
                val count = payload?.data?.count ?: 0
                // The type comes from the first item only; with no items it falls back to an empty
                // string and the count to 0.
                val type = payload?.data?.items?.let {
                    it.firstOrNull()?.disposition?.slug
                } ?: ""
                Success(
                    ResultCountSummary(
                        count = count,
                        type = type,
                    )
                )
            }
        }
    }


}
