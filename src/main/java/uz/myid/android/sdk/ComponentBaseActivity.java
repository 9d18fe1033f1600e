/*
 * Activity base that wires Hilt injection: the constructor registers a listener that runs inject
 * once the context is available, and componentManager lazily creates one ActivityComponentManager.
 * onCreate then takes that manager's SavedStateHandleHolder and supplies view model creation
 * extras when the holder is invalid. onDestroy clears that holder, and the default view model
 * factory is wrapped by Hilt's activity factory.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.humopay.HumoPayActivity;
import uz.click.evo.ui.humopay.HumoPayActivity_GeneratedInjector;

public abstract class ComponentBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManagerHolder {
   /**
    * Lock object that ensures generatedComponentManager is created at most once.
    */
   public final Object componentLock;
   /**
    * Volatile so that the unlocked null check in componentManager sees a fully assigned manager.
    */
   public volatile ActivityComponentManager generatedComponentManager;
   public SavedStateHandleHolder componentManager;
   /**
    * Keeps inject from running more than once per instance.
    */
   public boolean injected;

   public ComponentBaseActivity(Function1 datasourceAdapterFactory) {
      super(datasourceAdapterFactory);
      this.componentLock = new Object();
      this.injected = false;
      // Called from the constructor so the listener is registered before the context becomes
      // available during creation.
      this.setupInjection();
   }

   private void setupInjection() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            ComponentBaseActivity.this.inject();
         }
      });
   }

   public final ActivityComponentManager componentManager() {
      if (this.generatedComponentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // This second check, made under the lock, stops two threads that both saw null from
            // building two managers.
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = this.createComponentManager();
            }
         }
      }

      return this.generatedComponentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so any later call to inject skips the injection.
         this.injected = true;
         ((HumoPayActivity_GeneratedInjector) this.generatedComponent()).injectHumoPayActivity(UnsafeCasts.<HumoPayActivity>unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, whose context-available dispatch has already triggered inject.
      this.injectIfNeeded();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stays null when the application is not a GeneratedComponentManagerHolder, because
      // injectIfNeeded then never assigns it.
      if (this.componentManager != null) {
         this.componentManager.clear();
      }

   }

   private void injectIfNeeded() {
      if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
         SavedStateHandleHolder manager = this.componentManager().getSavedStateHandleHolder();
         this.componentManager = manager;
         if (this.componentManager.isInvalid()) {
            CreationExtras defaultViewModelCreationExtras = this.getDefaultViewModelCreationExtras();
            this.componentManager.setExtras(defaultViewModelCreationExtras);
         }
      }

   }
}
