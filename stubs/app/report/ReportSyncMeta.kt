// Stands in for the MoEngage core SDK's the sync meta data of a core report
// (app.report.ReportPayload's meta): its published packages were refused here; the tree reads none
// of its members, so it carries none.
package app.report

import kotlinx.serialization.Serializable

@Serializable
class ReportSyncMeta
