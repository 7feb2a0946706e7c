/*
 * Adds nothing to CarTypeViewModel; the constructor passes the holder and config straight to it.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;

public final class TrimSearchSource
extends CarTypeViewModel {
    public TrimSearchSource(CarTypeLocalHolder carTypeLocalHolder, TypeConfig typeConfig) {
        super(carTypeLocalHolder, typeConfig);
    }
}
