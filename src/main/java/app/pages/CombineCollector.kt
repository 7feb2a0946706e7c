/*
 * Forwards into the given collector each result of a kind-2 listing fetch for pageNumber, run
 * through the owner's serviceExecutor.
 */
package app.pages

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CombineCollector(
  private val owner: PageRepository,
  private val pageNumber: Int,
) {

  suspend operator fun invoke(flow: FlowCollector<Any?>, value: Boolean) {
    // Kind 2 asks for the listing itself.
    flow.emitAll(owner.serviceExecutor.executeAsFlow(PageFetchCall(owner, pageNumber, 2)))
  }
}
