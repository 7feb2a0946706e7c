/*
 * Answers kind-selected queries about the state reached through owner. Kinds 5 and 8 find the
 * entry in the k list whose midpoint lies nearest the viewport centre and return its a field. Kind
 * 6 computes a scroll fraction clamped to 0..1, and the other kinds return comparisons or raw
 * fields. Each call reads owner afresh, so nothing is cached between calls.
 */
package app.carsearch;

import app.listing6.MathUtils;
import java.util.Iterator;
import java.util.List;

public final class PagerStateProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final f0.u_2 owner;

    public PagerStateProvider(f0.u_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                f0.n_2 item = (f0.n_2) gu.l_2.V0((List) this.owner.h().k);
                // If V0 yields null, n falls back to 0, which makes the result false.
                int n = item != null ? item.o : 0;
                // True only below -4: an o value of -5 gives true and -4 gives false.
                return n < -4;
            case 1:
                // True if either reading exceeds 2. Kind 4 computes the same result.
                return this.owner.e.b.h() > 2 || this.owner.e.c.h() > 2;
            case 2:
                return this.owner.e.b.h();
            case 3:
                return this.owner.h().n;
            case 4:
                f0.u_2 pager = this.owner;
                return pager.e.b.h() > 2 || pager.e.c.h() > 2;
            case 5: {
                f0.m_2 state = owner.h();
                int i = -1;
                Object next = null;
                f0.n_2 pageItem2;
                if (!((List) state.k).isEmpty()) {
                    int scrollOffset = state.l;
                    // The upper 32 bits of e() serve as the width. With an upper half of 1080 and
                    // scrollOffset 0, the centre is 540.
                    int viewportWidth = (int) (state.e() >> 32);
                    int viewportCenter = scrollOffset + (viewportWidth / 2);
                    Iterator iterator2 = ((Iterable) state.k).iterator();
                    if (iterator2.hasNext()) {
                        next = iterator2.next();
                        // With a single entry the loop is skipped and that entry is chosen
                        // directly.
                        if (iterator2.hasNext()) {
                            f0.n_2 pageItem3 = (f0.n_2) next;
                            int itemOffset = pageItem3.o;
                            int pageSize = pageItem3.p / 2;
                            // scrollOffset is reused here to hold the best distance found so far.
                            // For example, o 0 and p 1000 give midpoint 500, which is 40 from a
                            // centre of 540.
                            scrollOffset = Math.abs((itemOffset + pageSize) - viewportCenter);
                            do {
                                Object next2 = iterator2.next();
                                f0.n_2 pageItem4 = (f0.n_2) next2;
                                int itemOffset2 = pageItem4.o;
                                int pageSize2 = pageItem4.p / 2;
                                int distToCenter = Math.abs((itemOffset2 + pageSize2) - viewportCenter);
                                // The strict comparison keeps the earlier entry when two distances
                                // tie.
                                if (scrollOffset > distToCenter) {
                                    scrollOffset = distToCenter;
                                    next = next2;
                                }
                            } while (iterator2.hasNext());
                        }
                    }
                    pageItem2 = (f0.n_2) next;
                    if (pageItem2 != null) {
                        i = pageItem2.a;
                    }
                }
                // Returns -1 when the list is empty.
                return i;
            }
            case 6: {
                float fraction = 0.0F;
                f0.m_2 pagerState = owner.h();
                List items = (List) pagerState.k;
                if (!items.isEmpty()) {
                    f0.n_2 first = (f0.n_2) gu.l_2.T0(items);
                    // The fraction stays 0 when the first entry's a and o are both 0.
                    if (first.a != 0 || first.o != 0) {
                        int padding = pagerState.l;
                        int viewportSize = pagerState.m - padding;
                        // A non-positive viewportSize leaves the fraction at 0.
                        if (viewportSize > 0) {
                            int pageSize = first.p;
                            int itemCount = pagerState.n;
                            int spacing = 0;
                            if (items.size() > 1) {
                                // spacing is the second entry's o minus the first entry's o minus
                                // the first entry's p. With one entry it stays 0.
                                spacing = ((f0.n_2) items.get(1)).o - ((f0.n_2) items.get(0)).o - ((f0.n_2) items.get(0)).p;
                            }
                            // Example: padding 0, itemCount 5, spacing 10, pageSize 100 and
                            // viewportSize 100 give 4*10 + 500 - 100 = 440.
                            float scrollableContentSize = padding * 2 + ((itemCount - 1) * spacing + pageSize * itemCount - viewportSize);
                            // A size of zero or less skips the division and keeps 0.
                            if (!(scrollableContentSize <= 0.0F)) {
                                // Continuing the example, a of 2 and o of -30 give (110*2 + 30 +
                                // 0) / 440, which is about 0.57. Clamping keeps overshoot within
                                // 0..1.
                                fraction = MathUtils.clamp(((float) ((pageSize + spacing) * first.a) - first.o + padding) / scrollableContentSize, 0.0F, 1.0F);
                            }
                        }
                    }
                }
                return fraction;
            }
            case 7:
                return this.owner.h();
            // Same nearest-to-centre search as kind 5, returning the a field or -1.
            case 8: {
                f0.m_2 pagerState = owner.h();
                int i = -1;
                Object o = null;
                f0.n_2 pageItem2;
                if (!((List) pagerState.k).isEmpty()) {
                    int scrollOffset = pagerState.l;
                    int viewportWidth = (int) (pagerState.e() >> 32);
                    int viewportCenter = scrollOffset + (viewportWidth / 2);
                    Iterator iterator2 = ((Iterable) pagerState.k).iterator();
                    if (iterator2.hasNext()) {
                        o = iterator2.next();
                        if (iterator2.hasNext()) {
                            f0.n_2 pageItem3 = (f0.n_2) o;
                            int itemOffset = pageItem3.o;
                            int pageSize = pageItem3.p / 2;
                            scrollOffset = Math.abs((itemOffset + pageSize) - viewportCenter);
                            do {
                                Object next2 = iterator2.next();
                                f0.n_2 pageItem4 = (f0.n_2) next2;
                                int itemOffset2 = pageItem4.o;
                                int pageSize2 = pageItem4.p / 2;
                                int distToCenter = Math.abs((itemOffset2 + pageSize2) - viewportCenter);
                                if (scrollOffset > distToCenter) {
                                    scrollOffset = distToCenter;
                                    o = next2;
                                }
                            } while (iterator2.hasNext());
                        }
                    }
                    pageItem2 = (f0.n_2) o;
                    if (pageItem2 != null) {
                        i = pageItem2.a;
                    }
                }
                return i;
            }
            case 9:
                return this.owner.h().k;
            default:
                return this.owner.e.b.h();
        }
    }
}
