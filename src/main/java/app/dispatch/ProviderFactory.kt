/*
 * Acts as a zero-argument supplier that returns one kind of value on every invoke, chosen by a
 * caseId fixed at construction. The values include serializers and serializer descriptors, enum
 * lookups, log-message prefixes, main-looper Handlers and a cached thread pool. Some cases create
 * a new object on each call, so one instance can hand out several distinct objects over time.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import core.model.enums.CarConditionEnum
import java.util.concurrent.Executors
import profile.data.dto.response.UpdateUserInfoResponseDto

class ProviderFactory : () -> Any? {
    val caseId: Int

    constructor(caseId: Int) {
        this.caseId = caseId
    }

    /**
     * Ignores both arguments and sets caseId to 17, the case that builds a message from the gm.c_2
     * class.
     */
    constructor(first: bm.a_2, second: gm.c_2) {
        this.caseId = 17
    }

    override fun invoke(): Any? = when (caseId) {
        0 -> bw.z_2("search.presentation.navigation.AdvancedSearchRoute", AdvancedSearchRoute, arrayOf<Annotation>())
        1 -> CarConditionEnum.serializer()
        2 -> bw.z_2("search.presentation.navigation.SearchBaseRoute", SearchBaseRoute, arrayOf<Annotation>())
        3 -> bw.z_2("search.presentation.navigation.SearchRoute", SearchRoute, arrayOf<Annotation>())
        4 -> bw.b1.f("com.moengage.core.DataCenter", aj.b_2.values())
        5 -> bw.d_2(wl.i_2.h(ay.e_2.a), 0)
        6 -> bw.d_2(az.f_2.a, 0)
        7 -> UpdateUserInfoResponseDto.childSerializer()
        8 -> i1.t_2.B(false)
        9 -> b9.c_2.a
        10 -> b9.v_2.a
        11 -> "Core_MoEAnalyticsHelper setUserAttributeISODate() : "
        12 -> "Core_MoEAnalyticsHelper setUserAttribute() : "
        13 -> "Core_MoEAnalyticsHelper setUserAttribute() : User attribute map cannot be null or empty"
        14 -> {
            // Touches the enum only so that its class gets initialised
            zj.d_2.values()
            val tag = rx.b_2.w(null, null)
            // Each call creates a new pool whose ThreadFactory comes from cm.a_2 and the tag, so
            // repeated calls give separate executors.
            Executors.newCachedThreadPool(cm.a_2(tag, 0))
        }
        // Cases 15 and 21 each build a fresh Handler bound to the main looper.
        15 -> Handler(Looper.getMainLooper())
        16 -> bm.b_2()
        17 -> "Core_AndroidMainThreadHandler handle() : executing: " + gm.c_2::class.java
        18 -> bm.a_2()
        19 -> {
            // Read only so that the owning class gets initialised
            bt.j_2.a
            Unit
        }
        20 -> {
            // Read only so that the owning class gets initialised
            c6.a_2.a
            null
        }
        21 -> Handler(Looper.getMainLooper())
        22 -> {
            // Read only so that the owning class gets initialised
            ck.a_2.a
            "Core_InAppManager loadInAppHandler() : InApp Module not present "
        }
        23 -> cw.j0_2.b
        24 -> cw.b0_2.b
        25 -> cw.y_2.b
        26 -> cw.g0_2.b
        27 -> cw.h_2.b
        // Case 28 and every unmatched caseId, including negatives, produce the same value.
        28 -> bw.d_2(bw.l0_2.a, 0)
        else -> bw.d_2(bw.l0_2.a, 0)
    }
}
