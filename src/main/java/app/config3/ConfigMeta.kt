/*
 * Serializable metadata carrying the list of integrations inside a config payload.
 */
package app.config3

import app.model3.Integration
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigMeta(
    val integrations: List<Integration>,
)
