/*
 * Handles media picker results for the given provider state. Variant 0 treats the result as a
 * success flag and reports the Uri stored in the state. Any other variant accepts a single Uri or
 * a list and forwards the Uris to the state's listener.
 */
package media.picker;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PickerResultHandler implements Function1 {
    public final int variant;
    public final ImageUriProvider state;

    public PickerResultHandler(ImageUriProvider pickerState, int i) {
        this.variant = i;
        this.state = pickerState;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Nothing is reported when the flag is false or no Uri is stored; a null result
                // throws NullPointerException when it is unboxed.
                if (((Boolean) obj).booleanValue() && (uri = this.state.getImageUri()) != null) {
                    this.state.getPermissionStatus().onUriSelected(uri);
                }
                return unit;
            default:
                UriSelectionListener uriSelectionListener = this.state.getPermissionStatus();
                if (obj instanceof List) {
                    // Only the Uri entries of the result are passed on.
                    ArrayList uris = new ArrayList();
                    for (Object item : (Iterable) obj) {
                        if (item instanceof Uri) {
                            uris.add(item);
                        }
                    }
                    // For example, a list holding two Uris and one string reports just the two
                    // Uris; an empty or Uri-free list reports nothing, and onCancelled is not
                    // called.
                    if (!uris.isEmpty()) {
                        uriSelectionListener.onUrisSelected(uris);
                    }
                } else if (obj instanceof Uri) {
                    uriSelectionListener.onUriSelected((Uri) obj);
                }
                return unit;
        }
    }
}
