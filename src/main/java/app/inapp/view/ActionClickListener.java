/*
 * On a click, logs the action list, then looks up the current activity and sends each action, in
 * list order, through one ActionRouter built for that activity with the stored anchor view and
 * callback. If no activity is current, it logs and returns without dispatching anything. Any
 * Throwable from logging, lookup or dispatch is caught and logged at level 1, so nothing escapes
 * onClick.
 */
package app.inapp.view;

import android.app.Activity;
import android.view.View;

import action.custom.Action;

import app.inapp3.InAppManager;
import app.misc.ActionRouter;
import app.model3.CoreComponents;
import app.search2.SearchLogSupplier;
import app.sdk.core.Logger;

import java.util.List;

import messages.ClickLogSupplier;

import model.FocusTarget2;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Raw list that is cast to List<Action> in the loop; a non-Action element throws
    * ClassCastException there, which the catch below logs.
    */
   public final List actions;
   public final View anchorView;
   public final FocusTarget2 callback;
   public final CoreComponents logger;

   public ActionClickListener(CoreComponents logger, List actions, View anchorView, FocusTarget2 callback) {
      this.logger = logger;
      this.actions = actions;
      this.anchorView = anchorView;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      CoreComponents logger = this.logger;
      List actions = this.actions;
      View anchorView = this.anchorView;
      FocusTarget2 callback = this.callback;

      try {
         Logger.log$default(logger.getStorage(), 0, null, null, new SearchLogSupplier(3, actions), 7);
         InAppManager manager = InAppManager.instance;
         Activity activity = InAppManager.getCurrentActivity();
         if (activity == null) {
            Logger.log$default(logger.getStorage(), 0, null, null, new ClickLogSupplier(21), 7);
            return;
         }

         // One router serves every action of this click, all bound to the same activity.
         ActionRouter router = new ActionRouter(activity, logger);
         for (Action action : (List<Action>) actions) {
            Logger.log$default(logger.getStorage(), 0, null, null, new SwitchLambda(action, 0), 7);
            // The catch is outside the loop, so a throw while dispatching one action skips all
            // actions after it.
            router.dispatchAction(anchorView, action, callback);
         }
         return;
      } catch (Throwable e) {
         Logger.log$default(logger.getStorage(), 1, e, null, new ClickLogSupplier(23), 4);
         return;
      }
   }
}
