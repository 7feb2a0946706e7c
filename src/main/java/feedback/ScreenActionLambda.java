/*
 * Packs the arguments of one of four screen-drawing calls into a single two-argument function that
 * takes the Composer. Each constructor sets kind to 0, 1, 2 or 3 and spreads its parameters over
 * ten shared fields, so a field's type and meaning depend on kind. invoke switches on kind, casts
 * the fields back and calls drawErrorOrContent, drawAccountSettings, drawHomeSections or w5.p_2.d,
 * returning Unit. Each constructor's parameter order matches its callee's argument order, so field
 * numbers do not follow positions.
 */
package feedback;

import ai.d_2;

import app.dispatch.ActionInvoker;

import app.home2.VehicleScreens;

import androidx.compose.runtime.Composer;

import app.functions.convert.t_2;

import app.flow.i_2;

import app.flow.q0_2;

import kotlin.Function;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import op.g_2;

import qy.f_2;

import app.postad.o_2;

import app.ui3.HomeScreenSectionsKt;

import app.ui.state.AccountSettingUiState;

import w1.p_2;

public final class ScreenActionLambda implements Function2 {
    /**
     * Set to 0 to 3 by the constructor; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    /**
     * Declared as Function because it holds a Function1 for kinds 0, 1 and 3 and a Function0 for
     * kind 2.
     */
    public final Function arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * The one field that is a Function0 in every kind, so it is passed without a cast.
     */
    public final Function0 arg7;
    /**
     * Holds a Function2 for kinds 0 and 3, a d_2 for kind 1 and a p_2 for kind 2.
     */
    public final Object arg8;

    /**
     * In kind 0 the second parameter lands in arg7 and the sixth in arg1; reordering these means
     * reordering the drawErrorOrContent call to match.
     */
    public ScreenActionLambda(FeedbackUiState arg0, Function0 arg7, Function1 arg2, Function2 arg8, Function1 arg4, Function0 arg1, Function0 arg3, Function0 arg5, Function0 arg6,
            int i10) {
        this.kind = 0;
        this.arg0 = arg0;
        this.arg7 = arg7;
        this.arg2 = arg2;
        this.arg8 = arg8;
        this.arg4 = arg4;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    /**
     * Kind 1 is the only constructor whose parameters fill arg0 to arg8 in field order.
     */
    public ScreenActionLambda(ActionInvoker arg0, AccountSettingUiState arg1, Function1 arg2, String arg3, Function1 arg4, Function1 arg5, i_2 arg6, Function0 arg7, d_2 arg8,
            int i10) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
    }

    /**
     * Kind 2 keeps only Function0 values in arg0 to arg3 and arg5 to arg7, with the g_2 in arg4
     * and the p_2 in arg8.
     */
    public ScreenActionLambda(Function0 arg7, Function0 arg1, Function0 arg3, Function0 arg5, Function0 arg6, Function0 arg0, Function0 arg2, g_2 arg4, p_2 arg8,
            int i10) {
        this.kind = 2;
        this.arg7 = arg7;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg8 = arg8;
    }

    /**
     * Kind 3 stores its o_2, f_2 and q0_2 values in arg0, arg5 and arg6, which the default branch
     * casts back.
     */
    public ScreenActionLambda(o_2 arg0, f_2 arg5, q0_2 arg6, Function1 arg2, Function1 arg4, Function2 arg8, Function0 arg7, Function0 arg1, Function0 arg3,
            int i10) {
        this.kind = 3;
        this.arg0 = arg0;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg8 = arg8;
        this.arg7 = arg7;
        this.arg1 = arg1;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer for each call, and obj2 is never read.
        switch (this.kind) {
            case 0:
                FeedbackUiState feedbackUiState2 = (FeedbackUiState) this.arg0;
                Function1 function16 = (Function1) this.arg2;
                Function2 function23 = (Function2) this.arg8;
                Function1 function17 = (Function1) this.arg4;
                Function0 function08 = (Function0) this.arg1;
                Function0 function09 = (Function0) this.arg3;
                Function0 function010 = (Function0) this.arg5;
                Function0 function011 = (Function0) this.arg6;
                FeedbackComposables.drawErrorOrContent(feedbackUiState2, this.arg7, function16, function23, function17, function08, function09, function010, function011, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            case 1:
                ActionInvoker actionInvoker = (ActionInvoker) this.arg0;
                AccountSettingUiState accountSettingUiState2 = (AccountSettingUiState) this.arg1;
                Function1 function18 = (Function1) this.arg2;
                String str2 = (String) this.arg3;
                Function1 function19 = (Function1) this.arg4;
                Function1 function110 = (Function1) this.arg5;
                i_2 flow = (i_2) this.arg6;
                d_2 imageSelector2 = (d_2) this.arg8;
                // This branch passes 65 to t_2.L, where kinds 0 and 2 pass 1 and kind 3 passes 9.
                int iL = t_2.L(65);
                VehicleScreens.drawAccountSettings(actionInvoker, accountSettingUiState2, function18, str2, function19, function110, flow, this.arg7, imageSelector2, (Composer) obj, iL);
                return Unit.INSTANCE;
            case 2:
                Function0 function012 = (Function0) this.arg1;
                Function0 function013 = (Function0) this.arg3;
                Function0 function014 = (Function0) this.arg5;
                Function0 function015 = (Function0) this.arg6;
                Function0 function016 = (Function0) this.arg0;
                Function0 function017 = (Function0) this.arg2;
                HomeScreenSectionsKt.drawHomeSections(this.arg7, function012, function013, function014, function015, function016, function017, (g_2) this.arg4, (p_2) this.arg8, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            default:
                o_2 postAdUiState3 = (o_2) this.arg0;
                f_2 postAdDraftCard = (f_2) this.arg5;
                q0_2 dealerFilter2 = (q0_2) this.arg6;
                Function1 function111 = (Function1) this.arg2;
                Function1 function112 = (Function1) this.arg4;
                Function2 function24 = (Function2) this.arg8;
                Function0 function018 = this.arg7;
                Function0 function020 = (Function0) this.arg1;
                Function0 function019 = (Function0) this.arg3;
                int iL2 = t_2.L(9);
                // arg1 and arg3 go in that order as the last two Function0 values, whatever their
                // local names suggest.
                w5.p_2.d(postAdUiState3, postAdDraftCard, dealerFilter2, function111, function112, function24, function018, function020, function019, (Composer) obj, iL2);
                return Unit.INSTANCE;
        }
    }
}
