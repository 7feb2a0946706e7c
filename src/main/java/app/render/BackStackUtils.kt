package app.render

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

/** Navigation and intent helpers of the screens' click handlers. */
object BackStackUtils {

    /** True while the entry is resumed, the only state in which its screen may navigate. */
    fun canNavigate(entry: NavBackStackEntry): Boolean =
        entry.lifecycle.currentState == Lifecycle.State.RESUMED

    /** Opens [url] in the app that handles it, the browser for web links. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
