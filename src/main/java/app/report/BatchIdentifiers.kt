package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name is kept fixed so the descriptor matches the SDK's model name.
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchIdentifiers")
internal data class BatchIdentifiers(
    @SerialName("moe_user_id")
    val moeUserId: String? = null,
    @SerialName("user_identities")
    val userIdentities: Map<String, String>? = null,
    @SerialName("previous_identities")
    val previousIdentities: Map<String, String>? = null,
    @SerialName("segment_id")
    val segmentAnonymousId: String? = null,
    @SerialName("m_particle_id")
    val mParticleAnonymousId: String? = null
)
