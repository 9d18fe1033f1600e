package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.transfer.transferbylink.TransferByLinkActivity;

/**
 * Base activity that injects itself through the generated component once a context is available.
 */
public abstract class InjectingActivity extends ComponentActivityBase implements GeneratedComponentOwner {

	public volatile ComponentManager componentManager;

	public final Object componentLock = new Object();

	public ComponentManager createComponentManager() {
		return new ComponentManager(this);
	}

	public final ComponentManager getComponentManager() {
		// Double-checked locking: the volatile field makes the unlocked read see a fully built
		// manager, and the second check inside the lock stops two threads from each creating one.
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
		return getComponentManager().getComponent();
	}

	@CallSuper
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactoryHelper
				.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new ContextReadyListener() {
			@Override
			public void onContextReady(@NonNull Context context) {
				injectActivity();
			}
		});
	}

	public void injectActivity() {
		// The flag makes injection run at most once even if the context listener fires again.
		if (!injected) {
			injected = true;
			((ActivityInjectorComponent) generatedComponent())
					.inject((TransferByLinkActivity) Preconditions2.unwrap(this));
		}
	}

	public boolean injected = false;
	@Nullable
	public ComponentManagerHolder viewModelHolder;

	public InjectingActivity(Function1 bindingInflater) {
		super(bindingInflater);
		// Registered from the constructor so the listener is in place before the context becomes
		// available.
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
			viewModelHolder.release();
		}
	}

	private void injectIfNeeded() {
		// Only an application that owns a generated component supplies the holder; otherwise
		// viewModelHolder stays null, which onDestroy checks for.
		if (getApplication() instanceof GeneratedComponentOwner) {
			viewModelHolder = getComponentManager().getViewModelHolder();
			if (viewModelHolder.shouldAttach()) {
				viewModelHolder.attach(getDefaultViewModelCreationExtras());
			}
		}
	}
}
