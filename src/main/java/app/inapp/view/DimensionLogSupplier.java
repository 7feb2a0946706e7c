/*
 * Builds dimension log texts for pop-up and primary container creation. Each is the builder's
 * tag2, then a method label, then the dimension's string form. The index picks only the label; the
 * same dimension object is appended in every case.
 */
package app.inapp.view;

import sdkcore.ViewDimension;

import kotlin.jvm.functions.Function0;

public final class DimensionLogSupplier implements Function0 {
   public final int caseIndex;
   public final ViewDimension dimension;
   /**
    * tag2 is read inside invoke, so a null builder fails when the message is requested, not at
    * construction.
    */
   public final ResultListener popUpBuilder;

   public DimensionLogSupplier(ResultListener popUpBuilder, ViewDimension dimension, int caseIndex) {
      this.caseIndex = caseIndex;
      this.popUpBuilder = popUpBuilder;
      this.dimension = dimension;
   }

   @Override
   public final Object invoke() {
      String message;
      switch (this.caseIndex) {
      case 0: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createPopUp() : Pop up view Dimensions: ");
         // append(Object) uses String.valueOf, so a null dimension appears as "null".
         builder.append(this.dimension);
         message = builder.toString();
         break;
      }
      // Cases 1 and 2 share setContainerViewDimensions and differ only in the Campaign versus
      // Computed wording, as cases 3 and default do for createPrimaryContainer.
      case 1: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" setContainerViewDimensions() : Campaign Dimension ");
         builder.append(this.dimension);
         message = builder.toString();
         break;
      }
      case 2: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" setContainerViewDimensions() : Computed dimension: ");
         builder.append(this.dimension);
         message = builder.toString();
         break;
      }
      case 3: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createPrimaryContainer() : Campaign Dimension: ");
         builder.append(this.dimension);
         message = builder.toString();
         break;
      }
      // Used for index 4 and any value outside 0 to 3.
      default: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createPrimaryContainer() : Computed Dimension: ");
         builder.append(this.dimension);
         message = builder.toString();
      }
      }

      return message;
   }
}
