/*
 * Serializable location record with two titles, optional coordinates, hierarchy entries and an
 * optional drawable resource id.
 */
package location

import androidx.annotation.DrawableRes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * breadcrumbs and rank have no default, so every constructor call must pass them, even when the
 * value is null.
 */
@Serializable
@SerialName("domain.location.model.Location")
data class Location2(
    val id: Int,
    val title: String = "",
    val titleL1: String = "",
    val level: Int? = null,
    val breadcrumbs: String?,
    val slug: String? = null,
    val coordinates: Coordinates? = null,
    val hierarchy: List<Hierarchy> = listOf(),
    val rank: String?,
    @DrawableRes
    val imageRes: Int? = null,
) {
    /**
     * Returns a copy; the original Location2 is unchanged.
     */
    fun withImageRes(imageRes: Int?): Location2 {
        return copy(imageRes = imageRes)
    }

    /**
     * Only the exact string "l1" selects titleL1; any other value, such as "en" or "L1", returns
     * title.
     */
    fun localizedTitle(languageConfig: String): String {
        return when (languageConfig) {
            "l1" -> {
                titleL1
            }
            else -> {
                title
            }
        }
    }
}
