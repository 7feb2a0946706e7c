package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.viewbinding's ViewBindings (androidx.viewbinding:viewbinding is not served
 * here), with the one member the generated view bindings call.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The view with [id] under one of rootView's children (rootView itself is not matched), or
     * null when rootView is no ViewGroup or no child holds it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
