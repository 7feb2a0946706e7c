/*
 * A single two-argument callback class that runs one of nineteen fixed behaviours, chosen by the
 * immutable kind value given at construction. Fourteen branches take a Composer as the first
 * argument and either emit UI or return a value read inside a group. The others save navigation
 * state into a Bundle, look up serializers, or report a failure to a DataStore message. The kind
 * field is the only state, so every call with the same kind takes the same branch.
 */
package app.screens2

import android.os.Bundle
import app.ui.components2.SellerComponents
import app.theme.AppColorScheme
import app.theme.AppDimens
import app.theme.AppPalette
import app.theme.AppUiConfig
import app.theme.ThemeTypography
import app.theme.Typography
import com.brarotia.brarotia_egypt.R
import d0.m2_2
import d0.q2_2
import d0.v_2
import d2.g0_2
import app.core2.l9_2
import app.core2.r_2
import gu.w_2
import androidx.compose.runtime.Composer
import app.functions.convert.t_2
import k7.q_2
import v2.i_2
import w1.m_2
import androidx.navigation.NavHostController
import app.flow3.n_2
import app.flow3.z1_2
import x2.g_2
import z4.h0_2
import java.util.concurrent.CancellationException

/** Two-argument callback whose behaviour is picked by [kind]. */
class SwitchLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The casts are not checked against kind, so arguments of the wrong type for the chosen branch
     * throw ClassCastException. Any kind outside 0 to 17, including a negative one, falls to the
     * else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kinds 0, 1, 2, 7, 10 and 16 ignore p2, pass t_2.L(1) and the composer to one content
            // function, and return Unit.
            0 -> {
                val s = p1 as Composer
                ScreenContent.MainContent(t_2.L(1), s)
                Unit
            }
            1 -> {
                val s = p1 as Composer
                ScreenContent.SecondaryContent(t_2.L(1), s)
                Unit
            }
            2 -> {
                val s = p1 as Composer
                ScreenContent.PreviewContent(t_2.L(1), s)
                Unit
            }
            3 -> {
                val scope = p1 as t1.b_2
                (p2 as z1_2).a.h()
            }
            4 -> {
                // Saves the navigation state; null when there is nothing to save.
                val scope = p1 as t1.b_2
                val navController = p2 as NavHostController
                // The three collections read from impl decide which of the sections below are
                // written. Each section is skipped when its collection is empty.
                val impl = navController.b
                val backStackStates = impl.n
                val backQueue = impl.f
                val backStackMap = impl.m
                val navigatorNames = ArrayList<String>()
                // navigatorState is created on every call but is only attached to the result when
                // navigatorNames is non-empty.
                val navigatorState: Bundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                // bundle is created lazily by whichever section first has data. If every
                // collection is empty and the deep-link flag is false, the method returns null.
                var bundle: Bundle? = null
                // Navigators add nothing here, so the names list stays empty.
                for ((_, value) in w_2.v0(impl.t.a)) {
                    // The loop adds nothing, but a null value in the map still throws
                    // NullPointerException here.
                    value!!
                }

                if (!navigatorNames.isEmpty()) {
                    bundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                    jy.m_2.R(
                        navigatorState,
                        "android-support-nav:controller:navigatorState:names",
                        navigatorNames
                    )
                    jy.m_2.O(
                        bundle,
                        "android-support-nav:controller:navigatorState",
                        navigatorState
                    )
                }
                if (!backQueue.isEmpty()) {
                    if (bundle == null) {
                        bundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                    }
                    // Each back-queue entry becomes one Bundle holding its id, destination id,
                    // arguments and saved state. They are kept in queue order under a single list
                    // key.
                    val entryStates = ArrayList<Bundle>()
                    val iterator = backQueue.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as w5.j_2
                        val destinationId = entry.b.b.c
                        val entryId = entry.f
                        val entryImpl = entry.q
                        var args = entryImpl.a()
                        val savedState = q_2.S(*arrayOf<Pair<String, Any?>>())
                        // savedState is handed to entryImpl.h.b before it is stored, so whatever
                        // that call writes ends up under the saved-state key.
                        entryImpl.h.b(savedState)
                        val entryState = q_2.S(*arrayOf<Pair<String, Any?>>())
                        jy.m_2.P(entryState, "nav-entry-state:id", entryId)
                        entryState.putInt("nav-entry-state:destination-id", destinationId)
                        // A null argument bundle is replaced by an empty one, so the args key is
                        // always present in each entry state.
                        if (args == null) {
                            args = q_2.S(*arrayOf<Pair<String, Any?>>())
                        }
                        jy.m_2.O(entryState, "nav-entry-state:args", args)
                        jy.m_2.O(entryState, "nav-entry-state:saved-state", savedState)
                        entryStates.add(entryState)
                    }
                    bundle.putParcelableArrayList("android-support-nav:controller:backStack", entryStates)
                }
                if (!backStackMap.isEmpty()) {
                    if (bundle == null) {
                        bundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                    }
                    // The array is sized to the map, and index advances once per entry, so every
                    // slot is filled. For the map {7: "a", 9: null}, the array is [7, 9] and the
                    // id list is ["a", ""].
                    val destinationIds = IntArray(backStackMap.size)
                    val backStackIds = ArrayList<String>()
                    var index = 0
                    for ((key, value) in backStackMap.entries) {
                        val destinationId = (key as Number).toInt()
                        var backStackId = value as String?
                        val next = index + 1
                        destinationIds[index] = destinationId
                        // A null id is stored as an empty string rather than skipped, so the id
                        // list stays aligned by position with destinationIds.
                        if (backStackId == null) {
                            backStackId = ""
                        }
                        backStackIds.add(backStackId)
                        index = next
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                    jy.m_2.R(bundle, "android-support-nav:controller:backStackIds", backStackIds)
                }
                if (!backStackStates.isEmpty()) {
                    if (bundle == null) {
                        bundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                    }
                    val stateIds = ArrayList<String>()
                    // For each state id, the list of state bundles goes under the prefix plus that
                    // id. For id "x", the key is
                    // "android-support-nav:controller:backStackStates:x". The ids themselves go in
                    // a separate list, so code that restores the state can find each list.
                    val iterator = backStackStates.entries.iterator()
                    while (iterator.hasNext()) {
                        val stateEntry = iterator.next() as Map.Entry<*, *>
                        val stateId = stateEntry.key as String
                        val states = stateEntry.value as gu.j_2<*>
                        stateIds.add(stateId)
                        val stateBundles = ArrayList<Bundle>()
                        val stateIterator = states.iterator()
                        while (stateIterator.hasNext()) {
                            val state = stateIterator.next() as w5.l_2
                            val record = state.a
                            val stateBundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                            // record.c and record.e are cast to non-null String and Bundle, so a
                            // null in either throws. Only record.d may be null and is replaced by
                            // an empty bundle.
                            jy.m_2.P(stateBundle, "nav-entry-state:id", record.c as String)
                            stateBundle.putInt("nav-entry-state:destination-id", record.b)
                            var args = record.d as Bundle?
                            if (args == null) {
                                args = q_2.S(*arrayOf<Pair<String, Any?>>())
                            }
                            jy.m_2.O(
                                stateBundle,
                                "nav-entry-state:args",
                                args
                            )
                            jy.m_2.O(stateBundle, "nav-entry-state:saved-state", record.e as Bundle)
                            stateBundles.add(stateBundle)
                        }
                        val sb = StringBuilder()
                        sb.append("android-support-nav:controller:backStackStates:")
                        sb.append(stateId)
                        bundle.putParcelableArrayList(sb.toString(), stateBundles)
                    }
                    jy.m_2.R(bundle, "android-support-nav:controller:backStackStates", stateIds)
                }
                // The deep-link flag is written only when it is true, so a false flag never
                // creates the bundle on its own.
                if (navController.e) {
                    if (bundle == null) {
                        bundle = q_2.S(*arrayOf<Pair<String, Any?>>())
                    }
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", navController.e)
                }
                bundle
            }
            5 -> {
                val s = p1 as Composer
                val changed = p2 as Int
                // changed and 1 is the first argument, and whether the low two bits differ from 2
                // is the second. For changed = 2 these are 0 and false; for changed = 3 they are 1
                // and true. When s.S returns false, the branch only calls s.V.
                if (s.S(changed and 1, (changed and 3) != 2)) {
                    // The text colour and style are read from the palette and typography
                    // composition locals at call time.
                    val textStyle = (s.j(Typography.shapes) as ThemeTypography).typography.h
                    l9_2.b("Please enable access in Settings to use Camera.", null,
                        (s.j(AppPalette.LocalAppPalette) as AppColorScheme).grey6, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, s, 0, 0, 131066)
                } else {
                    s.V()
                }
                Unit
            }
            6 -> {
                val s = p1 as Composer
                // Each s.b0 in the value-returning branches is matched by exactly one s.p(false)
                // before the value is returned. Branch 15 opens two and closes two.
                s.b0(-983612421)
                val defaultSize = r_2.a
                val padding = r_2.a(s)
                s.p(false)
                padding
            }
            7 -> {
                val s = p1 as Composer
                SellerComponents.SellerHeader(t_2.L(1), s)
                Unit
            }
            8 -> {
                val s = p1 as Composer
                val changed = p2 as Int
                if (s.S(changed and 1, (changed and 3) != 2)) {
                    // The branch draws a single element: a padded, sized shape with a fixed
                    // colour. It emits no text.
                    d0.q_2.a(n_2.f(m2_2.p(d0.e_2.H(m_2.b, 0.0f, 8, 0.0f, 12, 5), 44, 3), g0_2.d(4293322470L),
                        l0.e_2.a), s, 0)
                } else {
                    s.V()
                }
                Unit
            }
            9 -> {
                val s = p1 as Composer
                val changed = p2 as Int
                if (s.S(changed and 1, (changed and 3) != 2)) {
                    val p = m2_2.e(m_2.b, 1.0f)
                    val localPalette = AppPalette.LocalAppPalette
                    // The box fills the width, takes the palette's neutralWhite background and is
                    // then padded. The order of the modifier calls sets which part the padding
                    // applies to.
                    val boxModifier = d0.e_2.F(n_2.f(p, (s.j(localPalette) as AppColorScheme).neutralWhite, g0_2.b), 0.0f, 12, 1)
                    val measurePolicy = d0.q_2.d(w1.c_2.e, false)
                    val compositeKeyHash = s.T.hashCode()
                    val localMap = s.l()
                    val materialized = w1.a_2.c(s, boxModifier)
                    val nodeFactory = g_2.b
                    // Emits the box layout node by hand.
                    s.f0()
                    if (s.S) {
                        s.k(nodeFactory)
                    } else {
                        s.p0()
                    }
                    // The five t_2 calls write the measure policy, the local map, the composite
                    // key hash and the materialized modifier into the node opened by s.f0. The
                    // text child follows them, and s.p(true) pairs with that s.f0.
                    t_2.I(s, measurePolicy, g_2.f)
                    t_2.I(s, localMap, g_2.e)
                    t_2.z(s, compositeKeyHash, g_2.g)
                    t_2.E(s, g_2.h)
                    t_2.I(s, materialized, g_2.d)
                    val textStyle = (s.j(Typography.shapes) as ThemeTypography).typography.l
                    // The literal 6 passed with the composer differs from the 0 used in branch 5.
                    // It is the only other change besides the text, the style and the colour.
                    l9_2.b("Photos", null,
                        (s.j(localPalette) as AppColorScheme).grey6, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, s, 6, 0, 131066)
                    s.p(true)
                } else {
                    s.V()
                }
                Unit
            }
            10 -> {
                val s = p1 as Composer
                SellerComponents.SellerFooter(t_2.L(1), s)
                Unit
            }
            11 -> {
                val s = p1 as Composer
                val changed = p2 as Int
                if (s.S(changed and 1, (changed and 3) != 2)) {
                    val boxScope = v_2.a
                    // The logo is aligned inside the box through boxScope.a with w1.c_2.r. Its
                    // modifier is padded by contentPadding from AppUiConfig and then passed to
                    // m2_2.o with 50.
                    val p = boxScope.b()
                    val measurePolicy = d0.q_2.d(w1.c_2.a, false)
                    val compositeKeyHash = s.T.hashCode()
                    val localMap = s.l()
                    val materialized = w1.a_2.c(s, p)
                    val nodeFactory = g_2.b
                    // Emits the box layout node by hand.
                    s.f0()
                    if (s.S) {
                        s.k(nodeFactory)
                    } else {
                        s.p0()
                    }
                    t_2.I(s, measurePolicy, g_2.f)
                    t_2.I(s, localMap, g_2.e)
                    t_2.z(s, compositeKeyHash, g_2.g)
                    t_2.E(s, g_2.h)
                    t_2.I(s, materialized, g_2.d)
                    // The painter is loaded from the drawable resource during composition.
                    // "Sponsor logo" is the content description given to n_2.c.
                    val painter = ne.b_2.N(R.drawable.total_energies_logo, 0, s)
                    val contentScale = i_2.c
                    n_2.c(painter, "Sponsor logo",
                        boxScope.a(m2_2.o(d0.e_2.D(m_2.b, (s.j(AppDimens.LocalAppUiConfig) as AppUiConfig).contentPadding), 50), w1.c_2.r), null, contentScale, 0.0f,
                        null, s, 24632, 104)
                    s.p(true)
                } else {
                    s.V()
                }
                Unit
            }
            12 -> {
                val clazz = p1 as av.c_2<*>
                val types = p2 as List<*>
                // The !! throws when w4.a_2.n returns null. This branch returns the result of
                // w4.a_2.h unchanged, null included.
                w4.a_2.h(clazz, w4.a_2.n(ew.a_2.a, types, true)!!, i0.b_2(4, types))
            }
            13 -> {
                val clazz = p1 as av.c_2<*>
                val types = p2 as List<*>
                // This differs from kind 12 in passing 5 to i0.b_2 and in wrapping a non-null
                // result with wl.i_2.h. A null result passes through as null.
                val serializer = w4.a_2.h(clazz, w4.a_2.n(ew.a_2.a, types, true)!!, i0.b_2(5, types))
                if (serializer != null) wl.i_2.h(serializer) else null
            }
            14 -> {
                val s = p1 as Composer
                s.b0(1942790187)
                val firstInsets = d0.d_2.e(s).c
                val secondInsets = d0.d_2.e(s).e
                // The result pairs the c field of d0.d_2.e(s) with its e field. Kind 15 pairs c
                // with f instead.
                val insets = q2_2(firstInsets, secondInsets)
                s.p(false)
                insets
            }
            15 -> {
                val s = p1 as Composer
                s.b0(-368346240)
                s.b0(238653523)
                val firstInsets = d0.d_2.e(s).c
                val secondInsets = d0.d_2.e(s).f
                val insets = q2_2(firstInsets, secondInsets)
                s.p(false)
                s.p(false)
                insets
            }
            16 -> {
                val s = p1 as Composer
                w4.a_2.c(t_2.L(1), s)
                Unit
            }
            17 -> {
                val msg = p1 as h0_2
                val e = p2 as Throwable?
                msg.b.j0(
                    if (e == null) {
                        // When no cause is given, a CancellationException is substituted, so
                        // msg.b.j0 always receives a non-null Throwable.
                        CancellationException("DataStore scope was cancelled before updateData could complete")
                    } else {
                        e
                    }
                )
                Unit
            }
            else -> {
                val s = p1 as Composer
                s.b0(-1688616827)
                // d0.d_2.e(s) is called twice, and the first result is discarded. Only the e field
                // of the second call is returned.
                d0.d_2.e(s)
                val insets = d0.d_2.e(s).e
                s.p(false)
                insets
            }
        }
    }

    /**
     * The first argument is dropped, so this builds the same callback as SwitchLambda(kind).
     */
    constructor(ignored: Int, kind: Int) : this(kind)
}
