/*
 * Supplies one of several values chosen by an integer kind: two fixed log messages, the
 * serializers of the metric entity, source and action enums, new Compose state holders, or a debug
 * log entry.
 */
package app.metrics;

import android.util.Log;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotIntStateKt;

import core.model.enums.MetricActionEnum;
import core.model.enums.MetricEntityEnum;
import core.model.enums.MetricSourceEnum;

import com.google.common.base.Defaults;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.ValueHolder;

/**
 * Lambda that returns a log message, a metric
 * serializer or another value depending on its kind
 */
public final class DebugLogger implements Function0 {

    /**
     * Selects the value returned by {@link #invoke()}
     */
    public final int kind;

    /**
     * The kind is fixed at construction, so each instance always returns the same kind of value.
     */
    public DebugLogger(int kind) {
        this.kind = kind;
    }

    @Override public final Object invoke() {
        switch (this.kind) {
        case 0:
            return "SDKDebugger_2.2.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras.";
        case 1:
            return "SDKDebugger_2.2.0_Utils getInstanceFromDeepLink() : Instance not found.";
        // Kinds 2–4 and 5–7 return the same three serializers in the same order, so either range
        // gives the same result.
        case 2:
            return MetricEntityEnum.Companion.serializer();
        case 3:
            return MetricSourceEnum.Companion.serializer();
        case 4:
            return MetricActionEnum.Companion.serializer();
        case 5:
            return MetricEntityEnum.Companion.serializer();
        case 6:
            return MetricSourceEnum.Companion.serializer();
        case 7:
            return MetricActionEnum.Companion.serializer();
        // Kinds 8 and 9 create a new state holder on each call, so repeated invoke calls never
        // share state.
        case 8:
            return SnapshotIntStateKt.mutableIntStateOf(119);
        case 9:
            return ComposerKt.stateOf("");
        case 10:
            // Kind 10 only logs under the OTP tag and returns Unit.
            Log.d("OTP", "SMS Retriever timed out");
            return Unit.INSTANCE;
        // Any kind outside 0–10, negatives included, lands here.
        default:
            return new ValueHolder(Defaults.DEFAULT, 0);
        }
    }
}
