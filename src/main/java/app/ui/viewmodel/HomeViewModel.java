/*
 * View model that keeps a provider and a factory and, when cleared, releases a resource obtained
 * through that provider.
 */
package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import app.core.SingletonProvider;

import app.data.DataStoreExt;

import com.google.android.gms.common.api.Releasable;

import app.nav.NavLambdaF;

public final class HomeViewModel extends ViewModel {
    public final SingletonProvider lazyProvider;
    public final NavLambdaF factory;

    public HomeViewModel(SingletonProvider lazyProvider, NavLambdaF factory) {
        this.lazyProvider = lazyProvider;
        this.factory = factory;
    }

    /**
     * On clear, it fetches NavLambdaE from lazyProvider through DataStoreExt.get, reads its
     * releasableProvider and calls release on the object that provider returns.
     */
    @Override
    public final void onCleared() {
        ((Releasable) ((SingletonProvider) (NavLambdaE) DataStoreExt.get(this.lazyProvider, NavLambdaE.class)).releasableProvider.get()).release();
    }
}
