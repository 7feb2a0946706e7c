// Stands in for com.google.android.gms:play-services-ads's AdSize (not served here): the size the
// app asks for; no ad is drawn, so nothing reads its measures.
package com.google.android.gms.ads

class AdSize private constructor() {
    companion object {
        @JvmField val MEDIUM_RECTANGLE = AdSize()
    }
}
