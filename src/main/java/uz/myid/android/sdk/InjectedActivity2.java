/*
 * Activity base that injects the CardScannerActivity it unwraps to once its context becomes
 * available, using a component obtained from a lazily created HiltActivityComponentManager. The
 * context listener is registered in the constructor. onCreate later fetches a retained component
 * builder and, when it is ready, gives it the default view-model creation extras. onDestroy
 * releases that builder. getComponentManager creates the manager at most once through
 * double-checked locking on componentLock. Both generatedComponent and the injection step depend
 * on that manager.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import uz.click.evo.feature.cardscanner.CardScannerActivity;

/**
 * Base activity that injects the members of {@link CardScannerActivity} once its context is available.
 */
public abstract class InjectedActivity2 extends BaseActivity4 implements GeneratedComponentManager {
  /**
   * Volatile so that a manager assigned under componentLock is seen by threads that read it
   * without the lock.
   */
  public volatile HiltActivityComponentManager component;
  public final Object componentLock = new Object();
  public ComponentBuilder viewModelInjector;
  public boolean injected = false;

  /** Creates a {@link InjectedActivity2}. */
  public InjectedActivity2() {
    // Registered in the constructor so that the listener is in place before any context-available
    // event is dispatched.
    setupContextListener();
  }

  private void setupContextListener() {

    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectCardScanner();
      }
    });
  }

  private void initViewModelInjector() {
    // Only applications that are GeneratedComponentManagers get a retained builder. Otherwise
    // viewModelInjector stays null, and onDestroy skips the release.
    if (getApplication() instanceof GeneratedComponentManager) {
      ComponentBuilder componentBuilder = getComponentManager().getRetainedComponent();
      viewModelInjector = componentBuilder;
      if (componentBuilder.isReady()) {
        viewModelInjector.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final HiltActivityComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check avoids the lock once a manager exists, and the
    // locked recheck stops two threads from each creating one.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  /** Creates a new component manager every time it is called. */
  public HiltActivityComponentManager createComponentManager() {
    return new HiltActivityComponentManager(this);
  }

  /** Injects the members of CardScannerActivity, only once. */
  public void injectCardScanner() {
    if (!injected) {
      // The flag is set before injecting, so a second context-available event does nothing.
      injected = true;
      ((CardScannerCallback) generatedComponent())
          .onScannerAttached(((CardScannerActivity) ActivityUnwrapper.unwrap(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory instead of replacing it, passing it to ViewModelFactories
    // together with this activity.
    return ViewModelFactories.getActivityViewModelFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelInjector();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelInjector != null) {
      viewModelInjector.release();
    }
  }
}
