/*
 * Wraps a MoEActivity as a no-argument Kotlin function. The index given at construction selects
 * which static MoEActivity helper runs on invoke, and any index above 3 goes to
 * MoEActivity$onCreate$4.a.
 */
package com.moe.pushlibrary.activities;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int a;
    public final MoEActivity b;

    public a_2(MoEActivity activity, int index) {
        this.a = index;
        this.b = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MoEActivity.k(this.b);
            case 1:
                return MoEActivity.m(this.b);
            case 2:
                return MoEActivity.j(this.b);
            case 3:
                return MoEActivity.l(this.b);
            default:
                return MoEActivity$onCreate$4.a(this.b);
        }
    }
}
