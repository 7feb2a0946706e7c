/*
 * Supplies the brand step of the car filter as a stateless singleton: brand queries on the local
 * holder, the brand label selector, and the brand title and search-hint resources.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;
import com.brarotia.brarotia_egypt.R;

public final class BrandTypeConfig implements TypeConfig {
    public static final BrandTypeConfig INSTANCE = new BrandTypeConfig();

    @Override
    public final boolean equals(Object object) {
        // Any BrandTypeConfig equals any other, so the fixed hashCode below stays consistent with
        // equals.
        return this != object ? object instanceof BrandTypeConfig : true;
    }

    @Override
    public final int hashCode() {
        return -1723694087;
    }

    @Override
    public final Object fetchPage(CarTypeLocalHolder carTypeLocalHolder, int n, int n2, kotlin.coroutines.Continuation continuation) {
        // Both paging numbers are ignored; brands come from one fetchModels call, not page by
        // page.
        return carTypeLocalHolder.carTypeLocalDataSource.brands.fetchModels(continuation);
    }

    @Override
    public final Object fetchPrefetch(CarTypeLocalHolder carTypeLocalHolder, int n, kotlin.coroutines.Continuation continuation) {
        // The requested count n is ignored, and the preview is always capped at 6 brands.
        return carTypeLocalHolder.carTypeLocalDataSource.brands.getPreview(6, continuation);
    }

    @Override
    public final kotlin.jvm.functions.Function1 getLabelSelector() {
        return LabelPropertyReference.INSTANCE;
    }

    @Override
    public final int getSearchHintRes() {
        return R.string.lbl_search_brand;
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_select_brand;
    }

    @Override
    public final String toString() {
        return "BrandTypeConfig";
    }
}
