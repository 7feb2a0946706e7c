/*
 * A serializable record holding an optional id and a renewingOn string, both null by default.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable
data class AutoRenewableItem(
    val id: Int? = null,
    val renewingOn: String? = null,
) {
  companion object
}
