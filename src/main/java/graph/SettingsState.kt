/*
 * Activity-level Hilt graph. It keeps the singleton component for the activities injected through
 * it. It also supplies what Hilt's default view-model factory needs: the known view-model names
 * and a builder that makes one ComponentScope per view model.
 */
package graph

import android.app.Activity
import app.di.ApplicationComponent
import app.di.ComponentScope
import app.di.RetainedComponentImpl
import app.ui3.MainActivityInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import androidx.lifecycle.SavedStateHandle
import player.YoutubePlayerActivityInjector

/**
 * The activity component: the injected activities read the singleton component from it, and its
 * view-model factory builds the app's view models.
 */
class SettingsState(
    @JvmField val singletonComponent: ApplicationComponent,
    val retainedComponent: RetainedComponentImpl,
    val activity: Activity,
) : ActivityComponent,
    GeneratedComponent,
    MainActivityInjector,
    YoutubePlayerActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * Combines the key map and the builder below into the factory Hilt uses to create view models.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

    /**
     * Every name in ComponentScope.viewModelNames maps to true, which marks it as a view model
     * this graph can build.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> =
        LazyClassKeyMap.of(ComponentScope.viewModelNames.associateWith { true })

    /**
     * Each call returns a new builder. savedStateHandle must be called before build, or the !!
     * below throws.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        // The lifecycle is ignored, so ComponentScope receives only the singleton component and
        // the handle.
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ComponentScope(singletonComponent, handle!!)
    }
}
