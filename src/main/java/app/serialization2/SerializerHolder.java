package app.serialization2;

import app.serialization3.Serializer;

public final class SerializerHolder {

   /**
    * Always returns the same shared serializer instance, never a new one.
    */
   public final Serializer serializer() {
      return NavLambdaC.instance;
   }
}
