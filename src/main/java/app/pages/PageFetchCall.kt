package app.pages

import retrofit2.Response

/**
 * Callable request body; kind selects the endpoint: 0 and 1 the applicable products of the listing,
 * any other kind the listing itself.
 */
internal class PageFetchCall(
  private val owner: PageRepository,
  private val pageIndex: Int,
  private val kind: Int,
) : suspend () -> Response<*> {

  override suspend fun invoke(): Response<*> = when (kind) {
    0 -> owner.dpvApiService.getApplicableProducts(pageIndex)
    1 -> owner.dpvApiService.getApplicableProducts(pageIndex)
    else -> owner.dpvApiService.getListing(pageIndex)
  }
}
