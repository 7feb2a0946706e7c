package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import app.listing.ListingModel

/** Navigation and intent helpers of the screens' click handlers. */
object BackStackUtils {

    /**
     * True while the entry is resumed. Clicks navigate only then, so repeated clicks during a
     * screen transition do not push the same screen twice.
     */
    fun isResumed(entry: NavBackStackEntry): Boolean =
        entry.lifecycle.currentState == Lifecycle.State.RESUMED

    /**
     * Opens a WhatsApp chat with the listing's seller (its contact's whatsapp number), as the
     * detail screen's WhatsApp button does; a listing without a number opens nothing.
     */
    @JvmStatic
    fun openWhatsApp(context: Context, listing: ListingModel) {
        val whatsapp = listing.contactDetails?.whatsapp ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsapp")))
    }
}
