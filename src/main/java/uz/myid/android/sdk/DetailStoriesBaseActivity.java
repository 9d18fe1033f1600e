package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.stories.DetailStoriesActivity;

/**
 * Lazily creates its component manager, injects once when the context becomes available, and
 * clears the stored component builder on destroy.
 */
public abstract class DetailStoriesBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder componentLifecycle;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    /**
     * Registering here means injection runs when the context becomes available, before this
     * class's onCreate body calls inject().
     */
    public DetailStoriesBaseActivity(Function1 function1) {
        super(function1);
        this.componentLock = new Object();
        this.injected = false;
        setupInjection();
    }

    /**
     * Does nothing unless the application is a GeneratedComponentManager. The builder is kept so
     * onDestroy can clear it.
     */
    private void inject() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        ComponentBuilder builder = getComponentManager().getComponentBuilder();
        this.componentLifecycle = builder;
        if (builder.needsExtras()) {
            this.componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DetailStoriesBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilder componentBuilder = this.componentLifecycle;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }

    /**
     * Double-checked creation under componentLock. The field is volatile so other threads see the
     * fully built manager.
     */
    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectActivity() {
        // The injected flag makes repeat calls do nothing. The cast requires this instance to
        // unwrap to a DetailStoriesActivity.
        if (!this.injected) {
            this.injected = true;
            ((DetailStoriesInjector) generatedComponent()).inject((DetailStoriesActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it.
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
