package app.session

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.appColors
import app.theme.appSpacing
import app.theme.appTypography
import app.ui.components.PrimaryButton
import com.brarotia.brarotia_egypt.R
import app.ui.components2.AppModalBottomSheet

/**
 * The account settings' sheet once the account's deletion went through (app.home2.AccountContent
 * shows it on ConfirmLogout): the deletion request is taken, and Done ([onLogOut]) signs the user
 * out and leaves the screen. Its content is the first commit's app/carsearch/ContentLambda.kt
 * kind 4 (left out: written against the Composer by hand). A dismissal (back, a swipe, the scrim)
 * also goes to [onLogOut], the caller's one callback (VehicleScreens hands no other): it clears the
 * caller's sheet flag, and the account is already deleted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoutBottomSheet(sheetState: SheetState, onLogOut: () -> Unit) {
    // The app's sheet (its colours, not MaterialTheme's filler).
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onLogOut) {
        Column(Modifier.fillMaxWidth().padding(horizontal = appSpacing().medium), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(appSpacing().small))
            Text(stringResource(R.string.delete_account), color = appColors().textPrimary, style = appTypography().title.semiBold)
            Spacer(Modifier.height(appSpacing().large))
            Image(painterResource(R.drawable.ic_delete_account_btm), null)
            Spacer(Modifier.height(appSpacing().medium))
            Text(stringResource(R.string.str_deletion_request), color = appColors().textPrimary, style = appTypography().title.semiBold)
            Spacer(Modifier.height(appSpacing().tiny))
            Text(stringResource(R.string.str_delete_account_description), color = appColors().textSecondary, textAlign = TextAlign.Center, style = appTypography().body.regular)
            Spacer(Modifier.height(appSpacing().large))
            PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.done), onClick = onLogOut)
        }
    }
}
