/*
 * Supplies log texts for the HtmlNudgeViewEngine's container creation and margin steps. Each
 * begins with tag2. Indices 0 and 1 and the default append viewCreationMeta, while 2 gives only
 * the setContainerMargin label. The text is built when invoke runs, so it shows the meta held at
 * that moment.
 */
package app.inapp.view;

import kotlin.jvm.functions.Function0;

public final class WidgetBuilderLogSupplier implements Function0 {
   public final int caseIndex;
   /**
    * Read on each invoke for tag2 and viewCreationMeta; a null builder fails only when a message
    * is requested.
    */
   public final HtmlNudgeViewEngine widgetBuilder;

   public WidgetBuilderLogSupplier(HtmlNudgeViewEngine widgetBuilder, int caseIndex) {
      this.caseIndex = caseIndex;
      this.widgetBuilder = widgetBuilder;
   }

   @Override
   public final Object invoke() {
      Object message;
      switch (this.caseIndex) {
      case 0: {
         HtmlNudgeViewEngine builderRef = this.widgetBuilder;
         StringBuilder builder = new StringBuilder();
         builder.append(builderRef.tag2);
         builder.append(" createPrimaryContainer(): ");
         builder.append(builderRef.viewCreationMeta);
         message = builder.toString();
         break;
      }
      // Cases 1 and 2 both log setContainerMargin; 1 labels and appends the meta, and 2 is the
      // bare label.
      case 1: {
         HtmlNudgeViewEngine builderRef = this.widgetBuilder;
         StringBuilder builder = new StringBuilder();
         builder.append(builderRef.tag2);
         builder.append(" setContainerMargin(): ViewCreationMeta : ");
         builder.append(builderRef.viewCreationMeta);
         message = builder.toString();
         break;
      }
      case 2: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.widgetBuilder.tag2);
         builder.append(" setContainerMargin(): ");
         message = builder.toString();
         break;
      }
      // Used for 3 and every other index outside 0 to 2; viewCreationMeta prints via toString,
      // with null shown as "null".
      default: {
         HtmlNudgeViewEngine builderRef = this.widgetBuilder;
         StringBuilder builder = new StringBuilder();
         builder.append(builderRef.tag2);
         builder.append(" transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: ");
         builder.append(builderRef.viewCreationMeta);
         message = builder.toString();
      }
      }

      return message;
   }
}
