package home.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every element has a null default, so decoding never fails for missing keys.
 */
@Serializable
data class BlogCategoriesDomain(
    @SerialName("id")
    val id:Int? = null,
    @SerialName("title")
    val title:String? = null,
    @SerialName("slug")
    val slug:String? = null,
) {
    // Used by the serializer; bit i of seenMask is set when element i was read,
    // elements that were not read become null.
    constructor(seenMask: Int, id: Int?, title: String?, slug: String?) : this(
        if ((seenMask and 0x1) == 0) null else id,
        if ((seenMask and 0x2) == 0) null else title,
        if ((seenMask and 0x4) == 0) null else slug,
    )
}
