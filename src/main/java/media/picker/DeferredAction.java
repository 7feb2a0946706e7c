/*
 * Bundles a deferred action with two payload objects and a boolean, whose meaning depends on
 * variant. invoke casts first and second to the types that variant expects, so a mismatched
 * pairing fails with ClassCastException only when the action runs. Variants 0 to 2 act: they
 * change the system bars, send an edit event or forward a listing. The remaining variants return
 * log text.
 */
package media.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.MutableState;

import app.core2.TextHelper;

import app.listing.ListingModel;

import app.task.Job;
import app.task.TaskHandlerImpl;

import account.edit.RequestOtp;
import account.edit.UpdatePhone;

import app.work.NavigationHelper;

import insets.SystemBarController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nudge.NudgePosition;

import reports.ReportsHandler;
import reports.TriggerPoint;

public final class DeferredAction implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * The three constructors differ only in argument order; each fills the same four fields, and
     * variant is always the last argument.
     */
    public DeferredAction(Object obj, Object obj2, boolean z, int i) {
        this.variant = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    public DeferredAction(Object obj, boolean z, Object obj2, int i) {
        this.variant = i;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
    }

    public DeferredAction(boolean z, Function1 function1, Object obj, int i) {
        this.variant = i;
        this.flag = z;
        this.first = function1;
        this.second = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                View view = (View) this.first;
                Context context = view.getContext();
                // A non-Activity context yields no controller, so the status bar change is skipped
                // instead of failing.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                SystemBarController systemBarController = null;
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        systemBarController = new SystemBarController(window, view);
                    }
                }
                if (systemBarController != null) {
                    systemBarController.setLightStatusBars(this.flag);
                }
                // The pending target is stored whether or not the status bar could be changed.
                NavigationHelper.pendingTarget = this.second;
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = (Function1) this.first;
                MutableState mutableState = (MutableState) this.second;
                boolean z = this.flag;
                // flag picks the event: true sends RequestOtp and false sends UpdatePhone, each
                // built from the text the state holds at invoke time and not at construction.
                if (z) {
                    function1.invoke(new RequestOtp((String) mutableState.getValue()));
                } else {
                    function1.invoke(new UpdatePhone((String) mutableState.getValue()));
                }
                return Unit.INSTANCE;
            case 2:
                Function1 function12 = (Function1) this.first;
                ListingModel listingModel = (ListingModel) this.second;
                // When flag is false the callback is never called and the listing is dropped.
                if (this.flag) {
                    function12.invoke(listingModel);
                }
                return Unit.INSTANCE;
            case 3:
                ((ReportsHandler) this.first).getClass();
                // Variants 3, 4 and the default only build log text and have no side effects.
                return "Core_ReportsHandler syncData() : triggerPoint: " + ((TriggerPoint) this.second) + ", shouldAuthenticateRequest: " + this.flag;
            case 4:
                // Here first must be the nudge position and second the string passed to
                // appendWrapped together with a closing brace character; no owner object is
                // dereferenced.
                return TextHelper.appendWrapped(new StringBuilder("InApp_9.9.1_InAppModuleManager isNudgePositionVisible(): ").append((NudgePosition) this.first).append(" : ").append(this.flag).append(" : "), (String) this.second, '}');
            default:
                ((TaskHandlerImpl) this.first).getClass();
                // Reads tag from the job, so a null second throws NullPointerException here.
                return "Core_TaskHandlerImpl canAddJobToQueue() : Job with tag " + ((Job) this.second).tag + " can be added to queue? " + this.flag;
        }
    }
}
