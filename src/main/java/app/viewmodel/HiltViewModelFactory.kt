/*
 * Creates view models along two paths chosen by factoryType. With 0, it builds a per-view-model
 * component from the injected component builder and the saved-state handle in the extras. It then
 * creates the requested class either through a provider keyed by class name or through an assisted
 * factory driven by a creation callback, and ties the clearing of a fresh lifecycle to the view
 * model's closeables. With any other value, it builds a retained component from the application's
 * component and wraps it in a RetainedComponentViewModel.
 */
package app.viewmodel

import android.content.Context
import app.collect.FixedMap
import app.collect.MapBuilder
import app.common.CollectionsHelper
import app.component.ViewModelComponentBuilderImpl
import app.di.ApplicationComponent
import app.di.RetainedComponentImpl
import app.di.ViewModelComponentImpl
import app.extras.ViewModelExtras
import app.hilt.ViewModelComponentBuilder
import app.inject.InstanceProvider
import app.lifecycle.BaseViewModel
import app.lifecycle.SavedStateHandleSupport
import app.lifecycle.ViewModelFactory
import app.lifecycleimpl.CloseableRegistry
import app.retained.RetainedComponentEntryPoint
import app.retained.RetainedComponentViewModel
import app.retained.SavedStateHolder
import app.util.TimeUtils
import java.io.Closeable

@Suppress("UNCHECKED_CAST")
class HiltViewModelFactory(
    val owner: Any?,
    val factoryType: Int,
    val dependency: Any?,
) : ViewModelFactory {

    /**
     * dependency must be a ViewModelComponentBuilderImpl when factoryType is 0 and a Context
     * otherwise; any other type fails a cast with ClassCastException.
     */
    override fun create(modelClass: Class<*>, extras: ViewModelExtras): BaseViewModel {
        when (factoryType) {
            0 -> {
                // Each call gets a new lifecycle, which is cleared only through the closeable
                // registered further down.
                val lifecycle = RetainedLifecycle()
                val builder = dependency as ViewModelComponentBuilder
                val savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras)
                val builderImpl = builder as ViewModelComponentBuilderImpl
                // These writes overwrite the shared builder's fields on every call, so the builder
                // holds the handle and lifecycle of the most recently created view model.
                builderImpl.savedStateHandle = savedStateHandle
                builderImpl.lifecycle = lifecycle
                val entryPointClass = ViewModelMapEntryPoint::class.java
                val component = ViewModelComponentImpl(
                    builderImpl.applicationComponent as ApplicationComponent,
                    builderImpl.retainedComponent as RetainedComponentImpl,
                    savedStateHandle,
                )
                val viewModelComponent =
                    TimeUtils.getEntryPoint(entryPointClass, component) as ViewModelMapEntryPoint as ViewModelComponentImpl
                // The size check uses 13, matching the 13 entries put below, so adding a provider
                // means raising both numbers.
                TimeUtils.checkNonNegative(13, "expectedSize")
                // View model class name to the provider that creates it
                val mapBuilder = MapBuilder(13)
                mapBuilder.put("ne.e", viewModelComponent.neEProvider)
                mapBuilder.put("od.h0", viewModelComponent.odH0Provider)
                mapBuilder.put("pe.i", viewModelComponent.peIProvider)
                mapBuilder.put("qd.m", viewModelComponent.qdMProvider)
                mapBuilder.put("xc.j", viewModelComponent.xcJProvider)
                mapBuilder.put("ud.a", viewModelComponent.udAProvider)
                mapBuilder.put("de.m", viewModelComponent.deMProvider)
                mapBuilder.put("fe.i", viewModelComponent.feIProvider)
                mapBuilder.put("qe.h", viewModelComponent.qeHProvider)
                mapBuilder.put("ue.m", viewModelComponent.ueMProvider)
                mapBuilder.put("cf.n", viewModelComponent.cfNProvider)
                mapBuilder.put("lf.h", viewModelComponent.lfHProvider)
                mapBuilder.put("of.g", viewModelComponent.ofGProvider)
                // Looked up by Class.name; for example, a class named "ne.e" gets neEProvider, and
                // a class not in the map gets null.
                val provider = mapBuilder.build().get(modelClass.name) as InstanceProvider?
                val creationCallback = extras.get(CreationCallback.KEY) as Function1<Any?, Any?>?
                TimeUtils.getEntryPoint(ViewModelMapEntryPoint::class.java, component) as ViewModelMapEntryPoint
                val assistedFactory = FixedMap.EMPTY.get(modelClass)
                val created: Any?
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class " + modelClass.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class " + modelClass.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    created = provider.get()
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class " + modelClass.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class " + modelClass.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and must return the view model.
                    created = creationCallback.invoke(assistedFactory)
                }
                // A result that is not a BaseViewModel fails here with ClassCastException.
                val viewModel = created as BaseViewModel
                // Clears the lifecycle together with the view model
                val closeable = Closeable { lifecycle.onCleared() }
                val registry = viewModel.closeableRegistry
                // With no registry the closeable is not kept, so this path never clears the
                // lifecycle.
                if (registry != null) {
                    // An already cleared registry closes the new closeable at once, which clears
                    // the lifecycle. Otherwise the closeable is added under the registry's lock
                    // for a later clear.
                    if (registry.isCleared) {
                        CloseableRegistry.closeNow(closeable)
                    } else {
                        synchronized(registry.lock) {
                            registry.closeables.add(closeable)
                        }
                    }
                }
                return viewModel
            }
            else -> {
                // For a non-zero factoryType, the state holder carries the extras into the
                // retained view model.
                val stateHolder = SavedStateHolder()
                stateHolder.extras = extras
                val context = dependency as Context
                // Resolves the application from applicationContext, reads its entry point as an
                // ApplicationComponent and takes componentInstance.
                val applicationComponent = (TimeUtils.getEntryPoint(
                    RetainedComponentEntryPoint::class.java,
                    CollectionsHelper.getApplication(context.applicationContext)
                ) as RetainedComponentEntryPoint as ApplicationComponent).componentInstance
                // Each call builds a new retained component around the application component.
                val retainedComponent = RetainedComponentImpl(applicationComponent)
                return RetainedComponentViewModel(retainedComponent, stateHolder)
            }
        }
    }
}
