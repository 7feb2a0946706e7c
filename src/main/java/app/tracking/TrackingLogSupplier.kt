/*
 * The file-level suppression lets this file reference declarations that Kotlin visibility would
 * otherwise hide. TrackingLogSupplier is a no-argument function whose result depends only on
 * messageId. Ids 0–6 and 23–27 return fixed message strings. Ids 7–21 return values produced by
 * builder, serializer, factory or singleton calls. Id 22 creates a class by reflection, and id 28
 * returns null. Any other id returns a TrackingFormatParts wrapping a new empty LinkedHashMap, so
 * an unknown id never throws. A fresh instance is needed for each use; the only state is the id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import com.moengage.core.internal.model.initialisation.InitialisationConfigSource
import formats.TrackingFormatParts
import home.presentation.navigation.HomeRoute
import app.sdk.core.Logger
import java.util.LinkedHashMap
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import locals.LocalDefault
import locals.LocalFallback
import upsell.domain.model.ApplyProductResponse

class TrackingLogSupplier(val messageId: Int) : () -> Any? {

    constructor(owner: Any?, messageId: Int) : this(messageId)

    override fun invoke(): Any? {
        return when(messageId){
            0 -> "PushBase_9.5.0_PermissionHandler trackNotificationStatusChangeEvent(): "
            // The two literals are joined into one string, and the space before Tracking comes
            // from the second literal.
            1 -> "PushBase_9.5.0_PermissionHandler trackNotificationStatusChangeEvent():" +
                    " Tracking permission change event."
            2 -> "PushBase_9.5.0_PermissionHandler trackNotificationStatusChangeEvent() : "
            3 -> "PushBase_9.5.0_PermissionHandler onPermissionGranted() : "
            4 -> "PushBase_9.5.0_PermissionHandler onPermissionDenied() : "
            5 -> "PushBase_9.5.0_PermissionHandler notifyListeners() : "
            6 -> "PushBase_9.5.0_PermissionHandler updatePermissionStateAcrossInstances() : "
            7 -> i1.d1_2(5)
            8 -> i1.t_2.B(true)
            9 -> ObjectSerializer("home.presentation.navigation.HomeRoute", HomeRoute, arrayOf())
            // Ids 10 and 11 make the same three builder calls in the same order on a fresh
            // builder. Only id 10 also passes '-' to s7.f_2.k between them.
            10 -> {
                val dateBuilder = rv.l0_2(k2.g_2(2))
                rv.y_2.m(dateBuilder)
                s7.f_2.k(dateBuilder, '-')
                rv.y_2.p(dateBuilder)
                s7.f_2.k(dateBuilder, '-')
                rv.u_2.o(dateBuilder)
                rv.m0_2(dateBuilder.build())
            }
            11 -> {
                val dateBuilder = rv.l0_2(k2.g_2(2))
                rv.y_2.m(dateBuilder)
                rv.y_2.p(dateBuilder)
                rv.u_2.o(dateBuilder)
                rv.m0_2(dateBuilder.build())
            }
            12 -> {
                // The steps are whatever formatBlock does when it is invoked on the builder, and
                // they run before build().
                val formatBlock = qt.c_2(18)
                val compositeBuilder: rv.b_2 = rv.o0_2(k2.g_2(2))
                formatBlock.invoke(compositeBuilder)
                rv.p0_2(compositeBuilder.build())
            }
            13 -> {
                val compositeBuilder2 = rv.r0_2(k2.g_2(2))
                rv.w_2.h(compositeBuilder2)
                s7.f_2.k(compositeBuilder2, ':')
                rv.w_2.i(compositeBuilder2)
                // s7.f_2.f receives an array holding qt.c_2(21) plus a separate qt.c_2(22). Ids 14
                // and 16 make the same call with the pairs 26/27 and 24/25.
                s7.f_2.f(compositeBuilder2, arrayOf<Function1<*, *>>(qt.c_2(21)), qt.c_2(22))
                rv.s0_2(compositeBuilder2.build())
            }
            14 -> {
                val compositeBuilder3: rv.b_2 = rv.r1_2(k2.g_2(2))
                s7.f_2.f(compositeBuilder3, arrayOf<Function1<*, *>>(qt.c_2(26)), qt.c_2(27))
                rv.s1_2(compositeBuilder3.build())
            }
            15 -> {
                val compositeBuilder4 = rv.r1_2(k2.g_2(2))
                rv.x_2.f(compositeBuilder4)
                rv.x_2.l(compositeBuilder4)
                rv.s1_2(compositeBuilder4.build())
            }
            16 -> {
                val compositeBuilder5: rv.b_2 = rv.r1_2(k2.g_2(2))
                s7.f_2.f(compositeBuilder5, arrayOf<Function1<*, *>>(qt.c_2(24)), qt.c_2(25))
                rv.s1_2(compositeBuilder5.build())
            }
            17 -> {
                val compositeBuilder6 = rv.d2_2(k2.g_2(2))
                rv.y_2.m(compositeBuilder6)
                s7.f_2.k(compositeBuilder6, '-')
                rv.y_2.p(compositeBuilder6)
                val builder = compositeBuilder6.build()
                // This returns straight from invoke, which gives the same result as letting the
                // branch yield the value.
                return rv.r_2(builder, 1)
            }
            18 -> {
                ApplyProductResponse.create()
            }
            19 -> {
                LocalDefault.instance
            }
            20 -> LocalFallback.instance
            21 -> {
                // Builds a serializer for the imported enum from its values() array, registered
                // under its fully qualified name.
                createSimpleEnumSerializer(
                    "com.moengage.core.internal.model.initialisation.InitialisationConfigSource",
                    InitialisationConfigSource.values()
                )
            }
            // Yields the new handler; when it cannot be created, logs message 23 and yields null.
            22 -> try {
                // Attempting to instantiate the specified class
                Class.forName("com.moengage.rtt.internal.RttHandleImpl").newInstance()
            } catch (throwable: Throwable) {
                // Catching Throwable covers a missing class as well as errors in linking or
                // construction, so no failure escapes invoke. The log text is produced lazily by a
                // new supplier with id 23 and cast to String.
                Logger.print(3) { TrackingLogSupplier(23)() as String }
                null
            }
            23 -> {
                "Core_RttManager loadHandler() : Rtt module not found"
            }
            24 -> "InApp_9.9.1_MoEInAppHelper showNudge() : Instance not initialised, cannot process further"
            // Ids 25 and 26 yield the identical string.
            25, 26 ->
                "InApp_9.9.1_MoEInAppHelper showInApp() : Instance not initialised, cannot process further"

            // The template interpolates the constant, so the text ends in Batch Size 100.
            27 -> "InApp_9.9.1_LocalRepositoryImpl getTestInAppDataPoints(): Batch Size ${100}"
            // Id 28 yields null.
            28 -> {
                null
            }

            else -> return TrackingFormatParts(LinkedHashMap<Any?, Any?>())
        }
    }
}
