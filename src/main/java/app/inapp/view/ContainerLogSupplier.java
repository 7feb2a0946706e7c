/*
 * Gives one of two container-creation log texts, each prefixed with the builder's tag2. Index 0
 * reports that the container is skipped and appends the whole meta object. Any other index appends
 * only the display type.
 */
package app.inapp.view;

import kotlin.jvm.functions.Function0;

import model.ContainerMeta;

public final class ContainerLogSupplier implements Function0 {
   public final int caseIndex;
   public final ResultListener containerBuilder;
   public final ContainerMeta containerMeta;

   public ContainerLogSupplier(ResultListener containerBuilder, ContainerMeta containerMeta, int caseIndex) {
      this.caseIndex = caseIndex;
      this.containerBuilder = containerBuilder;
      this.containerMeta = containerMeta;
   }

   @Override
   public final Object invoke() {
      Object message;
      switch (this.caseIndex) {
      case 0: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.containerBuilder.tag2);
         builder.append(" createContainer() : Display type of container is false. Will not create container. ");
         // append(Object) writes "null" for a null meta, so this case tolerates a missing meta.
         builder.append(this.containerMeta);
         message = builder.toString();
         break;
      }
      // This case reads containerMeta.displayType, so here a null meta throws NullPointerException
      // instead of printing "null".
      default: {
         StringBuilder builder = new StringBuilder();
         builder.append(this.containerBuilder.tag2);
         builder.append(" createContainer() : ");
         builder.append(this.containerMeta.displayType);
         message = builder.toString();
      }
      }

      return message;
   }
}
