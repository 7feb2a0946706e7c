/*
 * Suspending block that receives an EventTracker and writes the stored version as a Long under one
 * preference key. invoke builds a fresh copy through create, which keeps kind, suffix and version
 * and puts the EventTracker in editor. It then runs invokeSuspend once with Unit. invokeSuspend
 * has no suspension point, so each run finishes in that single call and returns Unit.
 */
package app.core;

import kotlin.Unit;

import coroutine.SuspendLambda;

import coroutines.Continuation2;

import app.bridge.EventTracker;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import prefs.PreferenceKeys;

import shared.ResultUtils;

// Stores a version number under a preference key built from a prefix chosen by kind and the suffix.
public final class SaveVersionCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by create, while the constructor leaves it null, so invokeSuspend must run on an
     * instance that create returned.
     */
    public Object editor;
    /**
     * 0, 1 or 2 picks the key prefix. create turns any other value into 2, and invokeSuspend
     * treats it like 2 as well.
     */
    public final int kind;
    public final String suffix;
    public final long version;

    public SaveVersionCoroutine(String str, long j, Continuation2 continuation2, int i) {
        super(2, continuation2);
        this.kind = i;
        this.suffix = str;
        this.version = j;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        switch (this.kind) {
            case 0:
                // Each branch copies the same fields and differs only in the kind passed on, so a
                // copy takes the same write path as its source.
                SaveVersionCoroutine saveVersionCoroutine = new SaveVersionCoroutine(this.suffix, this.version, continuation2, 0);
                saveVersionCoroutine.editor = obj;
                return saveVersionCoroutine;
            case 1:
                SaveVersionCoroutine saveVersionCoroutine2 = new SaveVersionCoroutine(this.suffix, this.version, continuation2, 1);
                saveVersionCoroutine2.editor = obj;
                return saveVersionCoroutine2;
            default:
                SaveVersionCoroutine saveVersionCoroutine3 = new SaveVersionCoroutine(this.suffix, this.version, continuation2, 2);
                saveVersionCoroutine3.editor = obj;
                return saveVersionCoroutine3;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int firstState = this.kind;
        EventTracker eventTracker = (EventTracker) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (firstState) {
            case 0:
                // The cast holds because create returns a SaveVersionCoroutine in every branch.
                SaveVersionCoroutine create = (SaveVersionCoroutine) create(eventTracker, continuation);
                Unit unit = Unit.INSTANCE;
                create.invokeSuspend(unit);
                return unit;
            case 1:
                SaveVersionCoroutine create2 = (SaveVersionCoroutine) create(eventTracker, continuation);
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend(unit2);
                return unit2;
            default:
                SaveVersionCoroutine create3 = (SaveVersionCoroutine) create(eventTracker, continuation);
                Unit unit3 = Unit.INSTANCE;
                create3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        long j = this.version;
        String str = this.suffix;
        switch (i) {
            case 0:
                EventTracker eventTracker = (EventTracker) this.editor;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumed value is checked first, before any key is built or written.
                ResultUtils.throwOnFailure(obj);
                // This prefix ends with an underscore, so suffix "7" gives the key
                // latest_car_news_version_7.
                Preferences.Key prefLong = PreferenceKeys.longKey("latest_car_news_version_" + str);
                eventTracker.set(prefLong, new Long(j));
                return unit;
            case 1:
                EventTracker eventTracker2 = (EventTracker) this.editor;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // No separator is added here: suffix "7" gives last_synced_version7, so a caller
                // who wants one must include it in the suffix.
                Preferences.Key prefLong2 = PreferenceKeys.longKey("last_synced_version" + str);
                eventTracker2.set(prefLong2, new Long(j));
                return unit;
            default:
                EventTracker eventTracker3 = (EventTracker) this.editor;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Same rule as kind 1: suffix "_7" gives last_synced_version_seller_7.
                Preferences.Key prefLong3 = PreferenceKeys.longKey("last_synced_version_seller" + str);
                eventTracker3.set(prefLong3, new Long(j));
                return unit;
        }
    }
}
