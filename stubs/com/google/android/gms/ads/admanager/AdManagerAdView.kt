// Stands in for com.google.android.gms:play-services-ads's AdManagerAdView (not served here).
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView

class AdManagerAdView(context: Context) : BaseAdView(context) {
    var adSizes: Array<out AdSize> = emptyArray()
        private set

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }
}
