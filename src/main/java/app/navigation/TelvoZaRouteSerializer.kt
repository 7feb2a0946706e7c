@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import app.dto.MyListingInfo
import app.dto.MyListingInfoSerializer
import app.serialization3.Serializer
import app.serialization3.UnknownFieldException
import bw.d0_2
import bw.d1_2
import app.storage.i_2

public object TelvoZaRouteSerializer : d0_2 {
    private val descriptor: zv.g_2

    init {
        // One element, myListingInfo, marked optional by true.
        val serialDesc = d1_2("telvoza.presentation.navigation.TelvoZaRoute", this, 1)
        serialDesc.k("myListingInfo", true)
        this.descriptor = serialDesc
    }

    /**
     * Element 0 may be null, so its serializer is wrapped by i_2.h.
     */
    override fun b(): Array<Serializer<*>> = arrayOf(i_2.h(MyListingInfoSerializer))

    override fun c(encoder: aw.d_2, value: Any?) {
        val route = value as TelvoZaRoute
        val local: MyListingInfo? = route.myListingInfo
        val myDescriptor: zv.g_2 = this.descriptor
        val composite = encoder.a(myDescriptor)
        // A null myListingInfo is left out unless the encoder asks x to write defaults.
        if (composite.x(myDescriptor) || local != null) {
            composite.q(myDescriptor, 0, MyListingInfoSerializer, local)
        }
        composite.c(myDescriptor)
    }

    override fun d(decoder: aw.c_2): Any {
        val myDescriptor: zv.g_2 = this.descriptor
        val composite = decoder.a(myDescriptor)
        var local: MyListingInfo? = null
        var reading = true
        var seen = 0
        while (reading) {
            // Index -1 ends the loop; any index other than 0 throws UnknownFieldException.
            val index = composite.v(myDescriptor)
            if (index != -1) {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                // The previous value is passed in, so a repeated field is read against it.
                local = composite.t(myDescriptor, 0, MyListingInfoSerializer, local) as MyListingInfo?
                seen = 1
                continue
            }
            reading = false
        }
        composite.c(myDescriptor)
        // seen bit 0 tells whether the field appeared; if absent it is null.
        return TelvoZaRoute(seen, local)
    }

    override fun e(): zv.g_2 = descriptor
}
