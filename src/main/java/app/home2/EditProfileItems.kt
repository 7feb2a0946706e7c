/*
 * Builds the edit-profile screen as items in a lazy list: a header with the profile picture and an
 * edit-image card, then name, email and password fields. No state is held here. Every value is
 * read from AccountSettingUiState, and every tap becomes an EditProfileAction sent through the one
 * onEvent callback. The fields do not edit in place: each onEdit only reports which field was
 * tapped, and the caller decides what happens next. The header picks its picture in a fixed order:
 * a freshly selected image, then the stored url, then a placeholder.
 */
package app.home2

import app.ui.state.AccountSettingUiState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brarotia.brarotia_egypt.R
import imageupload.ImageUploadState
import app.ui.components.labeledTextField
import app.theme.LocalAppPalette
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography

/**
 * Adds exactly four items in a fixed order: header, name, email, password. It must be called from
 * a LazyListScope content block, because item() only exists there.
 */
fun LazyListScope.editProfileInputs(
    user: AccountSettingUiState,
    onEvent: (EditProfileAction) -> Unit
) {
    // user.imageUri is passed separately as selected, so the header can prefer a just-picked image
    // over the url already stored in adImage.
    item { EditProfileHeader(selected = user.imageUri, user, onEvent) }
    item {
        // If adImage or its name is null, orEmpty() turns it into an empty string, so the field
        // never gets a null value for the name.
        labeledTextField(
            titleText = stringResource(id = R.string.name),
            value = user.adImage?.name.orEmpty(),
            placeholder = stringResource(id = R.string.add_name),
            modifier = Modifier.padding(top = LocalAppSpacing.current.spacing),
            onEdit = {
                onEvent(EditProfileAction.OnNameClicked)
            }
        )
    }
    item {
        // The verification icon is shown only when the email is present and non-empty. For
        // example, a null adImage or an email of "" both give null, so no icon appears.
        labeledTextField(
            titleText = stringResource(id = R.string.email),
            value = user.adImage?.email.orEmpty(),
            placeholder = stringResource(id = R.string.add_email),
            modifier = Modifier.padding(top = LocalAppSpacing.current.spacing),
            verification = if (!user.adImage?.email.isNullOrEmpty()) R.drawable.ic_verification else null,
            onEdit = {
                onEvent(EditProfileAction.OnEmailClicked)
            }
        )
    }
    // The value and placeholder are both null and isPassword is true, so the password itself never
    // reaches this UI. Tapping only emits OnPasswordClicked.
    item {
        labeledTextField(
            titleText = stringResource(id = R.string.password),
            value = null,
            placeholder = null,
            modifier = Modifier.padding(top = LocalAppSpacing.current.spacing),
            isPassword = true,
            onEdit = {
                onEvent(EditProfileAction.OnPasswordClicked)
            }

        )
    }
}


/**
 * Draws a 90 dp rounded box holding one of three pictures, with the edit card drawn on top in the
 * bottom-end corner.
 */
@Composable
private fun EditProfileHeader(
    selected: String?,
    user: AccountSettingUiState,
    onEvent: (EditProfileAction)->Unit){
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .height(90.dp)
                .background(LocalAppPalette.current.imageBackground, LocalAppShapes.current.image),
            contentAlignment = Alignment.TopStart,
        ) {
            // The upload state is read once, so both comparisons below test the same value.
            val uploadState = user.imageUploadState
            if (selected != null) {
                AsyncImage(
                    model = selected,
                    contentDescription = "Selected Profile Image",
                    modifier = Modifier.fillMaxWidth().clip(LocalAppShapes.current.image),
                    contentScale = ContentScale.Crop
                )
                // Overlay shown while the selected image is uploading or after the upload failed
                if (uploadState == ImageUploadState.Uploading || uploadState == ImageUploadState.Failed) {
                    // This call gets the same width and clip as the image under it, the current
                    // upload state, and a lambda that emits OnRetryImageUpload.
                    com.bumptech.glide.b_2.e(
                        Modifier.fillMaxWidth().clip(LocalAppShapes.current.image),
                        uploadState,
                        { onEvent(EditProfileAction.OnRetryImageUpload) }
                    )
                }
            } else if (!user.adImage?.url.isNullOrEmpty()) {
                AsyncImage(
                    model = user.adImage.url,
                    contentDescription = "Profile Image",
                    modifier = Modifier.fillMaxWidth().clip(LocalAppShapes.current.image),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Unlike the two image branches, the placeholder keeps its own size and is centred
                // instead of filling the box width.
                Image(
                    painter = painterResource(id = R.drawable.ic_placeholder_profile_image),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // The card comes after the image branches, so it is drawn on top of whichever picture
            // is shown. All four CardColors slots are set to white.
            Card(
                modifier = Modifier.align(Alignment.BottomEnd).padding(vertical = 10.dp),
                shape = LocalAppShapes.current.card,
                colors = CardColors(Color.White, Color.White, Color.White, Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = LocalAppSpacing.current.elevation),
            ) {
                EditImageCardContent(Modifier, onEvent)
            }
        }
    }
}

@Composable
private fun EditImageCardContent(
    modifier: Modifier,
    onEvent: (EditProfileAction) -> Unit
) {
    // clickable is applied before padding, so the padded area is part of the touch target. A tap
    // anywhere on the row, icon or text, emits OnEditImageClicked.
    val baseModifier = modifier.clickable(
        onClick = { onEvent(EditProfileAction.OnEditImageClicked) }
    )
        .padding(LocalAppSpacing.current.horizontal, LocalAppSpacing.current.padding)

    Row(
        modifier = baseModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_photo_camera),
            contentDescription = "",
            modifier = Modifier.padding(end = LocalAppSpacing.current.end)
        )
        Text(
            text = stringResource(id = R.string.edit),
            color = LocalAppPalette.current.warning1,
            style = LocalAppTypography.current.typography.style,
        )
    }
}
