/*
 * Holds an agency's id, name and logo URL as raw JSON elements, so each key accepts any JSON type
 * and is null when absent.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class Agency(
  @SerialName(value = "id")
  public val id: JsonElement? = null,
  @SerialName(value = "name")
  public val name: JsonElement? = null,
  @SerialName(value = "logo_url")
  public val logoUrl: JsonElement? = null
)
