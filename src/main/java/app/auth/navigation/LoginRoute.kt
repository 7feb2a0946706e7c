/*
 * Navigation route for the login screen, carrying login and sign-up options, where to go after
 * login and an optional origin, encoded by LoginRouteSerializer.
 */
package app.auth.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LoginRouteSerializer::class)
data class LoginRoute(
    val loginOptions: LoginOptions,
    val signUpOptions: SignUpOptions,
    val postLoginRoute: String?,
    val interactedFrom: String?=null
) {
    // Used by the serializer: the first three fields are required, interactedFrom defaults to null.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seenFields: Int,
        loginOptions: LoginOptions?,
        signUpOptions: SignUpOptions?,
        postLoginRoute: String?,
        interactedFrom: String?,
    ) : this(
        loginOptions.also {
            // Bits 1, 2 and 4 stand for the three required fields; for mask 13 (signUpOptions
            // absent), 13 and 7 is 5, so this throws the missing-field exception before any !! can
            // fail.
            if (7 != (seenFields and 7)) {
                throwMissingFieldException(seenFields, 7, LoginRouteSerializer.descriptor)
            }
        }!!,
        signUpOptions!!,
        postLoginRoute,
        if ((seenFields and 8) == 0) null else interactedFrom,
    )
}
