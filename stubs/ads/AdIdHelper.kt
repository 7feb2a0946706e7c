// Stands in for the MoEngage core SDK's advertising-id reader (its published packages were refused
// here). Play services ads stand in here too and give no advertising id, so there is none.
package ads

import android.content.Context

object AdIdHelper {
    class AdvertisingInfo(val id: String)

    @JvmStatic
    fun getAdvertisingInfo(context: Context): AdvertisingInfo? = null
}
