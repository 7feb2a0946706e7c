/*
 * Returns the serializer from Breadcrumbs' companion each time it is asked.
 */
package app.listing;

import kotlinx.serialization.KSerializer;

public final class SecondStateSerializerHolder {

    public final KSerializer serializer() {
        return Breadcrumbs.Companion.serializer();
    }
}
