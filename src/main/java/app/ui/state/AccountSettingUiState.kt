package app.ui.state

import account.AccountSettingState
import android.net.Uri
import app.upload.ImageUploadState
import model.SellerInfo
import model.VehicleInfo

/**
 * Data class representing the UI state for the Account Setting screen.
 *
 * This class holds the current state of the Account Setting screen, including:
 * - User profile information
 * - Loading state
 * - Permission rationale dialog visibility states
 * - Image upload bottom sheet visibility
 * - Selected image information
 * - Account setting state
 * - Ad image information
 * - Image UUID
 *
 * @property userProfile Current user's profile information, may be null
 * @property isLoading True while loading, false otherwise
 * @property showGalleryPermissionRationale True if gallery permission rationale dialog should be shown
 * @property showCameraPermissionRationale True if camera permission rationale dialog should be shown
 * @property showImageUploadBottomSheet True if image upload bottom sheet is visible, false otherwise
 * @property imageUri URI of the selected image, may be null
 * @property state Current state of the account setting screen
 * @property adImage Information about the ad image, may be null
 * @property imageUuid Identifier of the image, may be null
 * @property cameraUri Where the camera writes a new profile picture, may be null
 * @property imageUploadLoading True while a profile picture is being uploaded
 * @property imageUploadState Where the profile picture's upload stands
 * @property oldImageUrl The profile picture before the change, may be null
 */
data class AccountSettingUiState(
    val userProfile: SellerInfo?,
    val isLoading: Boolean,
    val showGalleryPermissionRationale: Boolean,
    val showCameraPermissionRationale: Boolean,
    val showImageUploadBottomSheet: Boolean,
    val imageUri: String?,
    val state: AccountSettingState,
    val adImage : VehicleInfo?,
    val imageUuid : String?,
    val cameraUri: Uri?,
    val imageUploadLoading: Boolean,
    val imageUploadState: ImageUploadState,
    val oldImageUrl: String?,
)
