/*
 * Wires dependency injection into an activity base: the constructor registers a context-available
 * listener that calls inject, which runs once and hands the unwrapped activity to the generated
 * component's onAirTicketBooked. The component manager is created lazily and shared by
 * generatedComponent and the retained-component setup in onCreate. That setup attaches the default
 * view-model creation extras when the retained component is available, and onDestroy releases it.
 * View models come from a factory that wraps the superclass default.
 */
package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity;

public abstract class InjectableActivity12 extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public ComponentBuilder savedStateHelper;
    public volatile HiltActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity12(Function1 contentLayoutId) {
        super(contentLayoutId);
        setupInjection();
    }

    /**
     * Runs only when the application itself is a GeneratedComponentManager; otherwise
     * savedStateHelper stays null and onDestroy has nothing to release.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            ComponentBuilder retainedComponent = getComponentManager().getRetainedComponent();
            this.savedStateHelper = retainedComponent;
            if (retainedComponent.isAvailable()) {
                this.savedStateHelper.attach(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity12.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * manager, and the second check under componentLock keeps two threads from each creating one.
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

    /**
     * The injected flag turns repeat calls into no-ops, and it is set before the casts, so a
     * ClassCastException from a component or activity of another type still leaves it set.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BookingAirTicketCallback) generatedComponent()).onAirTicketBooked((BookingAirTicketActivity) ActivityUnwrapper.unwrap(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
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
        ComponentBuilder componentBuilder = this.savedStateHelper;
        if (componentBuilder != null) {
            componentBuilder.release();
        }
    }
}
