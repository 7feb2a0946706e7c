/*
 * Stores and reads values of one Parcelable or Serializable class in a Bundle under a key. The
 * class is checked once at construction, and equality depends only on that class.
 */
package app.listing6

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class ParcelableNavType(val valueClass: Class<*>) :
    SignUpRoute(true) {
    init {
        require(
            Parcelable::class.java.isAssignableFrom(valueClass) ||
                    Serializable::class.java.isAssignableFrom(valueClass)
        ) { "$valueClass does not implement Parcelable or Serializable." }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Exact class comparison, so an instance of a subclass never equals this one.
        if (obj == null || ParcelableNavType::class.java != obj.javaClass) return false
        val other = obj as ParcelableNavType
        return valueClass == other.valueClass
    }

    override fun hashCode(): Int {
        return valueClass.hashCode()
    }

    override val typeName: String = valueClass.name
    override fun readValue(bundle: Bundle, key: String): Any? {
        return bundle.get(key)
    }

    override fun parseDefaultValue(value: String): Any {
        throw UnsupportedOperationException(
            "Parcelables don't support default values."
        )
    }

    override fun writeValue(bundle: Bundle, key: String, value: Any?) {
        // Class.cast throws ClassCastException for a non-null value of another type; null passes
        // through.
        valueClass.cast(value)
        // A null value is written through putParcelable even when valueClass is only Serializable.
        if (value == null || value is Parcelable) {
            bundle.putParcelable(key, value as Parcelable?)
        } else if (value is Serializable) {
            bundle.putSerializable(key, value)
        }
    }
}
