// Stands in for the MoEngage core SDK's the meta data of a core report batch
// (app.report.BatchPayload's meta): its published packages were refused here; the tree reads none
// of its members, so it carries none.
package app.report

import kotlinx.serialization.Serializable

@Serializable
class BatchMetaData
