/*
 * Serves as a ViewModel factory that ignores the creation extras and passes each requested class,
 * as a Java class, to ViewModelCreation.createViewModel.
 */
package app.lifecycle2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.ViewModelCreation
import kotlin.reflect.KClass

object CoroutineScopeFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelCreation.createViewModel(modelClass.java)
    }
}
