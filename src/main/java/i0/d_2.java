/*
 * Function0 exposing values derived from an a0_2 state, with kind choosing which one. Kinds 0, 1
 * and 4 give the page count, kind 2 a current page, kind 3 a settled target page, and any other
 * kind a Triple of page index, offset fraction and the k.a() flag.
 */
package i0;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    public final int a;
    public final a0_2 b;

    public d_2(a0_2 state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        int page;
        switch (this.a) {
            case 0:
                return Integer.valueOf(this.b.m());
            case 1:
                return Integer.valueOf(this.b.m());
            case 2: {
                a0_2 state = this.b;
                // While k.a() is true the page comes from t, otherwise from the integer in d.d.
                return Integer.valueOf(state.k.a() ? state.t.h() : ((MutableIntState) state.d.d).h());
            }
            case 3: {
                a0_2 state = this.b;
                MutableIntState targetPage = state.s;
                // An explicit target in s is used unless it holds -1, the value meaning no target
                // is set.
                if (state.k.a()) {
                    page = targetPage.h();
                    if (page == -1) {
                        boolean pastThreshold = false;
                        // The threshold is min(q.S(56), half of n()) divided by n(); if q.S yields
                        // 150 and n() is 1000, the fraction must reach 0.15 in magnitude.
                        if (Math.abs(((MutableFloatState) state.d.e).h()) >= Math.abs(Math.min(state.q.S(d0_2.a), state.n() / 2.0f) / state.n())) {
                            pastThreshold = true;
                        }
                        if (pastThreshold) {
                            // Past the threshold, G picks between page e + 1 and page e itself;
                            // below it, the page in d.d stays.
                            if (((Boolean) state.G.getValue()).booleanValue()) {
                                page = state.e + 1;
                            } else {
                                page = state.e;
                            }
                        } else {
                            page = ((MutableIntState) state.d.d).h();
                        }
                    }
                } else {
                    page = ((MutableIntState) state.d.d).h();
                }
                // Every chosen page goes through state.k before being returned.
                return Integer.valueOf(state.k(page));
            }
            case 4:
                return Integer.valueOf(this.b.m());
            default: {
                a0_2 state = this.b;
                // Bundles the three values so readers can observe them together as one object.
                return new Triple(Integer.valueOf(((MutableIntState) state.d.d).h()), Float.valueOf(((MutableFloatState) state.d.e).h()), Boolean.valueOf(state.k.a()));
            }
        }
    }
}
