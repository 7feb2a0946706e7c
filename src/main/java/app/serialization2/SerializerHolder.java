/*
 * Returns the shared NavLambdaC.instance serializer on each call rather than creating one.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

   public final KSerializer serializer() {
      return NavLambdaC.instance;
   }
}
