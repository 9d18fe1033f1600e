/*
 * Hilt base activity for UserAgreementActivity. It lazily creates a HiltActivityComponentManager
 * and runs injection once through the generated component when the context becomes available. It
 * holds a ComponentBuilder from onCreate until onDestroy clears it.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.settings.about.UserAgreementActivity;

public abstract class UserAgreementInjectActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
    public ComponentBuilder componentManager;
    /**
     * Volatile for the double-checked creation in getComponentManager.
     */
    public volatile HiltActivityComponentManager componentHolder = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UserAgreementInjectActivity(Function1 contentView) {
        super(contentView);
        // Registering the listener here means injection needs no explicit call from subclasses.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                UserAgreementInjectActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Only applications that expose a generated component provide a builder; otherwise
        // componentManager stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder builder = getComponentManager().getComponentBuilder();
            this.componentManager = builder;
            // Extras are set only when the builder reports that it requires them.
            if (builder.requiresExtras()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so that only one manager is ever created.
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
            }
        }
        return this.componentHolder;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    // Injects the activity's dependencies only once.
    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before the call, so a second or re-entrant call skips injection.
            this.injected = true;
            ((UserAgreementListener) generatedComponent()).showUserAgreement((UserAgreementActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory with the activity-level factory from ViewModelFactories.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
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
        ComponentBuilder componentBuilder = this.componentManager;
        if (componentBuilder != null) {
            // Releases the builder taken in onCreate.
            componentBuilder.clear();
        }
    }
}
