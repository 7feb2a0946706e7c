package runtime;

import android.view.MenuInflater;
import android.view.View;

import menu.ResultListener;

import events.EventData;

/**
 * Abstract contract for an action mode. Subclasses supply the title, subtitle, custom view, menu
 * and inflater, and handle finish and invalidate. The base holds a titleOptional flag and a
 * callback object, set by the two-argument constructor; the no-argument constructor leaves them
 * false and null.
 */
public abstract class ActionModeBase {
    public abstract void finish();

    public abstract View getCustomView();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitleResId(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptionalHint(boolean titleOptional);

    public abstract void setTitleResId(int i);

    public boolean titleOptional;
    /**
     * Typed Object although the constructor takes EventData, so any value may be assigned to it
     * later.
     */
    public Object callback;

    public abstract ResultListener getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract void invalidate();

    public ActionModeBase(boolean titleOptional, EventData callback) {
        this.titleOptional = titleOptional;
        this.callback = callback;
    }

    /**
     * Leaves titleOptional false and callback null.
     */
    public ActionModeBase() {}
}
