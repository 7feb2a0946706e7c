/*
 * Calls InAppUtils.showPaymentSheet again with eleven captured values, taking the Composer from
 * the first invoke argument and returning Unit.
 */
package app.sheet;

import app.core2.ContentBinder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import sdk.inapp.ui.InAppUtils;

/**
 * Lambda that shows the payment sheet
 * with the captured arguments
 */
public final class SdkCallbackAction implements Function2 {
   public final ContentBinder $this_DefaultInAppContent;
   public final boolean $enabled;
   public final String $viewLoaderTag;
   public final String $title;
   /**
    * The amount bounds and the current amount are stored as given and forwarded without range
    * checks.
    */
   public final int $minAmount;
   public final int $maxAmount;
   public final double $amount;
   public final String $currencySymbol;
   /**
    * The callbacks are handed to showPaymentSheet unchanged and are never invoked here.
    */
   public final Function0 $onAmountAdd;
   public final Function0 $onAmountDismiss;
   public final String $amountCurrency;

   /**
    * The trailing flags argument is not stored, and every other argument is kept exactly as
    * passed.
    */
   public SdkCallbackAction(ContentBinder content, boolean enabled, String viewLoaderTag, String title, int minAmount, int maxAmount, double amount, String currencySymbol, Function0 onAmountAdd, Function0 onAmountDismiss, String amountCurrency, int flags) {
      this.$this_DefaultInAppContent = content;
      this.$enabled = enabled;
      this.$viewLoaderTag = viewLoaderTag;
      this.$title = title;
      this.$minAmount = minAmount;
      this.$maxAmount = maxAmount;
      this.$amount = amount;
      this.$currencySymbol = currencySymbol;
      this.$onAmountAdd = onAmountAdd;
      this.$onAmountDismiss = onAmountDismiss;
      this.$amountCurrency = amountCurrency;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      // The Integer argument is only null-checked. The mask passed on is updateFlags(1) no matter
      // what its value is.
      int changed = ComposerKt.updateFlags(1);
      // The Composer and the mask follow the eleven captured values, in the same order as the
      // constructor.
      InAppUtils.showPaymentSheet(this.$this_DefaultInAppContent, this.$enabled, this.$viewLoaderTag, this.$title, this.$minAmount, this.$maxAmount, this.$amount, this.$currencySymbol, this.$onAmountAdd, this.$onAmountDismiss, this.$amountCurrency, composer, changed);
      return Unit.INSTANCE;
   }
}
