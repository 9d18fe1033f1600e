/*
 * Base for the QR fast-payment activity that injects FastPaymentWrapperActivity through a lazily
 * created Hilt ActivityComponentManager. The no-argument constructor registers a context-available
 * listener, which performs injection once. onCreate binds a SavedStateHandleHolder when the
 * application exposes a generated component, onDestroy clears it, and view models come from a
 * Hilt-wrapped factory.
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

import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity;
import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity_GeneratedInjector;

public abstract class InjectableQrActivityBase extends BaseActivity4 implements GeneratedComponentManager<Object> {
   /**
    * Serves only to guard the one-time creation of componentManager. The volatile manager field
    * lets later reads skip the lock.
    */
   public final Object componentLock = new Object();
   public volatile ActivityComponentManager componentManager;
   public boolean injected = false;
   public SavedStateHandleHolder lifecycleHelper;

   public InjectableQrActivityBase() {
      // The listener is added while the object is built, so injection is set up before the
      // activity receives its context.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableQrActivityBase.this.inject();
         }
      });
   }

   /**
    * When the application is not a generated component manager, no holder is fetched and
    * lifecycleHelper stays null.
    */
   private void injectOnCreate() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder helper = this.getComponentManager().getSavedStateHandleHolder();
         this.lifecycleHelper = helper;
         // A holder reported as invalid receives the default view-model creation extras.
         if (helper.isInvalid()) {
            this.lifecycleHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * Overridable factory hook. getComponentManager calls it only while no manager has been stored.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public final ActivityComponentManager getComponentManager() {
      // The second null check inside the lock stops two racing threads from each creating a
      // manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public void inject() {
      // Guarded so that injection happens at most once per instance. The unchecked cast assumes
      // the runtime object is a FastPaymentWrapperActivity.
      if (!this.injected) {
         this.injected = true;
         ((FastPaymentWrapperActivity_GeneratedInjector)this.generatedComponent()).injectFastPaymentWrapperActivity(UnsafeCasts.<FastPaymentWrapperActivity>unsafeCast(this));
      }

   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited factory with Hilt's activity factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectOnCreate();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when onCreate found no generated-component application, so nothing is cleared.
      SavedStateHandleHolder helper = this.lifecycleHelper;
      if (helper != null) {
         helper.clear();
      }

   }
}
