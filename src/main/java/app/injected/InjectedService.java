/*
 * Gives a worker service lazily built dependency-injection components and fills its fields from
 * them before the service starts. generatedComponent creates a ServiceComponentManager at most
 * once, using double-checked locking on a private lock and a volatile field. onCreate calls it
 * once, guarded by the injected flag, casts the component to reach the application component, and
 * copies four providers' values into the service. Only after that does it hand control to the base
 * onCreate.
 */
package app.injected;

import com.evbeno.features.adblocker.EvbeNoService;

import app.di.ApplicationComponent;
import app.di.ServiceComponent;
import android.popper.app.WorkerService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedService extends WorkerService implements GeneratedComponentManager<Object> {

    /**
     * Lock object that guards the one-time creation of component.
     */
    public final Object componentLock = new Object();

    /**
     * volatile is what lets the unlocked null check in generatedComponent see a fully built
     * manager made on another thread.
     */
    public volatile ServiceComponentManager component;

    @Override
    public final Object generatedComponent() {
        // Quick path: once the manager exists, no lock is taken.
        if (component == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads that both saw null create only one
                // manager.
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    /**
     * Makes a repeated onCreate skip injection, so fields already set are not filled again.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Fill the service's dependencies once, before the base class starts it.
            Bootstrap bootstrap = (Bootstrap) generatedComponent();
            // Only EvbeNoService subclasses can get past this cast; any other subclass fails
            // here with a ClassCastException.
            EvbeNoService service = (EvbeNoService) this;
            // Reaches the application-level providers through the service component that the
            // bootstrap cast exposes.
            ApplicationComponent applicationComponent = ((ServiceComponent) bootstrap).applicationComponent;
            service.analytics = applicationComponent.serviceHelperProvider.get();
            service.blockerController = applicationComponent.appRepositoryProvider.get();
            service.setBlockedHosts(applicationComponent.getBlockedHostsManagerProvider().get());
        }
        // Runs last, so the base class starts with analytics, blockerController and blocked hosts
        // already set.
        super.onCreate();
    }
}
