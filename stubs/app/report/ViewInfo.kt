// Stands in for the MoEngage core SDK's one view of a core report batch (app.report.BatchPayload
// and ReportPayload list them in viewsInfo): its published packages were refused here; the tree
// reads none of its members, so it carries none.
package app.report

import kotlinx.serialization.Serializable

@Serializable
class ViewInfo
