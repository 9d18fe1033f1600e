/*
 * Hilt base activity that injects itself as a TransferMessageWrapperActivity when its context
 * first becomes available. The constructor registers that listener, and getComponentManager
 * creates the ActivityComponentManager on first use under componentLock. onCreate obtains the
 * SavedStateHandleHolder only when the application is a Hilt GeneratedComponentManager, and
 * onDestroy clears that holder if it was set.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity;
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity_GeneratedInjector;

public abstract class TransferMessageActivityBase extends BaseActivity4 implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder activityHelper;
    public boolean injected = false;

    /**
     * The listener is registered in the constructor so it is in place before the activity's
     * context becomes available and the callback fires.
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
        if (getApplication() instanceof GeneratedComponentManager) {
            this.activityHelper = this.getComponentManager().getSavedStateHandleHolder();
            if (this.activityHelper.isInvalid()) {
                this.activityHelper.setExtras(getDefaultViewModelCreationExtras());
            }

        }

    }

    /**
     * Double-checked locking: the volatile field is read without the lock on the fast path, and
     * checked again inside the lock so that only one manager is created even when threads race.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }

            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, which turns later calls into no-ops; the
            // cast of this throws ClassCastException when the activity is not a
            // TransferMessageWrapperActivity.
            this.injected = true;
            ((TransferMessageWrapperActivity_GeneratedInjector)this.generatedComponent()).injectTransferMessageWrapperActivity(
                    UnsafeCasts.<TransferMessageWrapperActivity>unsafeCast(this));
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);;
        this.setupComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // activityHelper stays null when setupComponent found a non-Hilt application, which is why
        // it is checked here.
        if (this.activityHelper != null) {
            this.activityHelper.clear();
        }

    }
}
