package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import uz.click.evo.utils.bnpl.YandexCabinetWrapperActivity;

/**
 * Activity base that injects fields once a context exists and clears saved-state holders on
 * destroy.
 */
public abstract class InjectableActivity4 extends BaseActivity4 implements GeneratedComponentManager {
   public volatile HiltActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHolder lifecycleHolder;

   /**
    * Injection runs from the context-available callback, so fields are set before subclass
    * onCreate code runs.
    */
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
      // The holder is set up only when the application provides generated components; otherwise
      // onDestroy has nothing to clear.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.lifecycleHolder = this.getComponentManager().getSavedStateHolder();
         // Extras are supplied only when the holder reports it still needs them.
         if (this.lifecycleHolder.needsExtras()) {
            this.lifecycleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * Double-checked locking; the volatile field makes the published manager visible to all
    * threads.
    */
   public final HiltActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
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
      // Guards against a second injection if the listener fires again.
      if (!this.injected) {
         // The flag is set before injecting, so an injection that throws is not retried.
         this.injected = true;
         ((YandexCabinetWrapperActivityInjector)this.generatedComponent()).injectYandexCabinetWrapperActivity((YandexCabinetWrapperActivity) ActivityUnwrapper.unwrap(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().getComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   @Override
   public void onDestroy() {
      // lifecycleHolder stays null when injectIfNeeded skipped setup.
      super.onDestroy();
      SavedStateHolder holder = this.lifecycleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
