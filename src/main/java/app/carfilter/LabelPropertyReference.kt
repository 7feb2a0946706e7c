/*
 * Exposes a Make's label as a PropertyReference1Impl so it can be passed as a property reference.
 */
package app.carfilter

import domain.make.Make
import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [Make]'s label. */
object LabelPropertyReference : PropertyReference1Impl(Make::class.java, "label", "getLabel()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        // An argument that is not a Make, including null, makes this cast throw.
        return (obj as Make).label
    }
}
