/*
 * View-model subclass whose only state is the handle passed to its constructor.
 */
package navigation3

import androidx.lifecycle.b1
import androidx.lifecycle.r0_2

internal class SavedStateViewModel(val handle: r0_2) :
    b1()
