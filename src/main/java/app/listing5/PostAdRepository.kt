package app.listing5

import app.listing.ui.Image
import app.listing.ui.ImageFailed
import app.listing.ui.ImageUploaded
import app.listing.ui.ListingContent
import app.listing.ui.PendingImage
import app.dto2.ListingResponse
import app.postad.data.Listing
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.serializers.alt.PriceRangeResponseDto
import app.upload.ListingLoadingState
import core.network.error.ApiCaller
import generatedescription.AutoDescriptionResponseDto
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import profile.data.dto.response.PreSignedUrlResponseDto
import summary.PriceRangeSummary
import summary.ResultCountSummary
import variantspecs.VariantSpecsResponse

/**
 * Runs each post-ad request through ApiCaller and maps its Loading, Error and Success results into
 * summaries. The isLoggedIn flags pick the signed-in endpoints over their public counterparts.
 */
class PostAdRepository(
    val postAdApiService: AdsApi,
    private val serviceExecutor: ApiCaller,
) {


    companion object {
        fun emitPendingImages(
            repository: PostAdRepository,
            collector: ProducerScope<Image>,
            pendingImages: List<PendingImage>,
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
                collector.trySend(image)
            }
        }

        suspend fun uploadImage(
            repository: PostAdRepository,
            collector: ProducerScope<Image>,
            pendingImage: PendingImage,
            uploadMeta: PreSignedUrlResponseDto.PresignedUrl,
        ) {
            // Yields null if the string cannot be parsed, in which case the request body goes out
            // with no content type.
            val imageMediaType: MediaType? = "image/*".toMediaTypeOrNull()
            try {
                val requestBody = pendingImage.file.asRequestBody(imageMediaType)
                // A presigned entry without an upload url fails here and is reported below.
                val response = repository.postAdApiService.uploadToUrl(uploadMeta.uploadUrl, requestBody)
                // An HTTP error response does not throw; it is reported as ImageFailed here rather
                // than through the catch block.
                val success = response.isSuccessful
                collector.send(
                    Image(
                        id = pendingImage.id,
                        uri = if (success) uploadMeta.baseUrl else null,
                        file = if (success) pendingImage.file else null,
                        label = uploadMeta.uuid,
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
                collector.send(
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

    /**
     * The pictures of the ad being posted: each one is first sent on as uploading, then, once the
     * presigned urls are there, uploaded in parallel and sent on as uploaded or failed.
     */
    fun uploadImages(images: List<PendingImage>, isLoggedIn: Boolean): Flow<Image> = channelFlow {
        emitPendingImages(this@PostAdRepository, this, images, ListingLoadingState)
        val urls = serviceExecutor.execute(ListingImageCountAction(isLoggedIn, this@PostAdRepository, images))
        val presignedUrls = ((urls as? Success)?.data as PreSignedUrlResponseDto?)?.presignedUrls
        images.forEachIndexed { index, pendingImage ->
            val uploadMeta = presignedUrls?.getOrNull(index)
            // Without a presigned url for it the picture fails at once.
            if (uploadMeta == null) send(Image(pendingImage.id, null, null, null, ImageFailed))
            else launch { uploadImage(this@PostAdRepository, this@channelFlow, pendingImage, uploadMeta) }
        }
    }

    suspend fun getPriceEstimate(
        brandSlug: String,
        modelSlug: String,
        year: Int,
        isLoggedIn: Boolean
    ): Result<PriceRangeSummary> {
        return when (val result = serviceExecutor.execute(
            SearchPageLoader(
                isLoggedIn,
                this,
                brandSlug,
                modelSlug,
                year,
            )
        )) {

            is Loading -> Loading
            is Error -> Error(result.exception)
            is Success -> {
                val payload = result.data as PriceRangeResponseDto?

                // A missing payload or price range yields 0 for min, max and avg rather than an
                // Error.
                val priceRange = payload?.priceRange
                Success(
                    PriceRangeSummary(
                        min = priceRange?.minPrice ?: 0,
                        max = priceRange?.maxPrice ?: 0,
                        avg = priceRange?.avgPrice ?: 0,
                    )
                )
            }
        }
    }

    /** The spec slugs of one variant in one model year. */
    suspend fun fetchFeatureNames(
        variantId: Int,
        year: Int
    ): Result<List<String>> {
        return when (val result = serviceExecutor.execute {
            postAdApiService.fetchVariantSpecs(variantId, year)
        }) {

            is Loading -> Loading
            is Error -> Error(result.exception)
            is Success -> {
                val payload = result.data as VariantSpecsResponse?

                // Null specs and specs without a slug are dropped, so an empty payload yields an
                // empty list.
                val slugs = payload?.specs.orEmpty()
                    .mapNotNull { spec -> spec?.slug }

                Success(slugs)
            }
        }
    }

    /**
     * Posts [listing]: an edit of the ad [adId] when it is set, else a new ad, sent with the
     * recaptcha token when the user is not signed in.
     */
    suspend fun postAd(
        adId: Int?,
        listing: Listing,
        isLoggedIn: Boolean,
        recaptchaToken: String
    ): Result<ResultCountSummary> {
        return when (val result = serviceExecutor.execute(
            LimitedLoadAction(
                adId,
                this,
                listing,
                isLoggedIn,
                recaptchaToken,
            )
        )) {

            is Loading -> Loading
            is Error -> Error(result.exception)
            is Success -> {
                val payload = result.data as ListingResponse?
                val count = payload?.listingDto?.id ?: 0
                // The disposition comes from the first platform listing only; with none it falls
                // back to an empty string, and a missing listing gives the id 0.
                val type = payload?.listingDto?.platformListingsDto?.let {
                    it.firstOrNull()?.dispositionDto?.slug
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

    /** Generates the [contentType] text (such as "description") of the ad [listing] describes. */
    suspend fun generateDescription(contentType: String, listing: Listing): Result<String> =
        when (val result = serviceExecutor.execute { postAdApiService.generateContent(contentType, listing) }) {
            Loading -> Loading
            is Error -> Error(result.exception)
            // A null description is passed on as an empty string.
            is Success -> Success((result.data as AutoDescriptionResponseDto?)?.description ?: "")
        }
}
