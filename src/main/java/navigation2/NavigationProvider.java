/*
 * Navigator registered as "navigation" that builds graph destinations: createDestination and
 * createBuilder both return a new NavigationGraphBuilder bound to this provider, so each call
 * yields a fresh object.
 */
package navigation2;

import app.listing6.BackStackEntryState;
import app.listing6.ChangePasswordArgs;
import app.listing6.NavOptionsDefaults;
import app.listing6.NavigatorName;
import androidx.navigation.NavigatorProvider;

@NavigatorName(value="navigation")
public final class NavigationProvider
extends ChangePasswordArgs {
    public NavigationProvider(NavigatorProvider navigatorProvider) {
        super(navigatorProvider);
    }

    @Override
    public final BackStackEntryState createDestination() {
        return new NavigationGraphBuilder(this);
    }

    @Override
    public final NavOptionsDefaults createBuilder() {
        return new NavigationGraphBuilder(this);
    }
}
