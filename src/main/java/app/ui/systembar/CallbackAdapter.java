/*
 * Adapts back-press callbacks to a target chosen by kind. Only kind 1 forwards onStart,
 * onBackStarted and onBackCancelled, and the other kinds ignore them, while handleBack reaches the
 * target for every kind.
 */
package app.ui.systembar;

import back.BackAction;

import navigation.BaseNavigationController;

import androidx.navigation.NavController;

/**
 * Kind 0 wraps a BackAction, kind 1 a BaseNavigationController, and any other kind a
 * NavController.
 */
public final class CallbackAdapter extends BackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * This constructor passes false to the superclass, unlike the BackAction constructor below,
     * which passes true and fixes kind 0.
     */
    public CallbackAdapter(Object obj, int i) {
        super(false);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        switch (this.kind) {
            case 1:
                ((BaseNavigationController) this.target).onNavigationTarget(backEvent);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackCancelled(BackEvent backEvent) {
        switch (this.kind) {
            case 1:
                ((BaseNavigationController) this.target).onNavigationCancelled();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 1:
                ((BaseNavigationController) this.target).onStart();
                return;
            default:
                return;
        }
    }

    @Override
    public final void handleBack() {
        switch (this.kind) {
            case 0:
                ((BackAction) this.target).invoke(this);
                return;
            case 1:
                ((BaseNavigationController) this.target).onClose();
                return;
            default:
                ((NavController) this.target).onBack();
                return;
        }
    }

    /**
     * A shorthand for kind 0; the target must then be a BackAction, because handleBack casts it.
     */
    public CallbackAdapter(BackAction action) {
        super(true);
        this.kind = 0;
        this.target = action;
    }
}
