/*
 * Runs a contact choice as a no-argument callback. Kind 0 starts an email, and any other kind
 * hands the context to the app configuration provider's open.
 */
package app.more

import android.content.Context
import com.brarotia.brarotia_egypt.R
import kotlin.Function0
import accountsettings.AccountViewModel
import app.config.open
import app.render.BackStackUtils

class ContactAction(
    private val viewModel: AccountViewModel,
    private val context: Context,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The support contact is logged before the mailto link is opened.
                viewModel.logContactSupport("email")
                val address = context.getString(R.string.contact_email_address)
                BackStackUtils.openUrl(context, "mailto:$address")
            }
            else -> viewModel.appConfigurationProvider.open(context)
        }
    }
}
