package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.u0_2;

import androidx.compose.runtime.internal.ComposableLambda;

import host.HostActivity;

import androidx.compose.ui.platform.ComposeView;

import registry.FocusHelper;

public abstract class ComposeActivityHelper {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS;
    static {
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        DEFAULT_LAYOUT_PARAMS = layoutParams;
    }

    // Reuses the existing content view or installs a new one, wiring the view-tree owners first.
    public static void setContent(HostActivity activity, ComposableLambda contentFunction) {
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existing;
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }
        // An existing ComposeView is reused and its content swapped, so the owners and content
        // view set up below happen only once.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(contentFunction);
            return;
        }
        ComposeView contentView = new ComposeView(activity);
        contentView.setParentCompositionContext(null);
        contentView.setContent(contentFunction);
        View decorView = activity.getWindow().getDecorView();
        // The owners are set only when absent, so ones already set on the decor view are kept.
        if (u0_2.d(decorView) == null) {
            u0_2.i(decorView, activity);
        }
        if (u0_2.e(decorView) == null) {
            u0_2.j(decorView, activity);
        }
        if (FocusHelper.getOwner(decorView) == null) {
            FocusHelper.setOwner(decorView, activity);
        }
        // The content view is attached last, after the owners exist on the decor view.
        activity.setContentView(contentView, DEFAULT_LAYOUT_PARAMS);
    }
}
