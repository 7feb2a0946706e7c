/*
 * Supplies log texts for the HtmlViewEngine's creation steps: the start with campaign id, device
 * dimensions with status bar height, asset download with nothing to fetch or a failure, web view
 * setup, and a bare createWebView label. Every text begins with the creator's tag. The creator's
 * fields are read when invoke runs, so the text shows the engine's state at logging time.
 */
package app.inapp.view;

import kotlin.jvm.functions.Function0;

public final class InAppCreationLogSupplier implements Function0 {
   public final int caseIndex;
   public final HtmlViewEngine creator;

   public InAppCreationLogSupplier(HtmlViewEngine creator, int caseIndex) {
      this.caseIndex = caseIndex;
      this.creator = creator;
   }

   @Override
   public final Object invoke() {
      Object message;
      switch (this.caseIndex) {
      case 0: {
         HtmlViewEngine creatorRef = this.creator;
         StringBuilder builder = new StringBuilder();
         builder.append(creatorRef.tag);
         builder.append(" createInApp() : Will try to create in-app view for campaign-id: ");
         // payload must be non-null or this throws NullPointerException; a null campaignId prints
         // as "null".
         builder.append(creatorRef.payload.campaignId);
         message = builder.toString();
         break;
      }
      case 1: {
         HtmlViewEngine creatorRef = this.creator;
         StringBuilder builder = new StringBuilder();
         builder.append(creatorRef.tag);
         builder.append(" createInApp() : Device Dimensions: ");
         // size is printed through its toString, and topMargin is labelled as the status bar
         // height.
         builder.append(creatorRef.size);
         builder.append(", status bar height: ");
         builder.append(creatorRef.topMargin);
         message = builder.toString();
         break;
      }
      case 2: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.creator.tag);
         builder.append(" downloadAssets() : No assets to download.");
         message = builder.toString();
         break;
      }
      case 3: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.creator.tag);
         builder.append(" downloadAssets() : Assets download failed, cannot show inapp.");
         message = builder.toString();
         break;
      }
      case 4: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.creator.tag);
         builder.append(" setUpWebView() : will create web view.");
         message = builder.toString();
         break;
      }
      // Covers 5 and any other index; the text ends in ": " with nothing after it.
      default: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.creator.tag);
         builder.append(" createWebView() : ");
         message = builder.toString();
      }
      }

      return message;
   }
}
