/*
 * Turns raw API results into app results as the collector that PageRepository.mapped hands each
 * upstream value to, emitting each mapped value to downstream. The stage picks one mapping per
 * instance: 0 reads an ApplyProductsResponse, 1 a DeleteReasonsResponse, and 2 a ListingResponse,
 * while other stages forward Booleans only while the owner's retryCount is under 3. Loading passes
 * through unchanged, an Error becomes whatever ErrorFactory.create returns, and a Success has its
 * DTO fields defaulted and its display text chosen by the owner's language suffix.
 */
package app.pages

import app.core.AppPreferences
import app.dto.DeleteReason
import app.dto.MyListingProductInformation
import app.dto2.ApplyProductsResponse
import app.dto2.DeleteReasonsResponse
import app.dto2.ListingResponse
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.error.ErrorFactory
import kotlinx.coroutines.flow.FlowCollector

internal class ResultMapper(
  private val downstream: FlowCollector<Any?>,
  private val owner: PageRepository,
  private val stage: Int,
) : FlowCollector<Any?> {

  // Stages 0..2 map a response result; any other stage forwards a Boolean signal while retries remain.
  override suspend fun emit(result: Any?) {
    when (stage) {
      0 -> downstream.emit(mapListingResponse(result as Result<*>))
      1 -> downstream.emit(mapDeleteReasonsResponse(result as Result<*>))
      2 -> downstream.emit(mapStatusListingResponse(result as Result<*>))
      else -> {
        // The cast throws ClassCastException if a non-Boolean reaches this stage; once retryCount
        // is 3 or more, the value is dropped without any emission.
        result as Boolean
        if (owner.retryCount < 3) downstream.emit(result)
      }
    }
  }

  private fun mapListingResponse(result: Result<*>): Result<List<MyListingProductInformation>> {
    return when (result) {
      Loading -> Loading
      is Error -> ErrorFactory.create(result.exception, "exception", result.exception)
      is Success -> Success(listingData(result.data as ApplyProductsResponse))
    }
  }

  private fun listingData(response: ApplyProductsResponse): List<MyListingProductInformation> {
    val language = (owner.preferenceManager as AppPreferences).languageSuffix
    // Only the first platform listing's products are read; a null at any link, or no platform
    // listing at all, gives an empty list.
    val products = response.listingDto?.platformListingDtos?.firstOrNull()
      ?.productsInformationDto?.values ?: emptyList()
    // The l1 title wins only when the suffix is exactly "l1" and titleL1 is non-empty, else title
    // or an empty string is used; missing applied or applicable flags default to false.
    return products.map { product ->
      MyListingProductInformation(
        title = if (language == "l1" && !product.titleL1.isNullOrEmpty()) product.titleL1
        else product.title.orEmpty(),
        slug = product.slug.orEmpty(),
        isApplied = product.isApplied ?: false,
        isApplicable = product.isApplicable ?: false,
        startDate = product.startDate.orEmpty(),
        endDate = product.endDate.orEmpty(),
      )
    }
  }

  private fun mapStatusListingResponse(result: Result<*>): Result<List<MyListingProductInformation>> {
    return when (result) {
      Loading -> Loading
      is Error -> ErrorFactory.create(result.exception, "exception", result.exception)
      is Success -> {
        val response = result.data as ListingResponse
        val language = (owner.preferenceManager as app.core.AppPreferences).languageSuffix
        val products = mutableListOf<MyListingProductInformation>()
        val platformListings = response.listingDto?.platformListingsDto

        if (platformListings != null) {
          // Unlike listingData, the products of every platform listing are concatenated in order,
          // so two listings with 2 and 3 products give 5 entries.
          platformListings.forEach { platformListing ->
            val productInfo = platformListing.productsInformationDto ?: emptyList()
            products.addAll(productInfo.map { product ->
              MyListingProductInformation(
                title = if (language == "l1" && !product.titleL1.isNullOrEmpty()) product.titleL1
                else product.title.orEmpty(),
                slug = product.slug.orEmpty(),
                isApplied = product.isApplied ?: false,
                isApplicable = product.isApplicable ?: false,
                startDate = product.startDate.orEmpty(),
                endDate = product.endDate.orEmpty(),
              )
            })
          }
        }

        Success(products)
      }
    }
  }

  private fun mapDeleteReasonsResponse(result: Result<*>): Result<List<DeleteReason>> {
    return when (result) {
      Loading -> Loading
      is Error -> ErrorFactory.create(result.exception, "exception", result.exception)
      is Success -> Success(deletionReasons(result.data as DeleteReasonsResponse))
    }
  }

  private fun deletionReasons(response: DeleteReasonsResponse): List<DeleteReason> {
    val language = (owner.preferenceManager as AppPreferences).languageSuffix
    // A reason missing any of id, name, nameL1, slug or textRequired is dropped entirely, even
    // when nameL1 would never be shown; a null reasons list gives an empty list.
    return response.reasons?.mapNotNull { r ->
      val id = r.id ?: return@mapNotNull null
      var name = r.name ?: return@mapNotNull null
      val nameL1 = r.nameL1 ?: return@mapNotNull null
      val slug = r.slug ?: return@mapNotNull null
      val textRequired = r.textRequired ?: return@mapNotNull null
      // With suffix "l1" and an empty nameL1, name is kept; with a non-empty nameL1, it replaces
      // name.
      if (language == "l1" && nameL1.isNotEmpty()) name = nameL1
      DeleteReason(id, name, slug, textRequired)
    } ?: emptyList()
  }
}
