/*
 * Consumes a back key press on the HTML in-app view and dismisses it. Only a back key-down event
 * is handled. It logs, and if the engine still holds a view, it fetches the current activity and
 * asks the session's view handler to dismiss that view with the engine's payload. Other keys and
 * actions, key-up included, return false so the event goes on to other handlers. A throw is logged
 * and also yields false.
 */
package app.inapp.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.inapp3.ComponentRegistry;
import app.inapp3.InAppManager;
import app.model3.CoreComponents;
import app.sdk.core.Logger;
import app.session.ViewHandler;

public final class BackPressKeyListener implements View.OnKeyListener {
   public final HtmlInAppViewEngine engine;

   public BackPressKeyListener(HtmlInAppViewEngine engine) {
      this.engine = engine;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      HtmlInAppViewEngine engine = this.engine;
      CoreComponents coreComponents = engine.getSdkInstance();
      // Stays false; it is the return value for every path except a back key-down that completes
      // without throwing.
      boolean handled = false;

      boolean result;
      try {
         // The lambda captures keyCode and event, so the text is built only when the logger
         // invokes it.
         Logger.log(coreComponents.getStorage(), 0, null, null, () -> engine.tag + " handleBackPress() : onKey() : " + keyCode + " " + event.getAction(), 7);
         // Action 0 is ACTION_DOWN, key code 4 is KEYCODE_BACK.
         if (event.getAction() == 0 && keyCode == 4) {
            Logger.log(coreComponents.getStorage(), 0, null, null, new ViewEngineLogSupplier(engine, 2), 7);
            View inAppView = engine.view;
            // With no view there is nothing to dismiss, yet true is still returned below, so the
            // back press is consumed anyway.
            if (inAppView != null) {
               InAppManager manager = InAppManager.INSTANCE;
               // A throw here or in dismissInApp goes to the catch, and the method then returns
               // false instead of true.
               Activity activity = manager.requireCurrentActivity();
               // The dismiss action goes to the controller's view handler, as the SDK's action
               // handler hands it on.
               ViewHandler viewHandler = ComponentRegistry.INSTANCE.getSessionHandler(coreComponents).getViewHandler();
               viewHandler.dismissInApp(activity, inAppView, engine.getPayload());
            }

            result = true;
            return result;
         }
      } catch (Throwable e) {
         Logger.log(coreComponents.getStorage(), 1, e, null, new ViewEngineLogSupplier(engine, 3), 4);
      }

      result = handled;
      return result;
   }
}
