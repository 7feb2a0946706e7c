/*
 * Callback with two unrelated modes chosen by its constructor, sharing Object fields whose types
 * differ per mode; invoke casts them back in each branch. In mode 0 it keeps four callbacks cached
 * in the composer: an issue handler, a dispatcher and two view-model actions. Each is rebuilt only
 * when its inputs change or the sentinel appears, and all are fed to
 * BottomBarContent2.BottomBarNavigation. In mode 1 it forwards the thirteen stored values to
 * md.f_2.G.
 */
package app.core;

import app.callbacks.DispatchFunction;
import app.analytics.AnalyticsLogger;
import app.dto.ListingActions;
import fasttrack.FastTrackUiState;
import app.core2.ca_2;

import java.util.List;

public final class FeedbackFormLambda implements uu.f_2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any value other than 0
     * as the second path.
     */
    public final int mode;
    public final Object issueTypes;
    public final Object presenter;
    public final Object comment;
    public final Object context;
    public final Object modifier;
    public final Object state;
    public final Object onSelect;
    public final Object onRating;
    public final Object onComment;
    public final Object onSubmit;
    public final boolean isEnabled;
    public final Object title;

    /**
     * Mode 0 fills the fields in parameter order. Field names therefore do not describe their
     * contents here; for example, title holds the MainViewModel and onSubmit the back-stack entry.
     */
    public FeedbackFormLambda(List list, m2.a_2 feedbackIssueList, AnalyticsLogger analyticsLogger, ListingActions listingActions, w5.f0_2 navController, i1.x0_2 mutableState, fv.a0_2 clipboardCallbacks, f0.u_2 feedbackDispatcher, ca_2 contentState, w5.z_2 backStackEntryState, boolean z, MainViewModel mainViewModel) {
        this.mode = 0;
        this.issueTypes = list;
        this.presenter = feedbackIssueList;
        this.comment = analyticsLogger;
        this.context = listingActions;
        this.modifier = navController;
        this.state = mutableState;
        this.onSelect = clipboardCallbacks;
        this.onRating = feedbackDispatcher;
        this.onComment = contentState;
        this.onSubmit = backStackEntryState;
        this.isEnabled = z;
        this.title = mainViewModel;
    }

    /**
     * Mode 1 holds a modifier, callbacks, strings and UI state in the same fields. isEnabled is
     * placed seventh when passed on.
     */
    public FeedbackFormLambda(w1.p_2 modifier2, uu.a_2 function0, String str, FastTrackUiState fastTrackUiState, String str2, lq.d_2 result, boolean z, uu.a_2 function02, uu.d_2 function1, uu.d_2 function12, uu.d_2 function13, String str3, int i2) {
        this.mode = 1;
        this.issueTypes = modifier2;
        this.presenter = function0;
        this.comment = str;
        this.context = fastTrackUiState;
        this.modifier = str2;
        this.state = result;
        this.isEnabled = z;
        this.onSelect = function02;
        this.onRating = function1;
        this.onComment = function12;
        this.onSubmit = function13;
        this.title = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                List issueTypes = (List) this.issueTypes;
                m2.a_2 presenter = (m2.a_2) this.presenter;
                AnalyticsLogger comment = (AnalyticsLogger) this.comment;
                ListingActions context = (ListingActions) this.context;
                w5.f0_2 modifier = (w5.f0_2) this.modifier;
                i1.x0_2 state = (i1.x0_2) this.state;
                fv.a0_2 onSelect = (fv.a0_2) this.onSelect;
                f0.u_2 onRating = (f0.u_2) this.onRating;
                ca_2 onComment = (ca_2) this.onComment;
                w5.z_2 onSubmit = (w5.z_2) this.onSubmit;
                MainViewModel title = (MainViewModel) this.title;
                i1.s_2 composer = (i1.s_2) obj;
                int intValue = (Integer) obj2;
                // The S check gets bit 0 of the mask and whether bits 0-1 differ from 2. For
                // example, mask 2 gives false there, and when S declines the branch calls V.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Bitwise | rather than || makes every one of the eight composer checks run on
                    // each pass. This keeps the sequence of composer calls the same whether or not
                    // an earlier check reports a change.
                    boolean changed = composer.h(presenter) | composer.h(comment) | composer.h(context) | composer.h(modifier) | composer.f(state) | composer.h(onSelect) | composer.f(onRating) | composer.f(onComment);
                    Object rememberedValue = composer.P();
                    i1.g_2 empty = i1.n_2.a;
                    // A new WebViewHandler is built when any check reported a change or P yields
                    // the i1.n_2.a sentinel. It is handed to m0 and used in place of the value
                    // from P.
                    if (changed || rememberedValue == empty) {
                        WebViewHandler webViewHandler = new WebViewHandler(presenter, comment, context, modifier, onSelect, state, onRating, onComment);
                        composer.m0(webViewHandler);
                        rememberedValue = webViewHandler;
                    }
                    uu.d_2 function1 = (uu.d_2) rememberedValue;
                    boolean changed2 = composer.h(onSubmit);
                    Object rememberedValue2 = composer.P();
                    // The dispatcher depends only on onSubmit, so only a change there or the
                    // sentinel creates a new DispatchFunction with code 6.
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new DispatchFunction(onSubmit, 6);
                        composer.m0(rememberedValue2);
                    }
                    uu.d_2 function12 = (uu.d_2) rememberedValue2;
                    // isLoading is read from the view model on every pass and passed as a plain
                    // boolean, not cached.
                    boolean isLoading = (Boolean) title.isLoading.getValue();
                    boolean changed3 = composer.h(title);
                    Object rememberedValue3 = composer.P();
                    if (changed3 || rememberedValue3 == empty) {
                        // Two StateAccessorAction objects over the same view model, told apart by
                        // 0 and 1, sit in separate cached values. Each is re-created only when
                        // title changes or its value is the sentinel.
                        rememberedValue3 = new StateAccessorAction(title, 0);
                        composer.m0(rememberedValue3);
                    }
                    uu.a_2 function0 = (uu.a_2) rememberedValue3;
                    boolean changed4 = composer.h(title);
                    Object rememberedValue4 = composer.P();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new StateAccessorAction(title, 1);
                        composer.m0(rememberedValue4);
                    }
                    uu.a_2 function02 = (uu.a_2) rememberedValue4;
                    // The back-stack entry goes fourth and the cached dispatcher sixth. The
                    // modifier is null and the mask is 0.
                    BottomBarContent2.BottomBarNavigation(null, issueTypes, function1, onSubmit, this.isEnabled, function12, isLoading, function0, function02, composer, 0);
                } else {
                    composer.V();
                }
                return fu.d0_2.a;
            }
            default: {
                w1.p_2 issueTypes = (w1.p_2) this.issueTypes;
                uu.a_2 presenter = (uu.a_2) this.presenter;
                String comment = (String) this.comment;
                FastTrackUiState context = (FastTrackUiState) this.context;
                String modifier = (String) this.modifier;
                lq.d_2 state = (lq.d_2) this.state;
                uu.a_2 onSelect = (uu.a_2) this.onSelect;
                uu.d_2 onRating = (uu.d_2) this.onRating;
                uu.d_2 onComment = (uu.d_2) this.onComment;
                uu.d_2 onSubmit = (uu.d_2) this.onSubmit;
                String title = (String) this.title;
                i1.s_2 composer = (i1.s_2) obj;
                ((Integer) obj2).intValue();
                // Mode 1 ignores the incoming integer and passes i1.t_2.L(1) to md.f_2.G.
                int changed = i1.t_2.L(1);
                md.f_2.G(issueTypes, presenter, comment, context, modifier, state, this.isEnabled, onSelect, onRating, onComment, onSubmit, title, composer, changed);
                return fu.d0_2.a;
            }
        }
    }
}
