// Stands in for the MoEngage core SDK's integration entry of a config request's meta
// (app.config3.ConfigMeta's integrations): its published packages were refused here; the tree reads
// none of its members, so it carries none.
package app.model3

import kotlinx.serialization.Serializable

@Serializable
class Integration
