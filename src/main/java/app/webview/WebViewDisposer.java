package app.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeOwners;

import app.functions.convert.ActionListener;
import androidx.compose.runtime.MutableState;

import app.ui.systembar.SystemBarLifecycleObserver;

import app.util4.FocusHelper;

import hub.ActionState;
import balloon.BalloonController;

/**
 * Disposal hook whose four Object fields are cast differently per case; the wrong types for a case
 * throw ClassCastException.
 */
public final class WebViewDisposer implements ActionListener {
    public final int caseIndex;
    public final Object resource;
    public final Object container;
    public final Object view;
    public final Object holder;

    public WebViewDisposer(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.resource = obj;
        this.container = obj2;
        this.view = obj3;
        this.holder = obj4;
    }

    @Override
    public final void dispose() {
        switch (this.caseIndex) {
            // Case 0: resource is a Bundle, container a LifecycleOwner, view the observer, and
            // holder the MutableState holding the WebView.
            case 0:
                WebView webView = (WebView)((MutableState)this.holder).getValue();
                if (webView != null) {
                    // Saves the WebView state into the bundle only while a WebView is held; the
                    // observer is removed either way.
                    webView.saveState((Bundle)this.resource);
                }
                ((LifecycleOwner)this.container).getLifecycle().removeObserver((SystemBarLifecycleObserver)this.view);
                return;
            default:
                // Detach the balloon and its view from the view tree owners before dropping them
                View view = (View)this.view;
                ActionState actionState = (ActionState)this.resource;
                // Dismiss first, then clear the owners, so the balloon stops drawing before its
                // owners go away.
                actionState.getBalloon().dismiss();
                ViewTreeOwners.setLifecycleOwner(actionState, null);
                ViewTreeOwners.setViewModelStoreOwner(actionState, null);
                FocusHelper.setViewTreeOwner(actionState, null);
                ViewGroup viewGroup = (ViewGroup)this.container;
                // A null container skips removal but still clears the view's owners.
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                FocusHelper.setViewTreeOwner(view, null);
                ViewTreeOwners.setLifecycleOwner(view, null);
                ViewTreeOwners.setViewModelStoreOwner(view, null);
                BalloonController balloonController = (BalloonController)this.holder;
                // The active action is disposed and then cleared, so a second dispose does not
                // dispose it again.
                ActionState activeAction = balloonController.activeAction;
                if (activeAction != null) {
                    activeAction.dispose();
                }
                balloonController.activeAction = null;
                return;
        }
    }
}
