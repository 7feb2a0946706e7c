/*
 * Calls ChipGroupUtils.render again with the arguments captured at construction, taking the
 * Composer from its first argument. It takes the form of a Function2 of Composer and Integer. It
 * forwards the stored change mask with its lowest bit set and the defaults mask unchanged.
 */
package app.sheet;

import app.core2.ContentBinder;

import chips.ChipGroupUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Lambda that renders the error content
 * with the captured arguments
 */
public final class ErrorHandlingAction implements Function2 {
   public final ContentBinder $this_Rating;
   public final Function0 action;
   public final String currentScene;
   public final boolean finalOverlayEnabled;
   public final Throwable error;
   public final Function1 $viewsToTrack;
   public final Function1 $widgetType;
   public final Function0 $messageAction;
   public final int $widgetIndex;
   /**
    * Bit masks forwarded to render: $$changed is adjusted on each call, and $$default is passed on
    * as stored.
    */
   public final int $$changed;
   public final int $$default;

   /**
    * Stores every argument exactly as given, with no checks, so nulls reach render unchanged.
    */
   public ErrorHandlingAction(ContentBinder content, Function0 action, String currentScene, boolean finalOverlayEnabled, Throwable error, Function1 viewsToTrack, Function1 widgetType, Function0 messageAction, int widgetIndex, int changed, int defaults) {
      this.$this_Rating = content;
      this.action = action;
      this.currentScene = currentScene;
      this.finalOverlayEnabled = finalOverlayEnabled;
      this.error = error;
      this.$viewsToTrack = viewsToTrack;
      this.$widgetType = widgetType;
      this.$messageAction = messageAction;
      this.$widgetIndex = widgetIndex;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      // The Integer argument above is only null-checked. The mask comes from $$changed with bit 1
      // ORed in before updateFlags.
      int changed = ComposerKt.updateFlags(this.$$changed | 1);
      // The arguments must follow render's parameter order, with composer and the updated mask
      // placed before $$default.
      ChipGroupUtils.render(this.$this_Rating, this.action, this.currentScene, this.finalOverlayEnabled, this.error, this.$viewsToTrack, this.$widgetType, this.$messageAction, this.$widgetIndex, composer, changed, this.$$default);
      return Unit.INSTANCE;
   }
}
