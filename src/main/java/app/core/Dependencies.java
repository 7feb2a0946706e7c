package app.core;

import dagger.hilt.internal.GeneratedComponent;

import entrypoints.ComponentHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Holds one Provider per binding, each built in the constructor from the component and a numeric
 * id.
 */
public final class Dependencies implements GeneratedComponent, ComponentHolder, AppComponent {
    public final ApplicationContextModule owner;
    public final Dependencies self;
    public final Provider provider0;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider7;
    public final Provider provider8;
    public final Provider provider9;
    public final Provider provider10;
    public final Provider provider11;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider15;
    public final Provider provider16;
    public final Provider provider17;
    public final Provider provider18;
    public final Provider provider19;
    public final Provider provider20;
    public final Provider provider21;
    public final Provider provider22;
    public final Provider provider23;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider26;
    public final Provider provider27;

    public Dependencies(ApplicationContextModule owner) {
        // self is this same instance, kept so bindings can reach the component.
        this.self = this;
        this.owner = owner;
        // Ids are not in field order, for example provider0 uses id 2, so a field index must not
        // be read as its binding id.
        this.provider0 = com.google.android.gms.internal.ads.a_2.m(this, 2);
        this.provider1 = com.google.android.gms.internal.ads.a_2.m(this, 1);
        // Providers wrapped in DoubleCheck.provider create their value once and reuse it; the
        // others are built per request.
        this.provider2 = DoubleCheck.provider(new AppModule(this, 3));
        this.provider3 = com.google.android.gms.internal.ads.a_2.m(this, 5);
        this.provider4 = com.google.android.gms.internal.ads.a_2.m(this, 6);
        this.provider5 = com.google.android.gms.internal.ads.a_2.m(this, 7);
        this.provider6 = DoubleCheck.provider(new AppModule(this, 4));
        this.provider7 = com.google.android.gms.internal.ads.a_2.m(this, 0);
        this.provider8 = com.google.android.gms.internal.ads.a_2.m(this, 8);
        this.provider9 = DoubleCheck.provider(new AppModule(this, 9));
        this.provider10 = com.google.android.gms.internal.ads.a_2.m(this, 11);
        this.provider11 = DoubleCheck.provider(new AppModule(this, 10));
        this.provider12 = com.google.android.gms.internal.ads.a_2.m(this, 13);
        this.provider13 = com.google.android.gms.internal.ads.a_2.m(this, 12);
        this.provider14 = com.google.android.gms.internal.ads.a_2.m(this, 17);
        this.provider15 = com.google.android.gms.internal.ads.a_2.m(this, 16);
        this.provider16 = com.google.android.gms.internal.ads.a_2.m(this, 18);
        this.provider17 = com.google.android.gms.internal.ads.a_2.m(this, 19);
        this.provider18 = com.google.android.gms.internal.ads.a_2.m(this, 15);
        this.provider19 = com.google.android.gms.internal.ads.a_2.m(this, 14);
        this.provider20 = com.google.android.gms.internal.ads.a_2.m(this, 21);
        this.provider21 = DoubleCheck.provider(new AppModule(this, 22));
        this.provider22 = com.google.android.gms.internal.ads.a_2.m(this, 20);
        this.provider23 = DoubleCheck.provider(new AppModule(this, 23));
        this.provider24 = com.google.android.gms.internal.ads.a_2.m(this, 24);
        this.provider25 = com.google.android.gms.internal.ads.a_2.m(this, 26);
        this.provider26 = com.google.android.gms.internal.ads.a_2.m(this, 25);
        this.provider27 = com.google.android.gms.internal.ads.a_2.m(this, 27);
    }
}
