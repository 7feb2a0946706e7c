/*
 * Packs many small callbacks into one Function0. The index a selects a branch, and the flag b and
 * the object c supply its inputs. Most branches only return a log message built from b and c. Case
 * 0 passes both to MoEActivity.i, case 4 and the default run side effects gated by b, and case 5
 * builds a connection-timeout report. The two constructors differ only in argument order.
 */
package com.moe.pushlibrary.activities;

import android.database.SQLException;

import com.bumptech.glide.c_2;

import flow.Completion;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import pool.NavLambdaE;

import tasks.TaskHolder;

import video.InAppWidget;

public final class b_2 implements Function0 {
    public final int a;
    public final boolean b;
    public final Object c;

    public b_2(boolean flag, Object target, int index) {
        this.a = index;
        this.b = flag;
        this.c = target;
    }

    public b_2(Object target, boolean flag, int index) {
        this.a = index;
        this.c = target;
        this.b = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MoEActivity.i((MoEActivity) this.c, this.b);
            case 1:
                // Cases 1 to 3 and 6 to 15 only format text, and b appears as true or false
                // through string concatenation.
                return "PushBase_9.5.0_ConditionValidator shouldDismissPreviousCampaign() : should previous campaign be dismissed? "
                        + this.b;
            case 2:
                return "PushBase_9.5.0_NotificationHandler handleNotification() : isReNotification: " + this.b;
            case 3:
                return "PushBase_9.5.0_Utils deleteCachedImages(): Will try to delete cached images for the campaign. isNotificationClicked="
                        + this.b + " payload=" + this.c;
            case 4:
                // The holder's completion is completed with Unit only when b is true and a
                // completion exists. Otherwise nothing happens, and Unit is still returned.
                TaskHolder taskHolder = (TaskHolder) this.c;
                boolean flag = this.b;
                Unit unit = Unit.INSTANCE;
                if (flag) {
                    Completion completion = (Completion) taskHolder.getCompletion();
                    if (completion != null) {
                        completion.complete(unit);
                    }
                    return unit;
                }
                return unit;
            case 5:
                NavLambdaE navLambdaE = (NavLambdaE) this.c;
                // True b means a reader connection timed out. With false b the report reads "Timed
                // out attempting to acquire a writer connection.", followed by the writer pool
                // dump and then the reader pool dump.
                String str = this.b ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + str + " connection.");
                sb.append("\n\nWriter pool:\n");
                navLambdaE.writerPool.dump(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                navLambdaE.readerPool.dump(sb);
                String message = sb.toString();
                try {
                    c_2.A(5, message);
                    throw null;
                } catch (SQLException e) {
                    int errorMode = navLambdaE.errorMode;
                    if (errorMode == 1) {
                        throw e;
                    }
                    if (errorMode == 2) {
                        e.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                return "InApp_9.9.1_InAppRepository isModuleEnabled() : " + this.b;
            case 7:
                return "PushBase_9.5.0_PermissionHandler updatePermissionStateIfRequired():shouldTriggerSync: " + this.b
                        + ", source: " + this.c;
            case 8:
                return "PushBase_9.5.0_PermissionHandler updatePermissionStateIfRequired(): currentState: " + this.b
                        + ", deviceAttribute: " + this.c;
            case 9:
                return "Core_BatchHelper createAndSaveBatches() : shouldCreateBatchWithEmptyDataPoint = " + this.b;
            case 10:
                return "InApp_9.9.1_DeliveryLogger isStatsLoggingEnabled() : " + this.b;
            case 11:
                return "InApp_9.9.1_Evaluator shouldIgnoreFrequencyCappingCount(): shouldIgnoreFcCount: " + this.b;
            case 12:
                return "InApp_9.9.1_InAppModuleManager isNudgePositionProcessing(): position: " + this.c
                        + ": isNudgeProcessing: " + this.b;
            case 13:
                // c must be non-null here, because its class name is read.
                return "InApp_9.9.1_InAppModuleManager registerActivity() : " + this.c.getClass().getName()
                        + ", fromOnResume: " + this.b;
            case 14:
                return "InApp_9.9.1_WidgetBuilder onFocusChange() : hasFocus: " + this.b;
            case 15:
                // c must be an InAppWidget, and its tag starts the message.
                return ((InAppWidget) this.c).tag + " handleAudioController(): isMute=" + this.b;
            default:
                // Any index not matched above treats c as a Function0 and calls it only when b is
                // true.
                Function0 function0 = (Function0) this.c;
                if (this.b) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
