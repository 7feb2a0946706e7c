/*
 * A no-argument callback that opens the campaign url through BackStackUtils.openUrl using the
 * stored context. A null url is passed as an empty string, whichever actionKind was given.
 */
package app.ads.ui

import android.content.Context
import app.listing.ListingModel
import app.render.BackStackUtils

class ShareTextAction(
    val context: Context,
    val campaign: ListingModel,
    val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> {
                val ctx = context
                val url = campaign.url ?: ""
                BackStackUtils.openUrl(ctx, url)
            }
            else -> {
                val ctx = context
                val url = campaign.url ?: ""
                BackStackUtils.openUrl(ctx, url)
            }
        }
        return Unit
    }
}
