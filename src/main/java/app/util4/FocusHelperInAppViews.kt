/*
 * Styles, places and wires up the views of in-app messages; every helper is a static function of
 * the companion and none keeps state between calls. toGravity turns an alignment constant into an
 * Android gravity, and applyLayoutGravity builds on it. toArgb turns a colour object into a packed
 * ARGB int, which applyBorder and buildColorStateList both use. showInAppView and
 * setBackKeyListener work as a pair: key events reach only the focused view, so the back-key
 * listener on a view fires only after showInAppView has given that view focus, and it does so only
 * for payloads that are not "NON_INTRUSIVE". buildRequestBody assembles a request body from the
 * fields of a request object.
 */
package app.util4

import android.content.Context
import android.content.res.ColorStateList
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.b1
import androidx.lifecycle.d1_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.h1_2
import app.carsearch.n1_2
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.ads.zzbzm
import com.brarotia.brarotia_egypt.R
import app.layout.box.g2_2
import app.layout.box.m2_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import app.core2.j4_2
import app.core2.k6_2
import app.core2.l9_2
import app.dto.t1_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import o4.x0_2
import org.json.JSONObject
import app.listing6.t0_2
import y2.k2_2
import y2.l1_2
import app.auth.model.s0_2

/**
 * The in-app SDK's view helpers that R8 merged into FocusHelper beside hideKeyboard and
 * onAppBackground, moved here word for word: nothing in the tree calls them yet.
 */
abstract class FocusHelperInAppViews {

    companion object {

        /**
         * Sets a Button's text size from the widget's style. It starts from the default size
         * (h.b); when isExpanded is true and the style has a state (m), the focused size (m.f.b)
         * replaces it. For example, a default of 14 and a focused size of 18 give 18 when
         * expanded, but 14 when m is null. A view that is not a Button is left untouched.
         */
        @JvmStatic
        fun applyButtonTextStyle(
            sdkInstance: kk.c0_2,
            button: View?,
            widget: dn.n_2,
            isExpanded: Boolean
        ) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyButtonTextStyle(): focused: $isExpanded" }, 7)
            if (button is Button) {
                // This cast throws ClassCastException if widget.d.c holds any type other than
                // nn.m_2.
                val widgetTextStyle = widget.d.c as nn.m_2
                var size = widgetTextStyle.h.b
                if (isExpanded) {
                    val widgetState = widgetTextStyle.m
                    if (widgetState != null) {
                        size = widgetState.f.b
                    }
                }

                // A read-only copy of size, so the message lambda captures a fixed value rather
                // than the mutable local.
                val appliedSize = size
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyButtonTextStyle(): size $appliedSize" }, 7)
                // The Button.textSize setter reads the value in scaled pixels (sp), so the style's
                // sizes are taken as sp, not px.
                button.textSize = size
            }
        }

        @JvmStatic
        fun toGravity(viewAlignment: `in`.s_2): Int? {
            // The match is on the ordinal, so reordering the constants of `in`.s_2 silently
            // changes the gravity each one gives.
            return when (viewAlignment.ordinal) {
                // Ordinal 0 gives null, meaning no alignment; applyLayoutGravity then falls back
                // to its own default.
                0 -> null
                1 -> Gravity.END
                2 -> Gravity.START
                3 -> Gravity.CENTER
                4 -> Gravity.TOP
                5 -> Gravity.BOTTOM
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * The radius and stroke width are in the border's own units and are multiplied by pxFactor
         * to get pixels. A radius of 0.0 leaves the drawable's corners as they were. A stroke is
         * drawn only when there is both a colour and a non-zero width: a width of 1.5 with a
         * pxFactor of 2.75 gives 4.125, which toInt truncates to a 4 px stroke.
         */
        @JvmStatic
        fun applyBorder(border: dn.d_2, drawable: GradientDrawable, pxFactor: Float) {
            val radius = border.b
            if (radius != 0.0) {
                drawable.cornerRadius = radius.toFloat() * pxFactor
            }

            val borderColor = border.a
            if (borderColor != null) {
                val width = border.c
                if (width != 0.0) {
                    drawable.setStroke((width * pxFactor).toInt(), borderColor.toArgb())
                }
            }
        }

        @JvmStatic
        fun dn.g_2.toArgb(): Int {
            // The alpha field d is a fraction from 0 to 1; adding 0.5 before truncating rounds it
            // to the nearest step from 0 to 255. For example, 0.5 gives 127.5 + 0.5 = 128. The
            // red, green and blue fields pass through unchanged, so they must already lie in
            // 0..255.
            val alpha = (this.d * 255.0f + 0.5f).toInt()
            val red = this.a
            val green = this.b
            val blue = this.c
            return Color.argb(alpha, red, green, blue)
        }

        /**
         * ColorStateList uses the first state set that matches, and an empty set matches every
         * state. The focused entry must therefore come before the default one, or it would never
         * be picked.
         */
        @JvmStatic
        fun buildColorStateList(sdkInstance: kk.c0_2, style: nn.m_2): ColorStateList {
            val widgetState = style.m
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "buildColorStateList(): start" }, 7)

            val textColorList = ArrayList<Int>()
            // Both slots start as {-1}. The -1 acts as a marker that no focused state was written,
            // and the check below looks for it.
            var stateList: Array<IntArray> = Array(2) { intArrayOf(-1) }

            val focusedState = widgetState?.f
            if (focusedState != null) {
                jk.h_2.a(sdkInstance.a(), 0, null, null, { "buildColorStateList(): focused" }, 7)
                textColorList.add(focusedState.c.toArgb())
                stateList[0] = intArrayOf(android.R.attr.state_focused)
            }

            // The default entry always goes last, and its colour is always added last, so the
            // colour list and the state list stay in the same order.
            stateList[1] = intArrayOf()
            textColorList.add(style.h.c.toArgb())

            // Without a focused colour only the default state remains
            if (stateList[0][0] == -1) {
                // Dropping the unused first slot keeps one state set for one colour;
                // ColorStateList needs the two arrays to match in length.
                stateList = arrayOf(stateList[1])
            }

            val colorStateList = ColorStateList(stateList, textColorList.toIntArray())
            jk.h_2.a(sdkInstance.a(), 0, null, null,
                { "buildColorStateList(): states ${stateList.contentDeepToString()}" }, 7)
            return colorStateList
        }

        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, target: kk.h0_2): Bitmap {
            // target.a is the width and target.b the height, following createScaledBitmap's
            // parameter order. The filter flag set to true smooths the scaled pixels.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, target.a, target.b, true)
            return scaledBitmap
        }

        @JvmStatic
        fun showInAppView(context: Context, view: View, inAppView: View, payload: dn.r_2, sdkInstance: kk.c0_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "showInAppView(): inAppView: $inAppView, view: $view" }, 7)
            // A non-intrusive message must not take input focus from the screen below it, so the
            // method stops here.
            if (payload.c == "NON_INTRUSIVE") {
                return
            }

            // The focus steps are handed as a block to gm.f_2.C. The view is made focusable in
            // touch mode as well because, in touch mode, requestFocus does nothing for a view that
            // is only focusable.
            gm.f_2.C {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.requestFocus()
            }
        }

        @JvmStatic
        fun onNonIntrusiveCampaignRemoved(campaignPayload: dn.f_2, sdkInstance: kk.c0_2) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "onNonIntrusiveCampaignRemoved(): start" }, 7)
            // Only "NON_INTRUSIVE" payloads go on. The position comes from field k of either a
            // dn.r_2 or a dn.k payload; any other payload type returns without a call.
            if (campaignPayload.c == "NON_INTRUSIVE") {
                val position: fo.b_2
                if (campaignPayload is dn.r_2) {
                    position = campaignPayload.k
                } else {
                    if (campaignPayload !is dn.k) {
                        return
                    }
                    position = campaignPayload.k
                }
                // Passes the SDK instance, the position and the payload's field a on to tm.g1_2.t.
                tm.g1_2.t(sdkInstance, position, campaignPayload.a)
            }
        }

        /**
         * Puts values into the body under these keys. "event" holds name, time and attributes, and
         * is added only when the request has an event. "identifiers" is added only when its map
         * field a is non-empty. "query_params" is always added. "screen_name" is added only when
         * the name is non-blank. "contexts" is added only when the list is non-empty, and
         * "campaign_context" only when one is present.
         */
        @JvmStatic
        fun buildRequestBody(request: ln.b_2): cw.d0_2 {
            val contexts = request.j
            val screenName = request.i
            val identifiers = request.n
            val body = cw.e0_2()
            val event = request.k
            if (event != null) {
                val eventJson = cw.e0_2()
                j7.b0_2.Z(eventJson, "name", event.a)
                j7.b0_2.Z(eventJson, "time", event.c)
                eventJson.b(j7.b0_2.m0(event.b), "attributes")
                body.b(eventJson.a(), "event")
            }
            if (!identifiers.a.isEmpty()) {
                body.b(identifiers, "identifiers")
            }
            // Both casts throw if request.e is not a tm.k or its b is not a JSONObject, so every
            // request must carry query params of that shape.
            body.b(j7.b0_2.m0((request.e as tm.k).b as JSONObject), "query_params")
            if (screenName != null && !screenName.isBlank()) {
                j7.b0_2.Z(body, "screen_name", screenName)
            }
            if (contexts != null && !contexts.isEmpty()) {
                val contextArray = cw.f_2()
                for (context in contexts) {
                    j7.b0_2.g(contextArray, context)
                }
                body.b(cw.e_2(contextArray.a), "contexts")
            }
            val campaignContext = request.l
            if (campaignContext != null) {
                body.b(j7.b0_2.m0(campaignContext.b), "campaign_context")
            }
            return body.a()
        }

        @JvmStatic
        fun applyLayoutGravity(
            params: LinearLayout.LayoutParams,
            parentOrientation: `in`.j_2,
            inAppStyle: nn.i_2
        ) {
            // An explicit alignment always wins. With none, a vertical parent gets its child
            // centred horizontally, and any other parent leaves params.gravity as it was.
            val gravity = toGravity(inAppStyle.g)
            if (gravity == null) {
                if (`in`.j_2.VERTICAL == parentOrientation) {
                    params.gravity = Gravity.CENTER_HORIZONTAL
                }
                return
            }
            params.gravity = gravity
        }

        @JvmStatic
        fun applyContainerGravity(
            sdkInstance: kk.c0_2,
            params: FrameLayout.LayoutParams,
            inAppPosition: fo.b_2
        ) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyContainerGravity(): position: $inAppPosition" }, 7)
            // Gravity flags are combined with or. For example, ordinal 1 gives TOP (0x30) or
            // CENTER_HORIZONTAL (0x01), which is 0x31, or 49. Ordinal 0 and any ordinal above 4
            // throw ad.o_2, with the position named in the message.
            val gravity = when (inAppPosition.ordinal) {
                1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                2 -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                3 -> Gravity.BOTTOM or Gravity.START
                4 -> Gravity.BOTTOM or Gravity.END
                else -> throw ad.o_2("Unsupported InApp position: $inAppPosition")
            }
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "applyContainerGravity(): gravity: $gravity" }, 7)
            params.gravity = gravity
        }

        @JvmStatic
        fun setBackKeyListener(
            context: Context,
            view: View,
            inAppView: View,
            payload: dn.r_2,
            sdkInstance: kk.c0_2
        ) {
            jk.h_2.a(sdkInstance.a(), 0, null, null, { "setBackKeyListener(): start" }, 7)
            // Replaces any key listener already set on the view. Because key events reach only the
            // focused view, this listener depends on the focus that showInAppView requests.
            view.setOnKeyListener(vm.p_2(sdkInstance, payload, context, inAppView))
        }
    }
}
