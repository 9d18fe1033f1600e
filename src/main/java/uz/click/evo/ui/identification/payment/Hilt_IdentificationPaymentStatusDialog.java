/*
 * Hilt injection support for a dialog fragment extending BaseDialogFragment, with a payment-status
 * subclass as the injection target. Attaching creates a context wrapper a single time and then
 * injects through IdentificationPaymentStatusDialog_GeneratedInjector, obtained from the lazily
 * built component manager. getContext hands out the wrapper, and the layout inflater is cloned
 * onto a fragment-bound wrapper. The ViewModel factory is replaced with Hilt's fragment factory,
 * which wraps the default one.
 */
package uz.click.evo.ui.identification.payment;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kotlin.jvm.functions.Function3;

import uz.click.evo.core.base.fragment.BaseDialogFragment;


public abstract class Hilt_IdentificationPaymentStatusDialog<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager<Object> {
   public volatile FragmentComponentManager componentManager;
   /**
    * Null until the first attach; from then on it is the context this fragment exposes through
    * getContext.
    */
   public ContextWrapper componentContext;
   public final Object componentLock;
   public boolean needsContextFix;
   /**
    * Prevents a second injection of the same instance across repeated attach callbacks.
    */
   public boolean injected;

   public Hilt_IdentificationPaymentStatusDialog(Function3 function) {
      super(function);
      this.componentLock = new Object();
      this.injected = false;
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The same base context is consulted here as for the wrapper, so the flag matches the
         // host it came from.
         this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((IdentificationPaymentStatusDialog_GeneratedInjector)this.generatedComponent()).injectIdentificationPaymentStatusDialog((IdentificationPaymentStatusDialog)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.needsContextFix) {
         return null;
      } else {
         this.initComponentContext();
         // initComponentContext returns at once if the wrapper already exists, so this path costs
         // one null check after the first attach.
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      // The first call creates the manager through createComponentManager, and later calls return
      // the same component.
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A second attach to another activity would leave the cached wrapper pointing at the old
      // host, so that case is rejected.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      // This overload takes no activity argument, so the reattach check in onAttach(Activity) is
      // not repeated here.
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }
}
