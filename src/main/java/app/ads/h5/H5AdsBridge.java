/*
 * Wraps a zzbql created from the given context and listener in a public final field.
 */
package app.ads.h5;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbql;

public final class H5AdsBridge {

    public final zzbql bridge;

    public H5AdsBridge(Context context, H5AdsListener listener) {
        bridge = new zzbql(context, listener);
    }

}
