/*
 * Describes the sign-up destination's arguments, serialized by SignUpRouteSerializer. The extra
 * constructor lets that serializer build an instance from the decoded fields and a bit mask of
 * which fields were present.
 */
package app.auth.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SignUpRouteSerializer::class)
data class SignUpRoute(
    val signUpOptions: SignUpOptions,
    val postLoginRoute: String?
) {
    /** The serializer's constructor: both elements are required (bits 0 and 1 of seenFields). */
    @OptIn(InternalSerializationApi::class)
    constructor(seenFields: Int, signUpOptions: SignUpOptions?, postLoginRoute: String?) : this(
        signUpOptions.also {
            // Mask 3 covers both fields. For example, seenFields 1 masks to 1, not 3, so decoding
            // fails even though postLoginRoute is nullable. Once the check passes, a null
            // signUpOptions still fails at the !!.
            if (3 != (seenFields and 3)) {
                throwMissingFieldException(seenFields, 3, SignUpRouteSerializer.descriptor)
            }
        }!!,
        postLoginRoute,
    )
}
