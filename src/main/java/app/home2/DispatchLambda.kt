/*
 * Packs sixteen numbered two-argument callbacks and one fallback into a single class. kind picks
 * the branch, first and second hold the captured values, and p1 and p2 are the call arguments.
 * Most branches cast p1 to i1.s_2 and forward the captures to a rendering function. Several of
 * them guard their work with composer.S on the low bits of p2 and call composer.V otherwise.
 * Branch 8 maps a packed selection range and picks one of two paths by API level, branch 14 only
 * forwards to dt.a0_2.a, and any other kind adjusts a float position. Every branch returns Unit.
 */
package app.home2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import app.form.ui.PhoneInputUiModel
import app.imageheader.renderImageSection
import app.listing4.ImageHeader
import app.result.Loading
import app.result.Result
import app.result.Success
import app.ui.components2.ScreenComponents
import app.ui.list.ItemListComponents
import app.ui.state.AccountSettingUiState
import app.ui.strings.StringResources
import app.ui.theme.AppComponentsStub
import com.brarotia.brarotia_egypt.R
import kotlin.jvm.internal.Ref

/**
 * Each cast in invoke assumes the captures and arguments match the kind; a mismatch throws
 * ClassCastException when the callback is called, not when it is built.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor with a different argument order; its third argument is discarded.
     */
    constructor(first: Any?, second: Any?, ignored: Int, kind: Int) : this(kind, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val state = first as AccountSettingUiState
                val onDelete = second as Function0<Any?>
                val composer = p1 as i1.s_2
                val flags = p2 as Int
                // The work runs only when composer.S returns true. Its second argument is false
                // only when the low two bits of flags equal 2, so flags 2 gives (0, false) and
                // flags 3 gives (1, true). Otherwise composer.V is called and nothing is built.
                // Branches 1, 6, 11 and 12 use the same guard.
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val label = StringResources.get(R.string.delete_account, composer)
                    // The button is disabled while the state reports loading.
                    val enabled = state.isLoading.not()
                    val modifier = d0.e_2.y(w1.m_2.b)
                    // The click lambda from composer.P is reused unless composer.f reports that
                    // onDelete changed or the stored value is the sentinel i1.n_2.a. In that case
                    // a new lambda is made and handed to composer.m0, so the button keeps the same
                    // lambda across calls with the same onDelete.
                    val changed = composer.f(onDelete)
                    var click = composer.P()
                    if (changed || click == i1.n_2.a) {
                        click = {
                            onDelete()
                        }
                        composer.m0(click)
                    }

                    // Delete Button

                    ButtonStub.show(
                        0,
                        composer,
                        label,
                        click as Function0<Any?>,
                        modifier,
                        enabled
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val stateUpdateValue = first as t0.d_2
                val callback = second as p0.g_2
                val composer = p1 as i1.s_2
                val flags = p2 as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.f(stateUpdateValue)
                    var state = composer.P()
                    // Same reuse check as branch 0, keyed on stateUpdateValue. The cached object
                    // is built by i1.t_2.t around an r0.j_2 made from stateUpdateValue and the
                    // accessor name "data".
                    if (changed || state == i1.n_2.a) {
                        state = i1.t_2.t(
                            r0.j_2(
                                0,
                                stateUpdateValue,
                                t0.d_2::class.java,
                                "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
                                0,
                                0
                            )
                        )
                        composer.m0(state)
                    }
                    // The cached object is cast to i1.s2_2 and its value to p0.c_2; a cached value
                    // of any other type throws here.
                    val menuState = (state as i1.s2_2).value as p0.c_2
                    r0.k.a(callback, menuState, composer, 0)
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val onDots = first as p0.g_2
                val state = second as p0.c_2
                val composer = p1 as i1.s_2
                // Branches 2 to 5, 7, 9, 10, 13 and 15 ignore p2 and pass the constant i1.t_2.L(1)
                // instead of the caller's flags. Branch 3 passes L(49).
                r0.k.a(onDots, state, composer, i1.t_2.L(1))
                return Unit
            }

            3 -> {
                val lambda = first as r0.r_2
                val list = second as Drawable
                val composer = p1 as i1.s_2
                lambda.d(list, composer, i1.t_2.L(49))
                return Unit
            }

            4 -> {
                val title = first as String
                val items = second as List<*>
                val composer = p1 as i1.s_2
                ItemListComponents.showItemList(title, items, composer, i1.t_2.L(1))
                return Unit
            }

            5 -> {
                val lambda = first as ImageHeader
                val session = second as Function1<Any?, Any?>
                val composer = p1 as i1.s_2
                renderImageSection(lambda, session, composer, i1.t_2.L(1))
                return Unit
            }

            6 -> {
                val navTypeSerializers = first as PhoneInputUiModel
                val lambda = second as Function1<Any?, Any?>
                val composer = p1 as i1.s_2
                val flags = p2 as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val flagResId = navTypeSerializers.flagResId
                    val selectedValue = navTypeSerializers.selectedValue
                    val errorMessage = navTypeSerializers.errorMessage
                    val labelText = navTypeSerializers.labelText
                    val enabled = navTypeSerializers.enabled
                    val prefixValue = navTypeSerializers.prefixValue
                    // A null selectedValue is shown as an empty string. Only whether errorMessage
                    // is present is passed on, as a boolean, not its text.
                    ScreenComponents.phoneTextField(
                        flagResId,
                        if (selectedValue == null) "" else selectedValue,
                        lambda,
                        errorMessage != null,
                        labelText,
                        null,
                        enabled,
                        prefixValue,
                        false,
                        composer,
                        196608,
                        576
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            7 -> {
                val label = first as w1.p_2
                val state = second as Function1<Any?, Any?>
                val composer = p1 as i1.s_2
                x.n_2.b(label, state, composer, i1.t_2.L(1))
                return Unit
            }

            8 -> {
                val input = first as x0.q0_2
                val listener = second as fv.a0_2
                // Unlike the branches that draw, this one treats p1 as an o0.a_2 scope and p2 as a
                // Context.
                val scope = p1 as o0.a_2
                val context = p2 as Context
                val rtl = input.j()
                val textRange = input.m()
                // text is null whenever input.m() returns null, which forces the second path
                // below.
                val text = if (textRange == null) null else textRange.b
                val packedSelection = input.w
                // Maps the packed selection range through the field's offset mapping.
                val selection = if (packedSelection != null) {
                    // The Long packs two offsets: the upper 32 bits give the first and the lower
                    // 32 bits the second. For example, a range of (5 shl 32) or 9 yields 5 and 9,
                    // each mapped through offsetMapping.r before i3.g0_2.b joins them.
                    val range = packedSelection.a
                    val offsetMapping = input.b
                    i3.p0_2(
                        i3.g0_2.b(
                            offsetMapping.r((range shr 32).toInt()),
                            offsetMapping.r((range and 0xffffffffL).toInt())
                        )
                    )
                } else {
                    null
                }
                val clipboardHelper = input.j
                // t captures input, listener and context. The first path hands it to
                // clipboardHelper.b, and the second path invokes it directly with scope.
                val t = uz.c_2(input, listener, context, 4)
                val menuLocal: i1.t2 = x0.q_2.a
                // The first path needs API level 28 or higher, a non-null text and selection, and
                // a clipboardHelper that is an x0.p_2. If any check fails, the second path runs t
                // itself and still calls n0.b_2.a when both text and selection exist.
                if (Build.VERSION.SDK_INT >= 28 &&
                    text != null &&
                    selection != null &&
                    clipboardHelper != null &&
                    clipboardHelper is x0.p_2
                ) {
                    clipboardHelper.b(
                        scope,
                        text,
                        selection.a,
                        t
                    )
                    n0.b_2.a(
                        scope,
                        context,
                        rtl,
                        text,
                        selection.a
                    )
                } else {
                    t.invoke(scope)
                    if (text != null) {
                        if (selection != null) {
                            n0.b_2.a(
                                scope,
                                context,
                                rtl,
                                text,
                                selection.a
                            )
                        }
                    }
                }
                return Unit
            }

            9 -> {
                val title = first as List<*>
                val onItemClick = second as Collection<*>
                val composer = p1 as i1.s_2
                w5.k.e(title, onItemClick, composer, i1.t_2.L(1))
                return Unit
            }

            10 -> {
                val renderer = first as t1.c_2
                val call = second as q1.d_2
                val composer = p1 as i1.s_2
                w5.p_2.e(renderer, call, composer, i1.t_2.L(1))
                return Unit
            }

            11 -> {
                // A null text draws nothing, but the branch still calls composer.b0 with a
                // different constant and closes with composer.p(false). Either way b0 and p are
                // each called once.
                val text = first as String?
                val textStyle = second as i3.q0_2
                val composer = p1 as i1.s_2
                val flags = p2 as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    if (text != null) {
                        composer.b0(794895325)
                        e1.l9_2.b(
                            text, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composer, 0, 0, 131070
                        )
                    } else {
                        composer.b0(792835313)
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
                return Unit
            }

            12 -> {
                val viewModel = first as Result<*>
                val adsState = second as i1.x0_2
                val composer = p1 as i1.s_2
                val flags = p2 as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    // The modifier adds spacingLarge above through d0.e_2.H, then spacingSmall
                    // through d0.e_2.F, then applies d0.m2_2.e with 1.0f.
                    val topSpacing = AppComponentsStub.current(composer).spacingLarge
                    val base = w1.m_2.b
                    val modifier = d0.m2_2.e(
                        d0.e_2.F(
                            d0.e_2.H(base, 0.0f, topSpacing, 0.0f, 0.0f, 13),
                            0.0f,
                            AppComponentsStub.current(composer).spacingSmall,
                            1
                        ),
                        1.0f
                    )
                    val rowMeasurePolicy = d0.g2_2.a(d0.k.e, w1.c_2.t, composer, 54)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val currentCompositionLocalMap = composer.l()
                    val composeModifier = w1.a_2.c(composer, modifier)
                    val nodeFactory = x2.g_2.b
                    // composer.f0 is matched by the composer.p(true) at the end of this branch. In
                    // between, composer.S chooses between composer.k with the node factory and
                    // composer.p0, and the i1.t_2 calls pass the measure policy, local map, key
                    // hash and modifier paired with x2.g_2 entries.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, rowMeasurePolicy, x2.g_2.f)
                    i1.t_2.I(composer, currentCompositionLocalMap, x2.g_2.e)
                    i1.t_2.z(composer, currentCompositeKeyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, composeModifier, x2.g_2.d)
                    val state2 = StringResources.get(R.string.saved_ads, composer)
                    val textStyle = AppComponentsStub.typography(composer).body.emphasized
                    /** Title */
                    e1.l9_2.b(
                        state2,
                        null,
                        AppComponentsStub.colors(composer).textPrimary,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        131066
                    )
                    /** Count */
                    val data = (viewModel as? Success<*>)?.data
                    // The count comes from the Success data list first, then from adsState.value,
                    // and is otherwise null. For example, a Success holding 3 items shows "(3)",
                    // and a non-Success result with adsState holding 2 items shows "(2)". Success
                    // data that is not a List throws on the cast.
                    val size = if (data != null) {
                        (data as List<*>).size
                    } else {
                        val list = adsState.value as List<*>?
                        if (list != null) {
                            list.size
                        } else {
                            null
                        }
                    }
                    // The count, loading and empty outcomes each open with their own b0 constant.
                    // The count branch closes with its own p(false), and the other two share the
                    // p(false) after the inner if.
                    if (size != null) {
                        composer.b0(-712125163)
                        val num = size
                        val str = "(" + num + ")"
                        val pxOrStyle = AppComponentsStub.typography(composer).body.normal
                        val primary = AppComponentsStub.colors(composer).primary
                        val paddingStart = AppComponentsStub.current(composer).spacingSmall
                        e1.l9_2.b(
                            str,
                            d0.e_2.H(base, paddingStart, 0.0f, 0.0f, 0.0f, 14),
                            primary,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            pxOrStyle,
                            composer,
                            0,
                            0,
                            131064
                        )
                        composer.p(false)
                    } else {
                        /** Loading */
                        if (viewModel is Loading) {
                            composer.b0(-711760975)
                            val padding = AppComponentsStub.current(composer).spacingSmall
                            val primary2 = AppComponentsStub.palette(composer).small
                            d0.q_2.a(
                                d0.m2_2.o(
                                    com.bumptech.glide.c_2.s(
                                        a2.j_2.c(
                                            d0.e_2.H(
                                                base,
                                                padding,
                                                0.0f,
                                                0.0f,
                                                0.0f,
                                                14
                                            ), primary2
                                        ),
                                        0L,
                                        0L,
                                        composer,
                                        0,
                                        7
                                    ),
                                    22
                                ), composer, 0
                            )
                        } else {
                            composer.b0(-717527998)
                        }
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            13 -> {
                val snapshot = first as y.d_2
                val naviEntry = second as y.c_2
                val composer = p1 as i1.s_2
                snapshot.a(naviEntry, composer, i1.t_2.L(1))
                return Unit
            }

            14 -> {
                // Draws nothing: forwards navEntry, the p1 model and the p2 index, which may be
                // null, to submitText.a.
                val submitText = first as dt.a0_2
                val navEntry = second as w5.j_2
                val model = p1 as eq.b0_2
                val index = p2 as Int?
                submitText.a(navEntry, model, index)
                return Unit
            }

            15 -> {
                val onItemClick = second as Function0<Any?>
                val composer = p1 as i1.s_2
                w2.b_2.c(first as List<*>, onItemClick, composer, i1.t_2.L(1))
                return Unit
            }

            else -> {
                // Any kind other than 0 to 15 lands here, with p1 as a Float and p2 unused. The
                // change since the stored position goes through animation.a and is added back. For
                // example, stored 10 and current 25 pass 15, and if animation.a returns 15 the
                // stored value becomes 25.
                val position = first as Ref.FloatRef
                val animation = second as z.q1_2
                val currentScroll = p1 as Float
                val previous = position.element
                position.element = animation.a(currentScroll - previous) + previous
                return Unit
            }
        }
    }
}
