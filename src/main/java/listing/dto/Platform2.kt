package listing.dto

import app.serialization3.SerializerOverride

/**
 * toString prints the wire name Platform rather than Platform2.
 */
@SerializerOverride
data class Platform2(val id: Int?, val slug: String?) {
    override fun toString(): String = "Platform(id=$id, slug=$slug)"

    companion object
}
