/*
 * Serves two roles behind one Function0 selector. Selectors 0 to 18 and 22 return fixed log
 * messages for utility, response-parsing and notification code. The rest build or look up objects
 * or return null, including reflective lookups on SQLiteDatabase. Each reflective path catches
 * Throwable and returns null, so callers get null instead of an exception when a method is missing
 * or inaccessible. Because the return type differs by selector, a caller must cast invoke()'s
 * result to match the selector it chose.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import uo.RichNotificationConfig;

import java.lang.reflect.Method;

public final class UtilsLogSupplier implements Function0 {
    /**
     * Unlike the sibling suppliers, no controller or handler is held, so the message cases depend
     * on nothing but this value.
     */
    public final int selector;

    public UtilsLogSupplier(int n2) {
        this.selector = n2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            // Any selector outside 0 to 28 lands here. It takes the Method held by v6.a_2.d
            // through getValue(), then looks up beginTransaction(int, SQLiteTransactionListener,
            // int, CancellationSignal) on that method's return type.
            default: {
                try {
                    Method method2;
                    Class<?> class_;
                    fu.i_2 lazy = (fu.i_2) v6.a_2.d;
                    // A null Method or a null return type yields null rather than an exception.
                    if ((method2 = (Method) lazy.getValue()) != null && (class_ = method2.getReturnType()) != null) {
                        return class_.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                    }
                    return null;
                }
                catch (Throwable throwable) {
                    return null;
                }
            }
            // the unused static field reads below make sure the owning class is initialized
            case 0: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils getTestInAppCampaign() :";
            }
            case 1: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils updateTestInAppCampaignIfExists() : Test Campaign not found in Meta Response";
            }
            case 2: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils removeProcessingAndVisibleNudgeFromCache() : ";
            }
            case 3: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils hasGifSupport() Glide library not found";
            }
            case 4: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils isCampaignEligibleForDisplay() : Cannot show in-app, conditions don't satisfy.";
            }
            case 5: {
                Object utilsState = InAppUtils.orientationMap;
                // Cases 5 to 8 are the loadImage lines, and 9 is the loadGifOnMainThread line that
                // ImageLoadTask logs before loading.
                return "InApp_9.9.1_Utils loadImage () : src is Bitmap";
            }
            case 6: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils loadImage () : src is Gif";
            }
            case 7: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils loadImage () : completed";
            }
            case 8: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils loadImage () : ";
            }
            case 9: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils loadGifOnMainThread() : loading GIF";
            }
            case 10: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils isModuleEnabled() : InApp Module is disabled.";
            }
            case 11: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils onSelfHandledAvailable() : Listener is null, cannot pass callback";
            }
            case 12: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils removeProcessingNudgeFromCache() : ";
            }
            // Cases 13 to 16 give the isCampaignValidInContext outcomes: empty context, invalid
            // context, valid context, and a bare prefix.
            case 13: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils isCampaignValidInContext() : campaign context is empty";
            }
            case 14: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils isCampaignValidInContext() : invalid campaign context";
            }
            case 15: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils isCampaignValidInContext() : campaign context is valid";
            }
            case 16: {
                Object utilsState = InAppUtils.orientationMap;
                return "InApp_9.9.1_Utils isCampaignValidInContext() : ";
            }
            // Cases 17 and 18 return parser messages and read no field first.
            case 17: {
                return "InApp_9.9.1_ResponseParser actionFromJson() : ";
            }
            case 18: {
                return "InApp_9.9.1_ResponseParser htmlMetaFromJson() ";
            }
            // From here on, most selectors return objects built by other classes rather than text;
            // 22 is the only later case that returns a string.
            case 19: {
                return new bw.d_2(bw.r1_2.a, 0);
            }
            case 20: {
                return i1.t_2.B(Boolean.TRUE);
            }
            case 21: {
                return i1.t_2.B(Boolean.FALSE);
            }
            case 22: {
                int config = RichNotificationConfig.value;
                return "PushBase_9.5.0_RichNotificationManager loadHandler() : RichNotification module not found.";
            }
            case 23: {
                return i1.t_2.B(Boolean.FALSE);
            }
            case 24: {
                return i1.t_2.B(Boolean.FALSE);
            }
            case 25: {
                u1.u_2 lazy = new u1.u_2(new uz.m_2(22));
                lazy.e();
                return lazy;
            }
            case 26: {
                i1.t2 local = v1.e_2.a;
                return null;
            }
            case 27: {
                i1.t2 local = v1.g_2.a;
                return null;
            }
            case 28: 
        }
        // Reached by selector 28, whose empty case leaves the switch. It looks up SQLiteDatabase's
        // declared no-argument getThreadSession method and calls setAccessible(true) so the method
        // can be invoked despite its access modifier.
        try {
            Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
            method.setAccessible(true);
            return method;
        }
        catch (Throwable throwable) {
            return null;
        }
    }
}
