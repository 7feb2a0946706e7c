/*
 * Stateless four-argument lambda that NavigationScreenState.SCREEN_STATE wraps as empty screen
 * content; it takes an animated scope, back-stack entry, composer and changed flags and returns
 * Unit.
 */
package navigation2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.animation.AnimatedContentScope;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function4;

public final class NavigationScreenAction implements Function4 {
    public static final NavigationScreenAction INSTANCE = new NavigationScreenAction();

    // Empty content: the arguments are only checked.
    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // A wrong argument type fails with ClassCastException, and a null changed value throws at
        // intValue.
        AnimatedContentScope animatedScope = (AnimatedContentScope) scope;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry;
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        return Unit.INSTANCE;
    }
}
