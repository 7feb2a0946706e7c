/*
 * Exposes one shared ViewModel factory whose only initializer builds a RegisteredViewModel with no
 * arguments.
 */
package app.listing6

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

object TypeRegistryHolder {
    val typeRegistry: ViewModelProvider.Factory = viewModelFactory {
        initializer { RegisteredViewModel() }
    }
}
