/*
 * Gives log texts for the HtmlInAppViewEngine's back-press handling and container margin.
 * BackPressKeyListener uses index 2 when it handles a back key-down and index 3 when its onKey
 * catches a throw. Index 0 appends getMapperContext() after a fixed prefix; 1 is the bare
 * handleBackPress label.
 */
package app.inapp.view;

import kotlin.jvm.functions.Function0;

public final class ViewEngineLogSupplier implements Function0 {
   public final int caseIndex;
   public final HtmlInAppViewEngine engine;

   public ViewEngineLogSupplier(HtmlInAppViewEngine engine, int caseIndex) {
      this.caseIndex = caseIndex;
      this.engine = engine;
   }

   @Override
   public final Object invoke() {
      Object message;
      switch (this.caseIndex) {
      case 0: {
         StringBuilder builder = new StringBuilder();
         // This prefix is a literal rather than engine.tag, so it does not change with the
         // engine's tag; getMapperContext() runs only when invoke is called.
         builder.append("InApp_9.9.1_BaseViewEngine setContainerMargin(): ViewCreationMeta : ");
         builder.append(this.engine.getMapperContext());
         message = builder.toString();
         break;
      }
      case 1: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.engine.tag);
         builder.append(" handleBackPress() : ");
         message = builder.toString();
         break;
      }
      case 2: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.engine.tag);
         builder.append(" handleBackPress() : on back button pressed");
         message = builder.toString();
         break;
      }
      // Covers index 3, which BackPressKeyListener passes with a caught exception, and any other
      // unlisted value.
      default: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.engine.tag);
         builder.append(" handleBackPress(): onKey() : ");
         message = builder.toString();
      }
      }

      return message;
   }
}
