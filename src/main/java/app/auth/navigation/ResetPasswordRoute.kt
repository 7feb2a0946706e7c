/*
 * Navigation route for the reset-password screen, holding only its token and encoded by
 * ResetPasswordRouteSerializer.
 */
package app.auth.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ResetPasswordRouteSerializer::class)
data class ResetPasswordRoute(val token: String) {
    // Used by the serializer: fails when the token was not decoded.
    @OptIn(InternalSerializationApi::class)
    constructor(seenFields: Int, token: String?) : this(
        token.also {
            // With mask 0 the token was never read, so the missing-field exception fires before !!
            // could.
            if (1 != (seenFields and 1)) {
                throwMissingFieldException(seenFields, 1, ResetPasswordRouteSerializer.descriptor)
            }
        }!!,
    )
}
