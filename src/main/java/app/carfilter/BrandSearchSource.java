/*
 * Adds nothing to CarTypeViewModel; its constructor hands the holder and type config straight to
 * the base class.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;

public final class BrandSearchSource
extends CarTypeViewModel {
    public BrandSearchSource(CarTypeLocalHolder carTypeLocalHolder, TypeConfig typeConfig) {
        super(carTypeLocalHolder, typeConfig);
    }
}
