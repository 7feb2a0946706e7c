/*
 * Exposes as FORMAT the value of q0_2.a.getValue(), read once when this class initializes.
 */
package app.time.serial;

import rv.p0_2;
import rv.q0_2;

public abstract class FormatHolder {
    public static final p0_2 FORMAT = (p0_2) q0_2.a.getValue();
}
