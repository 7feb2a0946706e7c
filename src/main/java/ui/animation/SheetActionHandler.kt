package ui.animation

import account.edit.AccountSettingsIntent
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.Window
import androidx.lifecycle.LifecycleOwner
import app.actions.ItemKeyLambda
import app.callbacks.IndexedListLambda
import app.callbacks.SourceCallback
import app.dispatch.MultiLambda
import app.dto.DeleteReason
import app.effects.DisposeAction
import app.form.items.FeatureSelection
import app.form.items.FormImage
import app.form.ui.ColorSelectionUiModel
import app.form.ui.FeaturesUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.form.ui.SingleSelectionUiModel
import app.grid.GridItemKey
import app.home2.LifecycleEventAdapter
import app.keys.ListKeyLambda
import app.lambdas2.FilterConfig
import app.lambdas2.SourceState
import app.listing.ListingModel
import app.listing.events.ListingDeleteRequest
import app.mylisting.MyListingAdUiModel
import app.nav.NavigationCallback
import app.payment.event.NavIntent
import postad.DynamicFieldOption
import app.postad.PostAdFormViewModel
import app.rows.RowItemLambda
import app.core2.r7_2
import feature.search.FeatureUiState
import feature.search.ItemContentLambda
import form.event.OnColorSelectedEvent
import form.event.OnNumberInput
import form.event.OnPhoneInputEvent
import form.event.OnRemoveFeatureSelectionEvent
import form.event.OnRetryUploadImageEvent
import form.event.OnSelectionChangedEvent
import app.functions.convert.s2_2
import app.functions.convert.u1_2
import app.functions.convert.w1_2
import kotlin.jvm.internal.Ref
import notification.actions.NotificationActions
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * One function object that dispatches on caseId; first and second are read with a different type
 * in each case, so a caseId paired with the wrong objects fails with ClassCastException. Any
 * caseId not listed below, including negative ones, falls to the else branch.
 */
class SheetActionHandler(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Stores range and state as first and second under caseId 11; owner is accepted but not kept.
     */
    constructor(
        owner: m0.m1_2,
        range: i3.e_2,
        state: m0.r0_2
    ) : this(11, range, state)

    override fun invoke(it: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = first as SourceState
                val config = second as FilterConfig
                val modelMap = it as Map<*, *>
                return AdRepository(state, modelMap, config)
            }
            1 -> {
                val state: s2_2 = first as i1.x0_2
                val placeables = second as ArrayList<*>
                val scope = it as v2.g1_2
                val placeAll = i0.r_2(placeables, 0)
                // scope.a is true only while placeAll runs and is reset right after, so the flag
                // never stays set past this call.
                scope.a = true
                placeAll.invoke(scope)
                scope.a = false
                state.value
                return Unit
            }
            2 -> {
                val composition = first as i1.z_2
                val observer = second as s.h0_2?
                composition.A(it)
                if (observer != null) {
                    observer.a(it)
                }
                return Unit
            }
            3 -> {
                return sendReadyIfNeeded(first as w1_2, second as Throwable?, it as Throwable?)
            }
            4 -> {
                // The request carries card.ad.id, not the card itself.
                val onEvent = first as (Any?) -> Any?
                val card = second as MyListingAdUiModel
                val reason = it as DeleteReason
                val id = card.ad.id
                onEvent.invoke(ListingDeleteRequest(id, reason))
                return Unit
            }
            5 -> {
                val viewModel = first as PostAdFormViewModel
                val key = second as String
                val image = it as FormImage
                viewModel.onEvent(OnRetryUploadImageEvent(key, image))
                return Unit
            }
            6 -> {
                val view = first as View
                val key = second
                val context: Context = view.context
                // Only a context that is itself an Activity yields a controller; a wrapped context
                // is not unwrapped, so DisposeAction then gets a null controller.
                val isActivity = context is Activity
                var controller: kc.g_2? = null
                val activity: Activity? = if (isActivity) {
                    context as Activity
                } else {
                    null
                }
                if (activity != null) {
                    val window: Window? = activity.window
                    if (window != null) {
                        controller = kc.g_2(window, view)
                    }
                }
                return DisposeAction(5, key, controller)
            }
            7 -> {
                val previous = first as n3.y_2
                val onChange = second as (Any?) -> Any?
                val current = it as n3.y_2
                // onChange fires only when the new value is not equal to the previous one.
                if (previous != current) {
                    onChange.invoke(current)
                }
                return Unit
            }
            8 -> {
                val state = first as m0.q0_2
                val path = second as d2.v_2
                val drawScope = it as x2.h0_2
                // drawScope.b() always runs; the path is drawn only when s or t is true. Both
                // values must be non-null Booleans or the casts throw.
                drawScope.b()
                if ((state.s.value as Boolean) || (state.t.value as Boolean)) {
                    f2.d_2.k0(drawScope, path, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                return Unit
            }
            9 -> {
                val measurables = first as List<*>
                val owner = second as r7_2
                val scope = it as v2.g1_2
                val list = m0.m0_2.l(measurables, owner.b as () -> Any?)
                // A null list places nothing. An entry with no offset provider is placed at offset
                // 0L.
                if (list != null) {
                    val size = list.size
                    for (index in 0 until size) {
                        val pair = list[index] as Pair<*, *>
                        val placeable = pair.first as v2.h1_2
                        val provider = pair.second as (() -> Any?)?
                        v2.g1_2.j(scope, placeable, if (provider != null) (provider.invoke() as v3.j_2).a else 0L)
                    }
                }
                return Unit
            }
            10 -> {
                val toggleState = first as i1.x0_2
                val interaction = second as b0.l_2
                return DisposeAction(6, toggleState, interaction)
            }
            11 -> {
                val range = first as i3.e_2
                val flags = (second as m0.r0_2).b
                val scope = it as m0.v0_2
                val text = range.a as i3.n_2
                val styles = text.b()
                var lastStyle: i3.h0_2? = null
                val baseStyle: i3.h0_2? = if (styles != null) {
                    styles.a
                } else {
                    null
                }
                // Bits 1, 2 and 4 of flags.h() choose which styles of text.b() take part. They are
                // folded in the order base, b, c, d, each later style passed to d() of the one
                // built so far. For example, h() = 5 selects b and d: firstStyle = base.d(b),
                // secondStyle = firstStyle.d(null), merged = secondStyle.d(d).
                var firstStyle: i3.h0_2? = if ((flags.h() and 1) != 0) text.b()?.b else null
                if (baseStyle != null) {
                    // With no base style, firstStyle stays as selected by bit 1.
                    firstStyle = baseStyle.d(firstStyle)
                }
                var secondStyle: i3.h0_2? = if ((flags.h() and 2) != 0) text.b()?.c else null
                if (firstStyle != null) {
                    secondStyle = firstStyle.d(secondStyle)
                }
                if ((flags.h() and 4) != 0) {
                    val current = text.b()
                    if (current != null) {
                        lastStyle = current.d
                    }
                }
                val merged = if (secondStyle != null) secondStyle.d(lastStyle) else lastStyle
                // A new empty ref is made on every call, so nothing is shared between invocations.
                val ref = Ref.ObjectRef<Any?>()
                scope.b = scope.a.b(MultiLambda(ref, range, merged, 17))
                return Unit
            }
            12 -> {
                val manager = first as m0.m1_2
                val range = second as i3.e_2
                val node = it as d2.t0_2
                val annotated = manager.b
                val layoutState = manager.a
                val layout = layoutState.value as i3.m0_2?
                var action: m0.l1_2? = null
                val layoutText = layout?.a?.a
                var shape: d2.k? = null
                // If the manager's text is not the text of the current layout, no shape is built
                // and the node is left untouched.
                if (annotated == layoutText) {
                    val current = layoutState.value as i3.m0_2?
                    if (current != null) {
                        val paragraphs = current.b
                        val bounds = m0.m1_2.c(range, current)
                        if (bounds != null) {
                            val end = bounds.c
                            val start = bounds.b
                            shape = current.i(start, end)
                            val startBox = current.b(start)
                            // bounds.c is used as an exclusive end, so the last covered index is
                            // end - 1.
                            val lastIndex = end - 1
                            val endBox = current.b(lastIndex)
                            // When start and the last index give the same paragraphs.d value, left
                            // is the smaller left edge of the two boxes; otherwise it is 0.
                            val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0.0f
                            val top = startBox.b
                            // left goes into the high 32 bits and top into the low 32. top is
                            // masked to 32 bits so its sign bits cannot spill into the high half.
                            // For example, left = 10f and top = 5f end up as the pair (-10f, -5f)
                            // after the xor.
                            val x = java.lang.Float.floatToRawIntBits(left).toLong()
                            // packs (left, top) into one offset and negates both halves
                            shape.k(((java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL) or (x shl 32)) xor -0x7fffffff80000000L)
                        }
                    }
                }
                if (shape != null) {
                    action = m0.l1_2(shape)
                }
                // The node is changed only when a shape was built.
                if (action != null) {
                    node.l(action)
                    node.g(true)
                }
                return Unit
            }
            13 -> {
                val fixed = first as List<*>?
                val dynamic = second as List<*>?
                placeList(fixed, dynamic, it as v2.g1_2)
                return Unit
            }
            14 -> {
                val resolver = first as m3.j_2
                val request = second as m3.c0_2
                val onAsyncCompletion = it as (Any?) -> Any?
                val fontAdapter = resolver.d
                val loader = resolver.a
                val fallback = resolver.f
                val family = request.a
                var result: Any?
                if (family !is m3.l_2) {
                    result = null
                } else {
                    var fonts: List<*> = family.c
                    val weight = request.b
                    val style = request.c
                    var matched = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index]
                        // Exact pass: keeps fonts whose weight equals the requested one. The style
                        // test is on the request, so any non-zero requested style leaves this pass
                        // empty.
                        if ((font as m3.z_2).b == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    // With no exact match, the nearest weight is searched instead. The fonts list
                    // narrows only when the styled list is not empty.
                    if (matched.isEmpty()) {
                        val styled = ArrayList<Any?>(fonts.size)
                        for (index in 0 until fonts.size) {
                            val font = fonts[index]
                            if (style == 0) {
                                styled.add(font)
                            }
                        }
                        if (!styled.isEmpty()) {
                            fonts = styled
                        }
                        val toNormal = weight.a(m3.s_2.b)
                        val target = weight.a
                        if (toNormal < 0) {
                            // lighter than normal: prefer the closest lighter weight
                            var below: m3.s_2? = null
                            var above: m3.s_2? = null
                            for (index in 0 until fonts.size) {
                                val candidate = (fonts[index] as m3.z_2).b
                                val candidateWeight = candidate.a
                                if (candidateWeight.compareTo(target) < 0) {
                                    if (below == null || candidateWeight.compareTo(below.a) > 0) {
                                        below = candidate
                                    }
                                } else {
                                    if (candidateWeight.compareTo(target) <= 0) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidateWeight.compareTo(above.a) < 0) {
                                        above = candidate
                                    }
                                }
                            }
                            // The lighter branch takes the weight below the target and uses the
                            // one above only when there is none. For example, with target 300 and
                            // fonts at 200 and 500, the font at 200 is picked.
                            if (below == null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (index in 0 until fonts.size) {
                                val font = fonts[index]
                                if ((font as m3.z_2).b == below) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val medium = m3.s_2.c
                            if (weight.a(medium) > 0) {
                                // heavier than medium: prefer the closest heavier weight
                                var below: m3.s_2? = null
                                var above: m3.s_2? = null
                                for (index in 0 until fonts.size) {
                                    val candidate = (fonts[index] as m3.z_2).b
                                    val candidateWeight = candidate.a
                                    if (candidateWeight.compareTo(target) < 0) {
                                        if (below == null || candidateWeight.compareTo(below.a) > 0) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidateWeight.compareTo(target) <= 0) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidateWeight.compareTo(above.a) < 0) {
                                            above = candidate
                                        }
                                    }
                                }
                                // The heavier branch prefers the weight above the target. For
                                // example, with target 700 and fonts at 600 and 800, the font at
                                // 800 is picked.
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val font = fonts[index]
                                    if ((font as m3.z_2).b == below) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // between normal and medium: search up to medium first
                                var below: m3.s_2? = null
                                var above: m3.s_2? = null
                                for (index in 0 until fonts.size) {
                                    val candidate = (fonts[index] as m3.z_2).b
                                    // The first pass only looks at candidates no heavier than
                                    // medium.
                                    if (candidate.a.compareTo(medium.a) <= 0) {
                                        val candidateWeight = candidate.a
                                        if (candidateWeight.compareTo(target) < 0) {
                                            if (below == null || candidateWeight.compareTo(below.a) > 0) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidateWeight.compareTo(target) <= 0) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidateWeight.compareTo(above.a) < 0) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val font = fonts[index]
                                    if ((font as m3.z_2).b == below) {
                                        matched.add(font)
                                    }
                                }
                                // If nothing at or under medium matched, a second pass looks at
                                // candidates from medium upward and again prefers the one above.
                                if (matched.isEmpty()) {
                                    val lowerBound = m3.s_2.c
                                    var nearBelow: m3.s_2? = null
                                    var nearAbove: m3.s_2? = null
                                    for (index in 0 until fonts.size) {
                                        val candidate = (fonts[index] as m3.z_2).b
                                        if (lowerBound == null || candidate.a.compareTo(lowerBound.a) >= 0) {
                                            val candidateWeight = candidate.a
                                            if (candidateWeight.compareTo(target) < 0) {
                                                if (nearBelow == null || candidateWeight.compareTo(nearBelow.a) > 0) {
                                                    nearBelow = candidate
                                                }
                                            } else {
                                                if (candidateWeight.compareTo(target) <= 0) {
                                                    nearBelow = candidate
                                                    nearAbove = nearBelow
                                                    break
                                                }
                                                if (nearAbove == null || candidateWeight.compareTo(nearAbove.a) < 0) {
                                                    nearAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (nearAbove != null) {
                                        nearBelow = nearAbove
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (index in 0 until fonts.size) {
                                        val font = fonts[index]
                                        if ((font as m3.z_2).b == nearBelow) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = fontAdapter.a
                    val pair: Pair<Any?, Any?>
                    if (matched.size > 0) {
                        val font = matched[0] as m3.z_2
                        // Lookup and store are two separate locked sections, and the load runs
                        // outside the lock. Two callers can therefore load the same font, and the
                        // later store replaces the earlier entry.
                        val lock = cache.d as io.a_2
                        var typeface: Any? = null
                        var cached = false
                        synchronized(lock) {
                            val key = m3.e_2(font)
                            // An entry from either map counts as cached even when it holds a null
                            // typeface, so a font that failed to load is not loaded again.
                            var entry = (cache.b as s.s_2).get(key) as m3.d_2?
                            if (entry == null) {
                                entry = (cache.c as s.g0_2).g(key) as m3.d_2?
                            }
                            if (entry != null) {
                                typeface = entry.a
                                cached = true
                            }
                        }
                        if (!cached) {
                            typeface = try {
                                val context: Context = loader.b
                                var loaded: Typeface?
                                if (font is m3.z_2) {
                                    // A null result from f4.k.a throws at !!, which the catch
                                    // below turns into the fallback typeface.
                                    loaded = f4.k.a(context, font.a)!!
                                    val variation = font.c
                                    // Variation settings are applied only on API 26 and above; on
                                    // older versions the loaded typeface is used as is.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        loaded = m3.b0_2.a(loaded, variation, context)
                                    }
                                } else {
                                    loaded = null
                                }
                                loaded
                            } catch (e: Exception) {
                                // Whatever the fallback returns here is cached under this font's
                                // key like a loaded typeface.
                                fallback.invoke(request)
                            }
                            val key = m3.e_2(font)
                            synchronized(cache.d as io.a_2) {
                                // A null typeface goes into cache.c and a non-null one into
                                // cache.b, which matches the two maps read in the lookup above.
                                if (typeface == null) {
                                    (cache.c as s.g0_2).m(key, m3.d_2(null))
                                } else {
                                    (cache.b as s.s_2).put(key, m3.d_2(typeface))
                                }
                            }
                        }
                        // A null typeface, fresh or cached, is replaced by the fallback for the
                        // request.
                        val resolved = if (typeface == null) fallback.invoke(request) else typeface
                        val synthesized = k6.x_2.z0(request.d, resolved, font, request.b, request.c)
                        pair = Pair(null, synthesized)
                    } else {
                        val resolved = fallback.invoke(request)
                        pair = Pair(null, resolved)
                    }
                    val pending = pair.first as List<*>?
                    val typefaceValue = pair.second
                    if (pending == null) {
                        result = m3.e0_2(typefaceValue, true)
                    } else {
                        val asyncLoader = m3.c_2(pending, typefaceValue, request, fontAdapter.a, onAsyncCompletion, loader)
                        fv.c0_2.B(fontAdapter.b, null, fv.b0_2.UNDISPATCHED, cr.j_2(asyncLoader, null, 16), 1)
                        result = m3.d0_2(asyncLoader)
                    }
                }
                if (result == null) {
                    val platformResolver = resolver.e.b as m3.x_2
                    val platformFamily = request.a
                    val style = request.c
                    val weight = request.b
                    // A null family or an m3.f_2 family uses b(style, weight); an m3.u_2 family
                    // uses a(family, weight, style), with the arguments in a different order. Any
                    // other family type throws IllegalStateException.
                    val loaded: m3.e0_2? = if (platformFamily != null && platformFamily !is m3.f_2) {
                        if (platformFamily !is m3.u_2) {
                            null
                        } else {
                            m3.e0_2(platformResolver.a(platformFamily, weight, style), true)
                        }
                    } else {
                        m3.e0_2(platformResolver.b(style, weight), true)
                    }
                    if (loaded == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = loaded
                }
                return result
            }
            15 -> {
                val cache = first as s7.c_2
                val key = second as m3.c0_2
                val result = it as m3.f0_2
                synchronized(cache.b as io.a_2) {
                    // Only a result whose b() is true stays cached; any other result removes the
                    // key, so no earlier entry for it remains.
                    if (result.b()) {
                        (cache.c as s.s_2).put(key, result)
                    } else {
                        (cache.c as s.s_2).remove(key)
                    }
                }
                return Unit
            }
            // The IOException itself is not inspected; any failure leads to abortEditor.
            16 -> return abortEditor(it as IOException)
            17 -> {
                val state = first as FeatureUiState
                val onItemClick = second as (Any?) -> Any?
                val scope = it as g0.g_2
                val items = state.items
                val gridKey = GridItemKey(20)
                val contentType = i3.f0_2(29)
                val size = items.size
                val keyLambda = ItemKeyLambda(8, gridKey, items)
                val spanLambda = e1.c0_2(12, contentType, items)
                val typeLambda = IndexedListLambda(26, items)
                val content = ItemContentLambda(items, onItemClick, 0)
                scope.q(size, keyLambda, spanLambda, typeLambda, q1.d_2(content, true, -1117249557))
                return Unit
            }
            18 -> {
                val navigate = first as NavigationCallback
                val navController = second as w5.j_2
                val navIntent = it as NavIntent
                navigate.invoke(navIntent, navController)
                return Unit
            }
            19 -> {
                val actions = first as NotificationActions
                val id = second as String
                val builder = it as d5.a_2
                // The id is set under NotificationActions.KEY before actions.applyTo sees the
                // builder. This case returns null where the others return Unit.
                builder.e(NotificationActions.KEY, id)
                actions.applyTo(builder, id)
                return null
            }
            20 -> {
                val navigate = first as NavigationCallback
                val navController = second as w5.j_2
                val intent = it as AccountSettingsIntent
                navigate.invoke(navController, intent)
                return Unit
            }
            21 -> {
                val owner = first as LifecycleOwner
                val onEvent = second as (Any?) -> Any?
                val observer = LifecycleEventAdapter(onEvent, 0)
                // The observer is registered at once, and the returned DisposeAction keeps both
                // owner and observer.
                owner.lifecycle.a(observer)
                return DisposeAction(8, owner, observer)
            }
            22 -> {
                val items = first as List<*>
                val onItemClick = second as uu.f_2
                val scope = it as f0.g_2
                val size = items.size
                val keyLambda = ListKeyLambda(5, items)
                val content = RowItemLambda(items, onItemClick, 0)
                scope.s(size, null, keyLambda, q1.d_2(content, true, 802480018))
                return Unit
            }
            24 -> {
                val onSource = first as SourceCallback
                val navController = second as w5.j_2
                val source = it as String
                onSource.invoke(navController, source)
                return Unit
            }
            25 -> {
                val onEvent = first as (Any?) -> Any?
                val uiModel = second as ColorSelectionUiModel
                val option = it as DynamicFieldOption
                val key = uiModel.key
                onEvent.invoke(OnColorSelectedEvent(key, option))
                return Unit
            }
            26 -> {
                val onEvent = first as (Any?) -> Any?
                val uiModel = second as FeaturesUiModel
                val selection = it as FeatureSelection
                val key = uiModel.key
                val value = selection.option.value
                // A null option value is sent as an empty string.
                val text = value ?: ""
                onEvent.invoke(OnRemoveFeatureSelectionEvent(key, text))
                return Unit
            }
            27 -> {
                val onEvent = first as (Any?) -> Any?
                val uiModel = second as NumberInputUiModel
                val input = it as String
                val key = uiModel.key
                // Input that is not a whole number, or that overflows Long, gives null. For
                // example, "42" gives 42 and "12a" gives null.
                val number = input.toLongOrNull()
                onEvent.invoke(OnNumberInput(number, key))
                return Unit
            }
            28 -> {
                val onEvent = first as (Any?) -> Any?
                val uiModel = second as PhoneInputUiModel
                val input = it as String
                val key = uiModel.key
                onEvent.invoke(OnPhoneInputEvent(key, input))
                return Unit
            }
            else -> {
                val onEvent = first as (Any?) -> Any?
                val uiModel = second as SingleSelectionUiModel
                val option = it as DynamicFieldOption
                val key = uiModel.key
                onEvent.invoke(OnSelectionChangedEvent(key, option))
                return Unit
            }
        }
    }

    private fun placeList(
        top: List<*>?,
        bottom: List<*>?,
        scope: v2.g1_2
    ) {
        if (top != null) {
            val size = top.size
            for (index in 0 until size) {
                val pair = top[index] as Pair<*, *>
                // Every entry of the top list must carry an offset; a null second here throws.
                // Entries of the bottom list may have a null provider, which means offset 0L.
                v2.g1_2.j(scope, pair.first as v2.h1_2, (pair.second as v3.j_2).a)
            }
        }
        if (bottom != null) {
            val size = bottom.size
            for (index in 0 until size) {
                val pair = bottom[index] as Pair<*, *>
                val placeable = pair.first as v2.h1_2
                val provider = pair.second as (() -> Any?)?
                v2.g1_2.j(scope, placeable, if (provider != null) (provider.invoke() as v3.j_2).a else 0L)
            }
        }
    }

    private fun sendReadyIfNeeded(
        recomposer: w1_2,
        what: Throwable?,
        it: Throwable?
    ): Any {
        var cause = what
        var error = it
        // Everything below runs under recomposer.c, so e is set and the state becomes ShutDown in
        // one step for readers that take the same lock.
        synchronized(recomposer.c) {
            // With no cause, the error is dropped and e is cleared.
            if (cause != null) {
                if (error != null) {
                    // A CancellationException is not attached to the cause. Any other error is
                    // passed with the cause to k6.x_2.m.
                    if (error is CancellationException) {
                        error = null
                    }
                    if (error != null) {
                        k6.x_2.m(cause, error)
                    }
                }
            } else {
                cause = null
            }
            recomposer.e = cause
            val state = recomposer.u
            state.k(null, u1_2.ShutDown)
        }
        return Unit
    }

    private fun abortEditor(it: IOException): Any {
        val cache = first as DiskLruCache
        val editor = second as DiskLruCache.Editor
        // editor.c() runs while holding the cache's monitor.
        synchronized(cache) {
            editor.c()
        }
        return Unit
    }
}
