package app.delegate

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The activity base that the injected activities extend: androidx ComponentActivity, with the
 * member names that its subclasses use.
 */
abstract class DispatchHost : ComponentActivity() {
    /** The factory that ComponentActivity itself would hand out. */
    @JvmField val defaultFactoryLazy: Lazy<ViewModelProvider.Factory> = lazy { componentActivityFactory() }

    private fun componentActivityFactory(): ViewModelProvider.Factory = super.defaultViewModelProviderFactory

    fun addContextListener(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    fun getDefaultExtras(): CreationExtras = defaultViewModelCreationExtras

    open fun getDefaultViewModelFactory(): ViewModelProvider.Factory = defaultFactoryLazy.value

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = getDefaultViewModelFactory()
}
