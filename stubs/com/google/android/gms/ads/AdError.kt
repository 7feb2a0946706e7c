// Stands in for com.google.android.gms:play-services-ads's AdError and LoadAdError (not served here).
package com.google.android.gms.ads

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message) {
    companion object {
        /** What a load gets without an ads service: the SDK's "no fill" answer. */
        internal fun noFill() = LoadAdError("No fill.")
    }
}
