/*
 * A runtime-visible annotation naming a serializer class; with falls back to Serializer itself.
 */
package app.serialization3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializerOverride {
    Class with() default Serializer.class;
}
