/*
 * Function0 with three modes chosen by a. Mode 0 builds a p_2 from two states and a count
 * supplier. Mode 1 moves an embedded WebView back a page and falls back to b when it can't. Other
 * modes run b and then reset a filter type and a text value.
 */
package i0;

import android.webkit.WebView;

import actions.FilterType;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    public final int a;
    public final Function0 b;
    public final MutableState c;
    public final MutableState d;

    public f_2(Function0 action, MutableState firstState, MutableState secondState, int kind) {
        this.a = kind;
        this.b = action;
        this.c = firstState;
        this.d = secondState;
    }

    public f_2(MutableState contentState, MutableState keyState, Function0 countProvider) {
        this.a = 0;
        this.c = contentState;
        this.d = keyState;
        this.b = countProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // The count supplier is invoked on every call, so each p_2 gets the current count.
                return new p_2((uu.h_2) this.c.getValue(), (uu.d_2) this.d.getValue(), ((Number) this.b.invoke()).intValue());
            case 1:
                WebView webView = (WebView) this.c.getValue();
                // A null WebView or one with no history skips navigation and runs the fallback b.
                if (webView != null && webView.canGoBack()) {
                    WebView currentWebView = (WebView) this.c.getValue();
                    if (currentWebView != null) {
                        currentWebView.goBack();
                    }
                    WebView updatedWebView = (WebView) this.c.getValue();
                    // After going back, d holds whether more history remains, and false when the
                    // view is now null.
                    this.d.setValue(updatedWebView != null ? Boolean.valueOf(updatedWebView.canGoBack()) : false);
                    return Unit.INSTANCE;
                }
                this.b.invoke();
                return Unit.INSTANCE;
            default:
                // Runs b before resetting, then sets the filter to BRAND and the text to an empty
                // string.
                this.b.invoke();
                this.c.setValue(FilterType.BRAND);
                this.d.setValue("");
                return Unit.INSTANCE;
        }
    }
}
