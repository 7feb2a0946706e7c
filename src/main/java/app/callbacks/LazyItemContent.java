package app.callbacks;

import d0.x1_2;

import f0.b_2;

import fu.Unit;

import app.functions.convert.s_2;

import java.util.List;

/**
 * Lazy-list item content that renders one row for the item at the given index.
 */
public final class LazyItemContent implements uu.h_2 {
    public final List items;
    public final x1_2 state;
    public final String title;
    public final List tags;
    public final uu.d_2 onClick;
    public final boolean selected;

    public LazyItemContent(List list, x1_2 state, String str, List list2, uu.d_2 function1, boolean z) {
        this.items = list;
        this.state = state;
        this.title = str;
        this.tags = list2;
        this.onClick = function1;
        this.selected = z;
    }

    @Override // uu.h_2
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        b_2 lazyItemScope = (b_2) obj;
        int intValue2 = ((Number) obj2).intValue();
        s_2 composer = (s_2) obj3;
        int intValue3 = ((Number) obj4).intValue();
        // When the caller leaves bits 1–2 of the changed flags unset, they are filled from whether
        // the scope changed: 4 if changed, 2 if not.
        if ((intValue3 & 6) == 0) {
            intValue = (composer.f(lazyItemScope) ? 4 : 2) | intValue3;
        } else {
            intValue = intValue3;
        }
        // The index bits are handled the same way: 32 if the index changed, 16 if it is unchanged.
        if ((intValue3 & 48) == 0) {
            intValue |= composer.d(intValue2) ? 32 : 16;
        }
        // 147 masks the low bit and both pairs of stability bits; 146 means both arguments are
        // unchanged, so the body can be skipped unless the low bit forces it.
        if (composer.S(intValue & 1, (intValue & 147) != 146)) {
            // The index must be within items, or get throws.
            Object obj5 = this.items.get(intValue2);
            composer.b0(-1952863825);
            // Items before the last tag index are flagged.
            boolean beforeLastTag = intValue2 < j7.b0_2.C(this.tags);
            LanguageSearchKt.LocalizedItemRow(w1.m_2.b, this.state, this.title, obj5, beforeLastTag, this.onClick, this.selected, composer, 54);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
