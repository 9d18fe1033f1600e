package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity;

/**
 * Base for TransferMessageWrapperActivity: lazy component creation, single injection once a
 * context exists, and the builder cleared on destroy.
 */
public abstract class TransferMessageActivityBase extends BaseActivity4 implements GeneratedComponentManager {

    public volatile HiltActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public ComponentBuilder activityHelper;
    public boolean injected = false;

    /**
     * Registering here puts the listener in place before any context callback can fire.
     */
    public TransferMessageActivityBase() {
        registerContextListener();;

    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context it) {
                inject();
            }
        });
    }

    private void setupComponent() {
        // Without a GeneratedComponentManager application no builder is fetched and activityHelper
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.activityHelper = this.getComponentManager().getComponentBuilder();
            // Creation extras are attached only when the builder reports itself invalid.
            if (this.activityHelper.isInvalid()) {
                this.activityHelper.setExtras(getDefaultViewModelCreationExtras());
            }

        }

    }

    public final HiltActivityComponentManager getComponentManager() {
        // Lock is taken only until the manager exists; the volatile read lets later calls skip
        // synchronization.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Second check under the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }

            }
        }
        return this.componentManager;
    }

    public HiltActivityComponentManager createComponentManager() {
        return new HiltActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Raised before injecting, so a failed injection is not attempted again.
            this.injected = true;
            ((TransferMessageWrapperActivityInjector)this.getComponent()).injectTransferMessageWrapperActivity(
                    ((TransferMessageWrapperActivity) ActivityUnwrapper.unwrap(this))
            );
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object getComponent() {
        return this.getComponentManager().getComponent();}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);;
        this.setupComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if setupComponent did not run or found no generated application.
        if (this.activityHelper != null) {
            this.activityHelper.clear();
        }

    }
}
