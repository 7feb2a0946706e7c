/*
 * Creates user-attribute objects from a LazyHolder on demand. Kind 0 yields a
 * UserAttributeRepository; any other kind yields a UserAttributeHandler that also receives a
 * repository from the holder. Each invoke constructs a new object.
 */
package core;

import fu.q_2;

import app.model3.CoreComponents;

import app.session.LazyHolder;

import app.user.UserAttributeRepository;
import app.user.UserAttributeHandler;

import kotlin.jvm.functions.Function0;

/**
 * Builds a {@code UserAttributeRepository} or a {@code UserAttributeHandler} from a {@code LazyHolder}.
 */
public final class SingletonFactory implements Function0 {
    public final int kind;

    public final LazyHolder holder;

    public SingletonFactory(LazyHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0: {
                // Throws ClassCastException if holder.instance is not a CoreComponents.
                result = new UserAttributeRepository(
                        (CoreComponents) holder.instance);
                break;
            }

            default: {
                // The repository argument is read from holder.lazyRepository through getValue, not
                // built here as in kind 0.
                result = new UserAttributeHandler(
                        (CoreComponents) holder.instance,
                        (UserAttributeRepository) ((q_2) holder.lazyRepository).getValue());
                break;
            }
        }
        return result;
    }
}
