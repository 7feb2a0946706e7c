package app.webview;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

/**
 * Disposal hook whose four Object fields are cast differently per case; the wrong types for a case
 * throw ClassCastException. The observer of case 0 is the web view screen's own lifecycle observer,
 * which the tree lacks; it is removed as the LifecycleObserver that removeObserver takes.
 */
public final class WebViewDisposer implements DisposableEffectResult {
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
                ((LifecycleOwner)this.container).getLifecycle().removeObserver((LifecycleObserver)this.view);
                return;
            // Kind 1 (built only by app.syvinia.LambdaDispatcher's kind 14, the Balloon compose
            // library's anchor attach) was that library's disposal of its anchor view and is
            // dropped: its classes are the library's internals, which nothing of the app builds.
        }
    }
}
