/*
 * Ad listener that sets the given Compose state to true once an ad loads, whatever the adType.
 */
package app.search;

import android.util.Log;
import androidx.compose.runtime.MutableState;
import com.google.android.gms.ads.AdListener;

public final class StickyAdListener extends AdListener {

    public final int adType;
    public final MutableState state;

    public StickyAdListener(MutableState mutableState, int i) {
        this.adType = i;
        this.state = mutableState;
    }

    @Override
    public final void onAdLoaded() {
        int i = this.adType;
        MutableState mutableState = this.state;
        switch (i) {
            // Types 1 and 4 also write a debug log line before the state change; all other types
            // only set the state.
            case 1:
            case 4:
                Log.d("StickyAd", "AdLoaded");
                mutableState.setValue(Boolean.TRUE);
                return;
            default:
                mutableState.setValue(Boolean.TRUE);
                return;
        }
    }
}
