/*
 * Composable pieces for a selectable, elevated row and a content wrapper. ActionsRow fills in a
 * default shape, elevations and enabled state from ControlTokens and passes them to ToggleRow.
 * ToggleRow picks a container color from StateColors by enabled and selected, chooses a target
 * elevation from an interaction read out of a BundleHolder, and calls ToggleSurface.b. ProgressBar
 * separately wraps content built by ChipClickListener with a color binding and a text style
 * binding. Each function builds dirty bits from its flag ints and composer checks, runs its body
 * only when composer.S accepts them, and then assigns an object that captures its arguments to the
 * RecomposeScope's d field.
 */
package app.core2;

import androidx.compose.foundation.gestures.DragEvent;
import home.flow.FlowHolder;
import home.flow.FocusEvent;
import home.flow.HoverEvent;
import home.flow.InteractionEvent;
import home.flow.PressEvent;
import d0.ActionCallback;
import d0.ListingBadgeModel;
import d0.ListingGridItemModel;
import d0.PaddingUtils;
import d2.ShapeOutline;
import app.core.RowRecomposer;
import f3.Semantics;
import gu.CollectionUtils;
import h1.ControlTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.functions.convert.LocalBinding;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScope;
import i3.TextStyle;
import q1.ComposableLambdaFactory;
import q1.ContentFunction;
import u1.BundleHolder;
import uu.Function0;
import uu.Function1;
import uu.Function2;
import v.SliderMath;
import v.SliderValueUpdater;
import v.ValueState;
import v3.FloatCompare;
import w1.Modifier2;
import app.flow3.FoundationUtils;
import app.flow3.StrokeSpec;

public abstract class SurfaceComponentsKt {
    /**
     * Set to 8 in the static block, where it is the first argument of every PaddingUtils.d call.
     */
    public static final float baseSpacing;
    /**
     * Built as PaddingUtils.d(8, 0, 2). ActionsRow passes it to ToggleRow as the
     * ListingGridItemModel argument.
     */
    public static final ListingBadgeModel contentPadding;

    static {
        baseSpacing = 8;
        PaddingUtils.d(baseSpacing, 0.0f, 2);
        contentPadding = PaddingUtils.d(baseSpacing, 0.0f, 2);
        PaddingUtils.d(baseSpacing, 0.0f, 2);
    }

    /**
     * Each argument's 3-bit slot gets 4 when its f, h, e or c check returns true and 2 otherwise,
     * on top of the caller's bits in i. Three slots come from checks of a null value. Unlike
     * ToggleRow, every check runs whatever i already holds.
     */
    public static final void ProgressBar(ContentFunction contentFunction, TextStyle textStyle, long j, long j2, long j3, float f, ListingGridItemModel listingGridItemModel, Composer composer, int i) {
        composer.d0(-2070754602);
        int dirty = i | (composer.h(contentFunction) ? 4 : 2) | (composer.f(textStyle) ? 32 : 16) | (composer.e(j) ? 256 : 128) | (composer.h(null) ? 2048 : 1024) | (composer.h(null) ? 16384 : 8192) | (composer.h(null) ? 131072 : 65536) | (composer.e(j2) ? 1048576 : 524288) | (composer.e(j3) ? 8388608 : 4194304) | (composer.c(f) ? 67108864 : 33554432) | (composer.f(listingGridItemModel) ? 536870912 : 268435456);
        // Example: with i = 0 and every check false, the slots sum to 306783378, the masked value
        // equals it, and S receives 0 and false. A true textStyle check puts 32 where 16 was,
        // clears that slot's masked bit, and makes the second argument true.
        if (composer.S(dirty & 1, (dirty & 306783379) != 306783378)) {
            // j and textStyle become the two LocalBinding entries. f, the listing model, j2, the
            // content and j3 reach the content only through ChipClickListener, which goes to
            // ComposableLambdaFactory.c with a fixed key.
            ComposerKt.b(new LocalBinding[]{FoundationUtils.c(j, ColorLocals.a), TextComponent.a.a(textStyle)}, ComposableLambdaFactory.c(-668234218, new ChipClickListener(f, listingGridItemModel, j2, contentFunction, j3), composer), composer, 56);
        } else {
            composer.V();
        }
        // Runs whether or not the body ran. The stored CampaignRepositoryProvider gets the
        // original arguments and the caller's i, not the computed dirty value.
        RecomposeScope scope = composer.t();
        if (scope != null) {
            scope.d = new CampaignRepositoryProvider(contentFunction, textStyle, j, j2, j3, f, listingGridItemModel, i);
        }
    }

    /**
     * Some slots of dirty are ORed in as constants instead of being checked through the composer.
     * dirty1 holds only the strokeSpec check plus a constant.
     */
    public static final void ActionsRow(boolean selected, Function0 onClick, ContentFunction content, Modifier2 modifier2, boolean enabled, ShapeOutline shapeOutline, StateColors stateColors, StateElevations stateElevations, StrokeSpec strokeSpec, Composer composer, int i) {
        composer.d0(-1385473344);
        int dirty = i | (composer.g(selected) ? 4 : 2) | (composer.h(onClick) ? 32 : 16) | (composer.f(modifier2) ? 2048 : 1024) | 0x406000 | (composer.f(stateColors) ? 67108864 : 33554432) | 0x10000000;
        int dirty1 = (composer.f(strokeSpec) ? 4 : 2) | 0x30;
        ShapeOutline resolvedShape;
        StateElevations resolvedElevations;
        // Trace of the dirty1 half: a false strokeSpec check gives dirty1 = 50, and 50 & 0x13 =
        // 18, so that half is false. A true check gives 52, which masks to 16, so that half is
        // true.
        if (composer.S(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18)) {
            composer.X();
            int defaultsDirty;
            // The caller's shape, elevations and enabled are kept only when bit 0 of i is set and
            // composer.B() is false. In every other case they are replaced by ShapeResolver's
            // result for ControlTokens.b, a StateElevations built from ControlTokens, and true.
            // Both paths mask dirty with 0x8e3fffff.
            if ((i & 1) != 0 && !composer.B()) {
                composer.V();
                defaultsDirty = dirty & 0x8e3fffff;
                resolvedShape = shapeOutline;
                resolvedElevations = stateElevations;
            } else {
                float spacing = SurfaceDimensions.a;
                resolvedShape = ShapeResolver.a(ControlTokens.b, composer);
                float defaultElevation = ControlTokens.f;
                float pressedElevation = ControlTokens.o;
                float hoveredElevation = ControlTokens.l;
                float focusedElevation = ControlTokens.m;
                float draggedElevation = ControlTokens.e;
                // ControlTokens.f is passed both first and last, so those two positions always
                // hold the same value in this default set.
                resolvedElevations = new StateElevations(defaultElevation, pressedElevation, hoveredElevation, focusedElevation, draggedElevation, defaultElevation);
                defaultsDirty = dirty & 0x8e3fffff;
                enabled = true;
            }
            composer.q();
            // The two ints move ActionsRow's slots into ToggleRow's parameter order. For example,
            // onClick moves from bits 4-6 to 7-9 (<< 3 & 0x380) and modifier2 moves from bits
            // 10-12 to 4-6 (>> 6 & 0x70). In the second int, stateColors moves from bits 25-27
            // down to 1-3, and dirty1's strokeSpec slot moves to 7-9. SurfaceDimensions.a and
            // contentPadding fill the float and ListingGridItemModel arguments.
            ToggleRow(selected, modifier2, onClick, enabled, content, TextStyleResolver.a(ControlTokens.r, composer), resolvedShape, stateColors, resolvedElevations, strokeSpec, SurfaceDimensions.a, contentPadding, composer,
                    0x6186c00 | (defaultsDirty & 0xe | 0xc00000 | defaultsDirty >> 6 & 0x70 | defaultsDirty << 3 & 0x380),
                    defaultsDirty >> 24 & 0xe | 0x6c00 | dirty1 << 6 & 0x380 | 0x30000);
        } else {
            composer.V();
            resolvedShape = shapeOutline;
            resolvedElevations = stateElevations;
        }
        // RowRecomposer captures resolvedShape, resolvedElevations and enabled as they stand after
        // the defaults step, which may replace the caller's values, together with the caller's raw
        // i. On the skip path these are the caller's own values.
        RecomposeScope scope = composer.t();
        if (scope != null) {
            scope.d = new RowRecomposer(selected, onClick, content, modifier2, enabled, resolvedShape, stateColors, resolvedElevations, strokeSpec, i);
        }
    }

    /**
     * Caller bits in i and i2 decide which parameters are checked. In i2, the slots hold
     * stateColors, stateElevations, strokeSpec, f, the listing model and a null check, in that
     * order.
     */
    public static final void ToggleRow(boolean selected, Modifier2 modifier2, Function0 onClick, boolean enabled, ContentFunction contentFunction, TextStyle textStyle, ShapeOutline shapeOutline, StateColors stateColors, StateElevations stateElevations, StrokeSpec strokeSpec, float f, ListingGridItemModel listingGridItemModel, Composer composer, int i, int i2) {
        composer.d0(1786844928);
        int dirty;
        // The same pattern is used in every block. When (i & 6) == 0 the caller left selected's
        // slot empty, so g(selected) chooses 4 or 2. Otherwise the caller's bits stay as passed: i
        // = 4 keeps dirty at 4 with no composer call.
        if ((i & 6) == 0) {
            dirty = (composer.g(selected) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.f(modifier2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.h(onClick) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composer.g(enabled) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= composer.h(contentFunction) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            dirty |= composer.f(textStyle) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            dirty |= composer.h(null) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            dirty |= composer.h(null) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            dirty |= composer.h(null) ? 67108864 : 33554432;
        }
        if ((i & 805306368) == 0) {
            dirty |= composer.f(shapeOutline) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((i2 & 6) == 0) {
            dirty1 = i2 | (composer.f(stateColors) ? 4 : 2);
        } else {
            dirty1 = i2;
        }
        if ((i2 & 48) == 0) {
            dirty1 |= composer.f(stateElevations) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            dirty1 |= composer.f(strokeSpec) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            dirty1 |= composer.c(f) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            dirty1 |= composer.f(listingGridItemModel) ? 16384 : 8192;
        }
        if ((i2 & 196608) == 0) {
            dirty1 |= composer.f(null) ? 131072 : 65536;
        }
        boolean isTrue = true;
        // 74899 and 74898 apply the same per-slot comparison to dirty1's six slots that 306783379
        // and 306783378 apply to dirty's ten slots.
        if (composer.S(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 74899) != 74898)) {
            composer.b0(73215547);
            Object P = composer.P();
            Object composerEmpty = Composer.Companion.getEmpty();
            // When P() yields the empty marker, the FlowHolder comes from
            // FoundationUtils.b(composer). Otherwise the stored value is cast and used.
            FlowHolder flowHolder = (FlowHolder) (P == composerEmpty ? FoundationUtils.b(composer) : P);
            composer.p(false);
            Object P2 = composer.P();
            if (P2 == composerEmpty) {
                P2 = new ActionCallback(20);
                composer.m0(P2);
            }
            Modifier2 semanticsModifier = Semantics.a(modifier2, false, (Function1) P2);
            // Disabled and selected gives j, disabled and unselected gives e, enabled and
            // unselected gives a, and enabled and selected gives i.
            long color = !enabled ? selected ? stateColors.j : stateColors.e : !selected ? stateColors.a : stateColors.i;
            ValueState valueState;
            // Without StateElevations no elevation state is built, and ToggleSurface.b receives 0
            // in that argument position. The two branches pass different keys to b0, and each is
            // matched by p(false).
            if (stateElevations == null) {
                composer.b0(73531126);
                composer.p(false);
                valueState = null;
            } else {
                composer.b0(-828912021);
                // Moves enabled's slot from dirty bits 10-12 down to bits 1-3, and
                // stateElevations' slot from dirty1 bits 4-6 up to bits 7-9.
                int elevationDirty = dirty >> 9 & 0xe | dirty1 << 3 & 0x380;
                Object P3 = composer.P();
                if (P3 == composerEmpty) {
                    P3 = new BundleHolder();
                    composer.m0(P3);
                }
                BundleHolder bundleHolder = (BundleHolder) P3;
                Object P4 = composer.P();
                if (P4 == composerEmpty) {
                    P4 = ComposerKt.B(null);
                    composer.m0(P4);
                }
                MutableState mutableState = (MutableState) P4;
                boolean holderChanged = composer.f(flowHolder);
                Object P5 = composer.P();
                // PlacementBlock is rebuilt whenever f(flowHolder) returns true. It is then passed
                // with flowHolder to ComposerKt.f.
                if (holderChanged || P5 == composerEmpty) {
                    P5 = new PlacementBlock(flowHolder, bundleHolder, null, 2);
                    composer.m0(P5);
                }
                ComposerKt.f(composer, flowHolder, (Function2) P5);
                InteractionEvent interaction = (InteractionEvent) CollectionUtils.d1(bundleHolder);
                float target;
                // Disabled wins over any interaction. Among interactions, press is tested before
                // focus, then hover, then drag. A null interaction, or one of any other type,
                // fails every instanceof test and falls through to field a.
                if (!enabled) {
                    target = stateElevations.f;
                } else if (interaction instanceof PressEvent) {
                    target = stateElevations.b;
                } else if (interaction instanceof FocusEvent) {
                    target = stateElevations.d;
                } else if (interaction instanceof HoverEvent) {
                    target = stateElevations.c;
                } else if (interaction instanceof DragEvent) {
                    target = stateElevations.e;
                } else {
                    target = stateElevations.a;
                }
                Object P6 = composer.P();
                if (P6 == composerEmpty) {
                    // Created only when P() yields the empty marker and seeded with that pass's
                    // target. Later targets reach the same updater through a newly built
                    // LoadingIndicator.
                    P6 = new SliderValueUpdater(new FloatCompare(target), SliderMath.l, null, 12);
                    composer.m0(P6);
                }
                SliderValueUpdater sliderValueUpdater = (SliderValueUpdater) P6;
                FloatCompare floatCompare = new FloatCompare(target);
                // The enabled term uses its slot from elevationDirty. A slot of 4 counts as
                // changed. A slot of 2 does not, since (2 ^ 6) = 4 is at most 4 and (2 & 6) = 2 is
                // not 4. As before, | makes every check run.
                boolean changed = composer.h(sliderValueUpdater) | composer.c(target) | (((elevationDirty & 0xe ^ 6) <= 4 || !composer.g(enabled)) && (elevationDirty & 6) != 4 ? false : isTrue) | composer.h(interaction);
                Object P7 = composer.P();
                SliderValueUpdater animatable;
                if (!changed && P7 != composerEmpty) {
                    animatable = sliderValueUpdater;
                } else {
                    LoadingIndicator loadingIndicator = new LoadingIndicator(animatable = sliderValueUpdater, target, enabled, interaction, mutableState, null);
                    composer.m0(loadingIndicator);
                    P7 = loadingIndicator;
                }
                // floatCompare wraps the current target and is passed with the LoadingIndicator to
                // ComposerKt.f on every pass, whether or not the LoadingIndicator was rebuilt.
                ComposerKt.f(composer, floatCompare, (Function2) P7);
                valueState = animatable.c;
                composer.p(false);
            }
            // Slots are repacked for ToggleSurface.b: selected stays in bits 1-3, onClick moves
            // from 7-9 to 4-6, enabled stays in 10-12, and shapeOutline moves from 28-30 to 13-15.
            // The content lambda wraps a SignUpRoute that holds the colors, enabled, selected,
            // content, text style, f and the listing model.
            ToggleSurface.b(selected, onClick, semanticsModifier, enabled, shapeOutline, color, valueState != null ? ((FloatCompare) valueState.b.getValue()).a : 0, strokeSpec, flowHolder,
                    ComposableLambdaFactory.c(-990050154, new SignUpRoute(stateColors, enabled, selected, contentFunction, textStyle, f, listingGridItemModel), composer), composer,
                    dirty & 0xe | dirty >> 3 & 0x70 | dirty & 0x1c00 | dirty >> 15 & 0xe000 | dirty1 << 21 & 0x70000000, 192);
        } else {
            composer.V();
        }
        // Runs on both paths. SignUpOptions takes every argument in ToggleRow's own parameter
        // order, plus the caller's i and i2 rather than the computed dirty values.
        RecomposeScope scope = composer.t();
        if (scope != null) {
            scope.d = new SignUpOptions(selected, modifier2, onClick, enabled, contentFunction, textStyle, shapeOutline, stateColors, stateElevations, strokeSpec, f, listingGridItemModel, i, i2);
        }
    }
}
