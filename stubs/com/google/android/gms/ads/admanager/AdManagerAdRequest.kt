// Stands in for com.google.android.gms:play-services-ads's AdManagerAdRequest (not served here).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor(customTargeting: Map<String, String>) :
    AdRequest(customTargeting) {

    class Builder {
        private val targeting = LinkedHashMap<String, String>()

        fun addCustomTargeting(key: String, value: String): Builder {
            targeting[key] = value
            return this
        }

        /**
         * Targeting is kept as a copied map here; the public class hands it back as a Bundle.
         */
        fun build(): AdManagerAdRequest = AdManagerAdRequest(LinkedHashMap(targeting))
    }
}
