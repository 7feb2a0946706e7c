// Stands in for com.google.android.gms:play-services-ads's AdError and LoadAdError (not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** What a load gets without an ads service: the SDK's "no fill" answer. */
        internal fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")
    }
}
