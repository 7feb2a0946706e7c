/*
 * Supplies progress log texts for pop-up building by a ResultListener. They cover primary
 * container dimensions, pop-up creation, container styling, close button alignment, background
 * sizing, container creation and in-app creation from start to finish. Indices 0 to 13 each select
 * a fixed label, and any other value gives the "will set dimensions" text. Most texts are tag2
 * plus a label; case 8 adds the campaign id and case 9 adds viewCreationMeta. The builder's fields
 * are read only when invoke runs.
 */
package app.inapp.view;

import kotlin.jvm.functions.Function0;

public final class PopUpLogSupplier implements Function0 {
   public final int caseIndex;
   /**
    * Provides tag2, payload and viewCreationMeta, all read at invoke time.
    */
   public final ResultListener popUpBuilder;

   public PopUpLogSupplier(ResultListener popUpBuilder, int caseIndex) {
      this.caseIndex = caseIndex;
      this.popUpBuilder = popUpBuilder;
   }

   @Override
   public final Object invoke() {
      Object message;
      switch (this.caseIndex) {
      // Pairs with the default case: both belong to setPrimaryContainerDimensions, this one for
      // completion and the default for the start.
      case 0: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" setPrimaryContainerDimensions() : completed");
         message = builder.toString();
         break;
      }
      case 1: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createPopUp() : completed");
         message = builder.toString();
         break;
      }
      // Cases 2 and 3 both log styleContainer: 2 when styling begins and 3 when the background has
      // content.
      case 2: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" styleContainer() : will style container");
         message = builder.toString();
         break;
      }
      case 3: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" styleContainer() : background has content.");
         message = builder.toString();
         break;
      }
      // Cases 4 and 5 belong to alignCloseButton; 4 is the bare label and 5 reports completion.
      case 4: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" alignCloseButton() : ");
         message = builder.toString();
         break;
      }
      case 5: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" alignCloseButton() : alignment completed.");
         message = builder.toString();
         break;
      }
      case 6: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" getBackgroundViewSize() : error styling resizeable nudge.");
         message = builder.toString();
         break;
      }
      // Like case 11, this gives only the label ending in ": ".
      case 7: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createContainer() : ");
         message = builder.toString();
         break;
      }
      case 8: {
         ResultListener builderRef = this.popUpBuilder;
         StringBuilder builder = new StringBuilder();
         builder.append(builderRef.tag2);
         builder.append(" createInApp() : Will try to create in-app view for campaign-id: ");
         // payload must be non-null here or NullPointerException is thrown; a null campaignId
         // prints as "null".
         builder.append(builderRef.payload.campaignId);
         message = builder.toString();
         break;
      }
      case 9: {
         StringBuilder builder = new StringBuilder();
         // Unlike the other cases, this one has no tag2 prefix, so its text begins with a space;
         // viewCreationMeta prints via toString, and null prints as "null".
         builder.append(" createInApp() : Device Dimensions: ");
         builder.append(this.popUpBuilder.viewCreationMeta);
         message = builder.toString();
         break;
      }
      case 10: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createInApp() : InApp creation complete, returning created view.");
         message = builder.toString();
         break;
      }
      case 11: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createInApp() : ");
         message = builder.toString();
         break;
      }
      // Cases 12 and 13 mark the start and the end of createPrimaryContainer.
      case 12: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createPrimaryContainer() : will create primary container");
         message = builder.toString();
         break;
      }
      case 13: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" createPrimaryContainer() : creation completed.");
         message = builder.toString();
         break;
      }
      // Used for 14 and any other index outside 0 to 13.
      default: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.popUpBuilder.tag2);
         builder.append(" setPrimaryContainerDimensions() : will set dimensions");
         message = builder.toString();
      }
      }

      return message;
   }
}
