package app.ads

import app.placement.AdPlacement

/**
 * The ad unit id of each banner placement. The app's published unit ids are not in this source
 * tree, so every placement answers an empty id: the ad views are built and sized as usual and
 * their loads end without a fill.
 */
object AdUnitIds {
    fun forPlacement(placement: AdPlacement): String = when (placement) {
        AdPlacement.HOME, AdPlacement.LPV, AdPlacement.DPV, AdPlacement.STICKY -> ""
    }
}
