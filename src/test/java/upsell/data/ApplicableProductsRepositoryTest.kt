package upsell.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.checkout.onlineApiCaller
import app.listing.dto.ApplicableProductsResponseDto
import app.listing.dto.CreditsDto
import app.listing.dto.ProductDto
import app.listing.dto.ProductsResponseDto
import app.upsell.api.UpsellApi
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

// The upsell products of a listing: add-ons become its badges, prices are those of the default
// expiry, and a failed request throws.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicableProductsRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun repository(answer: Response<ApplicableProductsResponseDto>) = ApplicableProductsRepository(
        object : UpsellApi {
            override suspend fun getApplicableProducts(listingId: Int) = answer
        },
        onlineApiCaller(context),
    )

    @Test
    fun addOnsBecomeBadgesPricedAtTheDefaultExpiry() {
        val turbo = ProductDto(id = 1, title = "Turbo", requiredQuantity = mapOf("30" to 10, "60" to 18),
            price = mapOf("30" to 300.0), freeAdPostingDurations = listOf(30), defaultExpiryDays = "30", slug = "turbo")
        val badge = ProductDto(id = 2, title = "Verified", requiredQuantity = mapOf("3650" to 2),
            price = mapOf("3650" to 50.0), defaultExpiryDays = "3650", isAddOn = true, slug = "verified")
        val products = ProductsResponseDto(listOf(turbo, badge), 7, 2.5, CreditsDto(available = 12.0))

        val response = runBlocking { repository(Response.success(ApplicableProductsResponseDto(products, true))).getApplicableProducts(7) }.data

        val product = response.products.single()
        assertEquals(listOf(10, 300, 30, 1), listOf(product.requiredQuantity, product.requiredPrice, product.expiryDays, product.id))
        assertTrue(product.isFree)
        assertEquals("verified", response.badges.single().slug)
        assertEquals(50, response.badges.single().price)
        assertEquals(12, response.userCreditsInformation.credits)
        assertEquals(2.5, response.userCreditsInformation.currency, 0.0)
    }

    @Test(expected = core.errors.ResponseException::class)
    fun failedRequestThrows() {
        runBlocking { repository(Response.error(500, "{}".toResponseBody())).getApplicableProducts(7) }
    }
}
