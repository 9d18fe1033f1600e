/*
 * Adds dependency injection and saved-state support to an activity base class. The constructor
 * registers a listener so that inject() runs once a context is available. inject() then uses the
 * lazily created component manager to inject this object as a YandexCabinetWrapperActivity.
 * onCreate fetches the SavedStateHandleHolder when the application holds a generated component,
 * and onDestroy clears that holder.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity;
import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity_GeneratedInjector;

public abstract class InjectableActivity4 extends BaseActivity4 implements GeneratedComponentManagerHolder {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Guards inject() so that repeated context callbacks inject only once.
    */
   public boolean injected = false;
   public SavedStateHandleHolder lifecycleHolder;

   public InjectableActivity4() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableActivity4.this.inject();
         }
      });
   }

   private void injectIfNeeded() {
      // Only an application that holds a generated component gets a holder. Otherwise
      // lifecycleHolder stays null and onDestroy skips clearing it.
      if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
         this.lifecycleHolder = this.componentManager().getSavedStateHandleHolder();
         // An invalid holder receives the default view model creation extras before it is used.
         if (this.lifecycleHolder.isInvalid()) {
            this.lifecycleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking. The volatile field lets the unlocked read skip the lock once a
      // manager exists. The second check inside the lock stops two threads from each creating a
      // manager.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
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
         // The flag is set before injecting, so a reentrant call returns without injecting again.
         this.injected = true;
         ((YandexCabinetWrapperActivity_GeneratedInjector)this.generatedComponent()).injectYandexCabinetWrapperActivity(UnsafeCasts.<YandexCabinetWrapperActivity>unsafeCast(this));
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
      this.injectIfNeeded();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.lifecycleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
