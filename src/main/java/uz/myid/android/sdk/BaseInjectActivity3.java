package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity;

public abstract class BaseInjectActivity3<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
  public volatile HiltActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ComponentBuilder lifecycleHook;

  public boolean injected = false;

  public BaseInjectActivity3(Function1 bindingAction){
    super(bindingAction);
    // Registered in the constructor so injection runs when a context first becomes available.
    this.setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initLifecycleHook() {
    // Only when the Application is a GeneratedComponentManager; otherwise lifecycleHook stays
    // null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponentManager) {
      this.lifecycleHook = getComponentManager().getComponentBuilder();
      if (this.lifecycleHook.needsExtras())
        this.lifecycleHook.setExtras(getDefaultViewModelCreationExtras());
    } 
  }

  public final HiltActivityComponentManager getComponentManager() {
    // Double-checked locking on componentLock; the volatile field lets the unlocked first check
    // see a fully constructed manager.
    if (this.componentManager == null)
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }

  public HiltActivityComponentManager createComponentManager() {
    return new HiltActivityComponentManager(this);
  }

  public void inject() {
    // The flag limits injection to the first call, even if the context callback fires again.
    if (!this.injected) {
      this.injected = true;
      ((AppActivityComponent) generatedComponent()).injectBigcashbackIndoorActivity((BigcashbackIndoorActivity) Silent.cast(this));
    } 
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().getComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    initLifecycleHook();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the Application was not a GeneratedComponentManager, so the hook was never set.
    if (this.lifecycleHook != null)
      this.lifecycleHook.clear();
  }
}
