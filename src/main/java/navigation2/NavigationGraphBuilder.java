/*
 * Graph destination returned by NavigationProvider; it extends NavOptionsDefaults and adds four
 * transition callbacks, for enter, exit, pop-enter and pop-exit, that start null.
 */
package navigation2;

import app.listing6.ChangePasswordArgs;
import app.listing6.NavOptionsDefaults;

import kotlin.jvm.functions.Function1;

public final class NavigationGraphBuilder
extends NavOptionsDefaults {
    public Function1 onEnterAction;
    public Function1 onExitAction;
    public Function1 onPopEnterAction;
    public Function1 onPopExitAction;

    public NavigationGraphBuilder(ChangePasswordArgs changePasswordArgs) {
        super(changePasswordArgs);
    }
}
