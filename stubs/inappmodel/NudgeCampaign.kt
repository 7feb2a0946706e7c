// Stands in for the in-app SDK's non-intrusive (nudge) campaign payloads (its published package is
// not served here): a native nudge (NudgeCampaign) and an HTML nudge (FocusTarget2), each shown at
// a position of the screen. Both are campaign payloads (model2.Campaign2).
package inappmodel

import model2.Campaign2
import nudge.NudgePosition

class NudgeCampaign(payload: Campaign2, val position: NudgePosition) : Campaign2(payload)

class FocusTarget2(payload: Campaign2, val position: NudgePosition) : Campaign2(payload)
