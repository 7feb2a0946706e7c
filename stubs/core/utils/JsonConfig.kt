// Stands in for the MoEngage core SDK's shared kotlinx.serialization Json instance (its published
// packages were refused here), under the name the app's BlockerManager imports: unknown keys of the
// SDK's stored JSON are ignored.
package core.utils

import kotlinx.serialization.json.Json

object JsonConfig {
    val json = Json { ignoreUnknownKeys = true }
}
