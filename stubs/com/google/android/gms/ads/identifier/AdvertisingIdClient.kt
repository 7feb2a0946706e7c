// Stands in for com.google.android.gms:play-services-ads-identifier's AdvertisingIdClient (not
// served here). Without Google Play services there is no advertising id: the lookup throws
// GooglePlayServicesNotAvailableException, as the library does on such a device.
package com.google.android.gms.ads.identifier

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw GooglePlayServicesNotAvailableException(1)
}
