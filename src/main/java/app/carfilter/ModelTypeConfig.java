/*
 * Supplies the model step of the car filter as a stateless singleton: model queries on the local
 * holder, the model label selector, and the model title and search-hint resources.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;
import com.brarotia.brarotia_egypt.R;

public final class ModelTypeConfig implements TypeConfig {
    public static final ModelTypeConfig INSTANCE = new ModelTypeConfig();

    @Override
    public final boolean equals(Object object) {
        // As with the other configs, every ModelTypeConfig is equal to every other, which matches
        // the constant hashCode.
        return this != object ? object instanceof ModelTypeConfig : true;
    }

    @Override
    public final int hashCode() {
        return -41512677;
    }

    @Override
    public final Object fetchPage(CarTypeLocalHolder carTypeLocalHolder, int n, int n2, kotlin.coroutines.Continuation continuation) {
        // Only n reaches getAll; the second number n2 is dropped, so it has no effect on which
        // models load.
        return carTypeLocalHolder.carTypeLocalDataSource.models.getAll(n, continuation);
    }

    @Override
    public final Object fetchPrefetch(CarTypeLocalHolder carTypeLocalHolder, int n, kotlin.coroutines.Continuation continuation) {
        // Unlike the brand config, the preview size follows the caller's n.
        return carTypeLocalHolder.carTypeLocalDataSource.models.getPreview(n, continuation);
    }

    @Override
    public final kotlin.jvm.functions.Function1 getLabelSelector() {
        return ModelLabelPropertyReference.INSTANCE;
    }

    @Override
    public final int getSearchHintRes() {
        return R.string.lbl_search_model;
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_select_model;
    }

    @Override
    public final String toString() {
        return "ModelTypeConfig";
    }
}
