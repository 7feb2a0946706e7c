package app.update

import app.listing.ui.Image
import app.listing.ui.PendingImage
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile calls that the account screens make (app.coroutines.ProfileComponent
 * makes them). Each returns a cold flow of app.result.Result: Loading, then the outcome.
 */
interface UpdateUserRepository {
    /** Saves the user's name, mobile number and profile image id. */
    fun updateProfile(id: Int, name: String, mobile: String, userProfileId: String?): Flow<Any?>

    /** Saves the user's name and profile image id (empty removes the picture). */
    fun updateProfileImage(id: Int, name: String, userProfileId: String): Flow<Any?>

    /** Sends a code to [mobileNumber], the number the user wants to change to. */
    fun saveNewPhone(token: String, accountId: Int, mobileNumber: String): Flow<Any?>

    /** Checks the code sent to [mobileNumber]. */
    fun verifyMobileNumber(userId: Int, mobileNumber: String, otp: String): Flow<Any?>

    /** Asks to change the e-mail address to [email]; the server confirms it by mail. */
    fun saveNewEmail(email: String): Flow<Any?>

    /** Changes the password; [token] is the reCAPTCHA token of the request. */
    fun changePasswordById(
        token: String?,
        sellerId: Int,
        currentPassword: String,
        newPassword: String,
        newPasswordConfirmation: String,
    ): Flow<Any?>

    /** Deletes the account. */
    fun deleteUser(accountId: Int): Flow<Any?>

    /** Fetches the signed-in user. */
    fun getCurrentUser(): Flow<Any?>

    /** Uploads the picked profile pictures: each one as uploading, then as uploaded or failed. */
    fun uploadImages(images: ArrayList<PendingImage>): Flow<Image>
}
