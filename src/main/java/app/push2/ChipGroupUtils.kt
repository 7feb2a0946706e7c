/*
 * Collects top-level helpers for push campaigns, platform-version shims, SMS one-time-code
 * retrieval and a one-time-code bottom sheet driven by a Composer. The push helpers turn a
 * notification Bundle into a payload and forward it to SDK calls. They post and cancel
 * notifications under one fixed id with a caller-given tag, so showing and cancelling must use the
 * same tag. Each of the three sheet functions folds its parameters into a dirty bitmask and takes
 * its else branch when every three-bit group reads as unchanged. It keeps per-instance objects in
 * slots checked against the sentinel i1.n_2.a, and ends by handing a restart object with its
 * original arguments to composer.t(). The only shared mutable state is the instant-app cache in
 * instantAppContext and instantAppResult, which isInstantApp reads and writes under its lock.
 */
@file:JvmName("ChipGroupUtils")

package app.push2

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import autofill.AutofillRequester
import app.ui.lambda.v_2
import callbacks.OtpCallbacks
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.internal.auth_api_phone.zzam
import com.google.android.gms.tasks.Task
import com.brarotia.brarotia_egypt.R
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.MoEPushReceiver
import content.OtpSheetBody
import coroutines.EffectCoroutines
import app.layout.box.e_2
import app.layout.box.g2_2
import app.layout.box.m2_2
import androidx.compose.material3.SheetState
import app.core2.l9_2
import app.ui.LifecycleRunnable
import factories.OtpStateFactory
import failures.TaskFailureListener
import focus.FocusStateUpdater
import handlers.ValueHandlers
import androidx.compose.runtime.MutableIntState
import app.functions.convert.i0_2
import androidx.compose.runtime.Composer
import app.functions.convert.t_2
import androidx.compose.runtime.MutableState
import app.decode.g0_2
import j7.b0_2
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale
import java.util.regex.Pattern
import app.sdk.core.h_2
import app.dispatch2.u_2
import app.datastore.DataStoreLambda
import app.model3.c0_2
import pushbase.logs.r_2
import listeners.TaskSuccessListener
import app.measure.j_2
import app.measure.p0_2
import n3.y_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import otp.OtpDecorationBox
import otp.OtpMessageCallback
import otp.ResendCountdownEffect
import app.carsearch.CallbackDispatcher
import app.carsearch.MultiSceneLambda
import q1.i_2
import recompose.OtpSheetRestart
import resend.ResendRestart
import sheet.SheetLambdas
import sms.SmsReceiver
import app.theme.AppTheme
import app.animation2.q0_2
import v2.a0_2
import w1.p_2
import x1.n_2
import x1.o_2
import app.ui.components2.a1
import app.ui.components2.x_2
import y2.k2_2
import y2.l1_2
import y2.n0_2

/** Application context for which [instantAppResult] was computed. */
@JvmField
var instantAppContext: Context? = null

/** Cached result of [isInstantApp]. */
@JvmField
var instantAppResult: Boolean? = null

/**
 * Returns false whenever sdkInstance.b().l.a is set and the device runs API 30 or lower; in every
 * other case the answer is this.j.e. For example, on API 29 with the flag set the result is false,
 * while on API 31 only j.e counts.
 */
fun vo.c_2.shouldSyncPushConfig(
    sdkInstance: c0_2
): Boolean {
    if (
        sdkInstance.b().l.a
            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
    ) {
        return false
    }
    return this.j.e
}

/**
 * Moves the receiver to the target path, replacing any file already there. Only IOException is
 * turned into false; any other exception thrown by Files.move reaches the caller.
 */
fun File.moveFile(file: File): Boolean {
    return try {
        Files.move(
            toPath(),
            file.toPath(),
            StandardCopyOption.REPLACE_EXISTING
        )

        true
    } catch (e: IOException) {
        false
    }
}

@RequiresApi(Build.VERSION_CODES.O)
fun x1.a_2.setTextCoroutine(
    autofillValues: SparseArray<out Any?>
) {
    // With no registered nodes in b.a there is nothing to fill, so no value is inspected.
    if (b.a.isEmpty()) return
    for (index in 0 until autofillValues.size()) {
        // The same sparse-array key is used both to read the value and to find the node in b.a, so
        // ids must match between the two maps.
        val id = autofillValues.keyAt(index)
        with(q4.a_2.c(autofillValues.get(id))) {
            when {
                isText -> {
                    val text = textValue.toString()
                    // The cast is to a nullable type, so an id without a node gives null and the
                    // safe call skips it without error.
                    val autofillNode = b.a.get(id) as n_2?
                    autofillNode?.c?.invoke(text)
                }
                isDate -> TODO("b/138604541: Add onFill() callback for date")
                isList -> TODO("b/138604541: Add onFill() callback for list")
                isToggle -> TODO("b/138604541: " +
                    " Add onFill() callback for toggle")
            }
        }
    }
}

/**
 * A single id is shared by showNotification and cancelNotification, so notifications differ only
 * by tag. Posting again with an existing tag replaces that notification, and cancelling needs that
 * exact tag.
 */
private const val MOENGAGE_NOTIFICATION_ID = 17987

fun Context.showNotification(
    builder: Notification,
    tag: String
) {
    io.a_2.t(0, null, null, ej.l_2(tag, 10), 7)
    val notificationManager = getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    notificationManager.notify(
        tag,
        MOENGAGE_NOTIFICATION_ID,
        builder
    )
}

/**
 * Uses the five-argument registerReceiver overload with no broadcast permission, a null scheduler
 * (delivery on the main thread) and flags 0.
 */
fun Context.registerReceiverDefault(
    broadcastReceiver: BroadcastReceiver,
    filter: IntentFilter
) = registerReceiver(
    /* receiver = */ broadcastReceiver,
    /* filter = */ filter,
    /* broadcastPermission = */ null,
    /* scheduler = */ null,
    /* flags = */ 0
)

/**
 * Same registration as registerReceiverDefault but with RECEIVER_EXPORTED, a flag that exists only
 * from API 33, which is why the annotation is there.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Context.registerExportedReceiver(
    broadcastReceiver: BroadcastReceiver,
    filter: IntentFilter
) = registerReceiver(
    /* receiver = */ broadcastReceiver,
    /* filter = */ filter,
    /* broadcastPermission = */ null,
    /* scheduler = */ null,
    /* flags =  */Context.RECEIVER_EXPORTED,
)

fun Context.cancelNotification(notificationTag: String) {
    val notificationManager = getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    // The tag must be the one given to showNotification, because the id part of the pair never
    // changes.
    notificationManager.cancel(notificationTag, MOENGAGE_NOTIFICATION_ID)
}

/**
 * This and the following MenuItem wrappers forward to setters that take modifiers, tints or
 * tooltip text, which the platform offers only from API 26.
 */
fun MenuItem.setMenuAlphabeticShortcut(alphaChar: Char, alphaModifiers: Int) {
    setAlphabeticShortcut(alphaChar, alphaModifiers)
}

fun MenuItem.setMenuContentDescription(contentDescription: CharSequence?) {
    this.setContentDescription(contentDescription)
}

/**
 * The receiver must be an AnimatorSet; any other Animator subclass fails the cast with
 * ClassCastException.
 */
fun Animator.setAnimatorPlayTime(playTime: Long) {
    (this as AnimatorSet).setCurrentPlayTime(playTime)
}

fun MenuItem.setMenuIconTintList(iconTintList: ColorStateList?) {
    this.setIconTintList(iconTintList)
}

fun MenuItem.setMenuIconTintMode(iconTintMode: PorterDuff.Mode?) {
    this.setIconTintMode(iconTintMode)
}

fun MenuItem.setMenuNumericShortcut(numericChar: Char, numericModifiers: Int) {
    this.setNumericShortcut(numericChar, numericModifiers)
}

fun MenuItem.setMenuTooltipText(tooltipText: CharSequence?) {
    this.setTooltipText(tooltipText)
}

fun Context.startForegroundServiceCompat(intent: Intent) {
    // The platform expects a service started this way to call startForeground shortly after it
    // starts.
    startForegroundService(intent)
}

/**
 * Registers the SMS retriever receiver and starts listening for the OTP message.
 */
fun Context.registerSmsRetriever(
    onOtpChange: (String) -> Unit,
    otpState: MutableState,
    scope: i0_2
): LifecycleRunnable {
    // The receiver holds onOtpChange and otpState through OtpMessageCallback, so a matching SMS
    // can update both.
    val smsReceiver = SmsReceiver(
        OtpMessageCallback(onOtpChange, otpState, 12),
        OtpStateFactory(10)
    )
    // The filter uses the SMS Retriever broadcast action. Registering with
    // SmsRetriever.SEND_PERMISSION accepts the broadcast only from senders that hold that
    // permission.
    val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
    // From API 33 a dynamically registered receiver needs an export flag. It is exported here
    // because the broadcast comes from another process.
    if (Build.VERSION.SDK_INT >= 33) {
        registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
    } else {
        registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
    }
    // Registration happens before startSmsRetriever, so a message that arrives as soon as
    // retrieval starts already has a receiver.
    val task: Task<Void> = zzam(this).startSmsRetriever()
    val onStarted = OtpCallbacks(21)
    // The listeners only report how the start went; the OTP itself still comes through the
    // receiver registered above.
    task
        .addOnSuccessListener(TaskSuccessListener(onStarted, 6))
        .addOnFailureListener(TaskFailureListener())
    // The returned object keeps this context together with smsReceiver, so the caller must hold on
    // to it for as long as the receiver matters.
    return LifecycleRunnable(17, this, smsReceiver)
}

fun OtpSheetContent(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    mobile: String,
    isResendEnabled: Boolean,
    error: Throwable?,
    onOtpChange: (String) -> Unit,
    onConfirm: (String) -> Unit,
    onResend: () -> Unit,
    contentFlags: Int,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // flags keeps contentFlags unless the body runs, where it becomes 4; the value reaches
    // OtpSheetRestart at the end.
    var flags = contentFlags
    composer.d0(403094701)
    // Each parameter owns a three-bit group in changed. When the group is zero, the composer is
    // asked and writes the higher value (4) or the lower one (2). For example, changed = 0 with
    // composer.f true gives dirty = 4 for sheetState.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(sheetState)) 4 else 2) or changed
    } else {
        changed
    }
    // The same scheme continues for the next groups: onDismiss uses 32/16, mobile 256/128 and
    // isResendEnabled 2048/1024.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(mobile)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(isResendEnabled)) 2048 else 1024)
    }
    // Bit 0x10 of defaults marks error as defaulted. In that case its group is forced to 0x6000
    // without asking the composer, and currentError is later cleared to null.
    val errorDefault = defaults and 0x10
    var currentError: Throwable? = error
    if (errorDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(error)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.h(onOtpChange)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.h(onConfirm)) 1048576 else 524288)
    }
    // onResend uses 8388608/4194304 in group 0xc00000. The group at 0x6000000 always gets both
    // bits without any check.
    val allDirty = (if ((changed and 0xc00000) == 0) {
        dirty or (if (composer.h(onResend)) 8388608 else 4194304)
    } else {
        dirty
    }) or 0x6000000
    val shownError: Throwable?
    if (composer.S(allDirty and 1, (allDirty and 0x2492493) != 38347922)) {
        if (errorDefault != 0) {
            currentError = null
        }
        // Every remembered slot below is compared with this sentinel, and a new object is built
        // and passed to composer.m0 only when they match.
        val empty = i1.n_2.a
        var timerFactory = composer.P()
        if (timerFactory == empty) {
            timerFactory = OtpStateFactory(8)
            composer.m0(timerFactory)
        }
        @Suppress("UNCHECKED_CAST")
        val resendTimer = t1.m_2.e(arrayOf<Any>(), timerFactory as () -> Any?, composer, 48) as MutableIntState
        var otpFactory = composer.P()
        if (otpFactory == empty) {
            otpFactory = OtpStateFactory(9)
            composer.m0(otpFactory)
        }
        @Suppress("UNCHECKED_CAST")
        val otpState = t1.m_2.e(arrayOf<Any>(), otpFactory as () -> Any?, composer, 48) as MutableState
        var rememberedShowError = composer.P()
        if (rememberedShowError == empty) {
            // showError starts as false and is shared by the error effect and OtpSheetBody.
            rememberedShowError = t_2.B(false)
            composer.m0(rememberedShowError)
        }
        val showError = rememberedShowError as MutableState
        // The error effect is rebuilt whenever composer.h reports currentError as changed, so it
        // always holds the current error and the same showError state.
        val errorChanged = composer.h(currentError)
        var errorEffect = composer.P()
        if (errorChanged || errorEffect == empty) {
            errorEffect = EffectCoroutines(currentError, showError, null, 4)
            composer.m0(errorEffect)
        }
        @Suppress("UNCHECKED_CAST")
        t_2.f(composer, currentError, errorEffect as (Any?, Any?) -> Any?)
        // remaining is passed along with the countdown effect, which is built around resendTimer.
        val remaining = resendTimer.h()
        val timerChanged = composer.f(resendTimer)
        var countdownEffect = composer.P()
        if (timerChanged || countdownEffect == empty) {
            countdownEffect = ResendCountdownEffect(resendTimer, null, 1)
            composer.m0(countdownEffect)
        }
        @Suppress("UNCHECKED_CAST")
        t_2.f(composer, remaining, countdownEffect as (Any?, Any?) -> Any?)
        val context = composer.j(n0_2.b) as Context
        // Besides otpState and context, this is also true when onOtpChange's group (mask 0x70000)
        // equals 131072, the higher value written at the onOtpChange check above.
        val receiverChanged = composer.f(otpState) or ((allDirty and 0x70000) == 131072) or composer.h(context)
        var smsEffect = composer.P()
        if (receiverChanged || smsEffect == empty) {
            // ValueHandlers gets the current context, onOtpChange and otpState and is passed to
            // t_2.d with Unit.
            smsEffect = ValueHandlers(context, onOtpChange, otpState, 15)
            composer.m0(smsEffect)
        }
        @Suppress("UNCHECKED_CAST")
        val registerEffect = smsEffect as (Any?) -> Any?
        t_2.d(Unit, registerEffect, composer)
        val sheetLambda = SheetLambdas(18)
        shownError = currentError
        // The third argument moves bit groups. (allDirty shl 6) and 0x380 moves the sheetState
        // group to bits 7 to 9, and (allDirty shr 3) and 0xe moves the onDismiss group to bits 1
        // to 3. For example, sheetState = 4 becomes 256 and onDismiss = 32 becomes 4.
        x_2.e(
            0.0f, 0.0f, ((allDirty shl 6) and 0x380) or ((allDirty shr 3) and 0xe), 3072, 7162, 0L, 0L, 0L,
            null, null, sheetState, composer,
            i_2.c(
                1467747002,
                OtpSheetBody(
                    mobile, currentError, resendTimer, onResend, isResendEnabled, onConfirm,
                    otpState, showError, onOtpChange, sheetState
                ),
                composer
            ),
            onDismiss, null, sheetLambda, null, false
        )
        flags = 4
    } else {
        composer.V()
        shownError = currentError
    }
    // composer.t() may return null. Only when it does not is the restart object set, carrying the
    // caller's changed and defaults rather than the computed masks.
    val scope = composer.t()
    if (scope != null) {
        scope.d = OtpSheetRestart(
            sheetState, onDismiss, mobile, isResendEnabled, shownError,
            onOtpChange, onConfirm, onResend, flags, changed, defaults
        )
    }
}

fun OtpTextField(
    modifier: p_2,
    otpValue: String,
    onOtpChange: (String) -> Unit,
    isError: Boolean,
    sheetState: SheetState,
    composer: Composer,
    changed: Int,
) {
    composer.d0(959272691)
    // Unlike OtpSheetContent, every group is ORed in without checking changed first. The values
    // are 32/16 from composer.d(4), 256/128 for otpValue, 2048/1024 for onOtpChange, 16384/8192
    // for isError and 131072/65536 for sheetState.
    val dirty = (changed or (if (composer.d(4)) 32 else 16) or (if (composer.f(otpValue)) 256 else 128)
        or (if (composer.h(onOtpChange)) 2048 else 1024) or (if (composer.g(isError)) 16384 else 8192)
        or (if (composer.f(sheetState)) 131072 else 65536))
    val restartModifier: p_2
    // 74896 is 0x12490, so the test is false only when bit 0 is clear and each of the five groups
    // holds its lower value.
    if (composer.S(dirty and 1, (dirty and 0x12491) != 74896)) {
        val autofill = composer.j(l1_2.b) as x1.i_2
        val autofillTree = composer.j(l1_2.c) as o_2
        val empty = i1.n_2.a
        var rememberedNode = composer.P()
        if (rememberedNode == empty) {
            // The node is built only while the slot still holds the sentinel. The onOtpChange
            // captured by CallbackDispatcher is therefore the one from the pass that created it.
            rememberedNode = n_2(b0_2.L(x1.p_2.SmsOtpCode), CallbackDispatcher(27, onOtpChange))
            composer.m0(rememberedNode)
        }
        val autofillNode = rememberedNode as n_2
        val keyboardController = composer.j(l1_2.p) as k2_2
        val nodeChanged = composer.h(autofillTree) or composer.h(autofillNode)
        var registerEffect = composer.P()
        if (nodeChanged || registerEffect == empty) {
            // EffectCoroutines receives autofillTree and autofillNode and is rebuilt when either
            // one changes.
            registerEffect = EffectCoroutines(autofillTree, autofillNode, null, 5)
            composer.m0(registerEffect)
        }
        @Suppress("UNCHECKED_CAST")
        val registerNode = registerEffect as (Any?, Any?) -> Any?
        t_2.f(composer, Unit, registerNode)
        var rememberedRequester = composer.P()
        if (rememberedRequester == empty) {
            rememberedRequester = v_2()
            composer.m0(rememberedRequester)
        }
        val focusRequester = rememberedRequester as v_2
        val sheetVisible = sheetState.d()
        // True when the sheetState group equals 131072, the higher value written for sheetState,
        // or when keyboardController changes. sheetVisible from sheetState.d() is the value passed
        // with the focus effect.
        val focusChanged = ((dirty and 0x70000) == 131072) or composer.f(keyboardController)
        var focusEffect = composer.P()
        if (focusChanged || focusEffect == empty) {
            focusEffect = DataStoreLambda(sheetState, focusRequester, keyboardController, null)
            composer.m0(focusEffect)
        }
        @Suppress("UNCHECKED_CAST")
        t_2.f(composer, sheetVisible, focusEffect as (Any?, Any?) -> Any?)
        var rememberedFieldState = composer.P()
        if (rememberedFieldState == empty) {
            val length = otpValue.length
            // The field state is created once from the first otpValue, with g0_2.b given the
            // length twice. For example, "12" gives g0_2.b(2, 2).
            rememberedFieldState = t_2.B(y_2(otpValue, g0_2.b(length, length), 4))
            composer.m0(rememberedFieldState)
        }
        val textFieldState = rememberedFieldState as MutableState
        val otpFlags = dirty and 0x380
        // The otpValue group equals 256 only when composer.f(otpValue) was true. In that case the
        // sync effect is rebuilt with the new otpValue and the same textFieldState.
        val otpChanged = if (otpFlags == 256) 1 else 0
        var syncEffect = composer.P()
        if (otpChanged != 0 || syncEffect == empty) {
            syncEffect = a1(otpValue, textFieldState, null, 1)
            composer.m0(syncEffect)
        }
        @Suppress("UNCHECKED_CAST")
        t_2.f(composer, otpValue, syncEffect as (Any?, Any?) -> Any?)
        val positionChanged = composer.h(autofillNode) or composer.h(autofill)
        var rememberedOnPositioned = composer.P()
        if (positionChanged || rememberedOnPositioned == empty) {
            // AutofillRequester is rebuilt when the node or autofill changes, and then attached to
            // the base modifier through a0_2.m.
            rememberedOnPositioned = AutofillRequester(9, autofillNode, autofill)
            composer.m0(rememberedOnPositioned)
        }
        @Suppress("UNCHECKED_CAST")
        val onPositioned = rememberedOnPositioned as (Any?) -> Any?
        val baseModifier = w1.m_2.b
        val positionedModifier = a0_2.m(baseModifier, onPositioned)
        var rememberedFocused = composer.P()
        if (rememberedFocused == empty) {
            rememberedFocused = t_2.B(false)
            composer.m0(rememberedFocused)
        }
        val isFocused = rememberedFocused as MutableState
        // v.d_2.g is given the values 1.0f and 0.0f, a spec built with q0_2.Reverse, and the label
        // "cursor_alpha". The result goes only to OtpDecorationBox.
        val cursorAlpha = v.d_2.g(
            v.d_2.o("cursor_blink", composer, 0), 1.0f, 0.0f,
            v.d_2.n(v.d_2.q(800, 6, null), q0_2.Reverse, 4), "cursor_alpha", composer, 29112, 0
        )
        val value = textFieldState.getValue() as y_2
        val keyboardOptions = p0_2(3, 115)
        var rememberedFocusCallback = composer.P()
        if (rememberedFocusCallback == empty) {
            // isFocused is shared between FocusStateUpdater and OtpDecorationBox, so the
            // decoration reads the state this callback updates.
            rememberedFocusCallback = FocusStateUpdater(isFocused, 28)
            composer.m0(rememberedFocusCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val focusModifier = b2.d_2.t(positionedModifier, rememberedFocusCallback as (Any?) -> Any?)
        var rememberedSemantics = composer.P()
        if (rememberedSemantics == empty) {
            rememberedSemantics = OtpCallbacks(20)
            composer.m0(rememberedSemantics)
        }
        @Suppress("UNCHECKED_CAST")
        val fieldModifier = b2.d_2.j(
            f3.q_2.a(focusModifier, false, rememberedSemantics as (Any?) -> Any?),
            focusRequester
        )
        // Set when the otpValue group is 256, the group filled by composer.d(4) is 32, or the
        // onOtpChange group is 2048; in each case the group holds its higher value.
        val valueChanged = (if (otpFlags == 256) 1 else 0) or
            (if ((dirty and 0x70) == 32) 1 else 0) or
            (if ((dirty and 0x1c00) != 2048) 0 else 1)
        var rememberedOnValueChange = composer.P()
        val fieldState: MutableState
        // Both branches give fieldState the same textFieldState. The branch only decides whether
        // the value handler is rebuilt with the current otpValue and onOtpChange.
        if (valueChanged == 0 && rememberedOnValueChange != empty) {
            fieldState = textFieldState
        } else {
            fieldState = textFieldState
            rememberedOnValueChange = ValueHandlers(otpValue, onOtpChange, fieldState, 14)
            composer.m0(rememberedOnValueChange)
        }
        @Suppress("UNCHECKED_CAST")
        j_2.b(
            value, rememberedOnValueChange as (Any?) -> Any?, fieldModifier, false, null, keyboardOptions,
            null, false, 0, 0, null, null, null, null,
            i_2.c(1473991318, OtpDecorationBox(keyboardController, isError, fieldState, isFocused, cursorAlpha), composer),
            composer, 1572864, 32696
        )
        // In this branch restartModifier is baseModifier; the incoming modifier is passed on only
        // in the else branch.
        restartModifier = baseModifier
    } else {
        composer.V()
        restartModifier = modifier
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = MultiSceneLambda(restartModifier, otpValue, onOtpChange, isError, sheetState, changed)
    }
}

fun ResendCodeButton(
    remainingSeconds: Int,
    changed: Int,
    composer: Composer,
    onResendClick: () -> Unit,
    modifier: p_2,
) {
    composer.d0(-813723074)
    // Groups: remainingSeconds 4/2, onResendClick 32/16, modifier 256/128, and the ic_resend_otp
    // drawable id 2048/1024, each computed without checking changed.
    val dirty = ((if (composer.d(remainingSeconds)) 4 else 2) or changed
        or (if (composer.h(onResendClick)) 32 else 16) or (if (composer.f(modifier)) 256 else 128)
        or (if (composer.d(R.drawable.ic_resend_otp)) 2048 else 1024))
    // 1170 is 0x492, so the test is false only when bit 0 is clear and each of the four groups
    // holds its lower value.
    if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
        // Zero and negative counts both allow resending. For example, 0 shows the primary-coloured
        // resend label, and 5 shows the disabled text with "5".
        val canResend = remainingSeconds <= 0
        // rowModifier combines m2_2.w(modifier) with canResend and onResendClick, so the click
        // handler always goes with the current enabled flag.
        val rowModifier = x.n_2.l(m2_2.w(modifier), canResend, null, null, onResendClick, 14)
        val verticalAlignment = w1.c_2.t
        val measurePolicy = g2_2.a(d0.k.e, verticalAlignment, composer, 54)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = w1.a_2.c(composer, rowModifier)
        val constructor = x2.g_2.b
        // The sequence opened here is closed by composer.p(true) after both branches. Everything
        // drawn between them follows the measurePolicy, localMap, compositeKey and materialized
        // writes below.
        composer.f0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.p0()
        }
        t_2.I(composer, measurePolicy, x2.g_2.f)
        t_2.I(composer, localMap, x2.g_2.e)
        t_2.z(composer, compositeKey, x2.g_2.g)
        t_2.E(composer, x2.g_2.h)
        t_2.I(composer, materialized, x2.g_2.d)
        // (dirty shr 9) and 0xe moves the drawable-id group from bits 10 to 12 down to bits 1 to
        // 3; for example, 2048 becomes 4.
        val painter = ne.b_2.N(R.drawable.ic_resend_otp, (dirty shr 9) and 0xe, composer)
        val endPadding = AppTheme.dimensions(composer).spacingSmall
        val iconModifier = m2_2.o(
            e_2.H(w1.m_2.b, 0.0f, 0.0f, endPadding, 0.0f, 11),
            AppTheme.dimensions(composer).iconSize
        )
        val tint: Long
        if (canResend) {
            // Each branch opens with its own fixed key and closes with composer.p(false), so the
            // two tint paths stay separate.
            composer.b0(2093330986)
            tint = AppTheme.colors(composer).primary
            composer.p(false)
        } else {
            composer.b0(2093332711)
            tint = AppTheme.colors(composer).disabled
            composer.p(false)
        }
        x.n_2.c(painter, "Resend Icon", iconModifier, null, null, 0.0f, d2.p_2(tint, 5), composer, 56, 56)
        if (canResend) {
            composer.b0(468884149)
            val text = rx.b_2.X(R.string.resend_code, composer)
            val style = AppTheme.typography(composer).label.medium
            l9_2.b(
                text, null, AppTheme.colors(composer).primary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 0, 0, 131066
            )
            composer.p(false)
        } else {
            composer.b0(469119904)
            val text = rx.b_2.Y(
                R.string.resend_code_after_seconds,
                arrayOf<Any>(String.format(Locale.ENGLISH, "%d", remainingSeconds)),
                composer
            )
            val style = AppTheme.typography(composer).body.medium
            l9_2.b(
                text, null, AppTheme.colors(composer).disabled, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 0, 0, 131066
            )
            composer.p(false)
        }
        composer.p(true)
    } else {
        composer.V()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = ResendRestart(remainingSeconds, onResendClick, modifier, changed)
    }
}

fun Context.sendCampaignToSdk(
    sdkInstance: c0_2,
    payload: vo.c_2
) {
    try {
        // When payload.j.b is set, the campaign is not forwarded; only h_2.a is called, and the
        // function returns.
        if (payload.j.b) {
            h_2.a(sdkInstance.a(), 0, null, null, kk.b0_2(16), 7)
            return
        }
        ko.q_2
            .c(this, sdkInstance)
            .c(payload)
    } catch (e2: Throwable) {
        // Any throwable, including errors from ko.q_2, goes to h_2.a with level 1 and the
        // exception, and nothing reaches the caller.
        h_2.a(sdkInstance.a(), 1, e2, null, kk.b0_2(17), 4)
    }
}

@Suppress("DEPRECATION")
fun Uri.Builder.appendBundleToQuery(
    extras: Bundle
) {
    try {
        // Keys with null values are skipped and every other value goes in as toString(). For
        // example, {a=1, b=null} adds only a=1.
        if (!extras.isEmpty) {
            for (key in extras.keySet()) {
                val obj = extras.get(key) ?: continue
                appendQueryParameter(key, obj.toString())
            }
        }
    } catch (e2: Throwable) {
        // A failure partway through leaves the parameters appended so far on the builder.
        io.a_2.t(1, e2, null, kk.b0_2(18), 4)
    }
}

fun Context.cancelNotificationAlarm(
    sdkInstance: c0_2,
    bundle: Bundle,
    payloadId: Int
) {
    //cancel existing alarm if present
    h_2.a(sdkInstance.a(), 0, null, null, kk.b0_2(20), 7)
    // The intent is rebuilt with the same receiver class, action and extras. Together with
    // payloadId, these decide what gm.f_2.m returns for cancelling.
    val intent = Intent(this, MoEPushReceiver::class.java).apply {
        putExtras(bundle)
        setAction("MOE_ACTION_SHOW_NOTIFICATION")
    }
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    h_2.a(sdkInstance.a(), 0, null, null, u_2(intent, 10), 7)
    alarmManager.cancel(gm.f_2.m(this, payloadId, intent))
}

@Suppress("DEPRECATION")
fun Bundle.bundleToJsonString(
): String {
    val keySet = keySet()
    val json = JSONObject()
    for (key in keySet) {
        try {
            // Each key is put in its own try, so a value that JSONObject.put rejects, such as a
            // NaN double, drops only that key. A null value stores no entry, because org.json put
            // with null removes the name.
            json.put(key, get(key))
        } catch (e2: Throwable) {
            io.a_2.t(1, e2, null, kk.b0_2(29), 4)
        }
    }
    return json.toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun createToggleAutofillValue(isOn: Boolean): x1.h_2? {
    // AutofillValue exists only from API 26, so older devices get null and callers must handle
    // that.
    return if (Build.VERSION.SDK_INT >= 26) x1.h_2(AutofillValue.forToggle(isOn))
    else null
}

@Suppress("NOTHING_TO_INLINE")
inline fun createTextAutofillValue(text: CharSequence): x1.h_2? {
    return if (Build.VERSION.SDK_INT >= 26) x1.h_2(AutofillValue.forText(text))
    else null
}

@Suppress("NOTHING_TO_INLINE")
@RequiresApi(Build.VERSION_CODES.O)
inline fun Bitmap.createAdaptiveIcon(): Icon {
    // Adaptive bitmap icons need API 26, hence the annotation.
    return Icon.createWithAdaptiveBitmap(this)
}

fun Context.dispatchPayloadAsync(
    sdkInstance: c0_2,
    payload: Bundle,
    fromMoe: Boolean
) {
    try {
        // The try covers only building jf.x_2 and the call to sdkInstance.c().d. Failures there go
        // to h_2.a and are not rethrown.
        sdkInstance.c().d(
            jf.x_2(1, this@dispatchPayloadAsync, sdkInstance,
                payload, fromMoe
            )
        )
    } catch (e2: Throwable) {
        h_2.a(sdkInstance.a(), 1, e2, null, kk.b0_2(25), 4)
    }
}

fun Configuration.mergeConfigurationFlags(
    configuration: Configuration,
    proxyConfiguration: Configuration,
) {
    val wideGamutDiff = i7.e_2.d(this) and
        Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK
    val wideGamutCompatDiff = i7.e_2.d(configuration) and
        Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK
    // When the wide-gamut bits of this and configuration differ, configuration's bits are ORed
    // into proxyConfiguration. OR only adds bits: if proxy had 0x2 and configuration gives 0x1,
    // the result is 0x3.
    if (wideGamutDiff != wideGamutCompatDiff) {
        i7.e_2.i(proxyConfiguration, i7.e_2.d(proxyConfiguration) or wideGamutCompatDiff)
    }

    val colorModeDiff = i7.e_2.d(this) and Configuration.COLOR_MODE_HDR_MASK
    val colorModeCompatDiff = i7.e_2.d(configuration) and Configuration.COLOR_MODE_HDR_MASK
    // The HDR bits follow the same rule, independently of the wide-gamut check above.
    if (colorModeDiff != colorModeCompatDiff) {
        i7.e_2.i(proxyConfiguration, i7.e_2.d(proxyConfiguration) or colorModeCompatDiff)
    }
}

/**
 * Retrieves the 'actions' array from a notification's extras.
 *
 * This extension function parses the JSON string stored under `moe_action`
 * in the bundle. If the key is missing or the JSON is malformed, it returns
 * an empty array to prevent crashes.
 */
fun Bundle.getActionsFromBundle(): JSONArray {
    return try {
        // A missing key returns an empty array at once, without calling the catch-block logger.
        val actionJson = getString("moe_action", null) ?: return JSONArray()
        // getJSONArray throws when "actions" is missing or not an array. That lands in the catch
        // block, which also returns an empty array.
        JSONObject(actionJson).getJSONArray("actions")
    } catch (e: Throwable) {
        io.a_2.t(1, e, null, kk.b0_2(21), 4)
        JSONArray()
    }
}

val Bitmap.byteSizeCompat: Int
    get() = if (!isRecycled) {
        try {
            allocationByteCount
        } catch (e: Exception) {
            // The fallback is width times height times bytes per pixel. For example, 100 by 50 in
            // RGB_565 gives 10000, and RGBA_F16 counts 8 bytes from API 26. Any other config,
            // including null, counts 4.
            width * height * when (config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565,
                Bitmap.Config.ARGB_4444 -> 2

                else -> if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) 8 else 4
            }
        }
    } else {
        error("Cannot obtain size for recycled bitmap: $this [$width x $height] + $config")
    }

@get:RequiresApi(Build.VERSION_CODES.O)
val View.autofillId: AutofillId?
    get() = getAutofillId()

val webViewPackageInfo: PackageInfo?
    get() = WebView.getCurrentWebViewPackage()

@Throws(JSONException::class)
fun Bundle.parseNotificationPayload(sdkInstance: c0_2): k6.c0_2 {
    h_2.a(sdkInstance.a(), 0, null, null, kk.b0_2(14), 7)
    // Checks once without the lock and again inside a lock on the class, so concurrent callers end
    // up sharing the single stored ko.t_2 instance.
    val evaluator = ko.t_2.a ?: synchronized(ko.t_2::class.java) {
        val current = ko.t_2.a ?: ko.t_2()
        ko.t_2.a = current
        current
    }
    val features = getString("moeFeatures")
    var isSelfHandled = false
    if (features != null) {
        try {
            if (features.length != 0) {
                // Only a "moeFeatures" object whose "nt" equals "sh" makes the payload
                // self-handled. An empty string, malformed JSON or any other value keeps the
                // default path.
                isSelfHandled = JSONObject(features).optString("nt") == "sh"
            }
        } catch (e2: Throwable) {
            io.a_2.t(1, e2, null, r_2(evaluator, 7), 4)
        }
    }
    val payload: k6.c0_2
    if (isSelfHandled) {
        val campaignId = getString("gcm_campaign_id")
            ?: throw IllegalStateException("Missing mandatory key gcm_campaign_id")
        val attributes = getString("moe_cid_attr")
        // moe_cid_attr may be absent only when gcm_notificationType is "gcm_silentNotification".
        if ("gcm_silentNotification" != getString("gcm_notificationType") && attributes == null) {
            throw IllegalStateException("Missing mandatory key moe_cid_attr for non-silent notification")
        }
        // An absent or empty attribute string is parsed as "{}", so sentTime falls back to -1.
        // Malformed attributes make JSONObject throw JSONException to the caller.
        val attributesJson = if (attributes == null || attributes.length == 0) "{}" else attributes
        val attributesObject = JSONObject(attributesJson)
        val sentTime = attributesObject.optLong("sent_epoch_time", -1L)
        val attributesMap = gm.f_2.z(attributesObject)
        val meta = vo.b_2(sentTime, attributesMap)
        payload = vo.e_2(campaignId, meta, this)
    } else {
        // Payloads that are not self-handled are built by ej.r_2 from the whole bundle.
        payload = ej.r_2(sdkInstance, 7).u(this)
    }
    return payload
}

/**
 * Returns [candidate] when it is not blank, otherwise [source] with every
 * non-alphanumeric character removed.
 */
fun resolveIdentifier(source: String, candidate: String?): String {
    if (candidate != null && !cv.j_2.k0(candidate)) {
        return candidate
    }
    // The class covers ASCII letters and digits only. "ab-12_c!" becomes "ab12c", accented letters
    // are removed too, and an empty source gives an empty string.
    val pattern = Pattern.compile("[^A-Za-z0-9]")
    val sanitized = pattern.matcher(source).replaceAll("")
    io.a_2.t(0, null, null, ej.m_2(1, source, sanitized), 7)
    return sanitized
}

fun Context.createPushTrackerIntent(payloadBundle: Bundle): Intent {
    val intent = Intent(this, PushTracker::class.java)
    // Setting the current time in milliseconds as the action makes intents created in different
    // milliseconds differ under Intent.filterEquals, which ignores extras. Two calls in the same
    // millisecond get equal actions.
    intent.setAction("" + System.currentTimeMillis())
    // Needed because the activity can be started from a non-activity context such as a receiver.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtras(payloadBundle)
    return intent
}

val ViewConfiguration.horizontalScrollFactorCompat: Float
    get() = scaledHorizontalScrollFactor

val ViewConfiguration.verticalScrollFactorCompat: Float
    get() = scaledVerticalScrollFactor

val WebView.webViewClientCompat: WebViewClient
    get() = getWebViewClient()

val Bitmap.Config?.isHardwareBitmapConfig: Boolean
    get() = Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE

/**
 * Returns whether the app runs as an instant app; the result is cached per application context.
 */
@Synchronized
fun isInstantApp(context: Context): Boolean {
    val applicationContext = context.applicationContext
    val cachedContext = instantAppContext
    if (cachedContext != null) {
        val cachedResult = instantAppResult
        // The cache is used only when a result exists and was computed for this very application
        // context, compared by identity.
        if (cachedResult != null && cachedContext === applicationContext) {
            return cachedResult
        }
    }
    // Cleared before recomputing, so a stale result is never returned for a different context.
    instantAppResult = null
    // When id.c_2.g() is true the platform PackageManager answers. Otherwise the answer depends on
    // whether the supervisor runtime class can be loaded.
    if (id.c_2.g()) {
        instantAppResult = applicationContext.packageManager.isInstantApp
    } else {
        try {
            context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
            instantAppResult = true
        } catch (e2: ClassNotFoundException) {
            instantAppResult = false
        }
    }
    instantAppContext = applicationContext
    // Both branches above assign a value, so the non-null assertion always holds here.
    return instantAppResult!!
}

fun Context.hasNotificationChannel(channelId: String?): Boolean {
    // Notification channels do not exist below API 26, so every channel id counts as present
    // there.
    if (Build.VERSION.SDK_INT < 26) {
        return true
    }
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    return notificationManager.getNotificationChannel(channelId) != null
}
