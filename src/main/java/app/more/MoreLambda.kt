package app.more

import android.content.Context
import androidx.navigation.NavController
import app.config.CountryConfiguration
import app.core.navigateToWeb
import app.links.CollectionsUtil
import com.brarotia.brarotia_egypt.R

/**
 * The More screen's entries that open a page of the country's site without logging a click
 * (MoreItemClick logs its own): kind 0 is the tow trucks page.
 */
class MoreLambda(
    private val navController: NavController,
    private val context: Context,
    private val country: CountryConfiguration,
    private val languageCode: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.navigateToWeb(context.getString(R.string.tow_trucks), CollectionsUtil.towTrucksUrl(country, languageCode))
        }
    }
}
