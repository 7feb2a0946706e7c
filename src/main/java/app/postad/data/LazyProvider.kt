@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.postad.data

import auth.data.model.PasswordChangeResponse
import com.moengage.pushbase.push.PushMessageListener
import favorite.InstanceInitializer
import favorite.SavedAdRoute
import kotlinx.serialization.internal.ObjectSerializer
import navigation.MyDpvFeature
import navigation.MyDpvGalleryViewRoute

/** Produces one deferred value, chosen by [id]. */
class LazyProvider(private val id: Int) : () -> Any? {
    constructor(listener: PushMessageListener, id: Int) : this(id)

    /**
     * Each branch is evaluated fresh on every call; ids outside 0..28 fall through to the final
     * string.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> bw.d_2(ListingImageSerializer, 0)
            // Reads the first value only for its side effect; the branch yields the second.
            1 -> {
                x.a1.a
                x.i0_2.a
            }
            2 -> x.m1_2()
            3 -> x.z1_2(0)
            4 -> {
                fv.n0_2.a
                mv.d_2.c
            }
            // Touches a value and then always yields null.
            5 -> {
                x0.f0_2.a
                null
            }
            6 -> x0.x0_2.b
            7 -> "Core_CrashTrackerManager register(): "
            8 -> "Core_CrashTrackerManager registerUnCaughtExceptionHandler(): "
            9 -> "Core_DatabaseUtils isFieldExists() : No info found for table."
            10 -> "Core_DatabaseUtils isFieldExists() : "
            11 -> "PushBase_9.5.0_PushMessageListener onNotificationClick() : "
            12 -> "PushBase_9.5.0_PushMessageListener onNotificationReceived() : Callback for notification received."
            13 -> i1.t_2.B(true)
            14 -> i1.t_2.B(false)
            15 -> ws.g_2.a.value as lq.d_2
            16 -> ObjectSerializer("telvoza.presentation.navigation.MyDpvFeature", MyDpvFeature, emptyArray())
            17 -> ObjectSerializer(
                "telvoza.presentation.navigation.MyDpvGalleryViewRoute",
                MyDpvGalleryViewRoute,
                emptyArray(),
            )
            18 -> bw.d_2(xx.d_2.a, 0)
            19 -> bw.d_2(xx.a_2.a, 0)
            20 -> bw.d_2(xx.k.a, 0)
            21 -> PasswordChangeResponse.a()
            22 -> bw.d_2(y7.c1.a, 0)
            23 -> k6.x_2.f(w5.v_2(29))
            24 -> ObjectSerializer(
                "feature.favorite.presentation.navigation.SavedAdRoute",
                SavedAdRoute,
                emptyArray(),
            )
            // Touches a value and then always yields true.
            25 -> {
                z.f0_2.a
                true
            }
            26 -> androidx.lifecycle.y0()
            // Registers one initializer on a builder and returns whatever building produces.
            27 -> {
                val builder = gm.i_2(2, false)
                val initializer = InstanceInitializer(15)
                builder.b(z5.b_2::class, initializer)
                builder.e()
            }
            28 -> {
                zl.a_2.a
                "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found."
            }
            else -> "SDKDebugger_2.2.0_Utils shareText(): "
        }
}
