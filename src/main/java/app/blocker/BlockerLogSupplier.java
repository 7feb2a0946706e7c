/*
 * Maps an index fixed at construction to one of seven constant log texts for the blocker manager's
 * evaluation steps. The text is returned from invoke, so the string is chosen when the Function0
 * is called, not when it is built.
 */
package app.blocker;

import kotlin.jvm.functions.Function0;

public final class BlockerLogSupplier implements Function0 {
   /**
    * Indices 0 to 5 select specific messages; any other value, negatives included, falls to the
    * default "User state context is invalid." text.
    */
   public final int caseIndex;
   public final BlockerManager manager;

   public BlockerLogSupplier(BlockerManager manager, int caseIndex) {
      this.caseIndex = caseIndex;
      this.manager = manager;
   }

   @Override
   public final Object invoke() {
      String message;
      switch (this.caseIndex) {
      case 0:
         // The getClass() result is discarded; the call only dereferences manager, so a null
         // manager throws NullPointerException here in every case.
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlockers() : ";
         break;
      case 1:
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : Account is active.";
         break;
      case 2:
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : Account is suspended.";
         break;
      case 3:
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : SDK is enabled.";
         break;
      case 4:
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : SDK is disabled.";
         break;
      case 5:
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : User state context is valid.";
         break;
      // Reached for 6 and every index not listed above.
      default:
         this.manager.getClass();
         message = "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : User state context is invalid.";
         break;
      }

      return message;
   }
}
