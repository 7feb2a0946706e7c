/*
 * Serializer bound to a base class whose descriptor is built lazily by SwitchLambda with kind 13
 * the first time e() is called. h() returns the base class, and toString names it.
 */
package app.serialization3

import app.inapp.view.SwitchLambda

public class PolymorphicSerializer<T : Any>(public val baseClass: av.c_2) : bw.b_2<T>() {
    public var _annotations: List<Annotation> = emptyList()

    /**
     * With PUBLICATION mode, racing threads may each run the initializer, but all of them read the
     * first value stored.
     */
    private val descriptorHolder = lazy(LazyThreadSafetyMode.PUBLICATION, SwitchLambda(this, 13))

    /**
     * Stores the class annotations as a list view of the given array; the primary constructor
     * leaves them empty.
     */
    public constructor(baseClass: kotlin.jvm.internal.e_2, classAnnotations: Array<Annotation>) : this(baseClass) {
        this._annotations = classAnnotations.asList()
    }

    /**
     * The lazy value is cast to kotlinx.serialization.descriptors.SerialDescriptor, its descriptor type.
     */
    public override fun e(): kotlinx.serialization.descriptors.SerialDescriptor = descriptorHolder.value as kotlinx.serialization.descriptors.SerialDescriptor

    public override fun h(): av.c_2 = baseClass

    public override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: " + baseClass + ")"
}
