/*
 * Base activity that sets up dependency injection for AutoPayConfirmActivity through a lazily
 * built Hilt ActivityComponentManager. A listener registered in the constructor injects once, when
 * the context becomes available. onCreate then fetches the SavedStateHandleHolder, and onDestroy
 * clears it. The default view-model factory is wrapped so that view models come from the injection
 * graph.
 */
package uz.myid.android.sdk;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.autopayments.confirm.AutoPayConfirmActivity;

public abstract class InjectableActivityBase<VB extends ViewBinding> extends BaseActivity2<VB> implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager componentManager;
   /**
    * This lock guards only the first creation of componentManager. The manager field is volatile,
    * so the unlocked read in getComponentManager sees a fully built manager.
    */
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder lifecycleHelper;

   public InjectableActivityBase(Function1 bindingFactory) {
      super(bindingFactory);
      // Registering in the constructor puts the listener in place before the activity's context is
      // attached.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableActivityBase.this.inject();
         }
      });
   }

   /**
    * Only an application that exposes a generated component supplies a holder. Otherwise
    * lifecycleHelper stays null, and onDestroy skips clearing it.
    */
   private void injectOnCreate() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder helper = this.getComponentManager().getSavedStateHandleHolder();
         this.lifecycleHelper = helper;
         // An invalid holder is given the default creation extras, so it can build saved-state
         // handles for view models.
         if (helper.isInvalid()) {
            this.lifecycleHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * getComponentManager calls this hook only while no manager is stored yet.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public final ActivityComponentManager getComponentManager() {
      // Double-checked creation: the second null test inside the lock stops two threads from each
      // building a manager.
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
      // The flag turns repeated calls into no-ops. The unchecked cast assumes the runtime instance
      // really is an AutoPayConfirmActivity.
      if (!this.injected) {
         this.injected = true;
         ((AutoPayConfirmActivityInjector)this.generatedComponent()).injectAutoPayConfirmActivity(UnsafeCasts.<AutoPayConfirmActivity>unsafeCast(this));
      }

   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the inherited factory, so view models are built from the
      // injection graph.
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
      // lifecycleHelper is read once into a local variable. It is null when the application had no
      // generated component.
      SavedStateHandleHolder helper = this.lifecycleHelper;
      if (helper != null) {
         helper.clear();
      }

   }
}
