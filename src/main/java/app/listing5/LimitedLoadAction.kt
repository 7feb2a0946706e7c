package app.listing5

import app.postad.data.Listing
import retrofit2.Response

class LimitedLoadAction(
    private val adId: Int?,
    private val repository: PostAdRepository,
    private val listing: Listing,
    private val isLoggedIn: Boolean,
    private val recaptchaToken: String
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        val api = repository.postAdApiService
        // Branch order decides priority: an ad id wins over the sign-in, and the recaptcha token
        // is used only when neither applies.
        return when {
            // A null, zero or negative id falls through to the next branch.
            adId != null && adId > 0 -> api.updateListing(adId, listing)
            isLoggedIn -> api.createListing(listing)
            else -> api.createPublicListing(recaptchaToken, listing)
        }
    }
}
