package uz.myid.android.sdk;

import android.content.Context;
import android.os.Bundle;

import uz.click.evo.ui.qrcode.FastPaymentWrapperActivity;

/**
 * Base for the fast-payment QR screen. It injects once on the first context callback and ties a
 * retained component to the activity's lifetime.
 */
public abstract class InjectableQrActivityBase extends BaseActivity implements GeneratedComponentManager {
   public final Object componentLock = new Object();
   public volatile HiltActivityComponentManager componentManager;
   public boolean injected = false;
   public ComponentBuilder lifecycleHelper;

   public InjectableQrActivityBase() {
      // Registered during construction, so the listener is in place before any context is
      // attached.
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

   private void injectOnCreate() {
      // A helper exists only when the application is a GeneratedComponentManager; otherwise
      // nothing is released in onDestroy.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         ComponentBuilder helper = this.getComponentManager().getRetainedComponent();
         this.lifecycleHelper = helper;
         if (helper.isReady()) {
            this.lifecycleHelper.onCreate(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public HiltActivityComponentManager createComponentManager() {
      return new HiltActivityComponentManager(this);
   }

   /**
    * Lazily created under componentLock. The volatile field lets other threads see the finished
    * manager without locking.
    */
   public final HiltActivityComponentManager getComponentManager() {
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
      // Set before injecting, so further context callbacks leave an already injected activity
      // alone.
      if (!this.injected) {
         this.injected = true;
         ((FastPaymentInjector)this.generatedComponent()).injectActivity((FastPaymentWrapperActivity)Unsafe.unwrap(this));
      }

   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.getActivityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().getComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectOnCreate();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null if onCreate never reached injectOnCreate.
      ComponentBuilder helper = this.lifecycleHelper;
      if (helper != null) {
         helper.release();
      }

   }
}
