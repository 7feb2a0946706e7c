package signals

/** The value ActionRunnable's kind 9 hands its callback when the effect is disposed. */
object Signal
