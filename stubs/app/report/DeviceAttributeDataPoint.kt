// Stands in for the MoEngage core SDK's one custom device attribute of a core report batch
// (app.report.Device's custom_attributes): its published packages were refused here; the tree reads
// none of its members, so it carries none.
package app.report

import kotlinx.serialization.Serializable

@Serializable
class DeviceAttributeDataPoint
