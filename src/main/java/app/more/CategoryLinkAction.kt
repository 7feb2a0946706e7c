/*
 * Opens one of four vehicle-category web pages as a no-argument callback. Variant picks both the
 * page title string and the URL path. The URL is the configured base URL, then the language code,
 * then that path.
 */
package app.more

import android.content.Context
import com.brarotia.brarotia_egypt.R
import app.config.ContactInfo
import app.config.baseUrl
import app.core.navigateToWeb
import androidx.navigation.NavController

class CategoryLinkAction(
    private val target: NavController,
    private val context: Context,
    private val config: ContactInfo,
    private val languageCode: String,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        // For variant 1 and languageCode "en", the URL is baseUrl() + "en/new-trucks". Any variant
        // other than 0, 1 or 2, including negative values, opens the motorcycle page.
        when (variant) {
            0 -> target.navigateToWeb(
                context.getString(R.string.tow_trucks),
                "${config.baseUrl()}$languageCode/roadside-assistance"
            )
            1 -> target.navigateToWeb(
                context.getString(R.string.new_trucks),
                "${config.baseUrl()}$languageCode/new-trucks"
            )
            2 -> target.navigateToWeb(
                context.getString(R.string.new_buses),
                "${config.baseUrl()}$languageCode/new-bus"
            )
            else -> target.navigateToWeb(
                context.getString(R.string.new_motorcycles),
                "${config.baseUrl()}$languageCode/new-motorcycle"
            )
        }
    }
}
