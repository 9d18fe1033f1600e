/*
 * Hilt base activity for PersonalInfoActivity. It lazily creates an ActivityComponentManager and
 * injects the activity once when its context becomes available. It keeps a SavedStateHandleHolder
 * from onCreate until onDestroy clears it. The constructor registers the injection listener,
 * onCreate fetches the holder, and onDestroy releases it.
 */
package uz.myid.android.sdk;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.settings.personalinfo.PersonalInfoActivity;

public abstract class PersonalInfoInjectActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile, so the double-checked read in getComponentManager sees a fully created manager.
     */
    public volatile ActivityComponentManager componentHolder = null;
    /**
     * Lock used only to create the component manager once.
     */
    public final Object componentLock = new Object();
    /**
     * Prevents injectActivity from injecting twice.
     */
    public boolean injected = false;

    public PersonalInfoInjectActivity(Function1<LayoutInflater, VB> contentView) {
        super(contentView);
        // Registering the listener here means injection runs once the context is available, with
        // no call needed from subclasses.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PersonalInfoInjectActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Skipped when the application does not expose a generated component. In that case
        // componentManager stays null and onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder builder = getComponentManager().getSavedStateHandleHolder();
            this.componentManager = builder;
            // Extras are supplied only when the holder reports isInvalid.
            if (builder.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentHolder == null) {
            // The second null check inside the lock stops two threads from both creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
            }
        }
        return this.componentHolder;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's dependencies only once.
    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call does nothing.
            this.injected = true;
            ((PersonalInfoActivityInjector) generatedComponent()).injectPersonalInfoActivity((PersonalInfoActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory with the activity-level factory from DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Safe to call before getComponentManager has been used, because the manager is created on
        // demand.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            componentBuilder.clear();
        }
    }
}
