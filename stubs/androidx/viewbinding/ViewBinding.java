package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding's ViewBinding (androidx.viewbinding:viewbinding is not served
 * here): the type the generated view bindings of com.brarotia.brarotia_egypt.databinding
 * implement, with the one member they override.
 */
public interface ViewBinding {
    View getRoot();
}
