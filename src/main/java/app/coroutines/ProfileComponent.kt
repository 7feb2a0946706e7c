/*
 * Implements the user-profile repository by wrapping each remote request in
 * serviceExecutor.executeAsFlow and returning it as a Flow of Any?. userProfileService carries
 * user updates, deletion, presigned urls and file uploads. contactVerificationService carries the
 * OTP request and the email and mobile verification, and currentUserService fetches the current
 * user. Picture upload takes its own path: a channelFlow sends a loading event per picture,
 * fetches presigned urls, then uploads each picture in its own child coroutine and sends its final
 * state.
 */
package app.coroutines

import app.listing.ui.Image
import app.listing.ui.ImageFailed
import app.listing.ui.ImageUploaded
import app.listing.ui.ListingContent
import app.listing.ui.PendingImage
import app.update.UpdateUserRepository
import profile.data.dto.response.PreSignedUrlResponseDto.PresignedUrl
import api.ProfileApi
import api.ProfileRemote
import api.ProfileService
import app.search.FlowIndexSwitch
import profile.data.dto.request.UpdateUserRequestDto
import profile.data.dto.request.VerifyEmailRequestDto
import profile.data.dto.request.VerifyMobileRequestDto
import zy.UpdateUserDto
import core.network.error.ApiCaller
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import app.result.Success
import app.upload.ListingLoadingState
import profile.data.dto.response.PreSignedUrlResponseDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

internal class ProfileComponent(
    val userProfileService: ProfileRemote,
    private val contactVerificationService: ProfileApi,
    val currentUserService: ProfileService,
    private val serviceExecutor: ApiCaller
) : UpdateUserRepository {

    /**
     * Wraps the remote call in serviceExecutor.executeAsFlow and hands the resulting flow to
     * FlowIndexSwitch with a fixed second argument of 1 (the update-user response mapping).
     */
    override fun updateProfile(id: Int, name: String, mobile: String, userProfileId: String?): Flow<Any?> {
        // Only this method passes the flow on through FlowIndexSwitch; the other wrappers return
        // executeAsFlow's flow directly.
        val flow = serviceExecutor.executeAsFlow {
            // mobile and userProfileId are passed by name; updateProfileImage builds the same DTO
            // without mobile, so UpdateUserDto's default for that parameter applies there.
            userProfileService.updateUser(id, UpdateUserRequestDto(UpdateUserDto(name, mobile = mobile, userProfileId = userProfileId)))
        }
        return FlowIndexSwitch(flow, 1)
    }

    override fun updateProfileImage(id: Int, name: String, userProfileId: String): Flow<Any?> =
        serviceExecutor.executeAsFlow {
            userProfileService.updateUser(id, UpdateUserRequestDto(UpdateUserDto(name, userProfileId = userProfileId)))
        }

    override fun saveNewPhone(token: String, accountId: Int, mobileNumber: String): Flow<Any?> =
        serviceExecutor.executeAsFlow { contactVerificationService.requestOtp(token, accountId, mobileNumber) }

    override fun verifyMobileNumber(userId: Int, mobileNumber: String, otp: String): Flow<Any?> =
        serviceExecutor.executeAsFlow {
            contactVerificationService.verifyMobileNumber(userId, VerifyMobileRequestDto(mobileNumber, otp))
        }

    override fun saveNewEmail(email: String): Flow<Any?> =
        serviceExecutor.executeAsFlow { contactVerificationService.verifyEmail(VerifyEmailRequestDto(email)) }

    /**
     * Unlike the other calls, the request is handed to executeAsFlow as a
     * ChangePasswordContinuation object holding this component and all five arguments rather than
     * as a lambda.
     */
    override fun changePasswordById(
        token: String?,
        sellerId: Int,
        currentPassword: String,
        newPassword: String,
        newPasswordConfirmation: String,
    ): Flow<Any?> = serviceExecutor.executeAsFlow(
        ChangePasswordContinuation(this, token, sellerId, currentPassword, newPassword, newPasswordConfirmation)
    )

    override fun deleteUser(accountId: Int): Flow<Any?> =
        serviceExecutor.executeAsFlow { userProfileService.deleteUser(accountId) }

    override fun getCurrentUser(): Flow<Any?> = serviceExecutor.executeAsFlow { currentUserService.getCurrentUser() }

    /**
     * Like the post-ad form's upload (PostAdRepository.uploadImages): the presigned urls are asked
     * under the key "user_profile" (as app/coroutines/ResumableTask.kt kind 0 asks them), then each
     * picture is uploaded in parallel; one without a url fails at once.
     */
    override fun uploadImages(images: ArrayList<PendingImage>): Flow<Image> = channelFlow {
        // Loading events go out for every picture before the url request, so the collector sees
        // all pictures as loading while the urls are fetched.
        emitStatuses(this@ProfileComponent, this, images, ListingLoadingState)
        val urls = serviceExecutor.execute { userProfileService.getPresignedUrls("user_profile", images.size) }
        // A result that is not Success, or a Success with null data, leaves presignedUrls null, so
        // every picture then gets ImageFailed; data of any other type makes the cast throw.
        val presignedUrls = ((urls as? Success)?.data as PreSignedUrlResponseDto?)?.presignedUrls
        images.forEachIndexed { index, image ->
            val data = presignedUrls?.getOrNull(index)
            if (data == null) send(Image(image.id, null, null, null, ImageFailed))
            else launch { uploadPhoto(this@ProfileComponent, this@channelFlow, image, data) }
        }
    }

    companion object {
        @JvmStatic
        fun emitStatuses(
            component: ProfileComponent,
            sender: ProducerScope<Image>,
            list: ArrayList<PendingImage>,
            status: ListingContent
        ) {
            // Each picture is sent as an Image carrying only its id and the given status; trySend
            // does not suspend, which lets this plain function send into the flow.
            var currentStatus = status
            for (item in list) {
                sender.trySend(
                    Image(
                        item.id,
                        null,
                        null,
                        null,
                        currentStatus
                    )
                )
            }
        }

        @JvmStatic
        suspend fun uploadPhoto(
            component: ProfileComponent,
            sender: ProducerScope<Image>,
            selection: PendingImage, data: PresignedUrl
        ) {
            try {
                val media = selection.file
                val body = media.asRequestBody("image/*".toMediaType())
                // On a successful response the Image carries baseUrl, the file and uuid with
                // ImageUploaded; otherwise url and file are null but uuid is still sent, with
                // ImageFailed.
                val response = component.userProfileService.uploadFile(data.uploadUrl ?: "", body)
                // The photo only counts as changed when the upload succeeded.
                sender.trySend(
                    Image(
                        selection.id, if (response.isSuccessful) data.baseUrl else null,
                        if (response.isSuccessful) media else null, data.uuid,
                        if (response.isSuccessful) ImageUploaded else ImageFailed
                    )
                )
            } catch (e: Exception) {
                // The catch also takes cancellation, so the current context is checked
                // (ensureActive rethrows when this coroutine itself was cancelled) before the fallback event is sent.
                if (e is CancellationException) {
                    coroutineContext.ensureActive()
                }
                // Reached for any other exception, or for a CancellationException while this
                // coroutine is still active; this event carries no url, file or uuid.
                sender.trySend(
                    Image(
                        selection.id, null,
                        null, null, ImageFailed
                    )
                )
            }
        }
    }
}
