package app.update

import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile calls that the account screens make (app.coroutines.ProfileComponent
 * makes them). Each returns a cold flow of app.result.Result: Loading, then the outcome.
 */
interface UpdateUserRepository {
    /** Saves the user's name, mobile number and profile image id. */
    fun updateProfile(id: Int, name: String, mobile: String, userProfileId: String?): Flow<Any?>
}
