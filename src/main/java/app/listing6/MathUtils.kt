/*
 * Builds the post-ad screen in Compose and holds small helpers for view models, hit tests and
 * range coercion. PostAdScreen reads the density, session and tracker locals and remembers header,
 * list, snackbar and sheet state. It then drives two sheet composables from PostAdUiState flags:
 * ActionButtons for the login sheet and PostAdField for the phone sheet. Each composable packs two
 * bits per argument into an Int mask and shifts those bits to new places when a callee takes its
 * arguments in another order. Remembered lambdas are rebuilt only when no value is stored yet, or
 * when a key check or mask bit shows that a captured value changed.
 */
@file:JvmName("MathUtils")
@file:Suppress("UNCHECKED_CAST")

package app.listing6

import android.content.Context
import androidx.lifecycle.g1_2
import app.listing.ui2.ActionLambda
import app.actions.DraftDialogLambda
import app.colorpicker.PostAdSheets
import app.compose.CapturingLambda
import app.dispatch.IntentDispatchLambda
import app.dispatch.SnackbarHostLambda
import app.fields.MathUtilsFields
import app.header.CollapsingHeaderState
import app.intents.EntryRecomposeLambda
import app.intents.IntentLambda
import feedback2.AppLocals
import app.phonesheet.PhoneSheetRestartLambda
import app.postad.PostAdUiState
import app.postad.content.PostAdContentLambda
import qy.PostAdDraftCard
import app.postad.events.UiEventCollector
import app.form.ui.PhoneInputUiModel
import app.postad.restart.PostAdScreenRestartLambda
import app.postad.scroll.HeaderBarLambda
import app.postad.scroll.HeaderScrollConnection
import app.session.Session
import app.sheet.SheetVisibilityLambda
import app.state.StateInitLambda
import app.theme.AppPalette
import app.theme.AppThemeLocals
import app.tracking.Tracker
import app.layout.box.m2_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import app.core2.k6_2
import app.core2.t4_2
import app.core2.w4_2
import androidx.compose.runtime.ProvidedValue
import y2.l1_2

/**
 * Shows the sheet from [PostAdSheets.showLoginSheet] while [visible] is set and
 * [contentBinder] allows it.
 */
fun ActionButtons(
    visible: Boolean,
    contentBinder: SheetState,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    composer: i1.s_2,
    changed: Int
) {
    composer.d0(1820880702)
    // Each parameter takes a bit pair: visible takes 2 or 4, contentBinder 16 or 32, onFirst 128
    // or 256 and onSecond 1024 or 2048. The higher bit is picked when composer.g, f or h returns
    // true for that argument, and changed is ORed in as given.
    val mask =
        (if (composer.g(visible)) 4 else 2) or changed or (if (composer.f(contentBinder)) 32 else 16) or
            (if (composer.h(onFirst)) 256 else 128) or (if (composer.h(onSecond)) 2048 else 1024)
    // The second argument is false only when every low bit is set and bit 0 is clear. Here
    // 2|16|128|1024 is 1170, and 1170 and 0x493 is still 1170. A missing low bit or a set bit 0
    // makes it true.
    if (composer.S(mask and 1, (mask and 0x493) != 1170)) {
        // The sheet is emitted only when both visible and contentBinder.d() are true. Both
        // branches open a b0 group under distinct keys and share the composer.p(false) call that
        // follows.
        if (visible && contentBinder.d()) {
            composer.b0(420240383)
            // Flags are moved into showLoginSheet's argument order. contentBinder's bits stay at
            // 16/32, onSecond's 1024/2048 drop to 128/256 by shr 3, and onFirst's 128/256 rise to
            // 1024/2048 by shl 3. For example, an onSecond flag of 2048 arrives as 256.
            PostAdSheets.showLoginSheet(
                null,
                contentBinder,
                onSecond,
                onFirst,
                composer,
                (mask and 0x70) or (mask shr 3 and 0x380) or (mask shl 3 and 0x1c00)
            )
        } else {
            composer.b0(407481124)
        }
        composer.p(false)
    } else {
        composer.V()
    }
    // When composer.t() returns a scope, its d field gets a SheetVisibilityLambda over the same
    // arguments and the caller's changed value, not the widened mask.
    val recomposeScope = composer.t()
    if (recomposeScope != null) {
        recomposeScope.d = SheetVisibilityLambda(visible, contentBinder, onFirst, onSecond, changed, 1)
    }
}

/**
 * Provides [backStackEntry] as view model store, lifecycle and saved state owner to the
 * content saved through [content].
 */
fun NavEntryContent(
    backStackEntry: NavBackStackEntry,
    content: t1.c_2,
    innerContent: q1.d_2,
    composer: i1.s_2,
    changed: Int
) {
    composer.d0(233973821)
    // Only backStackEntry (2/4) and content (16/32) are checked, and innerContent adds no bits.
    // The body is skipped when bits 2, 16 and 128 are set, bit 0 is clear (mask and 0x93 equals
    // 146) and composer.E() returns true.
    val mask =
        (if (composer.h(backStackEntry)) 4 else 2) or changed or (if (composer.h(content)) 32 else 16)
    if ((mask and 0x93) == 146 && composer.E()) {
        composer.V()
    } else {
        i1.t_2.b(
            arrayOf<ProvidedValue>(
                r5.a_2.a.a(backStackEntry),
                o5.d_2.a.a(backStackEntry),
                r6.a_2.a.a(backStackEntry)
            ),
            q1.i_2.c(1808964477, e1.c0_2(15, content, innerContent), composer),
            composer,
            56
        )
    }
    val recomposeScope = composer.t()
    if (recomposeScope != null) {
        recomposeScope.d = CapturingLambda(changed, 9, backStackEntry, content, innerContent)
    }
}

/**
 * Shows the [MathUtilsFields.show] sheet with [text] while [visible] is set and
 * [contentBinder] allows it.
 */
fun PostAdField(
    visible: Boolean,
    contentBinder: SheetState,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onChanged: (Any?) -> Unit,
    enabled: Boolean,
    text: String?,
    composer: i1.s_2,
    changed: Int
) {
    val s = text
    composer.d0(-1188444339)
    // Seven parameters take bit pairs in declaration order, from 2/4 for visible up to
    // 524288/1048576 for text. text and contentBinder are checked with composer.f, the two Boolean
    // flags with composer.g and the lambdas with composer.h.
    val mask = changed or (if (composer.g(visible)) 4 else 2) or (if (composer.f(contentBinder)) 32 else 16) or
        (if (composer.h(onFirst)) 256 else 128) or (if (composer.h(onSecond)) 2048 else 1024) or
        (if (composer.h(onChanged)) 16384 else 8192) or (if (composer.g(enabled)) 131072 else 65536) or
        (if (composer.f(text)) 1048576 else 524288)
    // The body is skipped only when every low bit is set and bit 0 is clear. The low bits 2, 16,
    // 128, 1024, 8192, 65536 and 524288 add up to 599186.
    if (composer.S(mask and 1, (0x92493 and mask) != 599186)) {
        if (visible && contentBinder.d()) {
            composer.b0(-1529593671)
            // A null text is shown as an empty string, while the restart lambda still receives the
            // original text.
            val s2 = s ?: ""
            // ConstantEmitter(5) is built and handed to composer.m0 only when composer.P() returns
            // the i1.n_2.a marker. On later passes, whatever composer.P() returns is cast and used
            // as the default handler.
            var remembered = composer.P()
            if (remembered === i1.n_2.a) {
                remembered = ConstantEmitter(5)
                composer.m0(remembered)
            }
            val defaultHandler = remembered as (Any?) -> Unit
            // Flags are moved into the slots of MathUtilsFields.show. By shr 3, contentBinder's
            // 16/32 go to 2/4 and onFirst's 128/256 go to 16/32. enabled's 65536/131072 go to
            // 1024/2048 by shr 6, onChanged's 8192/16384 rise to the 2^19 pair by shl 6, and
            // onSecond's 1024/2048 rise to the 2^22 pair by shl 12. The constant 0x30000 fills the
            // handler's 65536/131072 pair.
            val shifted = mask shr 3
            val mask2 = (shifted and 0x70) or ((shifted and 0xe) or 0x30000)
            val mask3 = mask shr 6 and 0x1c00
            val mask4 = 0x380000 and (mask shl 6)
            val mask5 = mask shl 12 and 0x1c00000
            MathUtilsFields.show(
                contentBinder,
                onFirst,
                s2,
                enabled,
                null,
                defaultHandler,
                onChanged,
                onSecond,
                0,
                composer,
                mask2 or mask3 or mask4 or mask5,
                272
            )
        } else {
            composer.b0(-1542864523)
        }
        composer.p(false)
    } else {
        composer.V()
    }
    val recomposeScope = composer.t()
    if (recomposeScope != null) {
        recomposeScope.d =
            PhoneSheetRestartLambda(visible, contentBinder, onFirst, onSecond, onChanged, enabled, text, changed)
    }
}

/**
 * Composable screen surface for the post-ad flow.
 */
fun PostAdScreen(
    state: PostAdUiState?,
    draft: PostAdDraftCard?,
    uiEvent: iv.q0_2,
    onIntent: (Any?) -> Unit,
    onNavigationIntent: (Any?) -> Unit,
    onPostAdSuccess: (Any?, Any?) -> Unit,
    onBack: () -> Unit,
    clearPostAdDraft: () -> Unit,
    loadPostAdDraft: () -> Unit,
    composer: i1.s_2,
    changed: Int
) {
    composer.d0(-1818832131)
    // Nine parameters occupy bit pairs from 2/4 up to 33554432/67108864. draft is tested with
    // composer.f and the rest with composer.h.
    val mask = changed or (if (composer.h(state)) 4 else 2) or (if (composer.f(draft)) 32 else 16) or
        (if (composer.h(uiEvent)) 256 else 128) or (if (composer.h(onIntent)) 2048 else 1024) or
        (if (composer.h(onNavigationIntent)) 16384 else 8192) or
        (if (composer.h(onPostAdSuccess)) 131072 else 65536) or (if (composer.h(onBack)) 1048576 else 524288) or
        (if (composer.h(clearPostAdDraft)) 8388608 else 4194304) or
        (if (composer.h(loadPostAdDraft)) 67108864 else 33554432)
    // The body is skipped when all nine low bits are set and bit 0 is clear. Those low bits sum to
    // 38347922.
    if (composer.S(mask and 1, (0x2492493 and mask) != 38347922)) {
        val density = composer.j(l1_2.h) as v3.c_2
        val session = composer.j(AppLocals.session) as Session
        val tracker = composer.j(AppLocals.tracker) as Tracker
        composer.b0(154028294)
        val bottomInset = density.F(d0.d_2.e(composer).f.e().b)
        composer.p(false)
        // Both header heights add the same inset. With an inset of 24, the collapsed height is 84
        // and the expanded one 191 before density.n0 converts them. The two converted values
        // become headerRange's bounds.
        val collapsedHeight = 60 + bottomInset
        val collapsedPx = density.n0(collapsedHeight)
        val expandedPx = density.n0(bottomInset + 167)
        val headerRange = zu.g_2(collapsedPx, expandedPx, 1)
        val saver = CollapsingHeaderState.saver
        val rangeChanged = composer.h(headerRange)
        var stateFactory = composer.P()
        val empty = i1.n_2.a
        // A new StateInitLambda is stored whenever composer.h(headerRange) is true, so a changed
        // inset yields a new factory. t1.m_2.c receives it along with CollapsingHeaderState.saver
        // and an empty key array.
        if (rangeChanged || stateFactory === empty) {
            stateFactory = StateInitLambda(headerRange, 11)
            composer.m0(stateFactory)
        }
        val headerState =
            t1.m_2.c(arrayOf<Any>(), saver, stateFactory as () -> Any?, composer, 0) as CollapsingHeaderState
        val listState = f0.x_2.a(0, composer, 0, 3)
        var rememberedScope = composer.P()
        // The scope and the HeaderScrollConnection are created only when no value is stored yet.
        // The connection therefore keeps the headerState, listState and scope it was first built
        // with.
        if (rememberedScope === empty) {
            rememberedScope = i1.t_2.q(composer)
            composer.m0(rememberedScope)
        }
        val scope = rememberedScope as fv.a0_2
        val rememberedSnackbar = composer.P()
        val snackbarHostState = (if (rememberedSnackbar === empty) {
            com.google.android.gms.internal.ads.a_2.e(composer)
        } else {
            rememberedSnackbar
        }) as SnackbarHostState
        val context = composer.j(y2.n0_2.b) as Context
        val sheetState = w4_2.f(false, null, composer, 6, 2)
        var rememberedConnection = composer.P()
        if (rememberedConnection === empty) {
            rememberedConnection = HeaderScrollConnection(headerState, listState, scope)
            composer.m0(rememberedConnection)
        }
        val scrollConnection = rememberedConnection as HeaderScrollConnection
        // The event collector is rebuilt when any key check reports a change. It is also rebuilt
        // when the high bit is set for onPostAdSuccess (0x70000 pair, 131072), onNavigationIntent
        // (0xe000 pair, 16384) or onBack (0x380000 pair, 1048576).
        val eventKeysChanged = ((mask and 0x70000) == 131072) or
            (composer.h(uiEvent) or composer.h(context) or composer.f(listState)) or
            composer.h(scope) or composer.f(sheetState)
        val navigationMask = mask and 0xe000
        val effectChanged = eventKeysChanged or (navigationMask == 16384) or ((mask and 0x380000) == 1048576)
        var eventCollector = composer.P()
        if (effectChanged || eventCollector === empty) {
            eventCollector = UiEventCollector(
                uiEvent,
                snackbarHostState,
                context,
                listState,
                onPostAdSuccess,
                scope,
                onNavigationIntent,
                onBack,
                sheetState,
                null
            )
            composer.m0(eventCollector)
        }
        i1.t_2.f(composer, fu.d0_2.a, eventCollector as (Any?, Any?) -> Any?)
        // Every sheet flag requires state != null, so a null state hides both sheets and leaves
        // the phone sheet disabled.
        val loginSheetVisible = state != null && state.showLoginSheet
        val confirmKeysChanged =
            composer.h(session) or composer.h(tracker) or composer.h(scope) or composer.f(sheetState)
        val intentMask = mask and 0x1c00
        // The login confirm action is rebuilt when session, tracker, scope or sheetState report a
        // change. It is also rebuilt when onIntent (2048) or onNavigationIntent (16384) carries
        // its high bit.
        val confirmChanged = confirmKeysChanged or (intentMask == 2048) or (navigationMask == 16384)
        var rememberedConfirm = composer.P()
        if (confirmChanged || rememberedConfirm === empty) {
            rememberedConfirm =
                ActionLambda(session, tracker, scope, onIntent, onNavigationIntent, sheetState, 15)
            composer.m0(rememberedConfirm)
        }
        val onConfirm = rememberedConfirm as () -> Unit
        // t4_2 captures only scope and sheetState, so it is rebuilt just when one of those two
        // changes.
        val hideChanged = composer.h(scope) or composer.f(sheetState)
        var rememberedHide = composer.P()
        if (hideChanged || rememberedHide === empty) {
            rememberedHide = t4_2(scope, sheetState)
            composer.m0(rememberedHide)
        }
        // The login sheet and the phone sheet are both driven by the same sheetState instance.
        ActionButtons(loginSheetVisible, sheetState, onConfirm, rememberedHide as () -> Unit, composer, 0)
        val phoneSheetVisible = state != null && state.showPhoneSheet
        // The three phone callbacks capture only onIntent, so each is rebuilt just when onIntent's
        // high bit 2048 is set.
        val firstIntentChanged = intentMask == 2048
        var rememberedFirst = composer.P()
        if (firstIntentChanged || rememberedFirst === empty) {
            rememberedFirst = IntentLambda(19, onIntent)
            composer.m0(rememberedFirst)
        }
        val onPhoneFirst = rememberedFirst as () -> Unit
        val secondIntentChanged = intentMask == 2048
        var rememberedSecond = composer.P()
        if (secondIntentChanged || rememberedSecond === empty) {
            rememberedSecond = IntentLambda(20, onIntent)
            composer.m0(rememberedSecond)
        }
        val onPhoneSecond = rememberedSecond as () -> Unit
        val changeIntentChanged = intentMask == 2048
        var rememberedChange = composer.P()
        if (changeIntentChanged || rememberedChange === empty) {
            rememberedChange = IntentDispatchLambda(25, onIntent)
            composer.m0(rememberedChange)
        }
        val onPhoneChanged = rememberedChange as (Any?) -> Unit
        // When state is null or has no PhoneInputUiModel among its fields, the phone value passed
        // on is null, and PostAdField shows it as an empty string.
        val phoneSheetEnabled = state != null && state.isPhoneSheetEnabled
        // First phone input among the form fields, if any.
        val phoneInput = state?.fields?.firstOrNull { it is PhoneInputUiModel } as PhoneInputUiModel?
        PostAdField(
            phoneSheetVisible,
            sheetState,
            onPhoneFirst,
            onPhoneSecond,
            onPhoneChanged,
            phoneSheetEnabled,
            phoneInput?.value(),
            composer,
            0
        )
        // The box fills the full size (1.0f). Its node is created with composer.k only when
        // composer.S is true; otherwise composer.p0() is called. The measure policy, local map,
        // key hash and materialized modifier then go to i1.t_2 with their matching x2.g_2 keys.
        val modifier = m2_2.d(w1.m_2.b, 1.0f)
        val measurePolicy = d0.q_2.d(w1.c_2.a, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = w1.a_2.c(composer, modifier)
        val nodeFactory = x2.g_2.b
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        i1.t_2.I(composer, measurePolicy, x2.g_2.f)
        i1.t_2.I(composer, localMap, x2.g_2.e)
        i1.t_2.z(composer, compositeKeyHash, x2.g_2.g)
        i1.t_2.E(composer, x2.g_2.h)
        i1.t_2.I(composer, materialized, x2.g_2.d)
        // k6_2.a receives the header bar, a CapturingLambda over draft and state, the snackbar
        // host and the main content, each wrapped by q1.i_2.c under its own key, together with the
        // palette's background color.
        k6_2.a(
            null,
            q1.i_2.c(-158695609, HeaderBarLambda(headerState, density, collapsedHeight, onBack), composer),
            q1.i_2.c(-272306104, CapturingLambda(draft, state, onIntent, 7), composer),
            q1.i_2.c(-385916599, SnackbarHostLambda(snackbarHostState, 24), composer),
            null,
            0,
            (composer.j(AppThemeLocals.localPalette) as AppPalette).background,
            0L,
            d0.e_2.h(0, 5),
            q1.i_2.c(
                1157472018,
                PostAdContentLambda(
                    state,
                    scrollConnection,
                    scope,
                    onIntent,
                    listState,
                    snackbarHostState,
                    onNavigationIntent
                ),
                composer
            ),
            composer,
            805309872,
            177
        )
        // The draft dialog's visibility flag is draft != null, and its content lambda captures
        // clearPostAdDraft and loadPostAdDraft.
        u.z_2.b(
            draft != null,
            null,
            u.q0_2.d(null, 3),
            u.q0_2.e(null, 3),
            null,
            q1.i_2.c(1961233243, DraftDialogLambda(draft, clearPostAdDraft, loadPostAdDraft, 19), composer),
            composer,
            200064,
            18
        )
        composer.p(true)
    } else {
        composer.V()
    }
    val recomposeScope = composer.t()
    if (recomposeScope != null) {
        recomposeScope.d = PostAdScreenRestartLambda(
            state,
            draft,
            uiEvent,
            onIntent,
            onNavigationIntent,
            onPostAdSuccess,
            onBack,
            clearPostAdDraft,
            loadPostAdDraft,
            changed
        )
    }
}

/**
 * Wraps [content] in a saveable state scope keyed by a view model from the current
 * view model store owner.
 */
fun BindPostAdViewModel(
    backStackEntry: t1.c_2,
    content: q1.d_2,
    composer: i1.s_2,
    changed: Int
) {
    composer.d0(832919318)
    val mask = (if (composer.h(backStackEntry)) 4 else 2) or changed or (if (composer.h(content)) 32 else 16)
    // The body is skipped when backStackEntry's low bit 2 and content's low bit 16 are set, bit 0
    // is clear (mask and 0x13 equals 18) and composer.E() returns true.
    if ((mask and 0x13) == 18 && composer.E()) {
        composer.V()
    } else {
        var remembered = composer.P()
        if (remembered === i1.n_2.a) {
            remembered = ConstantEmitter(14)
            composer.m0(remembered)
        }
        // When r5.a_2.a(composer) yields no owner, IllegalStateException is thrown before any view
        // model is looked up.
        val initializer = remembered as (Any?) -> Any?
        val owner = r5.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val modelClass = x5.a_2::class
        // The factory maps x5.a_2 to the remembered ConstantEmitter(14) initializer. Owners that
        // are androidx.lifecycle.k supply their own default creation extras, and all others get
        // q5.a_2.b.
        val factoryBuilder = gm.i_2(2, false)
        factoryBuilder.b(x5.a_2::class, initializer)
        val viewModel = k6.x_2.G0(
            modelClass,
            owner,
            factoryBuilder.e(),
            if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else q5.a_2.b,
            composer
        ) as x5.a_2
        // viewModel.c is reassigned from backStackEntry on every pass that is not skipped, and
        // this happens before backStackEntry.d is called.
        viewModel.c = rf.b_2(backStackEntry)
        // backStackEntry's bits 2/4 are shifted to 128/256 by shl 6, while content's 16/32 pass
        // through unchanged.
        backStackEntry.d(
            viewModel.b,
            content,
            composer,
            (mask shl 6 and 0x380) or (mask and 0x70)
        )
    }
    val recomposeScope = composer.t()
    if (recomposeScope != null) {
        recomposeScope.d = EntryRecomposeLambda(backStackEntry, content, changed, 10)
    }
}

/**
 * Whether [point] lies inside the bounds of [target] in window coordinates.
 */
fun containsPoint(target: z1.f_2, point: Long): Boolean {
    // The result is false unless both target.a_3.w and the coordinator's b0.w are true.
    if (target.a_3.w) {
        val coordinator = x2.l_2.v(target).P.d as x2.s_2
        if (coordinator.b0.w) {
            // The position packs two floats as raw bits, left in the high 32 bits and top in the
            // low 32, and point is packed the same way. target.z instead packs width and height as
            // plain ints.
            val position = coordinator.O(0L)
            val left = Float.fromBits((position shr 32).toInt())
            val top = Float.fromBits((position and 0xffffffffL).toInt())
            val size = target.z
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = Float.fromBits((point shr 32).toInt())
            // Edges count as inside. With left 10, top 20 and a size of 100 by 50, x from 10 to
            // 110 and y from 20 to 70 give true.
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Float.fromBits((point and 0xffffffffL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Returns the larger of the two values.
 */
fun maxComparable(a: v3.f_2, b: v3.f_2): Comparable<*> =
    if (a.compareTo(b) < 0) b else a

/**
 * Coerces this double value to be within the specified range.
 *
 * @throws IllegalArgumentException if the range is empty: [minimumValue] is greater than [maximumValue].
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // NaN is never less or greater than a bound, so a NaN receiver is returned unchanged. For
    // example, 5.0.coerceIn(1.0, 3.0) gives 3.0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Coerces this float value to be within the specified range.
 *
 * @throws IllegalArgumentException if the range is empty: [minimumValue] is greater than [maximumValue].
 */
public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    // As with Double, a NaN receiver passes both comparisons and comes back as is.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Coerces this int value to be within the specified range.
 *
 * @throws IllegalArgumentException if the range is empty: [minimumValue] is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed, so 9.coerceIn(4, 4) returns 4.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Coerces this int value to be within the specified range.
 *
 * @throws IllegalArgumentException if the range is empty.
 */
public fun Int.coerceIn(range: zu.g_2): Int {
    // range.a is the lower bound and range.b the upper one. With a = 1 and b = 5, 8 becomes 5 and
    // -2 becomes 1.
    val maximumValue = range.b
    val minimumValue = range.a
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Coerces this long value to be within the specified range.
 *
 * @throws IllegalArgumentException if the range is empty: [minimumValue] is greater than [maximumValue].
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Coerces this value to be within the specified range.
 *
 * @throws IllegalArgumentException if the range is empty: [minimumValue] is greater than [maximumValue].
 */
public fun <T : Comparable<T>> T.coerceIn(minimumValue: T, maximumValue: T?): T {
    // A null maximumValue removes the upper bound. Only the lower bound is applied, and no
    // empty-range check is made.
    if (maximumValue != null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    } else {
        if (this < minimumValue) return minimumValue
    }
    return this
}

/**
 * Coerces [value] to be within the float [range].
 *
 * @throws IllegalArgumentException if the range is empty.
 */
fun coerceInFloatRange(value: Comparable<*>, range: zu.d_2): Comparable<*> {
    val maximumValue = range.b
    val minimumValue = range.a
    if (range.c()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")

    // value becomes minimumValue only when zu.d_2.d(value, minimumValue) is true and
    // zu.d_2.d(minimumValue, value) is false. The same one-sided test against maximumValue decides
    // the upper bound, and otherwise value is returned.
    if (zu.d_2.d(value, minimumValue) && !zu.d_2.d(minimumValue, value)) {
        return minimumValue
    }
    return if (zu.d_2.d(maximumValue, value) && !zu.d_2.d(value, maximumValue)) maximumValue else value
}

/**
 * Fetches NavControllerViewModel through s7.n_2 built from owner, NavViewModelDefaults.factory and
 * q5.a_2.b. The key is the default-key prefix plus the class's qualified name, so every call
 * passes the same key.
 */
fun obtainNavViewModel(owner: g1_2): NavControllerViewModel {
    val factory = NavViewModelDefaults.factory
    val extras = q5.a_2.b
    val provider = s7.n_2(owner, factory, extras)
    val modelClass = NavControllerViewModel::class
    // qualifiedName is null for local and anonymous classes, which ends the lookup with
    // IllegalArgumentException.
    val qualifiedName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    return provider.o(
        modelClass,
        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
    ) as NavControllerViewModel
}

/**
 * Returns a progression over this range with the given [step].
 *
 * @throws IllegalArgumentException if the [step] is not positive.
 */
public infix fun zu.g_2.step(step: Int): zu.e_2 {
    // The sign of the new step follows this.c. For example, a range with c = -1 and step 3 gives a
    // progression stepping by -3.
    require(step > 0) { "Step must be positive, was: $step." }
    return zu.e_2(
        this.a,
        this.b,
        if (this.c > 0) step else -step
    )
}

/**
 * Returns a range from this value up to but excluding the specified [endExclusive] value.
 *
 * If [endExclusive] is [Int.MIN_VALUE], the empty range is returned.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public operator infix fun Int.rangeUntil(endExclusive: Int): zu.g_2 {
    // Only Int.MIN_VALUE passes this test, and it must be caught first because endExclusive - 1
    // would wrap to Int.MAX_VALUE. Otherwise, 3 rangeUntil 7 becomes zu.g_2(3, 6, 1).
    if (endExclusive <= Int.MIN_VALUE) return zu.g_2.d
    return zu.g_2(this, endExclusive - 1, 1)
}
