package app.pages

import app.garteria.FlagLambda
import app.listing4.ListingDetail
import app.result.Result
import app.search.SearchEmitter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The listing [listingId] as the my-listing detail screen shows it: asked again on every change of
 * the refresh signal while retries remain (ResultMapper's gate), a failure seen online flipping that
 * signal (FlagLambda's page retry), and the answer mapped by SearchEmitter's listing branch.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun PageRepository.getListing(listingId: Int): Flow<Result<ListingDetail>> {
    val requests = mapped<Boolean>(refreshSignal, 3).transformLatest<Boolean, Any?> { CombineCollector(this@getListing, listingId)(this, it) }
    val results = combine(networkState, requests, FlagLambda(this, null, 4) as suspend (Boolean, Any?) -> Any?)
    return flow<Any?> { results.collect(SearchEmitter(this, this@getListing, listingId, 3)) } as Flow<Result<ListingDetail>>
}
