package app.screens3

import android.content.Context

import app.dto.UiText

import app.ui.lambdas.j_2
import app.ui.lambdas.r_2

import app.layout.box.x1_2

import app.core2.k6_2
import app.core2.l9_2

import app.functions.convert.n_2
import app.functions.convert.s_2

import app.decode.f0_2
import app.decode.q0_2

import q1.d_2
import q1.i_2

import theme.AppColors
import app.theme.AppTypography
import theme.ColorLocals
import theme.TypographyLocals

import w1.m_2
import w1.p_2

import y2.n0_2

/**
 * Content used for the scaffold slot when no snackbar host is given.
 */
@JvmField
val errorComposable: d_2 = d_2(f0_2(26), false, -1742921280)

/**
 * Displays an error message if its resolved text is not blank.
 */
fun ErrorMessage(errorMessage: UiText, composer: s_2, changed: Int) {
    // The key passed to d0 opens this function's group, and the group stays open until the restart
    // scope is read with t().
    composer.d0(422954882)
    // Bit value 4 marks errorMessage as changed since the last composition and 2 as unchanged. The
    // caller's changed bits are not consulted first.
    val dirty = changed or (if (composer.f(errorMessage)) 4 else 2)
    // The body reruns unless the low two bits equal exactly 2; when skipped, V() runs instead.
    if (composer.S(dirty and 1, (dirty and 3) != 2)) {
        val errorText = errorMessage.resolve(composer.j(n0_2.b) as Context)
        if (!j_2.k0(errorText)) {
            // Both branches open a group, so the single p(false) below always closes a matching
            // group.
            composer.b0(-1185010604)
            l9_2.b(
                errorText, null, 0L, 0L, 0L, null, null, 0L, 0, false, 2, 0, null,
                q0_2.a(
                    (composer.j(TypographyLocals.LocalAppTypography) as AppTypography).regular.small,
                    (composer.j(ColorLocals.LocalAppColors) as AppColors).error,
                    0L, null, null, 0L, 0, 0L, null, null, 16777214
                ),
                composer, 0, 24576, 114686
            )
        } else {
            composer.b0(-1187725088)
        }
        composer.p(false)
    } else {
        composer.V()
    }
    // The scope keeps r_2 built from the original message and the caller's changed value, not
    // dirty.
    val scope = composer.t()
    if (scope != null) {
        scope.d = r_2(errorMessage, changed, 16)
    }
}

/**
 * Screen for year input: a scaffold with a top bar and the input content.
 */
fun YearInputScreen(
    modifier: p_2?,
    year: String,
    errorMessage: UiText?,
    isLoading: Int,
    onInputChanged: uu.d_2,
    onBackPressed: uu.a_2,
    snackbarHost: uu.f_2?,
    composer: s_2,
    changed: Int,
    defaults: Int
) {
    composer.d0(-1689654369)
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(year)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(errorMessage)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.d(isLoading)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onInputChanged)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onBackPressed)) 131072 else 65536)
    }
    // With default bit 0x40 set, both snackbarHost flag bits are forced on and composer.h is not
    // asked. errorComposable is substituted below.
    val snackbarDefault = defaults and 0x40
    var containerIfNull = snackbarHost
    if (snackbarDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(snackbarHost)) 1048576 else 524288)
    }
    val usedModifier: p_2?
    if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
        if (snackbarDefault != 0) {
            containerIfNull = errorComposable
        }
        // An empty slot (n_2.a) means first composition. The padding is built once, stored with m0
        // and reused afterwards.
        var padding = composer.P()
        if (padding === n_2.a) {
            padding = d0.e_2.d(16, 0.0f, 2)
            composer.m0(padding)
        }
        val contentPadding = padding as x1_2
        val containerColor = (composer.j(ColorLocals.LocalAppColors) as AppColors).background
        val topBar = i_2.c(1355152987, b00.a_2(11, onBackPressed), composer)
        val content = i_2.c(
            279053872,
            ScreenLambda(contentPadding, year, errorMessage, isLoading, onInputChanged),
            composer
        )
        val companion = m_2.b
        // The shift moves the snackbarHost flag pair from bits 19–20 to bits 7–8: 0x180000 shr 12
        // = 0x180.
        k6_2.a(
            companion, topBar, containerIfNull, null, null, 0, containerColor, 0L, null, content, composer,
            0x30000036 or ((dirty shr 12) and 0x380), 440
        )
        usedModifier = companion
    } else {
        composer.V()
        usedModifier = modifier
    }
    val scope = composer.t()
    if (scope != null) {
        // containerIfNull is passed here, so after a default substitution the restart receives
        // errorComposable rather than null.
        scope.d = YearInputScreenRestart(
            usedModifier, year, errorMessage, isLoading, onInputChanged, onBackPressed, containerIfNull,
            changed, defaults
        )
    }
}
