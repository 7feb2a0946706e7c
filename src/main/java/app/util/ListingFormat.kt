package app.util

import android.content.Context
import android.content.Intent
import app.listing4.ImageHeader
import java.util.Locale

/** Groups the digits in thousands with commas, in English digits: 125000 gives "125,000". */
fun formatNumber(value: Int): String = String.format(Locale.ENGLISH, "%,d", value)

/** Opens the share sheet with the listing's public link, or an empty text when it has none. */
fun shareListing(context: Context, gallery: ImageHeader) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, gallery.listingUrl ?: "")
    context.startActivity(Intent.createChooser(intent, null))
}
