/*
 * Builds one Dependencies object on the first get, from a StoreFactory over the holder's payload,
 * and returns that same object on every later call. The payload must be a CoreComponent, or the
 * cast throws.
 */
package app.ui.viewmodel;

import app.core.CoreComponent;

import app.core.Dependencies;

import app.firestore.bridge.DispatchHolder;

import app.nav.NavLambdaB;

import app.store.StoreFactory;

public final class LazyViewModelProvider implements NavLambdaB {
    /**
     * volatile lets threads that skip the lock see a fully built instance.
     */
    public volatile Dependencies instance;
    public final Object lock;
    public final DispatchHolder provider;

    public LazyViewModelProvider(DispatchHolder holder) {
        this.provider = holder;
        this.lock = new Object();
    }

    /**
     * Uses double-checked locking: the second read inside the lock stops two threads that both saw
     * null from each building their own Dependencies.
     */
    @Override
    public final Object get() {
        Dependencies temp = this.instance;
        if (temp == null) {
            Object obj = this.lock;
            synchronized (obj) {
                temp = this.instance;
                if (temp == null) {
                    DispatchHolder holder = this.provider;
                    StoreFactory factory = new StoreFactory((CoreComponent) holder.payload, 7, false);
                    Dependencies dependencies = new Dependencies(factory);
                    this.instance = dependencies;
                    temp = dependencies;
                }
            }
        }
        return temp;
    }
}
