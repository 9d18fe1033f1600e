/*
 * Gives an activity a lazily created activity component and a single member injection as a
 * TransferByLinkActivity. The constructor registers a context-available listener that calls
 * injectActivity, and the injected flag stops a second injection. When the application is itself a
 * GeneratedComponentManager, onCreate fetches the saved-state handle holder, and onDestroy clears
 * it. The default ViewModel factory wraps the superclass factory through
 * DefaultViewModelFactories.getActivityFactory.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity;
import uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity_GeneratedInjector;

/**
 * Base activity that injects itself through the generated component once a context is available
 * (the Hilt base of TransferByLinkActivity, on the application's activity component).
 */
public abstract class InjectingActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {

	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Double-checked locking: once the volatile field is set, later calls skip the lock. The
	 * second null check inside componentLock stops two threads from each creating a manager.
	 */
	public final ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@CallSuper
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(@NonNull Context context) {
				injectActivity();
			}
		});
	}

	/**
	 * Injects at most once per instance. The flag is set before the call, so a repeated
	 * context-available event or a direct call does nothing.
	 */
	public void injectActivity() {
		if (!injected) {
			injected = true;
			((TransferByLinkActivity_GeneratedInjector) generatedComponent())
					.injectTransferByLinkActivity(UnsafeCasts.<TransferByLinkActivity>unsafeCast(this));
		}
	}

	public boolean injected = false;
	@Nullable
	public SavedStateHandleHolder viewModelHolder;

	/**
	 * The listener is registered in the constructor, so it is already in place before the activity
	 * is created and its context becomes available.
	 */
	public InjectingActivity(Function1 bindingInflater) {
		super(bindingInflater);
		registerContextListener();
	}

	@CallSuper
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectIfNeeded();
	}

	@CallSuper
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewModelHolder != null) {
			viewModelHolder.clear();
		}
	}

	/**
	 * Skipped when the application does not implement GeneratedComponentManager, which leaves
	 * viewModelHolder null; onDestroy checks for that. Extras are set only while the holder
	 * reports itself invalid.
	 */
	private void injectIfNeeded() {
		if (getApplication() instanceof GeneratedComponentManager) {
			viewModelHolder = getComponentManager().getSavedStateHandleHolder();
			if (viewModelHolder.isInvalid()) {
				viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}
}
