/*
 * Draws one of two sheet bodies, picked by branch, which only the constructors set. The
 * constructor taking a String sets branch 1: a drag handle, a header ending with layoutState, an
 * optional error message, a left-to-right code field, a resend timer and a confirm button. The
 * constructor taking a MyListingStatusState sets branch 0: one status's ads as a label header, a
 * list or an error view, chosen by its items result. Callbacks and content objects are read back
 * with composer.P() and rebuilt only when a composer.f, g or h check on their inputs returns true
 * or the read value is i1.n_2.a, then passed to composer.m0.
 */
package app.listing3

import adslist.AdsListContent
import app.analytics.AnalyticsLogger
import codeinput.CodeInputContent
import com.brarotia.brarotia_egypt.R
import composehelpers.ComposeHelpers
import composeutil.ComposableUtils
import app.ui.components2.ScreenComponents
import confirm.ConfirmCodeAction
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import lambdas.CallbackInvoker
import app.dto.ListingActions
import app.dto.MyListingStatus
import app.mylisting2.MyListingStatusState
import otp.OtpComponents
import resend.ResendCodeAction
import result.AppResult
import text.TextUtils
import app.theme.AppDimensions as Dimensions
import app.theme.LocalDimensions

/**
 * The fields keep one set of names in both branches but hold different types in each. For example,
 * sheetTheme is a ListingActions in branch 0 and a SheetState in branch 1, and showError is an
 * AnalyticsLogger or a MutableState. invoke casts them back per branch, so fields set by one
 * constructor only fit that constructor's arm.
 */
class AdaptiveSheetContent : Function3<Any?, Composer, Int, Unit> {
    /**
     * Holds 0 or 1 as set by the constructors; invoke treats every value other than 0 as the
     * code-entry layout.
     */
    val branch: Int
    val layoutState: Any?
    val failure: Any?
    val codeState: Any?
    val onPrimary: Function<*>
    /**
     * Branch 0 forwards this to AdsListContent. Branch 1 passes it to PrimaryButton next to the
     * separate 4-character check, so the button gets both values.
     */
    val isEnabled: Boolean
    /**
     * In branch 1 this is the confirm callback, wrapped with the code state in ConfirmCodeAction;
     * in branch 0 it is passed straight into AdsListContent.
     */
    val onCodeChanged: Function1<Any?, Unit>
    val input: Any?
    val showError: Any?
    val onDismiss: Function1<Any?, Unit>
    val sheetTheme: Any?

    constructor(
        layoutState: String,
        failure: Throwable?,
        codeState: MutableIntState,
        onPrimary: Function0<Unit>,
        isEnabled: Boolean,
        onCodeChanged: Function1<Any?, Unit>,
        input: MutableState<Any?>,
        showError: MutableState<Any?>,
        onDismiss: Function1<Any?, Unit>,
        sheetTheme: SheetState,
    ) {
        // Sets branch 1, so invoke takes its else arm. That arm casts onPrimary to Function0 and
        // input and showError to MutableState, exactly as typed here.
        branch = 1
        this.layoutState = layoutState
        this.failure = failure
        this.codeState = codeState
        this.onPrimary = onPrimary
        this.isEnabled = isEnabled
        this.onCodeChanged = onCodeChanged
        this.input = input
        this.showError = showError
        this.onDismiss = onDismiss
        this.sheetTheme = sheetTheme
    }

    /**
     * Each arm first casts the fields back to the types its constructor stored; a field of another
     * type throws ClassCastException before anything is drawn.
     */
    override operator fun invoke(target: Any?, composer: Composer, code: Int) {
        when (branch) {
            0 -> {
                val statusState = layoutState as MyListingStatusState
                val status = failure as MyListingStatus?
                val listState = codeState as f0.u_2
                val onPrimaryAction = onPrimary as Function1<Any?, Unit>
                val onInput = input as Function1<Any?, Unit>
                val logger = showError as AnalyticsLogger
                val actions = sheetTheme as ListingActions
                // The layout is emitted only when composer.S(code and 1, (code and 0x11) != 16)
                // returns true; otherwise composer.V() is called. For code 0x10 the masked value
                // is 16, so the second argument is false; for 0x11 it is 17 and the argument is
                // true.
                if (composer.S(code and 1, (code and 0x11) != 16)) {
                    val state = statusState.items
                    // While the items are loading only a label header is shown; a null status
                    // passes a null slug.
                    if (state is AppResult.Loading) {
                        composer.b0(638176422)
                        ListingComposables.LabelHeader(0, 0, composer, status?.slug)
                        composer.p(false)
                    } else {
                        val dismiss = onDismiss
                        val empty = i1.n_2.a
                        if (state is AppResult.Success) {
                            composer.b0(638446060)
                            // The second argument is 0f when the loaded data is empty and 16f when
                            // it has ads.
                            val modifier = d0.e_2.F(
                                d0.m2_2.d(w1.m_2.b, 1.0f),
                                if ((state.data as u1.p_2).isEmpty()) 0f else 16f,
                                0.0f,
                                2,
                            )
                            // The checks are joined with the non-short-circuit or, so all ten
                            // calls run on every pass in this fixed order, even after one returns
                            // true.
                            val changedAny = composer.f(state) or composer.h(status) or
                                composer.f(onCodeChanged) or composer.f(statusState) or composer.f(dismiss) or
                                composer.g(isEnabled) or composer.f(onPrimaryAction) or composer.f(onInput) or
                                composer.h(logger) or composer.h(actions)
                            var listContent = composer.P()
                            // A new AdsListContent is built only when some input changed or
                            // nothing is stored yet; otherwise the instance read from composer.P()
                            // is reused.
                            if (changedAny || listContent === empty) {
                                val newContent = AdsListContent(
                                    state,
                                    statusState,
                                    status,
                                    onCodeChanged,
                                    dismiss,
                                    isEnabled,
                                    onPrimaryAction,
                                    onInput,
                                    logger,
                                    actions,
                                )
                                composer.m0(newContent)
                                listContent = newContent
                            }
                            a.a_2.b(
                                modifier, listState, null, null, null, null, false, null,
                                listContent as Function1<Any?, Unit>, composer, 0, 508,
                            )
                            composer.p(false)
                        } else {
                            // AppResult is handled as Loading, Success or Error; any other subtype
                            // ends in the exception from ComposeHelpers.noWhenBranch.
                            if (state !is AppResult.Error) {
                                throw ComposeHelpers.noWhenBranch(-117957781, composer, false)
                            }
                            composer.b0(643536291)
                            val error = ComposableUtils.toErrorUiModel(state.error)
                            val changedDismiss = composer.f(dismiss)
                            var onRetry = composer.P()
                            if (changedDismiss || onRetry === empty) {
                                // Retrying calls onDismiss through CallbackInvoker kind 14, and
                                // this wrapper is rebuilt only when onDismiss changes.
                                onRetry = CallbackInvoker(14, dismiss)
                                composer.m0(onRetry)
                            }
                            ScreenComponents.ErrorView(null, error, onRetry as Function0<Unit>, composer, 0, 1)
                            composer.p(false)
                        }
                    }
                } else {
                    composer.V()
                }
            }
            else -> {
                // layoutState is the text passed after the enter-the-4-digit-code prompt, and
                // codeState supplies the int used by the resend row.
                val phone = layoutState as String
                val error = failure as Throwable?
                val resendTimer = codeState as MutableIntState
                val onResend = onPrimary as Function0<Unit>
                val codeInput = input as MutableState<Any?>
                val errorVisible = showError as MutableState<Any?>
                val sheetState = sheetTheme as SheetState
                if (composer.S(code and 1, (code and 0x11) != 16)) {
                    val centerHorizontally = w1.c_2.w
                    val modifier = w1.m_2.b
                    val fullWidth = d0.m2_2.e(modifier, 1.0f)
                    val columnModifier = x.n_2.r(
                        d0.e_2.F(fullWidth, (composer.j(LocalDimensions) as Dimensions).horizontalPadding, 0.0f, 2),
                        x.n_2.q(composer),
                        true,
                    )
                    // The policy, key hash, locals and materialized modifier are all gathered
                    // before composer.f0(). After the k(factory) or p0() choice, each is written
                    // through i1.t_2 with its matching x2.g_2 entry. MyAdsScreenContent repeats
                    // this same order for each of its nodes.
                    val measurePolicy = d0.y_2.a(d0.k.c, centerHorizontally, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, columnModifier)
                    val factory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, measurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, localMap, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, materialized, x2.g_2.d)
                    ScreenComponents.SheetDragHandle(0, 7, composer, null, null)
                    ScreenComponents.SheetHeader(
                        null,
                        ComposableUtils.stringResource(R.string.enter_confirmation_code, composer),
                        ComposableUtils.stringResource(R.string.enter_the_4_digit_code_we_sent_to, composer) + "\n",
                        phone,
                        composer,
                        0,
                        1,
                    )
                    // errorVisible must hold a Boolean. When it is true but the error or its
                    // message is null, this slot draws nothing, not even a spacer. When it is
                    // false, a spacer of errorSpacing is drawn instead.
                    if (errorVisible.value as Boolean) {
                        composer.b0(-203061959)
                        val message = error?.message
                        if (message == null) {
                            composer.b0(-203061960)
                            composer.p(false)
                        } else {
                            composer.b0(-203061959)
                            val messageModifier = d0.e_2.F(
                                modifier,
                                0.0f,
                                (composer.j(LocalDimensions) as Dimensions).spacingMedium,
                                1,
                            )
                            ScreenComponents.ErrorMessage(0, composer, TextUtils.toDisplayText(message), messageModifier)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.b0(-202819415)
                        ComposeHelpers.spacerAndEndGroup(
                            modifier,
                            (composer.j(LocalDimensions) as Dimensions).errorSpacing,
                            composer,
                            false,
                        )
                    }
                    // The code field is always laid out left to right.
                    i1.t_2.a(
                        y2.l1_2.n.a(v3.m_2.Ltr),
                        q1.i_2.c(-916116028, CodeInputContent(codeInput, onDismiss, sheetState, errorVisible), composer),
                        composer,
                        56,
                    )
                    val timerModifier = d0.e_2.H(
                        modifier,
                        0.0f,
                        (composer.j(LocalDimensions) as Dimensions).spacingMedium,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The int read from the timer state goes to ResendCodeTimer, while the state
                    // itself goes into ResendCodeAction with onResend. That action is rebuilt only
                    // when either of them changes.
                    val remaining = resendTimer.h()
                    val changedResend = composer.f(resendTimer) or composer.f(onResend)
                    var resendAction = composer.P()
                    val empty = i1.n_2.a
                    if (changedResend || resendAction === empty) {
                        resendAction = ResendCodeAction(onResend, resendTimer, 1)
                        composer.m0(resendAction)
                    }
                    OtpComponents.ResendCodeTimer(remaining, 0, composer, resendAction as Function0<Unit>, timerModifier)
                    val confirmText = e1.z2.k(
                        modifier,
                        (composer.j(LocalDimensions) as Dimensions).buttonSpacing,
                        composer,
                        R.string.confirm,
                        composer,
                    )
                    // codeInput must hold a String. Only exactly four characters count: "123"
                    // gives false, "1234" gives true and "12345" gives false again.
                    val codeComplete = (codeInput.value as String).length == 4
                    val onConfirm = onCodeChanged
                    val changedConfirm = composer.f(onConfirm) or composer.f(codeInput)
                    var confirmAction = composer.P()
                    if (changedConfirm || confirmAction === empty) {
                        // ConfirmCodeAction gets onCodeChanged together with the code state, and
                        // it is rebuilt when either of them changes.
                        confirmAction = ConfirmCodeAction(onConfirm, codeInput, 3)
                        composer.m0(confirmAction)
                    }
                    ScreenComponents.PrimaryButton(
                        null,
                        confirmText,
                        codeComplete,
                        isEnabled,
                        null,
                        confirmAction as Function0<Unit>,
                        composer,
                        0,
                        113,
                    )
                    ComposeHelpers.spacerAndEndGroup(
                        modifier,
                        (composer.j(LocalDimensions) as Dimensions).spacingMedium,
                        composer,
                        true,
                    )
                } else {
                    composer.V()
                }
            }
        }
    }

    /**
     * Sets branch 0. The parameter order differs from the other constructor: here onCodeChanged
     * and onDismiss come before isEnabled, so positional calls must follow this order.
     */
    constructor(
        layoutState: MyListingStatusState,
        failure: MyListingStatus?,
        codeState: f0.u_2,
        onCodeChanged: Function1<Any?, Unit>,
        onDismiss: Function1<Any?, Unit>,
        isEnabled: Boolean,
        onPrimary: Function1<Any?, Unit>,
        input: Function1<Any?, Unit>,
        showError: AnalyticsLogger,
        sheetTheme: ListingActions,
    ) {
        branch = 0
        this.layoutState = layoutState
        this.failure = failure
        this.codeState = codeState
        this.onCodeChanged = onCodeChanged
        this.onDismiss = onDismiss
        this.isEnabled = isEnabled
        this.onPrimary = onPrimary
        this.input = input
        this.showError = showError
        this.sheetTheme = sheetTheme
    }
}
