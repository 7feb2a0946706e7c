package go

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri

/** Hands links that a WebView should not load to the apps that handle them. */
object PreferenceKeys {

    /**
     * Opens a mail app on a new message to the mailto: link's recipient, with its subject and
     * body. False when no app can send mail, so the caller can treat the link another way.
     */
    @JvmStatic
    fun tryOpenMailTo(context: Context, url: String): Boolean {
        val mailTo = MailTo.parse(url)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to ?: ""))
            mailTo.subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            mailTo.body?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }
        return start(context, intent)
    }

    /** Opens [url] in the app that handles it (WhatsApp, Google Docs...); false when none does. */
    @JvmStatic
    fun tryOpenExternal(context: Context, url: String): Boolean =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun start(context: Context, intent: Intent): Boolean =
        try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
}
