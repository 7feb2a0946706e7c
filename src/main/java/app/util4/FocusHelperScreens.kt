/*
 * Draws several screens and layout pieces by calling the composer object i1.s_2 directly, and
 * sends click and submit events for the car sell form. Each render method follows the same order.
 * It calls composer.d0 with a fixed key, packs per-argument results into the dirty bitmask, and
 * asks composer.S whether to run the body. If not, it calls composer.V. Either way it then stores
 * a lambda in the scope from composer.t that calls the same method again with changed or 1.
 * renderHeaderRow calls renderSpacedColumn, which calls renderSpacerRow twice and passes shifted
 * dirty bits down. The three track methods build properties from wl.e_2.b(userManager), add fixed
 * sell-form keys and hand them to analytics.e with an event name.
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
 * The app's own members of the R8 merge that FocusHelper names, moved here word for word so that
 * FocusHelper can be built: screens written against the Composer by hand (the compiled form of
 * @Composable functions, which Kotlin source cannot call) and the sell form's analytics events.
 */
abstract class FocusHelperScreens {

    companion object {

        /**
         * Opens one node built from columnPolicy and, inside it, one built from rowPolicy. The row
         * holds the text for labelId, plus the R.string.optional text when isOptional is true, and
         * content is then passed to a_2.o. Bit 0 of defaults marks modifier as defaulted, and in
         * that case w1.m_2.b replaces it when the body runs.
         */
        @JvmStatic
        fun renderFieldWithOptionalLabel(
            modifier: w1.p_2?,
            labelId: Int,
            isOptional: Boolean,
            content: q1.d_2,
            composer: i1.s_2,
            changed: Int,
            defaults: Int
        ) {
            composer.d0(-1732293345)
            // Only bit 0 of defaults is read. Every other bit of defaults has no effect on this
            // method.
            val modifierDefaulted = defaults and 1
            var dirty: Int
            var resolvedModifier = modifier
            // A defaulted modifier gets 6 in its slot, so composer.f(modifier) is never called for
            // it, and its slot can't make the body run.
            if (modifierDefaulted != 0) {
                // dirty holds a 3-bit slot per parameter. modifier sits at bits 1–3, labelId at
                // 4–6, isOptional at 7–9 and content at 10–12. A slot gets 4 when the composer
                // check returns true, and 2 when it returns false.
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Each later slot is computed only when changed leaves it at 0. A non-zero slot from
            // the caller is kept as given. For example, changed 0x30 skips composer.d(labelId) and
            // keeps 0x30 in bits 4–6.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(labelId)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(isOptional)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(content)) 2048 else 1024)
            }
            // The second argument is false only when every slot holds its false value (2, 16, 128
            // and 1024, which add up to 0x492 = 1170) and bit 0 is clear.
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val modifierCompanion = w1.m_2.b
                // The replacement happens only on the running branch. On the skipping branch,
                // resolvedModifier keeps the argument, and that is what the re-entry lambda passes
                // on.
                if (modifierDefaulted != 0) {
                    resolvedModifier = modifierCompanion
                }
                val horizontalAlignment = w1.c_2.v
                val spacing = 10f
                val arrangement = d0.k.g(spacing)
                val columnModifier = m2_2.e(resolvedModifier, 1.0f)
                val columnPolicy = d0.y_2.a(arrangement, horizontalAlignment, composer, 54)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnMaterialized = w1.a_2.c(composer, columnModifier)
                val nodeFactory = x2.g_2.b
                // composer.S read as a property, unlike the composer.S(...) call above, chooses
                // between k(nodeFactory) and p0. After that, the four i1.t_2 setters run in a
                // fixed order: policy, locals, key hash, then modifier. The same order is repeated
                // for the row and in renderHeaderRow and renderSpacedColumn.
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = x2.g_2.f
                i1.t_2.I(composer, columnPolicy, setMeasurePolicy)
                val setLocals = x2.g_2.e
                i1.t_2.I(composer, columnLocals, setLocals)
                val setKeyHash = x2.g_2.g
                i1.t_2.z(composer, columnHash, setKeyHash)
                val applyKeyHash = x2.g_2.h
                i1.t_2.E(composer, applyKeyHash)
                val setModifier = x2.g_2.d
                i1.t_2.I(composer, columnMaterialized, setModifier)

                val verticalAlignment = w1.c_2.t
                val rowPolicy = g2_2.a(d0.k.g(spacing), verticalAlignment, composer, 54)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = w1.a_2.c(composer, modifierCompanion)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                i1.t_2.I(composer, rowPolicy, setMeasurePolicy)
                i1.t_2.I(composer, rowLocals, setLocals)
                // For the row, the key-hash set and apply are made by one x.s_2.h call that
                // receives both setKeyHash and applyKeyHash, instead of the separate i1.t_2.z and
                // i1.t_2.E calls used for the column.
                x.s_2.h(rowHash, composer, setKeyHash, composer, applyKeyHash)
                i1.t_2.I(composer, rowMaterialized, setModifier)

                // The label uses the .C colour from the dq.f_2.K local and the .c.h style from the
                // dq.k.b local. The optional text below uses .z and .b.j from the same two locals.
                val label = rx.b_2.X(labelId, composer)
                val typographyLocal = dq.k.b
                val labelStyle = (composer.j(typographyLocal) as dq.e_2).c.h
                val colorsLocal = dq.f_2.K
                l9_2.b(label, null, (composer.j(colorsLocal) as dq.a_2).C, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                    null, labelStyle, composer, 0, 0, 131066)
                // Both branches call composer.b0, with different keys. Either group is closed by
                // the one composer.p(false) after the if, so the open/close count is the same
                // whether or not the optional text is drawn.
                if (isOptional) {
                    composer.b0(-1991760182)
                    val optionalLabel = rx.b_2.X(R.string.optional, composer)
                    val optionalStyle = (composer.j(typographyLocal) as dq.e_2).b.j
                    l9_2.b(optionalLabel, null, (composer.j(colorsLocal) as dq.a_2).z, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, optionalStyle, composer, 0, 0, 131066)
                } else {
                    composer.b0(-1993112867)
                }
                composer.p(false)
                composer.p(true)
                // Moves content's slot from bits 10–12 down to bits 1–3. For example, dirty 0x800
                // gives (0x800 shr 9) and 0xe = 4.
                com.google.android.gms.internal.ads.a_2.o((dirty shr 9) and 0xe, composer, content, true)
            } else {
                composer.V()
            }
            // The scope lambda is stored on the running and the skipping branch alike, so a pass
            // that skipped its body can still be run again later.
            val scope = composer.t()
            if (scope != null) {
                // Re-entry passes changed with bit 0 set. That bit is the first argument given to
                // composer.S on the next pass.
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderFieldWithOptionalLabel(resolvedModifier, labelId, isOptional, content, recomposer,
                        changed or 1, defaults)
                }
            }
        }

        /**
         * Builds annotated text from fullText in which every case-insensitive match of every
         * phrase gets two annotations over the same range. One is a style in highlightColor. The
         * other is a link whose listener is e8.p_2 built from onPhraseClick and the phrase. The
         * result goes to l9_2.c, with textColor and textAlign merged into the style.
         */
        @JvmStatic
        fun highlightPhrases(
            fullText: String,
            phrases: List<String>,
            modifier: w1.p_2?,
            textColor: Long,
            highlightColor: Long,
            textStyle: i3.q0_2?,
            textAlign: Int,
            onPhraseClick: (String) -> Unit,
            composer: i1.s_2,
            changed: Int
        ) {
            // These start as the arguments, but the theme branch below replaces them. The values
            // they end with are what the re-entry lambda passes on.
            var resolvedTextColor = textColor
            var resolvedHighlightColor = highlightColor
            var resolvedTextAlign = textAlign
            composer.d0(1634176438)
            // There are eight slots, from fullText at bits 1–3 to onPhraseClick at bits 22–24.
            // 0x92400 fixes the four slots for the colours, style and alignment at 1 each.
            val dirty = changed or (if (composer.f(fullText)) 4 else 2) or (if (composer.h(phrases)) 32 else 16) or
                (if (composer.f(modifier)) 256 else 128) or 0x92400 or
                (if (composer.h(onPhraseClick)) 8388608 else 4194304)
            val resolvedStyle: i3.q0_2?
            if (composer.S(dirty and 1, (0x492493 and dirty) != 4793490)) {
                composer.X()
                val dirtyAfterDefaults: Int
                // The argument values survive only when bit 0 of changed is set and composer.B()
                // returns false. A first call without bit 0 always takes the else branch, so the
                // caller's colours, style and alignment are replaced by theme values there.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                    resolvedStyle = textStyle
                    // Clearing 0x3ffc00 wipes bits 10–21, the slots for textColor, highlightColor,
                    // textStyle and textAlign. Their values are decided here rather than from
                    // changed.
                    dirtyAfterDefaults = dirty and 0x3ffc00.inv()
                } else {
                    val colorsLocal = dq.f_2.K
                    resolvedTextColor = (composer.j(colorsLocal) as dq.a_2).y
                    resolvedHighlightColor = (composer.j(colorsLocal) as dq.a_2).k
                    resolvedStyle = i3.q0_2.a((composer.j(dq.k.b) as dq.e_2).a.k, d2.z_2.j, 0L, null, null, 0L, 0,
                        0L, null, null, 16777214)
                    dirtyAfterDefaults = dirty and 0x3ffc00.inv()
                    // In this branch the theme colours and style replace the arguments, and
                    // textAlign is forced to 3.
                    resolvedTextAlign = 3
                }
                composer.q()
                composer.b0(-1514458125)
                // Only fullText is appended, so each match range found in fullText is also a valid
                // range in growingString.
                val growingString = StringBuilder(16)
                ArrayList<Any?>()
                val annotations = ArrayList<i3.c_2<*>>()
                ArrayList<Any?>()
                growingString.append(fullText)
                composer.b0(-1514455775)
                for (phrase in phrases) {
                    // Matching ignores case. Each search resumes at endIndex, so overlapping
                    // matches of one phrase are not found. "aa" in "aaa" is matched once.
                    var startIndex = fullText.indexOf(phrase, 0, ignoreCase = true)
                    composer.b0(-1514452437)
                    while (startIndex >= 0) {
                        // Example: fullText "Read Terms" and phrase "terms" give startIndex 5 and
                        // endIndex 10. The next search starts at 10 and returns -1, which ends the
                        // loop.
                        val endIndex = phrase.length + startIndex
                        val highlightStyle = i3.h0_2(resolvedHighlightColor, 0L, null, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65534)
                        // Every match adds two annotations over the same range: a plain style span
                        // and a clickable link carrying the phrase.
                        annotations.add(i3.c_2(highlightStyle, startIndex, endIndex, 8))
                        val linkStyles = i3.n0_2(i3.h0_2(resolvedHighlightColor, 0L, null, null, null, null, null,
                            0L, null, null, null, 0L, null, null, 65534), null, null, null)
                        // The infix or evaluates both sides, so composer.f(phrase) runs on every
                        // match even when onPhraseClick's slot (bits 22–24) already holds its true
                        // value, 8388608. The listener is also rebuilt when the stored value is
                        // the empty marker i1.n_2.a.
                        val listenerInvalid =
                            ((0x1c00000 and dirtyAfterDefaults) == 8388608) or composer.f(phrase)
                        var listener = composer.P()
                        if (listenerInvalid || listener === i1.n_2.a) {
                            listener = e8.p_2(onPhraseClick, phrase)
                            composer.m0(listener)
                        }
                        val link = i3.l_2(phrase, linkStyles, listener as e8.p_2)
                        annotations.add(i3.c_2(link, startIndex, endIndex, 8))
                        startIndex = fullText.indexOf(phrase, endIndex, ignoreCase = true)
                    }
                    // Each phrase opens its own b0 group before the while loop, and closes it here
                    // even when the phrase has no match.
                    composer.p(false)
                }
                composer.p(false)
                val text = growingString.toString()
                val ranges = ArrayList<Any?>(annotations.size)
                val size = annotations.size
                // Each annotation's a method receives the final text length. The results keep
                // insertion order: for each match, the style comes first and then its link.
                for (index in 0 until size) {
                    ranges.add(annotations[index].a(growingString.length))
                }
                val annotatedText = i3.g_2(text, ranges)
                composer.p(false)
                // (dirtyAfterDefaults shr 3) and 0x70 moves modifier's slot from bits 7–9 to bits
                // 4–6, which matches modifier being the second argument of l9_2.c. For example,
                // 256 becomes 32.
                l9_2.c(annotatedText, modifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                    i3.q0_2.a(resolvedStyle, resolvedTextColor, 0L, null, null, 0L, resolvedTextAlign, 0L, null,
                        null, 16744446), composer, (dirtyAfterDefaults shr 3) and 0x70, 0, 262140)
            } else {
                // On a skipped pass the colours and alignment stay as the arguments, and
                // resolvedStyle takes textStyle. The re-entry lambda receives exactly these
                // values.
                composer.V()
                resolvedStyle = textStyle
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    highlightPhrases(fullText, phrases, modifier, resolvedTextColor, resolvedHighlightColor,
                        resolvedStyle, resolvedTextAlign, onPhraseClick, recomposer, changed or 1)
                }
            }
        }

        /**
         * Opens a padded node built from columnPolicy and places two renderSpacedColumn rows in
         * it. The first row uses 56 and 96 with the .j dimension as height, and the second uses 48
         * and 112 with the .h dimension.
         */
        @JvmStatic
        fun renderHeaderRow(modifier: w1.p_2?, composer: i1.s_2, changed: Int) {
            var resolvedModifier = modifier
            composer.d0(1775326669)
            // Because 6 always sets bit 1, dirty and 3 is 2 when bit 0 of changed is clear and 3
            // when it is set. Both arguments to composer.S therefore depend only on bit 0 of
            // changed.
            val dirty = changed or 6
            if (composer.S(dirty and 1, (dirty and 3) != 2)) {
                val modifierCompanion = w1.m_2.b
                val fullWidth = m2_2.e(modifierCompanion, 1.0f)
                val dimensLocal = dq.g_2.a
                val paddedModifier = d0.e_2.F(fullWidth, (composer.j(dimensLocal) as dq.d_2).j, 0.0f, 2)
                val columnPolicy = d0.y_2.a(d0.k.g((composer.j(dimensLocal) as dq.d_2).e), w1.c_2.v, composer, 0)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnMaterialized = w1.a_2.c(composer, paddedModifier)
                val nodeFactory = x2.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                i1.t_2.I(composer, columnPolicy, x2.g_2.f)
                i1.t_2.I(composer, columnLocals, x2.g_2.e)
                i1.t_2.z(composer, columnHash, x2.g_2.g)
                i1.t_2.E(composer, x2.g_2.h)
                i1.t_2.I(composer, columnMaterialized, x2.g_2.d)
                // The value 54 is 0x36. It puts 6 into the first two slots and leaves height's
                // slot, bits 7–9, at 0, so renderSpacedColumn computes only that slot from
                // composer.c.
                renderSpacedColumn(56f, 96f, (composer.j(dimensLocal) as dq.d_2).j, composer, 54)
                renderSpacedColumn(48f, 112f, (composer.j(dimensLocal) as dq.d_2).h, composer, 54)
                composer.p(true)
                // After the body runs, resolvedModifier becomes w1.m_2.b, and the re-entry lambda
                // passes that instead of the argument.
                resolvedModifier = modifierCompanion
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderHeaderRow(resolvedModifier, recomposer, changed or 1)
                }
            }
        }

        /**
         * Holds four values created by i1.t_2.B across passes, together with a coroutine scope and
         * a Google sign-in client. It shows the OTP sheet through kd.b_2.b only while
         * showOtpBottomSheet is true, and then hands the form callbacks and state holders to
         * k6_2.a.
         */
        @JvmStatic
        fun renderSignUpScreen(
            privacyUrl: String,
            termsUrl: String,
            snackbarHostState: SnackbarHostState,
            uiState: s0_2,
            signUpOptions: d8.k0_2,
            bottomSheetState: SheetState,
            showOtpBottomSheet: Boolean,
            signupResult: lq.d_2?,
            onContactChange: (String) -> Unit,
            onPasswordChange: (String) -> Unit,
            onSignUpClick: () -> Unit,
            onNavigateBack: () -> Unit,
            onOtpChange: (String) -> Unit,
            onVerifyMobileNumber: (String) -> Unit,
            onResendOtp: () -> Unit,
            onDismissOtpBottomSheet: () -> Unit,
            onNavigateToWebView: (String) -> Unit,
            countryCode: String,
            onSignupWithGoogle: (Any?) -> Unit,
            googleClientId: String,
            composer: i1.s_2,
            changed: Int
        ) {
            composer.d0(1343275722)
            // There are ten 3-bit slots, from privacyUrl at bits 1–3 to onPasswordChange at bits
            // 28–30. snackbarHostState's slot at bits 7–9 comes straight from changed.
            var dirty = changed or (if (composer.f(privacyUrl)) 4 else 2)
            dirty = dirty or (if (composer.f(termsUrl)) 32 else 16)
            dirty = dirty or (if (composer.h(uiState)) 2048 else 1024)
            dirty = dirty or (if (composer.f(signUpOptions)) 16384 else 8192) or
                (if (composer.f(bottomSheetState)) 131072 else 65536) or
                (if (composer.g(showOtpBottomSheet)) 1048576 else 524288)
            dirty = dirty or (if (composer.f(signupResult)) 8388608 else 4194304)
            dirty = dirty or (if (composer.h(onContactChange)) 67108864 else 33554432)
            dirty = dirty or (if (composer.h(onPasswordChange)) 536870912 else 268435456)
            // dirty1 uses the same layout for the later parameters. Both branches of the
            // onSignUpClick test give the same values as elsewhere: 4 on true, 2 on false.
            // onDismissOtpBottomSheet's slot is fixed at 3 (0x30000).
            val dirty1 = 0x30000 or (if (!composer.h(onSignUpClick)) 2 else 4) or
                (if (composer.h(onNavigateBack)) 32 else 16) or
                (if (composer.h(onOtpChange)) 256 else 128) or
                (if (composer.h(onVerifyMobileNumber)) 2048 else 1024) or
                (if (composer.h(onResendOtp)) 16384 else 8192) or
                (if (composer.h(onNavigateToWebView)) 1048576 else 524288) or
                (if (composer.f(countryCode)) 8388608 else 4194304) or
                (if (composer.h(onSignupWithGoogle)) 67108864 else 33554432) or
                (if (composer.f(googleClientId)) 536870912 else 268435456)
            // 306783378 is 0x12492492, meaning every slot in the word holds its false value. The
            // screen is skipped only when both words match this and bit 0 is clear.
            if (composer.S(dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378)) {
                // Each cached value below is created only when its slot is empty. It then lives
                // across recompositions, so these read-or-create blocks must run in the same order
                // on every pass.
                val empty = i1.n_2.a
                // i1.t_2.B gets "" for the entered text and null for the contact error, password
                // error and pending message holders. All four are later passed to e8.s_2.
                var cachedText = composer.P()
                if (cachedText === empty) {
                    cachedText = i1.t_2.B("")
                    composer.m0(cachedText)
                }
                val enteredTextState = cachedText as i1.x0_2
                var cachedContactError = composer.P()
                if (cachedContactError === empty) {
                    cachedContactError = i1.t_2.B(null)
                    composer.m0(cachedContactError)
                }
                val contactErrorState = cachedContactError as i1.x0_2
                var cachedPasswordError = composer.P()
                if (cachedPasswordError === empty) {
                    cachedPasswordError = i1.t_2.B(null)
                    composer.m0(cachedPasswordError)
                }
                val passwordErrorState = cachedPasswordError as i1.x0_2
                var cachedMessage = composer.P()
                if (cachedMessage === empty) {
                    cachedMessage = i1.t_2.B(null)
                    composer.m0(cachedMessage)
                }
                val pendingMessageState = cachedMessage as i1.x0_2
                // keyboardController, focusManager, context, analytics and userManager are read
                // through composer.j with fixed keys on every pass. They are not stored in slots.
                val keyboardController = composer.j(l1_2.p) as k2_2
                val focusManager = composer.j(l1_2.i) as b2.l_2
                var cachedScope = composer.P()
                if (cachedScope === empty) {
                    cachedScope = i1.t_2.q(composer)
                    composer.m0(cachedScope)
                }
                val coroutineScope = cachedScope as fv.a0_2
                val context = composer.j(y2.n0_2.b) as Context
                val analytics = composer.j(hr.h_2.a) as up.b_2
                val userManager = composer.j(hr.h_2.e) as t1_2
                // The two branches use different b0 keys. The composer.p(false) after the if
                // closes whichever group was opened.
                if (showOtpBottomSheet) {
                    composer.b0(1318107658)
                    // The dismiss handler is rebuilt when coroutineScope reports a change or
                    // bottomSheetState's slot (bits 16–18) holds 4.
                    val dismissInvalid = composer.h(coroutineScope) or ((dirty and 0x70000) == 131072)
                    var cachedDismiss = composer.P()
                    if (dismissInvalid || cachedDismiss === empty) {
                        cachedDismiss = j4_2(coroutineScope, bottomSheetState, onDismissOtpBottomSheet, 3)
                        composer.m0(cachedDismiss)
                    }
                    val onDismiss = cachedDismiss as j4_2
                    // isVerifying is true only while signupResult is an lq.b_2, and error is taken
                    // only from an lq.a_2. A null or any other result gives false and null.
                    val otp = uiState.a
                    val isVerifying = signupResult is lq.b_2
                    val error: Throwable? = if (signupResult is lq.a_2) signupResult.a else null
                    // onVerifyMobileNumber's slot is bits 10–12 of dirty1 (mask 0x1c00), and 2048
                    // is its true value. Because the infix or is used, the analytics and
                    // userManager checks also run on every pass.
                    val verifyInvalid =
                        ((dirty1 and 0x1c00) == 2048) or (composer.h(analytics) or composer.h(userManager))
                    var cachedVerify = composer.P()
                    if (verifyInvalid || cachedVerify === empty) {
                        cachedVerify = e8.r_2(analytics, userManager, onVerifyMobileNumber, 0)
                        composer.m0(cachedVerify)
                    }
                    val onVerify = cachedVerify as e8.r_2
                    // Builds the changed value for kd.b_2.b. (dirty shr 15) and 0xe moves
                    // bottomSheetState from bits 16–18 to bits 1–3. Shifting left by 9 moves
                    // onOtpChange from bits 7–9 to bits 16–18 and onResendOtp from bits 13–15 to
                    // bits 22–24, which match their places as the sixth and eighth arguments.
                    val shiftedDirty = dirty1 shl 9
                    kd.b_2.b(bottomSheetState, onDismiss, otp, isVerifying, error, onOtpChange, onVerify, onResendOtp,
                        0, composer,
                        ((dirty shr 15) and 0xe) or (shiftedDirty and 0x70000) or (shiftedDirty and 0x1c00000), 256)
                } else {
                    composer.b0(1313671000)
                }
                composer.p(false)
                val signInContract = androidx.fragment.app.f1_2(4)
                // The sign-in result callback is rebuilt only when onSignupWithGoogle's slot (bits
                // 25–27) holds 4.
                val googleInvalid = (dirty1 and 0xe000000) == 67108864
                var cachedGoogleResult = composer.P()
                if (googleInvalid || cachedGoogleResult === empty) {
                    cachedGoogleResult = b00.t1_2(8, onSignupWithGoogle)
                    composer.m0(cachedGoogleResult)
                }
                val signInLauncher = k7.q_2.w0(signInContract, cachedGoogleResult as b00.t1_2, composer)
                var cachedOptions = composer.P()
                // The options are built once per slot. A later change to googleClientId does not
                // rebuild them or the client created from them.
                if (cachedOptions === empty) {
                    // The copied values are all read from defaultOptions before googleClientId is
                    // checked, so a failing check stops the build before any new options object
                    // exists.
                    val defaultOptions = GoogleSignInOptions.t
                    HashSet<Any?>()
                    HashMap<Any?, Any?>()
                    com.google.android.gms.common.internal.h0_2.h(defaultOptions)
                    // Copying the scopes leaves the shared default options unmodified.
                    val scopes = HashSet(defaultOptions.b)
                    val requestsServerAuthCode = defaultOptions.e
                    val forcesRefreshToken = defaultOptions.f
                    val existingClientId = defaultOptions.p
                    val account = defaultOptions.c
                    val hostedDomain = defaultOptions.q
                    val extensions = GoogleSignInOptions.m(defaultOptions.r)
                    val logSessionId = defaultOptions.s
                    com.google.android.gms.common.internal.h0_2.e(googleClientId)
                    // A client id already present in the defaults must equal googleClientId.
                    // Otherwise the build fails with this message.
                    com.google.android.gms.common.internal.h0_2.a("two different server client ids provided",
                        existingClientId == null || existingClientId == googleClientId)
                    scopes.add(GoogleSignInOptions.u)
                    // If scope x is present, scope w is removed, so the two never appear together.
                    if (scopes.contains(GoogleSignInOptions.x)) {
                        val overlappingScope = GoogleSignInOptions.w
                        if (scopes.contains(overlappingScope)) {
                            scopes.remove(overlappingScope)
                        }
                    }
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.v)
                    }
                    // googleClientId takes the place of existingClientId, and the scope set is
                    // passed as a new ArrayList built from scopes.
                    val options = GoogleSignInOptions(3, ArrayList(scopes), account, true, requestsServerAuthCode,
                        forcesRefreshToken, googleClientId, hostedDomain, extensions, logSessionId)
                    composer.m0(options)
                    cachedOptions = options
                }
                val gso = cachedOptions as GoogleSignInOptions
                // The client is built from context and the first gso only once. Later passes reuse
                // it even if composer.j returns a different context.
                var cachedClient = composer.P()
                if (cachedClient === empty) {
                    cachedClient = wj.a_2.b(context, gso)
                    composer.m0(cachedClient)
                }
                val googleSignInClient = cachedClient as yc.a_2
                val scaffoldModifier = d0.e_2.I(w1.m_2.b)
                val background = (composer.j(dq.f_2.K) as dq.a_2).a
                // The last q1.i_2.c lambda receives every form callback, the Google client, the
                // sign-in launcher and the four state holders. That lambda therefore reads and
                // writes the same holders that were created above.
                k6_2.a(scaffoldModifier, q1.i_2.c(-2127967346, b00.a_2(4, onNavigateBack), composer), null,
                    q1.i_2.c(-1264197232, n1_2(snackbarHostState, 7), composer), null, 0, background, 0L, null,
                    q1.i_2.c(1231030617,
                        e8.s_2(signUpOptions, uiState, onContactChange, countryCode, context, onPasswordChange,
                            onNavigateToWebView, termsUrl, privacyUrl, analytics, userManager, keyboardController,
                            focusManager, onSignUpClick, googleSignInClient, signInLauncher, onNavigateBack,
                            contactErrorState, passwordErrorState, enteredTextState, pendingMessageState), composer),
                    composer, 805309488, 436)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderSignUpScreen(privacyUrl, termsUrl, snackbarHostState, uiState, signUpOptions,
                        bottomSheetState, showOtpBottomSheet, signupResult, onContactChange, onPasswordChange,
                        onSignUpClick, onNavigateBack, onOtpChange, onVerifyMobileNumber, onResendOtp,
                        onDismissOtpBottomSheet, onNavigateToWebView, countryCode, onSignupWithGoogle,
                        googleClientId, recomposer, changed or 1)
                }
            }
        }

        /**
         * Builds a modifier from width and height with m2_2.p, then passes it through x.n_2.f
         * together with d2.z_2.d and the .b value of the dq.c_2.a local. The result goes to
         * d0.e_2.g.
         */
        @JvmStatic
        fun renderSpacerRow(width: Float, height: Float, composer: i1.s_2, changed: Int) {
            composer.d0(-795394976)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.c(width)) 4 else 2) or changed
            } else {
                changed
            }
            // A slot already set by the caller is kept. For example, the first call from
            // renderSpacedColumn passes 6 in width's slot, so composer.c(width) is skipped and bit
            // 1 marks width as unchanged.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.c(height)) 32 else 16)
            }
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                // 0x13 masks bit 0 and the width and height slots. 18 means both slots hold their
                // false value (2 + 16).
                val modifier = m2_2.p(w1.m_2.b, width, height)
                d0.e_2.g(composer,
                    com.bumptech.glide.c_2.s(x.n_2.f(modifier, d2.z_2.d, (composer.j(dq.c_2.a) as dq.b_2).b),
                        0L, 0L, composer, 0, 7))
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderSpacerRow(width, height, recomposer, changed or 1)
                }
            }
        }

        /**
         * Opens a node built from rowPolicy and draws two renderSpacerRow pieces of the same
         * height. The first uses firstWidth and the second uses secondWidth.
         */
        @JvmStatic
        fun renderSpacedColumn(
            firstWidth: Float,
            secondWidth: Float,
            height: Float,
            composer: i1.s_2,
            changed: Int
        ) {
            composer.d0(1199280009)
            // Only height's slot (bits 7–9) is computed here. The two width slots are taken from
            // changed.
            val dirty = (if (composer.c(height)) 256 else 128) or changed
            // 146 is 0x92, the second bit of all three slots. From renderHeaderRow's 54: if
            // composer.c(height) is false, 54 or 128 = 182, and 182 and 0x93 = 146, so the body is
            // skipped. If it is true, 310 and 0x93 = 18, so the body runs.
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                val rowModifier = m2_2.e(w1.m_2.b, 1.0f)
                val rowPolicy = g2_2.a(d0.k.g, w1.c_2.t, composer, 54)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = w1.a_2.c(composer, rowModifier)
                val nodeFactory = x2.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                i1.t_2.I(composer, rowPolicy, x2.g_2.f)
                i1.t_2.I(composer, rowLocals, x2.g_2.e)
                i1.t_2.z(composer, rowHash, x2.g_2.g)
                i1.t_2.E(composer, x2.g_2.h)
                i1.t_2.I(composer, rowMaterialized, x2.g_2.d)
                // Shifting by 3 moves height's slot into the second slot of renderSpacerRow. The
                // first call forces its width slot to 6, since firstWidth is passed as a constant.
                val shiftedDirty = dirty shr 3
                renderSpacerRow(firstWidth, height, composer, (shiftedDirty and 0x70) or 6)
                // The mask 0x7e keeps bits 1–6 of the shifted value. secondWidth's slot (bits 4–6)
                // lands in renderSpacerRow's width slot, and height's slot (bits 7–9) lands in its
                // height slot. For example, dirty 0x100 gives 0x20.
                renderSpacerRow(secondWidth, height, composer, shiftedDirty and 0x7e)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderSpacedColumn(firstWidth, secondWidth, height, recomposer, changed or 1)
                }
            }
        }

        /**
         * Derives a checkout summary from the selected package, add-ons and wallet in state. It
         * then passes a b10.g_2 effect to i1.t_2.f with fu.d0_2.a and draws the screen through
         * k6_2.a with four q1.i_2.c lambdas.
         */
        @JvmStatic
        fun renderCreditsScreen(
            state: c10.a_2,
            onIntent: (Any?) -> Unit,
            uiEvents: iv.i_2<*>,
            onNavigationIntent: (Any?) -> Unit,
            onNavigateToSyviNia: (Any?) -> Unit,
            onNavigateToMyListings: () -> Unit,
            onNetworkIntent: (Any?) -> Unit,
            composer: i1.s_2,
            changed: Int
        ) {
            // addOns, selectedPackage and wallet are read from state before composer.d0, on every
            // call, whether or not the body then runs.
            val addOns = state.j
            val selectedPackage = state.h
            val wallet = state.i
            composer.d0(-271877655)
            val dirty = changed or (if (composer.h(state)) 4 else 2) or (if (composer.h(onIntent)) 32 else 16) or
                (if (composer.h(uiEvents)) 256 else 128) or (if (composer.h(onNavigationIntent)) 2048 else 1024) or
                (if (composer.h(onNavigateToSyviNia)) 16384 else 8192) or
                (if (composer.h(onNavigateToMyListings)) 131072 else 65536) or
                (if (composer.h(onNetworkIntent)) 1048576 else 524288)
            // 599186 is 0x92492, meaning all seven slots hold their false value.
            if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
                val context = composer.j(y2.n0_2.b) as Context
                val cachedHostState = composer.P()
                val empty = i1.n_2.a
                // When the slot holds the empty marker, the host state comes from a_2.e(composer).
                // Otherwise the slot's value is cast to SnackbarHostState.
                val snackbarHostState = (if (cachedHostState === empty) {
                    com.google.android.gms.internal.ads.a_2.e(composer)
                } else {
                    cachedHostState
                }) as SnackbarHostState
                val analytics = composer.j(hr.h_2.a) as up.b_2
                val userManager = composer.j(hr.h_2.e) as t1_2
                val currencyUnit = (composer.j(hr.h_2.d) as iq.b_2).a().r()
                val saveableInputs = arrayOfNulls<Any>(0)
                var cachedInit = composer.P()
                if (cachedInit === empty) {
                    cachedInit = a00.a_2(8)
                    composer.m0(cachedInit)
                }
                // t1.m_2.e is given an empty input array and the a00.a_2(8) initialiser, which is
                // kept in its own slot so the same object is passed on every pass.
                val savedState = t1.m_2.e(saveableInputs, cachedInit as a00.a_2, composer, 48) as i1.x0_2
                // composer.f receives wallet?.a, so a missing wallet is compared as null rather
                // than as a balance.
                val balanceChanged = composer.f(wallet?.a)
                var cachedCurrency = composer.P()
                if (balanceChanged || cachedCurrency === empty) {
                    // The currency is kept only when a wallet exists with a balance of exactly 0.
                    // A missing wallet gives null.
                    cachedCurrency = if (wallet != null && wallet.a == 0) currencyUnit else null
                    composer.m0(cachedCurrency)
                }
                val zeroBalanceCurrency = cachedCurrency as String?
                val creditsLabel = rx.b_2.X(R.string.lbl_credits, composer)
                val summaryInvalid = composer.f(selectedPackage) or composer.f(addOns) or composer.f(wallet) or
                    composer.f(currencyUnit) or composer.f(creditsLabel)
                var cachedSummary = composer.P()
                if (summaryInvalid || cachedSummary === empty) {
                    // With no wallet, balance is 0 and creditValue 1.0, so the screen falls back
                    // to currency prices.
                    val balance = wallet?.a ?: 0
                    val creditValue = wallet?.b ?: 1.0
                    // Any positive balance switches every line item to its .d amount and the total
                    // to requiredCredits. A zero balance shows the .e amounts and totalPrice.
                    val usesCredits = balance > 0
                    val requiredCredits = t0_2.h(state)
                    // A package whose h flag is set adds nothing to totalPrice. Its line item is
                    // still listed.
                    val packagePrice = if (selectedPackage != null && !selectedPackage.h) selectedPackage.e else 0
                    var addOnsPrice = 0
                    for (addOn in addOns) {
                        addOnsPrice += addOn.e
                    }
                    // Example: a package with e 100 and h false, plus add-ons with e 20 and 30,
                    // gives totalPrice 150. With a zero balance, the summary shows currencyUnit
                    // and 150.
                    val totalPrice = packagePrice + addOnsPrice
                    val hasEnoughCredits = balance >= requiredCredits
                    val lineItems = buildList {
                        if (selectedPackage != null) {
                            add(z00.c_2(selectedPackage.b,
                                if (usesCredits) selectedPackage.d else selectedPackage.e, selectedPackage.h))
                        }
                        for (addOn in addOns) {
                            add(z00.c_2(addOn.b, if (usesCredits) addOn.d else addOn.e, false))
                        }
                    }
                    val unit = if (usesCredits) creditsLabel else currencyUnit
                    val amount = if (usesCredits) requiredCredits else totalPrice
                    val creditsSummary = if (usesCredits) {
                        // Example: balance 40, requiredCredits 100 and creditValue 2.5 give
                        // missingCost (60 * 2.5).toInt() = 150, and toInt drops any fraction. A
                        // balance of 120 is enough, so missingCost is null.
                        val missingCost: Int? =
                            if (hasEnoughCredits) null else ((requiredCredits - balance) * creditValue).toInt()
                        z00.b_2(balance, requiredCredits, missingCost, currencyUnit)
                    } else {
                        null
                    }
                    // The summary is rebuilt when the package, add-ons, wallet, currency unit or
                    // credits label reports a change. Otherwise the stored z00.d_2 is reused.
                    val summary = z00.d_2(lineItems, unit, amount, creditsSummary)
                    composer.m0(summary)
                    cachedSummary = summary
                }
                val checkoutSummary = cachedSummary as z00.d_2
                // The effect is rebuilt when uiEvents, context or state report a change, or when
                // the slot for onIntent, onNavigateToSyviNia or onNavigateToMyListings holds
                // 4.
                val effectInvalid = composer.h(uiEvents) or composer.h(context) or ((dirty and 0x70) == 32) or
                    composer.h(state) or ((dirty and 0xe000) == 16384) or ((dirty and 0x70000) == 131072)
                var cachedEffect = composer.P()
                if (effectInvalid || cachedEffect === empty) {
                    val effect = b10.g_2(uiEvents, context, snackbarHostState, onIntent, state,
                        onNavigateToMyListings, onNavigateToSyviNia, null)
                    composer.m0(effect)
                    cachedEffect = effect
                }
                i1.t_2.f(composer, fu.d0_2.a, cachedEffect as b10.g_2)
                val scaffoldModifier = m2_2.d(w1.m_2.b, 1.0f)
                val background = (composer.j(dq.f_2.K) as dq.a_2).a
                // checkoutSummary goes only to the second lambda. savedState, analytics,
                // userManager and onIntent reach both the second and the last lambdas, so both
                // lambdas share the same saved holder.
                k6_2.a(scaffoldModifier,
                    q1.i_2.c(416809893, a00.y_2(state, onIntent, onNavigationIntent, 3), composer),
                    q1.i_2.c(1466679108,
                        b10.d_2(checkoutSummary, savedState, state, onIntent, analytics, userManager, onNetworkIntent,
                            onNavigationIntent), composer),
                    q1.i_2.c(-1778418973, n1_2(snackbarHostState, 1), composer), null, 0, background, 0L, null,
                    q1.i_2.c(-1270561094,
                        b10.e_2(state, currencyUnit, zeroBalanceCurrency, analytics, userManager, onIntent,
                            savedState), composer),
                    composer, 805309878, 432)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = { recomposer: i1.s_2, _: Int ->
                    renderCreditsScreen(state, onIntent, uiEvents, onNavigationIntent, onNavigateToSyviNia,
                        onNavigateToMyListings, onNetworkIntent, recomposer, changed or 1)
                }
            }
        }

        /**
         * Sends "click_special_conditions" with the fixed sell-form keys. Unlike
         * trackSellCarEvent, a null sectionName is passed straight to putString under "name"
         * instead of being left out.
         */
        @JvmStatic
        fun trackSpecialConditionsClick(
            analytics: up.b_2,
            userManager: t1_2,
            sectionName: String?,
            valueSelected: String
        ) {
            val properties = wl.e_2.b(userManager)
            properties.putString("website_section", "sell")
            properties.putString("page_type", "sell_car_form")
            properties.putString("page_section", "special_conditions")
            properties.putString("name", sectionName)
            properties.putString("value", valueSelected)
            analytics.e(properties, "click_special_conditions")
        }

        /**
         * Only analytics, userManager and pageSection are required. name, value and
         * extraProperties default to null, and the event name is always "click".
         */
        @JvmStatic
        fun trackSellCarEvent(
            analytics: up.b_2,
            userManager: t1_2,
            pageSection: String?,
            name: String? = null,
            value: String? = null,
            extraProperties: Map<String, String>? = null,
        ) {
            val properties = wl.e_2.b(userManager)
            properties.putString("website_section", "sell")
            properties.putString("page_type", "sell_car_form")
            properties.putString("page_section", pageSection)
            // A null name or value is left out of the event rather than written as null.
            name?.let { properties.putString("name", it) }
            value?.let { properties.putString("value", it) }
            // Extra properties with empty values are skipped. Extra keys are written last, so they
            // overwrite website_section, page_type, page_section, name and value.
            extraProperties?.forEach { (k, v) ->
                if (v.isNotEmpty()) properties.putString(k, v)
            }
            analytics.e(properties, "click")
        }

        /**
         * Sends "submit_ad" with listing_id written first, before the three fixed sell-form keys.
         * The parameter order here puts userManager first and analytics last, unlike the other two
         * track methods.
         */
        @JvmStatic
        fun trackSubmitAd(userManager: t1_2, listingId: String, analytics: up.b_2) {
            val properties = wl.e_2.b(userManager)
            properties.putString("listing_id", listingId)
            properties.putString("website_section", "sell")
            properties.putString("page_type", "sell_car_form")
            properties.putString("page_section", "sell_car")
            analytics.e(properties, "submit_ad")
        }
    }
}
