/*
 * Serializable counterpart of SyviNiaArgs, with appliedProductSlug instead of slug plus an
 * isAdLinkedToOwner flag.
 */
package app.syvinia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed even if this class is moved or renamed.
 */
@Serializable
@SerialName("upsell.presentation.navigation.SyviNiaRoute")
data class SyviNiaRoute(
    val imageUrl: String,
    val title: String,
    val price: String,
    val location: String,
    val id: Int,
    val appliedProductSlug: String,
    val isAdLinkedToOwner: Boolean,
    val source: String? = null,
)
