/*
 * Supplies a redirection log message ending with the URI's text. Index 0 names inflateDeeplink,
 * and any other index names handleNonDefaultClickAction.
 */
package app.push.handler;

import android.net.Uri;

import sdk.init.RedirectionHandler;

public final class RedirectionUriMessage implements kotlin.jvm.functions.Function0 {
    public final int intValue;
    public final RedirectionHandler handler;
    public final Uri url;

    public RedirectionUriMessage(RedirectionHandler self, Uri uri, int i) {
        this.intValue = i;
        this.handler = self;
        this.url = uri;
    }

    @Override
    public final Object invoke() {
        switch (this.intValue) {
            case 0:
                this.handler.getClass();
                // String concatenation writes a null url as the text null instead of throwing.
                return "PushBase_9.5.0_RedirectionHandler inflateDeeplink() : Url: " + this.url;
            default:
                this.handler.getClass();
                return "PushBase_9.5.0_RedirectionHandler handleNonDefaultClickAction() : Uri: " + this.url;
        }
    }
}
