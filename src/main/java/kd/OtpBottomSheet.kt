package kd

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import java.util.Locale
import kotlinx.coroutines.delay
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
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import messaging.receivers.FirebaseMessagingReceiver
import app.ui.LifecycleRunnable
import com.brarotia.brarotia_egypt.R

/**
 * The sheet where the code sent to [phoneNumber] is typed: the code goes to [onOtpChange] as it
 * is typed and to [onNextButtonClick] on Next; [error] shows under the field; [onResendOtp] is
 * offered once the resend countdown ends. The app's sheet (its colours, not MaterialTheme's one
 * filler colour).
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
    // The resend waits out a countdown, kept by the sheet as the first commit's OtpSheetContent
    // keeps it (app/push2/ChipGroupUtils.kt, left out): one second at a time; a resend starts it again.
    var remainingSeconds by rememberSaveable { mutableIntStateOf(RESEND_SECONDS) }
    LaunchedEffect(remainingSeconds) { if (remainingSeconds > 0) { delay(1000); remainingSeconds-- } }
    // While the sheet shows, the code's SMS is listened for, as the first commit's OtpSheetContent does
    // (ChipGroupUtils.registerSmsRetriever, left out): the retrieved message's 4-digit code fills the field.
    val context = LocalContext.current
    val onCode by rememberUpdatedState(onOtpChange)
    DisposableEffect(context) {
        val receiver = FirebaseMessagingReceiver({ message: String -> Regex("\\d{4}").find(message)?.value?.let { otp = it; onCode(it) } }, {})
        ContextCompat.registerReceiver(context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        SmsRetriever.getClient(context).startSmsRetriever()
        // Its dispose unregisters the receiver, as the first commit's does (LifecycleRunnable kind 17).
        LifecycleRunnable(17, context, receiver)
    }
    AppModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        Column(Modifier.padding(AppUiConfig.current.screenPadding)) {
            TitleWithSubtitle(title = stringResource(R.string.enter_confirmation_code), subtitle = phoneNumber)
            Spacer(Modifier.height(AppUiConfig.current.sectionSpacing))
            ContentWithLabel(
                label = stringResource(R.string.enter_confirmation_code),
                value = otp,
                // At most four digits: other input is dropped and the field keeps its code, as the first
                // commit's code field (app/push2/ChipGroupUtils.kt's OtpTextField, its value handler
                // app/search3/DispatchFunction.kt kind 14) takes it.
                onValueChange = { if (it.length <= 4 && it.all(Char::isDigit)) { otp = it; onOtpChange(it) } },
                placeholder = "",
                isError = error != null,
                errorText = error?.message,
            )
            ResendCodeButton(remainingSeconds, { onResendOtp(); remainingSeconds = RESEND_SECONDS })
            textButton(text = stringResource(R.string.next), enabled = otp.isNotEmpty(), isLoading = isLoading, onClick = { onNextButtonClick(otp) })
        }
    }
}

/** The seconds before a code can be sent again: the view model's timeLeft for a code sent. */
private const val RESEND_SECONDS = 30

/**
 * The first commit's ResendCodeButton (app/push2/ChipGroupUtils.kt, left out) as @Composable code:
 * while [remainingSeconds] count down it shows them, greyed, and does nothing; then "Resend code".
 */
@Composable
fun ResendCodeButton(remainingSeconds: Int, onResendClick: () -> Unit, modifier: Modifier = Modifier) {
    val canResend = remainingSeconds <= 0
    Row(modifier.clickable(enabled = canResend, onClick = onResendClick), verticalAlignment = Alignment.CenterVertically) {
        val tint = if (canResend) AppTheme.colors.primary else AppTheme.colors.disabled
        Icon(painterResource(R.drawable.ic_resend_otp), "Resend Icon",
            Modifier.padding(end = AppTheme.dimens.spacingSmall).size(AppTheme.dimens.iconSize), tint = tint)
        if (canResend) {
            Text(stringResource(R.string.resend_code), color = tint, style = AppTheme.typography.label.medium)
        } else {
            Text(stringResource(R.string.resend_code_after_seconds, String.format(Locale.ENGLISH, "%d", remainingSeconds)),
                color = tint, style = AppTheme.typography.body.medium)
        }
    }
}
