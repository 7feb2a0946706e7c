/*
 * Lays out two confirmation bottom sheets that share one shape: a horizontally padded block with a
 * top gap, a centered bold title, a gap and a centered secondary message, followed by a gap and a
 * ConfirmationButtons row. Both are ColumnScope extensions, so they can only be called from inside
 * a Column's content, such as a sheet's content lambda. Neither holds state: callers own the
 * confirm, cancel and progress state. The country-change sheet fixes confirmEnabled to true and
 * forwards loading, while the account-deletion sheet forwards confirmEnabled and fixes loading to
 * false.
 */
package app.listing.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.appColors
import app.theme.appSpacing
import app.theme.appTypography
import com.brarotia.brarotia_egypt.R
import sheet.ConfirmationButtons

/**
 * Bottom sheet content asking the user to confirm a country change.
 *
 * @param onConfirm Called when the change is confirmed.
 * @param onCancel Called when the user cancels.
 * @param loading Whether the confirm action is in progress.
 */
@Composable
fun ColumnScope.ChangeCountrySheetContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    loading: Boolean,
) {
    // The outer column has no horizontal padding, so the buttons below sit outside the
    // screenPadding that the inner column applies to the texts.
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = appSpacing().screenPadding)
        ) {
            // sheetTopSpacing separates the title from the top edge of the sheet.
            Spacer(modifier = Modifier.height(appSpacing().sheetTopSpacing))
            // Modifier.align is available because this lambda runs in a ColumnScope, and it
            // centers the title even though the text does not fill the width.
            Text(
                text = stringResource(R.string.change_country),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors().textPrimary,
                style = appTypography().title.bold,
            )
            Spacer(modifier = Modifier.height(appSpacing().contentSpacing))
            // align centers the text box in the column, and textAlign centers each wrapped line
            // inside that box; both are needed when the message spans several lines.
            Text(
                text = stringResource(R.string.str_confirm_country_change),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors().textSecondary,
                textAlign = TextAlign.Center,
                style = appTypography().body.regular,
            )
        }
        Spacer(modifier = Modifier.height(appSpacing().contentSpacing))
        // Confirm is always enabled here, so only the loading flag changes; the caller sets it
        // while the country change runs.
        ConfirmationButtons(
            onConfirm = onConfirm,
            onCancel = onCancel,
            confirmEnabled = true,
            loading = loading,
        )
    }
}

/**
 * Bottom sheet content asking the user to confirm deleting the account.
 *
 * @param onConfirm Called when the deletion is confirmed.
 * @param onCancel Called when the user cancels.
 * @param confirmEnabled Whether the confirm action can be tapped.
 */
@Composable
fun ColumnScope.DeleteAccountSheetContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    confirmEnabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = appSpacing().screenPadding)
        ) {
            Spacer(modifier = Modifier.height(appSpacing().sheetTopSpacing))
            Text(
                text = stringResource(R.string.delete_account),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors().textPrimary,
                style = appTypography().title.bold,
            )
            Spacer(modifier = Modifier.height(appSpacing().contentSpacing))
            Text(
                text = stringResource(R.string.str_delete_account_confirmation),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors().textSecondary,
                textAlign = TextAlign.Center,
                style = appTypography().body.regular,
            )
        }
        Spacer(modifier = Modifier.height(appSpacing().contentSpacing))
        // Loading is always false here, so the caller gates the confirm action only through
        // confirmEnabled.
        ConfirmationButtons(
            onConfirm = onConfirm,
            onCancel = onCancel,
            confirmEnabled = confirmEnabled,
            loading = false,
        )
    }
}
