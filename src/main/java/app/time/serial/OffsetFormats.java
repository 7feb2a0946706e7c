/*
 * DEFAULT_FORMAT is built on first access from LazyValueProvider(19), with no locking.
 */
package app.time.serial;

import app.dto.LazyValueProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class OffsetFormats {
    public static final fu.q_2 DEFAULT_FORMAT = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueProvider(19));
}
