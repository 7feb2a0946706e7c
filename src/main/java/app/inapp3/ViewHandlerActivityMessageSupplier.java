/*
 * Builds log messages on demand about one activity's auto-dismiss state. These are the number of
 * cached auto-dismiss entries for that activity, and the clearing of all its runnables. Both
 * messages key the activity by its class name.
 */
package app.inapp3;

import android.app.Activity;
import app.session.InAppViewHandler;
import kotlin.jvm.functions.Function0;

import java.util.Map;
import java.util.Set;

public final class ViewHandlerActivityMessageSupplier implements Function0 {

    public final int kind;
    public final InAppViewHandler handler;
    public final Activity activity;

    public ViewHandlerActivityMessageSupplier(InAppViewHandler handler, Activity activity, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                StringBuilder builder = new StringBuilder("InApp_9.9.1_ViewHandler autoDismissInAppIfRequired() : auto dismiss cache size for ");
                handler.getClass();
                Activity currentActivity = activity;
                StringBuilder sizeBuilder = builder.append(currentActivity.getClass().getName()).append(" is ");
                // Looks up autoDismissCache by the activity's class name and treats the value as a
                // Set. This throws ClassCastException if a stored value is some other type.
                Set set = (Set)((Map) handler.autoDismissCache).get(currentActivity.getClass().getName());
                // With no cache entry the text ends in " is null". With a set of two entries it
                // ends in " is 2".
                return sizeBuilder.append(set != null ? Integer.valueOf(set.size()) : null).toString();
            default:
                this.handler.getClass();
                // Covers kind 1 and any other kind besides 0. A null activity throws when its
                // class is read.
                return "InApp_9.9.1_ViewHandler clearAutoDismissCacheForActivity() : will clear all auto dismiss runnable for ".concat(this.activity.getClass().getName());
        }
    }
}
