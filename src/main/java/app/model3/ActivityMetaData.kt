/*
 * Holds an activity's name together with the URI and extras of the intent that opened it, as an
 * immutable value whose equals, hashCode and toString all cover the same three fields.
 */
package app.model3

import android.net.Uri
import android.os.Bundle

internal class ActivityMetaData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityMetaData) return false

        if (activityName != other.activityName) return false
        if (intentUri != other.intentUri) return false
        if (intentExtras != other.intentExtras) return false

        return true
    }

    /**
     * Folds the URI and extras into the name's hash with the usual 31 multiplier, a null counting
     * as 0, so objects that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = activityName.hashCode()
        result = 31 * result + (intentUri?.hashCode() ?: 0)
        result = 31 * result + (intentExtras?.hashCode() ?: 0)
        return result
    }

    val activityName: String
    val intentUri: Uri?
    val intentExtras: Bundle?

    constructor(activityName: String, intentUri: Uri?, intentExtras: Bundle?) {
        this.activityName = activityName
        this.intentUri = intentUri
        this.intentExtras = intentExtras
    }

    override fun toString(): String {
        return "ActivityMetaData(activityName=" + activityName + ", intentUri=" + intentUri + ", intentExtras=" + intentExtras + ")"
    }
}
