/*
 * Runs a navigation callback and, depending on the index, either steps a WebView back or marks a
 * Boolean state true. The state field holds a WebView for index 0 and a Boolean for the rest.
 */
package app.webview;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class WebViewNavigationAction implements Function0 {
    public final int caseIndex;
    public final Function0 callback;
    /**
     * Its value type depends on caseIndex: index 0 casts it to WebView, and the other indices
     * store Boolean.TRUE in it.
     */
    public final MutableState state;

    public WebViewNavigationAction(Function0 action, MutableState bool, int i) {
        this.caseIndex = i;
        this.callback = action;
        this.state = bool;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Step back in the WebView history when possible, otherwise run the callback
                State state = this.state;
                WebView webView = (WebView)state.getValue();
                if (webView != null && webView.canGoBack()) {
                    // The state is read a second time and checked for null again before goBack()
                    // is called.
                    WebView webView2 = (WebView)state.getValue();
                    if (webView2 != null) {
                        webView2.goBack();
                    }
                } else {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            // Cases 1 to 3 run the callback before setting the flag, so code in the callback still
            // sees the old value.
            case 1:
                this.callback.invoke();
                this.state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.callback.invoke();
                this.state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.callback.invoke();
                this.state.setValue(Boolean.TRUE);
                break;
            // Any index other than 0 to 3 sets the flag first, so the callback already sees true.
            default:
                this.state.setValue(Boolean.TRUE);
                this.callback.invoke();
        }
        // Every path returns Unit.INSTANCE, since invoke() must return a value.
        return Unit.INSTANCE;
    }
}
