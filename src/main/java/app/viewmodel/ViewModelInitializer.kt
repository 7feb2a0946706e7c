/*
 * Pairs a view model class with the function that builds it from extras.
 */
package app.viewmodel

import androidx.lifecycle.b1
import kotlin.reflect.KClass

class ViewModelInitializer<T : b1>(
    val viewModelClass: KClass<T>,
    val initializer: (CreationExtras) -> T
)
