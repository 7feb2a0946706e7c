// Library code that R8 merged into the file facade InAppUtils, moved here word for word:
// compose-ui's autofill content types (AndroidContentType is private to compose-ui) and
// kotlinx.serialization's AbstractPolymorphicSerializer lookups; the app calls the libraries.
// The facade InAppUtils, which Java callers name, spans these files (@JvmMultifileClass).
@file:JvmName("InAppUtils")
@file:JvmMultifileClass

package sdk.inapp.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.toSize
import app.ads.ui.CarVisibilityEffect
import app.ads.ui.ConstrainedSectionContent
import app.ads.ui.ItemsLoadSuspend
import app.sheet.CreditsSheetContent
import app.theme.LocalAppPalette
import app.ui.components2.AppBottomSheet
import app.ui.RemoteImage
import app.model3.CoreComponents as SdkInstance
import inapp.InAppInstanceProvider
import inapp.getTestInAppState
import kotlinx.serialization.json.JsonBuilder
import kotlin.math.max
import model.InAppPosition
import session.SessionTerminationReason
import statusbar.StatusBarEffect
import systembars.SystemBarsAppearance
import testinapp.TestInAppEvent

/**
 * Wraps text in an AndroidContentType after passing it through k6.x_2.v0; autofillHints reads the
 * result back through that type's b field.
 */
fun wrapText(text: String): AndroidContentType = AndroidContentType(k6.x_2.v0(text))

/**
 * The result of f for decoder and subName is returned when it is non-null; bw.b1.m is called only
 * when f gives null, with subName (which may itself be null) and the receiver's h().
 */
fun bw.b_2.requireSubclassByName(decoder: aw.a_2, subName: String?): xv.a_2 =
    this.f(decoder, subName) ?: bw.b1.m(subName, this.h())

/**
 * The result of g for the encoder and value is returned as is; the run block is reached only when
 * g yields null.
 */
fun bw.b_2.requireSubclassByValue(encoder: aw.d_2, value: Any): xv.a_2 =
    this.g(encoder, value) ?: run {
        // The name used in the fallback comes from the value's runtime class, not its declared
        // type.
        val subClass = value::class
        val baseClass = this.h()
        // When f() on that class gives null, its toString() text is passed instead, so bw.b1.m
        // always gets a non-null name.
        bw.b1.m(subClass.f() ?: subClass.toString(), baseClass)
    }

/**
 * contentType must be an AndroidContentType, as wrapText builds; any other ContentType makes the
 * cast throw ClassCastException. Each call copies b into a new array.
 */
fun autofillHints(contentType: ContentType): Array<String> =
    (contentType as AndroidContentType).b.toTypedArray()
