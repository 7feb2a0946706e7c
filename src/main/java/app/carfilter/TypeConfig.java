/*
 * Describes one step of the car filter: how to load its items from the local holder, how to label
 * each item, and which resources title it.
 */
package app.carfilter;

import cartype.data.CarTypeLocalHolder;

public interface TypeConfig {
    public Object fetchPage(CarTypeLocalHolder carTypeLocalHolder, int n, int n2, kotlin.coroutines.Continuation continuation);

    /**
     * Configs that do not override prefetch inherit this null result.
     */
    default public Object fetchPrefetch(CarTypeLocalHolder carTypeLocalHolder, int n, kotlin.coroutines.Continuation continuation) {
        return null;
    }

    public kotlin.jvm.functions.Function1 getLabelSelector();

    public int getSearchHintRes();

    public int getTitleRes();
}
