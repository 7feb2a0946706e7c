/*
 * Runs one of two deferred actions on the value held in an object reference, reading it when
 * invoke runs rather than at construction.
 */
package app.inapp3

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.moengage.inapp.internal.activity.MoEInAppActivity
import java.util.Arrays
import kotlin.jvm.internal.Ref

class EngineAction(
    val holder: Ref.ObjectRef<*>,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // The same held object serves both as the Activity that starts the in-app activity and as
        // the Intent's Context.
        0 -> (holder.element as Activity).startActivity(
            Intent(holder.element as Context, MoEInAppActivity::class.java)
        )
        else -> {
            val states = holder.element as Array<*>
            val strStates = Arrays.toString(states)
            "InApp_9.9.1_ViewEngineUtils getFontColorStateList() : states: $strStates"
        }
    }
}
