// Stands in for com.moengage.core.internal.model.initialisation.InitialisationConfigSource of the
// MoEngage core SDK (its published packages were refused here): where the SDK's configuration came
// from, the application's code or the file-based settings in its resources.
package com.moengage.core.internal.model.initialisation

import kotlinx.serialization.Serializable

@Serializable
enum class InitialisationConfigSource {
    DEFAULT,
    FILE,
}
