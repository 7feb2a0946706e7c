/*
 * Each focus change on the engine's view produces a log entry with the view id, the new focus
 * state and the id of whichever view now holds focus.
 */
package app.inapp.view;

import android.view.View;

import app.sdk.core.Logger;

/**
 * Logs focus changes of the in-app view; the text is built in the lambda passed to the logger.
 */
public final class EngineFocusChangeListener implements View.OnFocusChangeListener {
   public final HtmlInAppViewEngine engine;

   public EngineFocusChangeListener(HtmlInAppViewEngine engine) {
      this.engine = engine;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      HtmlInAppViewEngine engine = this.engine;
      // The logger is fetched on every focus event, even though the message itself is built lazily
      // in the lambda.
      Logger logger = engine.getSdkInstance().getStorage();

      Logger.log(logger, 0, null, null, () -> {
         StringBuilder sb = new StringBuilder();
         sb.append(engine.tag).append(" handleBackPress(): onFocusChanged() : id: ").append(view.getId()).append(" hasFocus:").append(hasFocus).append(" focusId: ");
         // findFocus returns the focused view in this view's hierarchy, or null when none is
         // focused; null is then appended as "null".
         View findFocus = view.findFocus();
         return sb.append(findFocus != null ? Integer.valueOf(findFocus.getId()) : null).toString();
      }, 7);
   }
}
