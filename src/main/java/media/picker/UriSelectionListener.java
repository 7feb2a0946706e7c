/*
 * Callbacks for picker outcomes; the multi-selection callback does nothing unless an
 * implementation overrides it.
 */
package media.picker;

import android.net.Uri;

import java.util.ArrayList;

public interface UriSelectionListener {
    void onCancelled();

    void onUriSelected(Uri uri);

    default void onUrisSelected(ArrayList arrayList) {
    }
}
