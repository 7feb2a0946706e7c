/*
 * Immutable widget description carrying a view type, a component, a list of actions and focus
 * navigation. It sits on a WidgetBase built with the given id.
 */
package model2;

import registry.TypedRegistry;

import inapp.style.NextFocusNavigation;

import java.util.ArrayList;
import java.util.List;

import session.NavLambdaT;

public final class InAppWidget extends WidgetBase {
    public final NavLambdaT viewType;
    public final TypedRegistry component;
    public final List actions;
    public final NextFocusNavigation nextFocusNavigation;

    public InAppWidget(int id,
                       NavLambdaT viewType,
                       TypedRegistry component,
                       ArrayList actions,
                       NextFocusNavigation nextFocusNavigation) {
        // The second argument to WidgetBase is fixed at 0 for every widget of this class.
        super(id, 0);
        this.viewType = viewType;
        this.component = component;
        // The caller's list is stored directly, not copied, so any later changes to it remain
        // visible through this widget.
        this.actions = actions;
        this.nextFocusNavigation = nextFocusNavigation;
    }

    public final String toString() {
        // Prints this class's fields first, then appends WidgetBase's own string after ") ".
        return "InAppWidget(id=" + this.id + ", viewType=" + this.viewType + ", component=" + this.component + ", actions=" + this.actions + ", " + "nextFocusNavigation=" + this.nextFocusNavigation + ") " + super.toString();
    }
}
