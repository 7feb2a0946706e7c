package app.coroutines

import app.profile.ProfileUpdater
import app.profile.dto.PhotoSelection
import app.profile.dto.ProfileStatusChanged
import app.profile.dto.ProfileStatusUnchanged
import app.profile.dto.ProfileUpdateEvent
import app.profile.dto.ProfileUpdateStatus
import profile.dto.ProfileEditData
import api.ProfileApi
import api.ProfileRemote
import api.ProfileService
import app.search.o_2
import core.network.error.ApiCaller
import fv.c0_2
import hv.t_2
import hv.u_2
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

internal class ProfileComponent(
    private val userProfileService: ProfileRemote,
    private val contactVerificationService: ProfileApi,
    private val currentUserService: ProfileService,
    private val serviceExecutor: ApiCaller
) : ProfileUpdater {

    /**
     * Wraps the remote call in serviceExecutor.execute and hands the resulting flow to o_2 with a
     * fixed second argument of 1.
     */
    override fun updateProfile(id: Int, name: String, mobile: String, email: String?): o_2 {
        val flow = serviceExecutor.execute {
            userProfileService.updateProfile(id, name, mobile, email)
        }
        return o_2(flow, 1)
    }

    companion object {
        @JvmStatic
        fun emitStatuses(
            component: ProfileComponent,
            sender: u_2<ProfileUpdateEvent>,
            list: ArrayList<PhotoSelection>,
            status: ProfileUpdateStatus
        ) {
            // The status is never changed inside the loop, so every selection gets the same
            // status. An empty list sends no events.
            var currentStatus = status
            // Only the selection id varies between events. The photo URL, file and photo id are
            // always null here.
            for (item in list) {
                (sender as t_2<ProfileUpdateEvent>).m(
                    ProfileUpdateEvent(
                        item.id,
                        null,
                        null,
                        null,
                        currentStatus
                    )
                )
            }
        }

        /**
         * Sends exactly one event per call, whether the upload succeeds or throws.
         */
        @JvmStatic
        suspend fun uploadPhoto(
            component: ProfileComponent,
            sender: u_2<ProfileUpdateEvent>,
            selection: PhotoSelection, data: ProfileEditData
        ) {
            try {
                val media = selection.file
                val body = media.asRequestBody("image/*".toMediaType())
                val response = component.userProfileService.uploadFile(data.uploadUrl ?: "", body)
                // The photo only counts as changed when the upload succeeded.
                (sender as t_2<ProfileUpdateEvent>).m(
                    ProfileUpdateEvent(
                        selection.id, if (response.a.z) data.photoUrl else null,
                        if (response.a.z) media else null, data.photoId,
                        if (response.a.z) ProfileStatusChanged else ProfileStatusUnchanged
                    )
                )
            } catch (e: Exception) {
                // The catch also takes cancellation, so cancellation is passed to c0_2.n with the
                // current context before the fallback event is sent.
                if (e is CancellationException) {
                    c0_2.n(coroutineContext)
                }
                (sender as t_2<ProfileUpdateEvent>).m(
                    ProfileUpdateEvent(
                        selection.id, null,
                        null, null, ProfileStatusUnchanged
                    )
                )
            }
        }
    }
}
