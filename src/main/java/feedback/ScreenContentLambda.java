/*
 * Packs the arguments of one of four drawing calls into a two-argument function that takes the
 * Composer. Each constructor sets kind and spreads its ten parameters over ten shared fields.
 * invoke casts them back and calls drawFeedbackSheet for kind 0, drawStatusScreen for kind 1,
 * drawHomeMenu for kind 2 and d0_2.e for any other kind, returning Unit. Every constructor lists
 * its parameters in the exact order its callee takes them, so editing either side means editing
 * both.
 */
package feedback;

import app.carform.ServiceResult;

import androidx.compose.material3.SheetState;

import app.home2.HomeScreenKt;

import androidx.compose.runtime.Composer;

import app.functions.convert.t_2;

import java.util.Map;

import kotlin.Function;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import app.maintenance.StatusIndicator;

import app.result.Result;

import uu.i_2;

import w1.d_2;

import w1.p_2;

import app.listing6.d0_2;

import androidx.navigation.NavHostController;

public final class ScreenContentLambda implements Function2 {
    /**
     * Fixed by the constructor: the FeedbackUiState, p_2, NavHostController and Result
     * constructors set 0, 2, 3 and 1.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * arg3, arg4, arg5, arg8 and arg9 are typed Function because their arity changes with kind;
     * arg4, for instance, is a Function2 in kind 0, a Function0 in kind 2 and a Function1 in kind
     * 3.
     */
    public final Function arg3;
    public final Function arg4;
    public final Function arg5;
    public final Object arg6;
    public final Object arg7;
    public final Function arg8;
    public final Function arg9;

    /**
     * Kind 0 is the one constructor whose parameters fill arg0 to arg9 in field order, matching
     * drawFeedbackSheet.
     */
    public ScreenContentLambda(FeedbackUiState arg0, SheetState arg1, Function0 arg2, Function1 arg3, Function2 arg4, Function1 arg5, Function0 arg6, Function0 arg7, Function0 arg8, Function0 arg9,
            int i10) {
        this.kind = 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
    }

    /**
     * Kind 2 holds a p_2 in arg0 and Function0 values in every other field.
     */
    public ScreenContentLambda(p_2 arg0, Function0 arg2, Function0 arg6, Function0 arg7, Function0 arg8, Function0 arg9, Function0 arg1, Function0 arg3, Function0 arg5, Function0 arg4,
            int i10) {
        this.kind = 2;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg4 = arg4;
    }

    /**
     * Kind 3 keeps arg1 as a plain Object and passes it on without a cast.
     */
    public ScreenContentLambda(NavHostController arg0, Object arg1, p_2 arg2, d_2 arg6, Map arg7, Function1 arg3, Function1 arg5, Function1 arg8, Function1 arg9, Function1 arg4,
            int i10) {
        this.kind = 3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg4 = arg4;
    }

    /**
     * Kind 1 puts the ServiceResult in arg1 and the i_2 in arg4, which the kind 1 branch casts
     * back.
     */
    public ScreenContentLambda(Result arg0, Function0 arg2, Function1 arg3, Function1 arg5, Function0 arg6, Function0 arg7, ServiceResult arg1, Function1 arg9, i_2 arg4, Function0 arg8,
            int i10) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg1 = arg1;
        this.arg9 = arg9;
        this.arg4 = arg4;
        this.arg8 = arg8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Declared before the switch but assigned and read only in kind 0.
        FeedbackUiState feedbackUiState;
        // Each cast below throws ClassCastException if a field holds another type than its kind
        // stored, and every case passes 1 to t_2.L.
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.arg2;
                Function1 function1 = (Function1) this.arg3;
                Function1 function12 = (Function1) this.arg5;
                Function0 function02 = (Function0) this.arg6;
                Function0 function03 = (Function0) this.arg7;
                Function0 function04 = (Function0) this.arg8;
                Function0 function05 = (Function0) this.arg9;
                feedbackUiState = (FeedbackUiState) this.arg0;
                SheetState contentBinder = (SheetState) this.arg1;
                // Only this branch casts arg1 to SheetState; in kinds 1, 2 and 3 the same field
                // holds a ServiceResult, a Function0 or an uncast Object.
                FeedbackComposables.drawFeedbackSheet(feedbackUiState, contentBinder, function0, function1, (Function2) this.arg4, function12, function02, function03, function04, function05, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            case 1:
                Function0 function06 = (Function0) this.arg2;
                Function1 function13 = (Function1) this.arg3;
                Function1 function14 = (Function1) this.arg5;
                Function0 function07 = (Function0) this.arg6;
                Function0 function08 = (Function0) this.arg7;
                Function1 function15 = (Function1) this.arg9;
                Function0 function09 = (Function0) this.arg8;
                Result result = (Result) this.arg0;
                ServiceResult serviceResult = (ServiceResult) this.arg1;
                // The callee takes arg4 as an i_2 here, between the Function1 from arg9 and the
                // Function0 from arg8.
                i_2 function3 = (i_2) this.arg4;
                StatusIndicator.drawStatusScreen(result, function06, function13, function14, function07, function08, serviceResult, function15, function3, function09, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            case 2:
                Function0 function010 = (Function0) this.arg2;
                Function0 function011 = (Function0) this.arg6;
                Function0 function012 = (Function0) this.arg7;
                Function0 function013 = (Function0) this.arg8;
                Function0 function014 = (Function0) this.arg9;
                Function0 function015 = (Function0) this.arg1;
                Function0 function016 = (Function0) this.arg3;
                Function0 function017 = (Function0) this.arg5;
                Function0 function018 = (Function0) this.arg4;
                p_2 modifier = (p_2) this.arg0;
                HomeScreenKt.drawHomeMenu(modifier, function010, function011, function012, function013, function014, function015, function016, function017, function018, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            default:
                Map map = (Map) this.arg7;
                Function1 function19 = (Function1) this.arg5;
                Function1 function110 = (Function1) this.arg8;
                Function1 function111 = (Function1) this.arg9;
                Function1 function112 = (Function1) this.arg4;
                NavHostController navController = (NavHostController) this.arg0;
                Object obj3 = this.arg1;
                p_2 modifier2 = (p_2) this.arg2;
                d_2 alignment = (d_2) this.arg6;
                Function1 function113 = (Function1) this.arg3;
                int iL = t_2.L(1);
                d0_2.e(navController, obj3, modifier2, alignment, map, function113, function19, function110, function111, function112, (Composer) obj, iL);
                return Unit.INSTANCE;
        }
    }
}
