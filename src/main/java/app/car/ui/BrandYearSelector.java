/*
 * Draws one selector row for brand, model and year in Compose, in one of two layouts chosen by
 * which constructor built the object. invoke gets the Composer and a changed-bits integer, opens a
 * bordered row node, then fills it with text or an image and a trailing icon, depending on
 * selected and, in the second layout, on label. leadingSlot is attached to the whole row and
 * trailingSlot only to the cross icon. Each group opened with b0 inside a branch is closed with
 * p(false) before the code moves on, and each row node is closed with p(true).
 */
package app.car.ui;

import app.render.j_2;
import app.listing6.ListingComposables;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import d0.e_2;
import d0.g2_2;
import d0.i2_2;
import d0.k;
import d0.m2_2;
import d2.g0_2;
import d2.w0_2;
import app.core2.l9_2;
import app.core2.v3_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;
import i3.q0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v2.i_2;
import w1.g_2;
import w1.m_2;
import androidx.compose.ui.Modifier;
import app.flow3.n_2;
import x2.d_2;

/**
 * Implements Function2 so the object itself is the composable body: the first argument must be a
 * Composer and the second a boxed Integer of changed bits, or the casts in invoke throw
 * ClassCastException.
 */
public final class BrandYearSelector implements Function2 {
    /**
     * Set only by the constructors: 0 for the first layout and 1 for the second; invoke sends
     * every value other than 0 to the second layout.
     */
    public final int type;
    /**
     * Passed to the modifier wrapped around the whole row, in both layouts.
     */
    public final Function0 leadingSlot;
    public final boolean selected;
    /**
     * Passed only to the modifier of the cross icon, which is drawn only when selected is true
     * (and, in the second layout, only when the label test also passes).
     */
    public final Function0 trailingSlot;
    /**
     * In the first layout this is the image source given to NetworkImage; in the second it is the
     * main text.
     */
    public final String label;
    public final String value;

    /**
     * The two overloads differ only in argument order: this one, with a Function0 first, builds
     * the first layout, so swapping arguments at a call site changes the layout.
     */
    public BrandYearSelector(Function0 leadingSlot, boolean selected, Function0 trailingSlot, String label, String value) {
        this.type = 0;
        this.leadingSlot = leadingSlot;
        this.selected = selected;
        this.trailingSlot = trailingSlot;
        this.label = label;
        this.value = value;
    }

    /**
     * The overload with the boolean first builds the second layout; fields are stored the same way
     * as in the other constructor.
     */
    public BrandYearSelector(boolean selected, Function0 leadingSlot, String label, String value, Function0 trailingSlot) {
        this.type = 1;
        this.selected = selected;
        this.leadingSlot = leadingSlot;
        this.label = label;
        this.value = value;
        this.trailingSlot = trailingSlot;
    }


    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.type) {
            case 0: {
                // The cast unboxes p1, so a null changed mask throws NullPointerException.
                int changed = (Integer) p1;
                // The body is emitted only when composer.S returns true. Its second argument is
                // false only when the low two bits equal 2: changed 2 gives (0, false) and changed
                // 3 gives (1, true). In the other case composer.V is called and nothing is drawn.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    g_2 verticalAlignment = w1.c_2.t;
                    d0.g_2 arrangement = k.g;
                    w0_2 shape = wu.a_2.y(composer).d;
                    m_2 modifier = m_2.b;
                    // The row is first clipped to the theme shape and then given the click
                    // modifier with leadingSlot. The border and the spacing are wrapped around it
                    // afterward.
                    p_2 clickable = n_2.l(j_2.c(modifier, shape), true, null, null, this.leadingSlot, 14);
                    composer.b0(-300452440);
                    composer.p(false);
                    p_2 combinedModifier = clickable.g(modifier);
                    // The border width is 1 in both states; only the color follows selected, using
                    // palette field i when selected and v otherwise.
                    float borderWidth = 1;
                    long borderColor;
                    if (this.selected) {
                        composer.b0(-300446008);
                        borderColor = wu.a_2.w(composer).i;
                    } else {
                        composer.b0(-300444795);
                        borderColor = wu.a_2.w(composer).v;
                    }
                    composer.p(false);
                    // The border uses the same theme shape as the clip and wraps the clipped,
                    // clickable modifier. e_2.E with 12 and 16 and then m2_2.e with 1.0F wrap the
                    // border.
                    p_2 rowModifier = m2_2.e(e_2.E(n_2.g(combinedModifier, borderWidth, borderColor, wu.a_2.y(composer).d), 12, 16), 1.0F);
                    i2_2 rowPolicy = g2_2.a(arrangement, verticalAlignment, composer, 54);
                    // The key hash is read before the node is opened and is written into the node
                    // below through setKeyHash.
                    int compoundKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    p_2 materialized = w1.a_2.c(composer, rowModifier);
                    x2.f_2 nodeFactory = x2.g_2.b;
                    // Opens the row node. When the composer's S flag is true the node is created
                    // from nodeFactory; otherwise p0 is called instead.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    x2.e_2 setPolicy = x2.g_2.f;
                    // The policy, local map, key hash and materialized modifier are written into
                    // the node in this fixed order; the inner row below repeats the same order.
                    t_2.I(composer, rowPolicy, setPolicy);
                    x2.e_2 setLocalMap = x2.g_2.e;
                    t_2.I(composer, localMap, setLocalMap);
                    Integer keyHash = compoundKeyHash;
                    x2.e_2 setKeyHash = x2.g_2.g;
                    t_2.z(composer, keyHash, setKeyHash);
                    d_2 applyKeyHash = x2.g_2.h;
                    t_2.E(composer, applyKeyHash);
                    x2.e_2 setModifier = x2.g_2.d;
                    t_2.I(composer, materialized, setModifier);

                    if (this.selected) {
                        // Selected: car image followed by the value text
                        composer.b0(456930996);
                        // The inner row uses k.g(8) as its arrangement and nests inside the outer
                        // row. It is closed by p(true) after the value text.
                        i2_2 innerPolicy = g2_2.a(k.g(8), verticalAlignment, composer, 54);
                        int innerKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMap innerLocalMap = composer.l();
                        p_2 innerMaterialized = w1.a_2.c(composer, modifier);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        t_2.I(composer, innerPolicy, setPolicy);
                        t_2.I(composer, innerLocalMap, setLocalMap);
                        x.s_2.h(innerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        t_2.I(composer, innerMaterialized, setModifier);
                        p_2 imageModifier = m2_2.o(modifier, 24);
                        v2.h_2 contentScale = i_2.c;
                        // label is the image source at size 24, and the same half-cut car
                        // placeholder drawable is passed for both drawable arguments.
                        SellerComponents.NetworkImage(this.label, imageModifier, null, contentScale,
                                R.drawable.ic_car_placeholder_half_cut, R.drawable.ic_car_placeholder_half_cut,
                                null, null, composer, 3120, 196);
                        q0_2 textStyle = wu.a_2.C(composer).c.h;
                        long textColor = wu.a_2.w(composer).C;
                        l9_2.b(this.value, null, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                                composer, 0, 0, 131066);
                        // p(true) closes the inner row node and p(false) closes the group opened
                        // for the selected branch.
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.b0(457761703);
                        // When nothing is selected, the row shows the localized
                        // select_brand_model_year string in the b text group style in place of the
                        // image and value.
                        String string = rx.b_2.X(R.string.select_brand_model_year, composer);
                        q0_2 style = wu.a_2.C(composer).b.h;
                        l9_2.b(string, null, wu.a_2.w(composer).z, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 0, 0, 131066);
                        composer.p(false);
                    }

                    // The trailing icon depends on selected alone. It is either a size-20 cross
                    // whose own click modifier runs trailingSlot, or a size-20 forward arrow with
                    // no click modifier of its own.
                    if (this.selected) {
                        composer.b0(458060388);
                        k2.f_2 icon = a.a_2.n();
                        long tint = wu.a_2.w(composer).z;
                        v3_2.b(icon, "cross", m2_2.o(n_2.l(modifier, false, null, null, this.trailingSlot, 15), 20),
                                tint, composer, 48, 0);
                        composer.p(false);
                    } else {
                        composer.b0(458430838);
                        k2.f_2 icon = ListingComposables.getKeyboardArrowRight();
                        long tint = wu.a_2.w(composer).z;
                        v3_2.b(icon, "forward arrow", m2_2.o(modifier, 20), tint, composer, 432, 0);
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                int changed = (Integer) p1;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    d0.g_2 arrangement = k.g;
                    w0_2 shape = wu.a_2.y(composer).d;
                    m_2 modifier = m_2.b;
                    p_2 clipped = j_2.c(modifier, shape);
                    // Unlike the first layout, selected is passed as the click modifier's second
                    // argument where the first layout passes true.
                    p_2 clickable = n_2.l(clipped, this.selected, null, null, this.leadingSlot, 14);
                    p_2 background;
                    // When selected, the row keeps the plain modifier; when not selected, it gets
                    // a background in palette color u with g0_2.b. The border color v is the same
                    // in both states.
                    if (this.selected) {
                        composer.b0(1149714394);
                        composer.p(false);
                        background = modifier;
                    } else {
                        composer.b0(1149715171);
                        background = n_2.f(modifier, wu.a_2.w(composer).u, g0_2.b);
                        composer.p(false);
                    }
                    p_2 rowModifier = m2_2.e(e_2.E(n_2.g(clickable.g(background), 1, wu.a_2.w(composer).v, wu.a_2.y(composer).d), 12, 18), 1.0F);
                    // Vertical alignment here is w1.c_2.s with 6, where the first layout uses
                    // w1.c_2.t with 54.
                    i2_2 rowPolicy = g2_2.a(arrangement, w1.c_2.s, composer, 6);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    p_2 materialized = w1.a_2.c(composer, rowModifier);
                    x2.f_2 nodeFactory = x2.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    t_2.I(composer, rowPolicy, x2.g_2.f);
                    t_2.I(composer, localMap, x2.g_2.e);
                    t_2.z(composer, compoundKeyHash, x2.g_2.g);
                    t_2.E(composer, x2.g_2.h);
                    t_2.I(composer, materialized, x2.g_2.d);

                    String text = this.label;
                    // The text depends on cv.j_2.k0(label). When it returns false, label is drawn
                    // with style c.h and color C; when it returns true, value is drawn with style
                    // b.h and color z.
                    if (!cv.j_2.k0(text)) {
                        composer.b0(432887835);
                        q0_2 textStyle = wu.a_2.C(composer).c.h;
                        l9_2.b(text, null, wu.a_2.w(composer).C, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                                composer, 0, 0, 131066);
                        composer.p(false);
                    } else {
                        composer.b0(433109175);
                        q0_2 textStyle = wu.a_2.C(composer).b.h;
                        long textColor = wu.a_2.w(composer).z;
                        l9_2.b(this.value, null, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                                composer, 0, 0, 131066);
                        composer.p(false);
                    }

                    // There are three trailing outcomes: a cross running trailingSlot when the
                    // label test is false and selected is true; a forward arrow when selected is
                    // true but the label test is true; and no icon when selected is false. In that
                    // last case a group is still opened, so the p(false) below always has a match.
                    if (!cv.j_2.k0(text) && this.selected) {
                        composer.b0(433387090);
                        k2.f_2 icon = a.a_2.n();
                        long tint = wu.a_2.w(composer).z;
                        v3_2.b(icon, "cross", m2_2.o(n_2.l(modifier, false, null, null, this.trailingSlot, 15), 20),
                                tint, composer, 48, 0);
                        composer.p(false);
                    } else {
                        if (this.selected) {
                            composer.b0(433757540);
                            k2.f_2 icon = ListingComposables.getKeyboardArrowRight();
                            long tint = wu.a_2.w(composer).z;
                            v3_2.b(icon, "forward arrow", m2_2.o(modifier, 20), tint, composer, 432, 0);
                        } else {
                            composer.b0(430858420);
                        }
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
