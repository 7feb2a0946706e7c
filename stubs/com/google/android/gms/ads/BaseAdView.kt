// Stands in for com.google.android.gms:play-services-ads's BaseAdView (not served here). No ads
// service is rebuilt: the view stays empty and every load ends, on the main thread, in
// onAdFailedToLoad with "no fill", as the SDK answers without a network.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

abstract class BaseAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    private var adListener: AdListener? = null
    private var destroyed = false

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun loadAd(request: AdRequest) {
        if (destroyed) return
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError.noFill()) }
    }

    fun destroy() {
        destroyed = true
        adListener = null
    }

    fun pause() {}

    fun resume() {}
}
