/*
 * Supplies the trim step of the car filter as a stateless singleton: trim queries on the local
 * holder, the variant label selector, and the trim title and search hint. fetchPrefetch is not
 * overridden, so trims get the interface default of null.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;
import com.brarotia.brarotia_egypt.R;

public final class TrimTypeConfig implements TypeConfig {
    public static final TrimTypeConfig INSTANCE = new TrimTypeConfig();

    @Override
    public final boolean equals(Object object) {
        return this != object ? object instanceof TrimTypeConfig : true;
    }

    @Override
    public final int hashCode() {
        return -1533348824;
    }

    @Override
    public final Object fetchPage(CarTypeLocalHolder carTypeLocalHolder, int n, int n2, kotlin.coroutines.Continuation continuation) {
        // Both numbers reach trims.getAll, so n and n2 together select which trims load.
        return carTypeLocalHolder.carTypeLocalDataSource.trims.getAll(n, n2, continuation);
    }

    @Override
    public final kotlin.jvm.functions.Function1 getLabelSelector() {
        return VariantLabelPropertyReference.INSTANCE;
    }

    @Override
    public final int getSearchHintRes() {
        return R.string.lbl_search_class;
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_select_trim;
    }

    @Override
    public final String toString() {
        return "TrimTypeConfig";
    }
}
