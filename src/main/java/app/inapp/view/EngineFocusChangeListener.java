package app.inapp.view;

import android.view.View;

import app.sdk.core.Logger;

import media.picker.DeferredAction;

/**
 * Logs focus changes of the in-app view; the work itself happens in the deferred action passed to
 * the logger.
 */
public final class EngineFocusChangeListener implements View.OnFocusChangeListener {
   public final HtmlInAppViewEngine engine;

   public EngineFocusChangeListener(HtmlInAppViewEngine engine) {
      this.engine = engine;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      HtmlInAppViewEngine engine = this.engine;
      Logger logger = engine.coreComponents.getStorage();

      // The last argument 7 and the level 0 match the other default log calls in this package.
      Logger.log$default(logger, 0, null, null, new DeferredAction(engine, view, hasFocus), 7);
   }
}
