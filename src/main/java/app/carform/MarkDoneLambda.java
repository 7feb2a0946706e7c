/*
 * Reacts to the Result of a maintenance action in MaintenanceSettingsViewModel; one class carries
 * two lambda bodies, picked by $r8$classId. Mode 0 handles mark-as-done and mode 1 handles log
 * removal. On Success the view model gets the matching success value through updateSelectedTab and
 * then toggleExpanded; on Error it gets the matching error value only. invoke goes through create
 * to get a fresh instance holding the Result in L$0, runs invokeSuspend, which never suspends, and
 * returns Unit.
 */
package app.carform;

import app.result.Error;
import app.result.Result;
import app.result.Success;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MarkDoneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    /**
     * View model that receives the outcome; every copy made in create shares it.
     */
    public final MaintenanceSettingsViewModel this$0;
    /**
     * The Result handed to invoke, stored here by create.
     */
    public Object L$0;

    public MarkDoneLambda(MaintenanceSettingsViewModel maintenanceSettingsViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.this$0 = maintenanceSettingsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies this lambda with the new continuation and puts the argument in L$0. Any id other
        // than 0 becomes 1, so an unknown id runs the log-removal body.
        int i = this.$r8$classId;
        switch (i) {
            case 0: {
                MarkDoneLambda MarkDoneLambda = new MarkDoneLambda(this.this$0, continuation, 0);
                MarkDoneLambda.L$0 = obj;
                return MarkDoneLambda;
            }
            default: {
                MarkDoneLambda MarkDoneLambda2 = new MarkDoneLambda(this.this$0, continuation, 1);
                MarkDoneLambda2.L$0 = obj;
                return MarkDoneLambda2;
            }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = this.$r8$classId;
        Result result = (Result) o;
        Continuation continuation = (Continuation) o1;
        switch (i) {
            case 0: {
                MarkDoneLambda MarkDoneLambda = (MarkDoneLambda) create(result, continuation);
                Unit unit = Unit.INSTANCE;
                // The return value of invokeSuspend is dropped; invoke returns Unit in both modes.
                MarkDoneLambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                MarkDoneLambda MarkDoneLambda2 = (MarkDoneLambda) create(result, continuation);
                Unit unit2 = Unit.INSTANCE;
                MarkDoneLambda2.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        MaintenanceSettingsViewModel maintenanceSettingsViewModel = this.this$0;
        switch (i) {
            case 0: {
                Result result = (Result) this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed Result; invoke passes Unit, so this
                // does not throw on that path.
                ResultKt.throwOnFailure(obj);
                // The Success and Error checks are separate, so a Result of neither type changes
                // nothing.
                if (result instanceof Success) {
                    maintenanceSettingsViewModel.updateSelectedTab(CarProfile.MARK_AS_DONE_SUCCESS);
                    // The panel is toggled only after a success, and only once the tab value has
                    // been set.
                    maintenanceSettingsViewModel.toggleExpanded();
                }
                if (result instanceof Error) {
                    maintenanceSettingsViewModel.updateSelectedTab(CarProfile.MARK_AS_DONE_ERROR);
                }
                return unit;
            }
            // Same steps as mode 0, but with the remove-log success and error values.
            default: {
                Result result2 = (Result) this.L$0;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (result2 instanceof Success) {
                    maintenanceSettingsViewModel.updateSelectedTab(CarProfile.REMOVE_LOG_SUCCESS);
                    maintenanceSettingsViewModel.toggleExpanded();
                }
                if (result2 instanceof Error) {
                    maintenanceSettingsViewModel.updateSelectedTab(CarProfile.REMOVE_LOG_ERROR);
                }
                return unit;
            }
        }
    }
}
