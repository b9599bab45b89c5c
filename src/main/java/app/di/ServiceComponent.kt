/*
 * Wraps the singleton component so that the injected service can reach it as a Bootstrap.
 */
package app.di

import android.app.Service
import app.injected.Bootstrap
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent

/** The service component: the injected service reads the singleton component from it. */
class ServiceComponent(@JvmField val applicationComponent: ApplicationComponent) :
    dagger.hilt.android.components.ServiceComponent, GeneratedComponent, Bootstrap {

    class Builder(private val applicationComponent: ApplicationComponent) : ServiceComponentBuilder {
        /**
         * The service is ignored, so every built component carries only the singleton component
         * and nothing per service.
         */
        override fun service(service: Service): ServiceComponentBuilder = this
        override fun build(): dagger.hilt.android.components.ServiceComponent = ServiceComponent(applicationComponent)
    }
}
