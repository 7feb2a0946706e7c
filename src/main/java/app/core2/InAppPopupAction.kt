/*
 * Packs several unrelated deferred actions into one Function0, with the branch chosen by kind and
 * the Any? fields cast back per branch. Kind 0 returns a new e1.b7_2 built from the stored
 * callbacks and value, and every other kind returns Unit. Kind 2 is the involved path: it checks
 * several conditions for a campaign and may attach inAppView under the activity's root. Any
 * Throwable raised on that path goes to a single catch that logs and calls k6.x_2.o0. The two
 * constructors differ only in parameter order and fill the same fields.
 */
package app.core2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Deferred actions chosen by [kind]:
 * 0 creates a sheet state,
 * 1 applies a selection to the given states unless [flag] is set,
 * 2 attaches an in-app campaign view to the activity's content root,
 * others record the value and either remove entries from the list or add a special/good_deal entry.
 */
class InAppPopupAction : Function0<Any?> {
    @JvmField val kind: Int
    /**
     * These are untyped slots whose meaning depends on kind: activity, for example, is the initial
     * value in kind 0 and the selections collection in the default branch.
     */
    @JvmField val handler: Any?
    @JvmField val payload: Any?
    @JvmField val flag: Boolean
    @JvmField val activity: Any?
    @JvmField val view: Any?

    constructor(handler: Any?, payload: Any?, flag: Boolean, activity: Any?, view: Any?, kind: Int) {
        this.kind = kind
        this.handler = handler
        this.payload = payload
        this.flag = flag
        this.activity = activity
        this.view = view
    }

    constructor(flag: Boolean, handler: Any?, payload: Any?, activity: Any?, view: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.handler = handler
        this.payload = payload
        this.activity = activity
        this.view = view
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val kind = this.kind
        val flag = this.flag
        val view = this.view
        val activity = this.activity
        val payload = this.payload
        val handler = this.handler
        when (kind) {
            0 -> {
                val positionalThreshold = handler as Function0<*>
                val velocityThreshold = payload as Function0<*>
                val initialValue = activity as e1.c7_2
                val confirmValueChange = view as Function1<*, *>
                return e1.b7_2(flag, positionalThreshold, velocityThreshold, initialValue, confirmValueChange)
            }
            1 -> {
                val item = handler as gy.d_2
                val itemState = payload as i1.x0_2
                val textState = activity as i1.x0_2
                val visibleState = view as i1.x0_2
                // When flag is false, the item is stored, the text state is set to an empty string
                // and visibleState becomes true; when flag is true, all three states keep their
                // values.
                if (!flag) {
                    itemState.value = item
                    textState.value = ""
                    visibleState.value = true
                }
                return Unit
            }
            2 -> {
                val viewHandler = handler as s7.e_2
                val sdkInstance = viewHandler.b as kk.c0_2
                val campaign = payload as dn.f_2
                val hostActivity = activity as Activity
                val inAppView = view as View
                try {
                    // When the object from tm.l0_2.a(sdkInstance) has k set, only a log entry
                    // built by tm.k1_2 is written and no view is attached.
                    if (tm.l0_2.a(sdkInstance).k) {
                        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.k1_2(viewHandler, 0), 7)
                    } else if (campaign.c != "NON_INTRUSIVE" && tm.p0_2.g && !flag) {
                        jk.h_2.a(sdkInstance.a(), 0, null, null, tm.l1_2(viewHandler, campaign, 2), 7)
                        tm.l0_2.c(sdkInstance).f(campaign, "IMP_ANTR_CMP_VISB")
                    } else {
                        val activityName = hostActivity.javaClass.name
                        if (campaign.c == "NON_INTRUSIVE") {
                            val position: fo.b_2
                            // The position comes from field k of either dn.r_2 or dn.k. Any other
                            // type throws, and the catch below logs that exception and passes the
                            // campaign to k6.x_2.o0 instead of letting it propagate.
                            if (campaign is dn.r_2) {
                                position = campaign.k
                            } else {
                                if (campaign !is dn.k) {
                                    throw IllegalArgumentException("Invalid payload type for Non-Intrusive InApp ")
                                }
                                position = campaign.k
                            }
                            // Each nudge check records its own reason string, logs and returns
                            // before any view is touched.
                            if (tm.p0_2.j(position, activityName)) {
                                tm.l0_2.c(sdkInstance).f(campaign, "IMP_NUDGE_PSTN_UNAVL")
                                jk.h_2.a(
                                    sdkInstance.a(), 0, null, null,
                                    tm.p_2(13, viewHandler, position, campaign, false), 7
                                )
                                return Unit
                            }
                            if (tm.p0_2.i(activityName)) {
                                tm.l0_2.c(sdkInstance).f(campaign, "IMP_NUDGE_SCR_MAX_SHW_LMT")
                                jk.h_2.a(sdkInstance.a(), 0, null, null, tm.l1_2(viewHandler, campaign, 9), 7)
                                return Unit
                            }
                        }
                        // The content view's root is cast to FrameLayout; a failing cast also ends
                        // in the catch block.
                        val rootView = hostActivity.window.decorView
                            .findViewById<View>(android.R.id.content).rootView
                        val root = rootView as FrameLayout
                        if (!tm.p0_2.b(root, inAppView, campaign, sdkInstance, activityName)) {
                            jk.h_2.a(sdkInstance.a(), 0, null, null, tm.k1_2(viewHandler, 14), 7)
                        } else {
                            viewHandler.n(root, campaign, inAppView, hostActivity)
                            // With flag true, this call is skipped, just as the tm.p0_2.g check
                            // was.
                            if (!flag) {
                                tm.l0_2.b(sdkInstance).f(hostActivity, campaign)
                            }
                            // Only NATIVE campaigns announce the popup and post so.a_2(25, ...) to
                            // gm.f_2.C, while every successful attachment reaches rn.e_2.a.
                            if (campaign.g == `in`.h_2.NATIVE) {
                                inAppView.announceForAccessibility("Popup has appeared")
                                gm.f_2.C(so.a_2(25, inAppView, campaign))
                            }
                            val applicationContext: Context = hostActivity.applicationContext
                            rn.e_2.a(sdkInstance, applicationContext, campaign.a, inAppView)
                        }
                    }
                } catch (error: Throwable) {
                    // Only this log call passes the caught error; afterwards campaign and
                    // sdkInstance go to k6.x_2.o0.
                    jk.h_2.a(sdkInstance.a(), 1, error, null, tm.k1_2(viewHandler, 15), 4)
                    k6.x_2.o0(campaign, sdkInstance)
                }
                return Unit
            }
            else -> {
                val listing = handler as up.b_2
                val filter = payload as hq.t1_2
                val selections = activity as u1.p_2
                val value = view as String
                // w5.x_2.h runs whatever flag is. value is used only when flag is false, and no
                // check for an existing entry is made before adding.
                w5.x_2.h(listing, filter)
                if (flag) {
                    gu.l_2.j1(selections, w5.v_2(27))
                } else {
                    selections.add(Triple("special", "good_deal", value))
                }
                return Unit
            }
        }
    }
}
