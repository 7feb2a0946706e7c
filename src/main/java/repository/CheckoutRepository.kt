package repository

import app.adsapi.AdsRemoteService
import core.network.error.ApiCaller

/**
 * Pays a cart: CheckoutSyncCoroutine sends the payment request for the chosen channel through
 * [networkHandler], which maps the answer or the failure to a Result.
 */
class CheckoutRepository(
    val service: AdsRemoteService,
    val networkHandler: ApiCaller,
)
