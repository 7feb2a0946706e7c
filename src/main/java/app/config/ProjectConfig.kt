/*
 * Holds one required project identifier and rebuilds it from a decoded value plus a bit mask of
 * elements read. ProjectConfigSerializer.deserialize calls the mask constructor, while equals,
 * hashCode and toString depend only on projectId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
internal data class ProjectConfig(val projectId: String) {
    // Used when deserializing; reports a missing field unless projectId was decoded
    constructor(seen: Int, projectId: String?) : this(
        kotlin.run {
            // Bit 1 stands for projectId; with seen 0 the exception is thrown here, so the !!
            // below runs only after the identifier was decoded.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, ProjectConfigSerializer.descriptor)
            }
            projectId!!
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProjectConfig) {
            return false
        }
        return projectId == other.projectId
    }

    override fun hashCode(): Int {
        return projectId.hashCode()
    }

    override fun toString(): String {
        return "ProjectConfig(projectId=$projectId)"
    }
}
