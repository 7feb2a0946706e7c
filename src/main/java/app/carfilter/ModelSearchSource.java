/*
 * Adds nothing to CarTypeViewModel; its constructor hands the holder and type config straight to
 * the base class.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;

public final class ModelSearchSource
extends CarTypeViewModel {
    public ModelSearchSource(CarTypeLocalHolder carTypeLocalHolder, TypeConfig typeConfig) {
        super(carTypeLocalHolder, typeConfig);
    }
}
