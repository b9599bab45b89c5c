/*
 * Activity base that sets up Hilt-style injection for two concrete screens, chosen by the variant
 * passed to its constructor. The constructor registers an ActivityAttachCallback, so inject() runs
 * once a context exists and copies an analytics object from the singleton component into a field
 * of the concrete subclass. The component manager is created lazily under double-checked locking.
 * It also supplies the SavedStateHandleHolder that onCreate stores and onDestroy clears. Most
 * methods switch on variant, yet both branches run identical steps, except in inject(), where they
 * differ in the subclass they cast to and the field they fill.
 */
package app.ui3;

import android.os.Bundle;

import app.delegate.DispatchHost;


import dagger.hilt.internal.GeneratedComponentManager;

import graph.SettingsState;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import player.YoutubePlayerActivityInjector;

import com.evbeno.features.main.MainActivity;
import com.evbeno.features.youtube.ui.player.YoutubePlayerActivity;

/**
 * Shared injecting base: variant 0 serves MainActivity, any other variant YoutubePlayerActivity.
 */
public abstract class InjectedActivity extends DispatchHost implements GeneratedComponentManager<Object> {
    /**
     * Assigned in onCreate only when the application is a GeneratedComponentManager; otherwise it
     * stays null, which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final int variant;
    /**
     * Monitor used only to serialize the first creation of componentManager.
     */
    public final Object lock = new Object();
    /**
     * Set at the start of inject(), so every later call returns without reading the component
     * again.
     */
    public boolean injected = false;

    public InjectedActivity(int variant) {
        super();
        this.variant = variant;
        // Variant 1 registers the callback with kind 1, and every other variant registers it with
        // kind 0; both kinds end in the same inject() call.
        if (variant != 1) {
            this.addContextListener(new ActivityAttachCallback(this, 0));
        } else {
            this.addContextListener(new ActivityAttachCallback(this, 1));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Both branches delegate to the component built by the lazily created manager.
        switch (this.variant) {
            case 0:
                return this.getComponentManager().generatedComponent();
            default:
                return this.getComponentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelFactory() {
        int variant = this.variant;
        // Resolves the superclass's lazy default factory and hands it to
        // DefaultViewModelFactories.getActivityFactory together with this activity.
        Lazy<ViewModelProvider.Factory> factoryLazy = this.defaultFactoryLazy;
        switch (variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, factoryLazy.getValue());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, factoryLazy.getValue());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                // Double-checked locking: the outer check avoids taking the lock once the manager
                // exists, and the inner check stops two threads from each creating one.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            ActivityComponentManager manager;
                            // This nested switch builds the same manager in both branches.
                            switch (this.variant) {
                                case 0:
                                    manager = new ActivityComponentManager(this);
                                    break;
                                default:
                                    manager = new ActivityComponentManager(this);
                                    break;
                            }
                            this.componentManager = manager;
                        }
                    }
                }

                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            ActivityComponentManager manager;
                            switch (this.variant) {
                                case 0:
                                    manager = new ActivityComponentManager(this);
                                    break;
                                default:
                                    manager = new ActivityComponentManager(this);
                                    break;
                            }
                            this.componentManager = manager;
                        }
                    }
                }

                return this.componentManager;
        }
    }

    public final void inject() {
        switch (this.variant) {
            case 0:
                // The flag is raised before the component is read, so if the cast or the provider
                // call throws, later calls will not try again.
                if (!this.injected) {
                    this.injected = true;
                    // The component is cast to the screen's injector type and then to
                    // SettingsState to reach singletonComponent.analyticsProvider. A component of
                    // any other type fails here with ClassCastException.
                    MainActivityInjector injector = (MainActivityInjector) this.generatedComponent();
                    ((MainActivity) this).analytics = ((SettingsState) injector).singletonComponent.analyticsProvider.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // Same steps as variant 0, but the value is stored in
                    // YoutubePlayerActivity.analyticsWrapper, so this branch needs the instance to
                    // be a YoutubePlayerActivity.
                    YoutubePlayerActivityInjector injector = (YoutubePlayerActivityInjector) this.generatedComponent();
                    ((YoutubePlayerActivity) this).analyticsWrapper = ((SettingsState) injector).singletonComponent.analyticsProvider.get();
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (this.variant) {
            case 0:
                super.onCreate(savedInstanceState);
                // getComponentManager is called here only when the application hosts a generated
                // component.
                if (this.getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = holder;
                    // An invalid holder receives the activity's default creation extras before any
                    // saved-state handle is built from it.
                    if (holder.isInvalid()) {
                        holder.setExtras(this.getDefaultExtras());
                    }
                }
                return;
            default:
                super.onCreate(savedInstanceState);
                if (this.getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = holder;
                    if (holder.isInvalid()) {
                        holder.setExtras(this.getDefaultExtras());
                    }
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        switch (this.variant) {
            case 0: {
                // The holder is cleared after super.onDestroy. The null check covers runs where
                // onCreate skipped the holder.
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHandleHolder;
                if (holder != null) {
                    holder.clear();
                }
                return;
            }
        }
    }
}
