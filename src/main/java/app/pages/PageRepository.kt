package app.pages

import app.listing.api.DeletionService
import app.dto.DeleteReason
import app.dto.MyListingProductInformation
import app.dto.Tagged
import app.result.Result
import app.talrozo.TalroZoRepository
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import dto.request.ApplyProductsRequest
import dto.request.DeleteListingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class PageRepository(
  val serviceExecutor: ApiCaller,
  val dpvApiService: DeletionService,
  val talroZoDataSource: TalroZoRepository,
  val preferenceManager: Tagged,
  networkMonitor: NetworkMonitor,
  scope: CoroutineScope
) {
  /**
   * Read by ResultMapper; at 3 or more, Boolean signals stop being forwarded.
   */
  var retryCount = 0

  /**
   * Starts on first subscriber and reports offline (false) until the monitor emits.
   */
  val networkState: StateFlow<Boolean> = networkMonitor.isOnline
    .stateIn(scope, SharingStarted.Lazily, false)

  /**
   * Starts false; consumers treat a changed value as a trigger to refetch.
   */
  val refreshSignal = MutableStateFlow(false)

  /** The reasons a listing may be deleted for: the reasons of listing purpose 1 and type "deletion". */
  fun getDeleteReasons(): Flow<Result<List<DeleteReason>>> =
    mapped(serviceExecutor.executeAsFlow { dpvApiService.getReasons(1, "deletion") }, 1)

  /** The products that may be applied to the listing [listingId], as the service answers them. */
  fun getApplicableProducts(listingId: Int): Flow<Result<Any?>> = serviceExecutor.executeAsFlow(PageFetchCall(this, listingId, 0))

  /** Applies the products [productIds] to the listing [listingId]; the answer is its products' state. */
  fun applyProducts(listingId: Int, productIds: List<String>): Flow<Result<List<MyListingProductInformation>>> =
    mapped(serviceExecutor.executeAsFlow { dpvApiService.applyProducts(listingId, ApplyProductsRequest(productIds)) }, 0)

  fun deleteListing(listingId: Int, request: DeleteListingRequest): Flow<Result<Any?>> =
    serviceExecutor.executeAsFlow { dpvApiService.deleteListing(listingId, request) }

  // [upstream] through ResultMapper's [stage].
  @Suppress("UNCHECKED_CAST")
  internal fun <T> mapped(upstream: Flow<*>, stage: Int): Flow<T> =
    flow<Any?> { upstream.collect(ResultMapper(this, this@PageRepository, stage)) } as Flow<T>
}
