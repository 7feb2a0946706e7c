/*
 * AgencyDomain holds one agency record whose ten properties map to snake_case serial names, and
 * only "id" is required. The secondary constructor takes the seen-mask built by
 * AgencyDomainSerializer.deserialize, keeps each optional value whose bit is set, turns the rest
 * into null, and throws when bit 0 for id is clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every optional property defaults to null, so the null substitutions in the mask constructor give
 * the same result as omitting those arguments.
 */
@Serializable
data class AgencyDomain(
    @SerialName("id")
    val id:Int,
    @SerialName("agency_logo")
    val agencyLogo:String?=null,
    @SerialName("name")
    val name:String?=null,
    @SerialName("name_l1")
    val nameL1:String?=null,
    @SerialName("slug")
    val slug:String?=null,
    @SerialName("authorized")
    val authorized:Boolean?=null,
    @SerialName("featured")
    val featured:Boolean?=null,
    @SerialName("deals_in")
    val dealsIn:String?=null,
    @SerialName("location")
    val location:LocationDomain?=null,
    @SerialName("mobile")
    val mobile:String?=null,
) {
    // Used by the serializer; bit i of seenMask is set when element i was read,
    // elements that were not read become null.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seenMask: Int,
        id: Int,
        agencyLogo: String?,
        name: String?,
        nameL1: String?,
        slug: String?,
        authorized: Boolean?,
        featured: Boolean?,
        dealsIn: String?,
        location: LocationDomain?,
        mobile: String?,
    ) : this(
        id,
        if ((seenMask and 0x2) == 0) null else agencyLogo,
        if ((seenMask and 0x4) == 0) null else name,
        if ((seenMask and 0x8) == 0) null else nameL1,
        if ((seenMask and 0x10) == 0) null else slug,
        if ((seenMask and 0x20) == 0) null else authorized,
        if ((seenMask and 0x40) == 0) null else featured,
        if ((seenMask and 0x80) == 0) null else dealsIn,
        if ((seenMask and 0x100) == 0) null else location,
        if ((seenMask and 0x200) == 0) null else mobile,
    ) {
        // only "id" is required
        if (1 != (seenMask and 1)) {
            // Example: a mask of 0x6 means only agency_logo and name were read, and 0x6 and 1 is
            // 0, so this throws and the missing "id" is reported through the descriptor.
            throwMissingFieldException(seenMask, 1, AgencyDomainSerializer.descriptor)
        }
    }
}
