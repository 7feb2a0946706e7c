// Stands in for com.google.android.gms:play-services-ads's AdManagerAdView (not served here): no ad
// is drawn, so the sizes the app sets are not kept.
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView

class AdManagerAdView(context: Context) : BaseAdView(context) {
    fun setAdSizes(vararg sizes: AdSize) {}
}
