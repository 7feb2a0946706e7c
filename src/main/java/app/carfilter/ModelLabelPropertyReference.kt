/*
 * Exposes a Model's label as a PropertyReference1Impl so it can be passed as a property reference.
 */
package app.carfilter

import kotlin.jvm.internal.PropertyReference1Impl
import model.Model

/** Property reference to [Model]'s label. */
object ModelLabelPropertyReference : PropertyReference1Impl(Model::class.java, "label", "getLabel()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        // An argument that is not a Model, including null, makes this cast throw.
        return (obj as Model).label
    }
}
