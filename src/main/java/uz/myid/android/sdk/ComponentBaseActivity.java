package uz.myid.android.sdk;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.humopay.HumoPayActivity;

public abstract class ComponentBaseActivity<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
   public final Object componentLock;
   public volatile HiltActivityComponentManager generatedComponentManager;
   public ComponentBuilder componentManager;
   public boolean injected;

   /**
    * The listener is registered in the constructor so injection runs as soon as a context is
    * available, before subclass onCreate code.
    */
   public ComponentBaseActivity(Function1 datasourceAdapterFactory) {
      super(datasourceAdapterFactory);
      this.componentLock = new Object();
      this.injected = false;
      this.setupInjection();
   }

   private void setupInjection() {
      this.addOnContextAvailableListener(new ContextAvailableCallback() {
         @Override
         public void onContextReady(Context context) {
            ComponentBaseActivity.this.inject();
         }
      });
   }

   /**
    * Double-checked locking: the volatile field makes a manager created on one thread visible to
    * others, and the lock ensures only one is created.
    */
   public final HiltActivityComponentManager getComponentManager() {
      if (this.generatedComponentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = this.createComponentManager();
            }
         }
      }

      return this.generatedComponentManager;
   }

   public HiltActivityComponentManager createComponentManager() {
      return new HiltActivityComponentManager(this);
   }

   public void inject() {
      // The flag makes injection run at most once, even when both the listener and later calls
      // reach here.
      if (!this.injected) {
         this.injected = true;
         ((HumoPayActivityInjector) this.generatedComponent()).injectHumoPayActivity((HumoPayActivity) ActivityUnwrapper.unwrap(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory, which is passed on as the fallback.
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
      super.onDestroy();
      // Stays null when the application is not a ComponentOwner, hence the check.
      if (this.componentManager != null) {
         this.componentManager.clear();
      }

   }

   private void injectIfNeeded() {
      if (this.getApplication() instanceof ComponentOwner) {
         ComponentBuilder manager = this.getComponentManager().getRetainedComponent();
         this.componentManager = manager;
         // Extras are set only when the retained component asks for them.
         if (this.componentManager.needsExtras()) {
            CreationExtras defaultViewModelCreationExtras = this.getDefaultViewModelCreationExtras();
            this.componentManager.setExtras(defaultViewModelCreationExtras);
         }
      }

   }
}
