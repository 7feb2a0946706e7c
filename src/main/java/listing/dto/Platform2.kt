/*
 * Holds a nullable id and slug for PlatformSerializer; toString names it Platform.
 */
package listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = PlatformSerializer::class)
data class Platform2(val id: Int?, val slug: String?) {
    override fun toString(): String = "Platform(id=$id, slug=$slug)"

    companion object
}
