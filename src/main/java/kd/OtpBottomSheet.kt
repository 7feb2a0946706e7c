package kd

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppUiConfig
import app.ui.components2.AppModalBottomSheet
import app.ui.components2.ContentWithLabel
import app.ui.components2.TitleWithSubtitle
import app.ui.components2.textButton
import com.brarotia.brarotia_egypt.R

/**
 * The sheet where the code sent to [phoneNumber] is typed: the code goes to [onOtpChange] as it
 * is typed and to [onNextButtonClick] on Next; [error] shows under the field. The app's sheet (its
 * colours, not MaterialTheme's one filler colour).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtpBottomSheet(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    phoneNumber: String,
    isLoading: Boolean,
    error: Throwable?,
    onOtpChange: (String) -> Unit,
    onNextButtonClick: (String) -> Unit,
    onResendOtp: () -> Unit,
) {
    var otp by remember { mutableStateOf("") }
    AppModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        Column(Modifier.padding(AppUiConfig.current.screenPadding)) {
            TitleWithSubtitle(title = stringResource(R.string.enter_confirmation_code), subtitle = phoneNumber)
            Spacer(Modifier.height(AppUiConfig.current.sectionSpacing))
            ContentWithLabel(
                label = stringResource(R.string.enter_confirmation_code),
                value = otp,
                onValueChange = { otp = it; onOtpChange(it) },
                placeholder = "",
                isError = error != null,
                errorText = error?.message,
            )
            TextButton(onClick = onResendOtp) { Text(stringResource(R.string.resend_code)) }
            textButton(text = stringResource(R.string.next), enabled = otp.isNotEmpty(), isLoading = isLoading, onClick = { onNextButtonClick(otp) })
        }
    }
}
