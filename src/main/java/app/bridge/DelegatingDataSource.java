/*
 * DataStore that forwards to another: reads come straight from the delegate's data flow, while
 * each update's transform is first wrapped in a WrappedTransform before the delegate applies it.
 */
package app.bridge;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class DelegatingDataSource implements DataStore {
    public final DataStore delegate;

    public DelegatingDataSource(DataStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object updateData(Function2 function2, Continuation continuation) {
        return delegate.updateData(new WrappedTransform(function2, null, 0), continuation);
    }

    @Override
    public final Flow getData() {
        return delegate.getData();
    }
}
