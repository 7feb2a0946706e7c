// Stands in for the MoEngage core SDK's stored feature status (its published packages were refused
// here), under the name the app's BlockerManager decodes from the SDK's "feature_status"
// preference: whether the SDK is enabled for this device.
package app.model3

import kotlinx.serialization.Serializable

@Serializable
class FeatureStatus(val isEnabled: Boolean)
