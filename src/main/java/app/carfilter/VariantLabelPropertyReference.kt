/*
 * Exposes a Variant's label as a PropertyReference1Impl so it can be passed as a property
 * reference.
 */
package app.carfilter

import app.variant.model.Variant
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [Variant]'s label. */
object VariantLabelPropertyReference : PropertyReference1Impl(Variant::class.java, "label", "getLabel()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        // An argument that is not a Variant, including null, makes this cast throw.
        return (obj as Variant).label
    }
}
