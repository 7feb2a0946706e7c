/*
 * Wraps a descriptor factory and forwards each member it overrides to the descriptor built on
 * first access, so building can wait until something queries it. Members it does not override keep
 * the interface defaults.
 */
package json

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.SerialDescriptor

internal class LazySerialDescriptor(init: () -> SerialDescriptor) : SerialDescriptor {

    /**
     * Default lazy is synchronized, so init runs at most once even under concurrent first access.
     */
    private val delegate: Lazy<SerialDescriptor> = lazy(init)
    override val serialName get() = delegate.value.serialName

    override val kind: SerialKind get() = delegate.value.kind

    override val elementsCount get() = delegate.value.elementsCount

    override fun getElementName(index: Int): String = delegate.value.getElementName(index)

    override fun getElementIndex(name: String): Int = delegate.value.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.value.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.value.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = delegate.value.isElementOptional(index)
}
