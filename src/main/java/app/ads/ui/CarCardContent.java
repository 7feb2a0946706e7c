/*
 * Draws a car card as a composable body: a box whose height is the sum of the collapsed and
 * expanded heights, holding a header and an overlay. It works out whether the car is a favorite by
 * looking for the car's id in the list that a Success result carries. It then builds or reuses the
 * favorite and context callbacks and passes them to CarCardHeader. It computes two values labeled
 * ExpandedAlpha and CollapsedAlpha from 1 - progress and progress; the first goes into the header
 * modifier and the second goes to CarCardOverlayContent. The overlay is handed to u.z_2.b along
 * with expanded and the enter and exit values.
 */
package app.ads.ui;

import android.content.Context;
import d0.m2_2;
import app.listing.ListingModel;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.functions.convert.State;
import androidx.compose.runtime.CompositionLocalMap;
import app.result.Result;
import app.result.Success;
import u.q0_2;
import u.v0_2;
import u.w0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import v2.r0_2;
import w1.Modifier;
import java.util.Collection;
import java.util.List;

public final class CarCardContent implements Function2 {
    public final b00.b_2 onCompare;
    public final Function1 onMore;
    public final float expandedHeight;
    public final Function0 onClick;
    public final float collapsedHeight;
    public final boolean expanded;
    public final MutableState stateA;
    public final float spacing;
    public final Result content;
    public final Function1 onShare;
    public final Context context;
    public final List images;
    public final float progress;
    public final boolean enabled;
    public final MutableState stateB;
    public final ListingModel car;
    public final Function2 onFavorite;

    public CarCardContent(final float collapsedHeight, final float expandedHeight, final float progress, final boolean expanded, final Result content, final Function0 onClick, final ListingModel car, final boolean enabled, final Function2 onFavorite, final Context context, final Function1 onShare, final b00.b_2 onCompare, final Function1 onMore, final List images, final float spacing, final MutableState stateA, final MutableState stateB) {
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        this.progress = progress;
        this.expanded = expanded;
        this.content = content;
        this.onClick = onClick;
        this.car = car;
        this.enabled = enabled;
        this.onFavorite = onFavorite;
        this.context = context;
        this.onShare = onShare;
        this.onCompare = onCompare;
        this.onMore = onMore;
        this.images = images;
        this.spacing = spacing;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final i1.s_2 composer = (i1.s_2) o;
        final int intValue = (Integer) o2;
        // The body runs only when composer.S returns true for bit 0 of the flags and for the test
        // that the low two bits are not 2; e.g. flags 2 give (0, false) and flags 3 give (1,
        // true). Otherwise only V is called.
        if (composer.S(intValue & 0x1, (0x3 & intValue) != 0x2)) {
            final float collapsed = this.collapsedHeight;
            // The box spans both heights, e.g. a collapsed height of 56 and an expanded height of
            // 200 give 256.
            final float boxHeight = collapsed + this.expandedHeight;
            final float progress = this.progress;
            // The header value is 1 - progress and the overlay value is progress, so progress 0.25
            // gives 0.75 and 0.25.
            final State expandedAlpha = v.e_2.b(1.0f - progress, null, "ExpandedAlpha", composer, 3072, 22);
            final State collapsedAlpha = v.e_2.b(progress, null, "CollapsedAlpha", composer, 3072, 22);
            final w1.m_2 baseModifier = w1.m_2.b;
            final Modifier boxModifier = m2_2.g(m2_2.e(baseModifier, 1.0f), boxHeight);
            final r0_2 boxPolicy = d0.q_2.d(w1.c_2.a, false);
            final int compoundKeyHash = Long.hashCode(composer.T);
            final CompositionLocalMap localMap = composer.l();
            final Modifier materialized = w1.a_2.c(composer, boxModifier);
            x2.h_2.o.getClass();
            final x2.f_2 nodeFactory = x2.g_2.b;
            composer.f0();
            // The node is created from nodeFactory only when the S field is true, and p0 is called
            // otherwise; the t_2 calls that follow then pass the policy, local map, key hash and
            // materialized modifier with their g_2 keys.
            if (composer.S) {
                composer.k(nodeFactory);
            }
            else {
                composer.p0();
            }
            i1.t_2.I(composer, boxPolicy, x2.g_2.f);
            i1.t_2.I(composer, localMap, x2.g_2.e);
            i1.t_2.z(composer, compoundKeyHash, x2.g_2.g);
            i1.t_2.E(composer, x2.g_2.h);
            i1.t_2.I(composer, materialized, x2.g_2.d);
            final Result content = this.content;
            Success success;
            // Any Result other than Success, null included, leaves success null, which makes
            // isFavorite false.
            if (content instanceof Success) {
                success = (Success) content;
            }
            else {
                success = null;
            }
            // The car is a favorite when its id is in the loaded id list
            boolean isFavorite;
            favoriteCheck: {
                if (success != null) {
                    final Object data = success.getData();
                    if (data != null) {
                        final Iterable iterable = (Iterable) data;
                        // An empty Collection skips the loop, while any other Iterable is always
                        // iterated; a null car id never matches, so such a car is never a
                        // favorite.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            // Each element is cast to Number and compared by intValue, e.g. the
                            // list [3, 7] with car id 7 matches on the second element and sets
                            // isFavorite to true.
                            for (final Number number : (Iterable<Number>) iterable) {
                                final int favoriteId = number.intValue();
                                final Integer id = this.car.getId();
                                if (id == null || favoriteId != id.intValue()) {
                                    continue;
                                }
                                isFavorite = true;
                                break favoriteCheck;
                            }
                        }
                    }
                }
                isFavorite = false;
            }
            final boolean expanded = this.expanded;
            final boolean notExpanded = !expanded;
            final Modifier headerModifier = a2.j_2.a(m2_2.g(baseModifier, collapsed), ((Number) expandedAlpha.getValue()).floatValue());
            final Function2 onFavorite = this.onFavorite;
            // The favorite wrapper is rebuilt and stored with m0 when f reports a change for
            // onFavorite or the car, or when P returns the i1.n_2.a sentinel; otherwise the object
            // from P is reused.
            final boolean favoriteChanged = composer.f(onFavorite) | composer.f(this.car);
            Object favoriteAction = composer.P();
            final i1.g_2 empty = i1.n_2.a;
            if (favoriteChanged || favoriteAction == empty) {
                // Kind 0 makes the wrapper call onFavorite with the car and null.
                favoriteAction = new CarItemCallback(onFavorite, this.car, 0);
                composer.m0(favoriteAction);
            }
            final Function0 onFavoriteAction = (Function0) favoriteAction;
            final Context context = this.context;
            // Same reuse rule as the favorite wrapper, keyed on context through h and on the car
            // through f.
            final boolean contextChanged = composer.h(context) | composer.f(this.car);
            Object contextAction = composer.P();
            if (contextChanged || contextAction == empty) {
                contextAction = new CarContextAction(context, this.car, 0);
                composer.m0(contextAction);
            }
            final Function0 onContextAction = (Function0) contextAction;
            // The header gets !expanded, the two cached callbacks and a modifier carrying the
            // collapsed height and the current ExpandedAlpha value.
            ad.ui.CarCardKt.CarCardHeader(this.onClick, this.car, isFavorite, this.enabled, onFavoriteAction, notExpanded, onContextAction, this.onShare, this.onCompare, this.onMore, headerModifier, composer, 0);
            final v0_2 enter = q0_2.d(null, 3);
            final w0_2 exit = q0_2.e(null, 3);
            final w1.h_2 alignment = w1.c_2.q;
            // The overlay lambda receives the raw content result rather than the unwrapped
            // Success, both MutableStates and the CollapsedAlpha state itself, not its current
            // value.
            u.z_2.b(expanded, d0.v_2.a.a(baseModifier, alignment), enter, exit, null,
                    q1.i_2.c(-1350454691, new CarCardOverlayContent(content, this.images, this.spacing, this.car, this.enabled, this.onCompare, context, onFavorite, this.onMore, this.stateA, collapsedAlpha, this.stateB), composer), composer, 200064, 16);
            composer.p(true);
            zd.b_2.c(0, composer, expanded);
        }
        else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
