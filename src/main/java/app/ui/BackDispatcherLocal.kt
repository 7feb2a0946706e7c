/*
 * Finds the back-press dispatcher owner for a composable by trying three sources in turn: the
 * value provided through localDispatcherOwner, then tags on the current view and its ancestors,
 * then the chain of wrapped Android contexts. The first non-null owner wins, and null comes back
 * when none yields one.
 */
package app.ui

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.work.g_2
import com.brarotia.brarotia_egypt.R
import app.functions.convert.c0_2

internal object BackDispatcherLocal {
   // Holds no owner unless one is provided explicitly.
   @JvmField
   val localDispatcherOwner = c0_2<Any?>(IntCallback(3))

   @Composable
   fun resolveBackDispatcherOwner(): OnBackPressedDispatcherOwner? {
      var owner = localDispatcherOwner.current as OnBackPressedDispatcherOwner?
      if (owner == null) {
          // Walk up the view tree looking for a tagged owner.
          var view: View? = LocalView.current
         while(true) {
            if (view == null) {
               owner = null
               break
            }

            owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
            if (owner != null) {
               break
            }

             val parent = g_2.z(view)
            // The walk only continues while the parent is a View; any other parent ends it with no
            // owner.
            view = if (parent is View) parent as View else null
         }
      }

      if (owner == null) {
          var ctx: Context? = null;

          var context = LocalContext.current
         // Only ContextWrapper instances are checked, each unwrapped through baseContext.
         while(context is ContextWrapper) {
            if (context is OnBackPressedDispatcherOwner) {
               ctx = context
               break
            }

               context = (context as ContextWrapper).baseContext
         }

         owner = ctx as OnBackPressedDispatcherOwner?
      }

      return owner
   }
}
