package app.permission

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R

/** Why the camera is needed for the ad's photos; closing it hides it ([onDismiss]). */
@Composable
fun CameraPermissionRationale(onDismiss: () -> Unit) = PermissionRationale(stringResource(R.string.lbl_camera), onDismiss)

/** Why access to the photo library is needed for the ad's photos; closing it hides it ([onDismiss]). */
@Composable
fun GalleryPermissionRationale(onDismiss: () -> Unit) = PermissionRationale(stringResource(R.string.lbl_gallery), onDismiss)

@Composable
private fun PermissionRationale(title: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.confirm)) } },
        title = { Text(title) },
        text = { Text(stringResource(R.string.you_ve_not_given_access_to_any_photos_in_your_library_change_photos_permissions_or_give_access_to_more_photos)) },
        // The app's colours, not MaterialTheme's filler
        containerColor = AppTheme.colors.background, titleContentColor = AppTheme.colors.textPrimary, textContentColor = AppTheme.colors.textPrimary,
    )
}
