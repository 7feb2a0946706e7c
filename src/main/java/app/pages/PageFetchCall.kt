package app.pages

/**
 * Callable request body; kind selects the endpoint, with 0 and 1 both using fetchPage.
 */
internal class PageFetchCall(
  private val owner: PageRepository,
  private val pageIndex: Int,
  private val kind: Int,
) : suspend () -> Any {

  override suspend fun invoke(): Any = when (kind) {
    0 -> owner.dpvApiService.fetchPage(pageIndex)
    1 -> owner.dpvApiService.fetchPage(pageIndex)
    else -> owner.dpvApiService.fetchPageAlt(pageIndex)
  }
}
