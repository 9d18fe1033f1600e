/*
 * Builds the in-app message component by wrapping five provider objects in a local class that
 * implements all of their interfaces. Four services are made lazily by small Function0 factories
 * and kept in ValueHolders: the view displayer, the in-app manager, the clipboard writer and the
 * intent launcher. Every other getter forwards straight to the provider that owns it. The
 * factories get their dependencies through the component's own getters, so building the in-app
 * manager also reads the view displayer holder.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.app.Application;

import cloud.mindbox.mobile_sdk.inapp.data.managers.SessionStorageManager;
import cloud.mindbox.mobile_sdk.inapp.presentation.InAppMessageViewDisplayerImpl;
import cloud.mindbox.mobile_sdk.managers.GatewayManager;
import cloud.mindbox.mobile_sdk.utils.MigrationManager;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public abstract class InAppMessageModule {
	public static final InAppComponent createInAppComponent(
			final Repository repository,
			final NetworkModule networkModule,
			final GatewayManagerProvider gatewayManagerProvider,
			final StorageModule storageModule,
			final AppComponent appComponent
	) {
		// Being a local class lets the forwarding getters read the method's final parameters
		// directly. Because it also implements GatewayManagerProvider, StorageModule, Repository,
		// NetworkModule and AppComponent, one object can be passed wherever any of these is
		// expected.
		final class InAppComponentImpl implements
				InAppComponent,
				GatewayManagerProvider,
				StorageModule,
				Repository,
				NetworkModule,
				AppComponent {

			/**
			 * These holders back getViewDisplayer, getInAppManager, getIntentLauncher and
			 * getClipboardManager.
			 */
			public final ValueHolder<InAppMessageViewDisplayerImpl> viewDisplayer;
			public final ValueHolder<InAppManager> inAppManager;
			public final ValueHolder<ClipboardPort> clipboardWriter;
			public final ValueHolder<IntentLauncherPort> intentLauncher;

			public InAppComponentImpl() {
				// each of these is created on first access
				viewDisplayer = LazyBuilders.lazy(new ViewDisplayerFactory());
				inAppManager = LazyBuilders.lazy(new InAppManagerFactory());
				clipboardWriter = LazyBuilders.lazy(new ClipboardWriterFactory());
				intentLauncher = LazyBuilders.lazy(new IntentLauncherFactory());
			}

			class ViewDisplayerFactory extends Lambda implements Function0<InAppMessageViewDisplayerImpl> {
				ViewDisplayerFactory() {
					super(0);
				}

				@Override
				public InAppMessageViewDisplayerImpl invoke() {
					// The link click handler is read from storageModule only when the displayer is
					// first built, not when the component is created.
					LinkClickHandler linkHandler = InAppComponentImpl.this.getLinkClickHandler();
					return new InAppMessageViewDisplayerImpl(linkHandler);
				}
			}

			class InAppManagerFactory extends Lambda implements Function0<InAppManager> {
				InAppManagerFactory() {
					super(0);
				}

				@Override
				public InAppManager invoke() {
					// Builds the manager from seven dependencies: the view displayer from this
					// component's holder, the repository's processor and usage tracker, the
					// network module's address syncer, the storage module's session storage and
					// queue, and the dispatcher from DispatcherSource.
					return new InAppManager(InAppComponentImpl.this.getViewDisplayer(), InAppComponentImpl.this.getInAppProcessor(), DispatcherSource.dispatcher(), InAppComponentImpl.this.getAddressSyncer(), InAppComponentImpl.this.getSessionStorageManager(), InAppComponentImpl.this.getUsageTracker(), InAppComponentImpl.this.getInAppQueue());
				}
			}

			class ClipboardWriterFactory extends Lambda implements Function0<ClipboardWriter> {
				ClipboardWriterFactory() {
					super(0);
				}

				@Override
				public ClipboardWriter invoke() {
					// Needs only the application from appComponent; its declared ClipboardWriter
					// type is kept in a holder typed ClipboardPort.
					return new ClipboardWriter(InAppComponentImpl.this.getApplication());
				}
			}

			class IntentLauncherFactory extends Lambda implements Function0<IntentLauncher> {
				IntentLauncherFactory() {
					super(0);
				}

				@Override
				public IntentLauncher invoke() {
					// Combines the repository's URL policy with the application from appComponent.
					return new IntentLauncher(InAppComponentImpl.this.getUrlPolicy(), InAppComponentImpl.this.getApplication());
				}
			}

			@Override
			public InAppManager getInAppManager() {
				// Reading the value may run InAppManagerFactory, which in turn reads the view
				// displayer holder.
				return inAppManager.getValue();
			}

			@Override
			public InAppMessageViewDisplayerImpl getViewDisplayer() {
				return viewDisplayer.getValue();
			}

			@Override
			public IntentLauncherPort getIntentLauncher() {
				return intentLauncher.getValue();
			}

			@Override
			public ClipboardPort getClipboardManager() {
				return clipboardWriter.getValue();
			}

			// From GatewayManagerProvider

			@Override
			public GatewayManager getGatewayManager() {
				// Not cached here. Each call goes to gatewayManagerProvider and returns whatever
				// it returns at that moment.
				return gatewayManagerProvider.getGatewayManager();
			}

			// From StorageModule

			@Override
			public PlatformInfo getPlatformInfo() {
				// Every StorageModule getter from here on forwards unchanged to storageModule; the
				// three Condition2 getters each map to a separate provider call.
				return storageModule.getPlatformInfo();
			}

			@Override
			public TimeProvider getTimeProvider() {
				return storageModule.getTimeProvider();
			}

			@Override
			public Condition2 getPrimaryCondition() {
				return storageModule.getPrimaryCondition();
			}

			@Override
			public MigrationManager getMigrationManager() {
				return storageModule.getMigrationManager();
			}

			@Override
			public SessionStorageManager getSessionStorageManager() {
				// Also read by the in-app manager factory.
				return storageModule.getSessionStorageManager();
			}

			@Override
			public InAppQueue getInAppQueue() {
				// Also read by the in-app manager factory.
				return storageModule.getInAppQueue();
			}

			@Override
			public LinkClickHandler getLinkClickHandler() {
				// Also read by the view displayer factory.
				return storageModule.getLinkClickHandler();
			}

			@Override
			public InputValidator2 getInputValidator() {
				return storageModule.getInputValidator();
			}

			@Override
			public Condition2 getSecondaryCondition() {
				return storageModule.getSecondaryCondition();
			}

			@Override
			public StateHandler getStateHandler() {
				return storageModule.getStateHandler();
			}

			@Override
			public InAppRepository getInAppRepository() {
				return storageModule.getInAppRepository();
			}

			@Override
			public Condition2 getTertiaryCondition() {
				return storageModule.getTertiaryCondition();
			}

			@Override
			public InAppConfigSource getInAppConfigSource() {
				return storageModule.getInAppConfigSource();
			}

			@Override
			public MonitoringClient getMonitoringClient() {
				return storageModule.getMonitoringClient();
			}

			@Override
			public Gson getGson() {
				return storageModule.getGson();
			}

			@Override
			public InAppSettings getInAppSettings() {
				return storageModule.getInAppSettings();
			}

			@Override
			public InAppMapper getInAppMapper() {
				return storageModule.getInAppMapper();
			}

			@Override
			public RequestQueue getRequestQueue() {
				return storageModule.getRequestQueue();
			}

			@Override
			public RequestValidator getRequestValidator() {
				return storageModule.getRequestValidator();
			}

			// From Repository

			@Override
			public InAppProcessor getInAppProcessor() {
				// The Repository getters forward to repository; the processor and usage tracker
				// feed the manager factory, and the URL policy feeds the intent launcher factory.
				return repository.getInAppProcessor();
			}

			@Override
			public UrlPolicy getUrlPolicy() {
				return repository.getUrlPolicy();
			}

			@Override
			public UsageTracker getUsageTracker() {
				return repository.getUsageTracker();
			}

			// From NetworkModule

			@Override
			public AddressSyncer getAddressSyncer() {
				// Used by the in-app manager factory; getSdkRepository below is only forwarded and
				// is not used by any factory here.
				return networkModule.getAddressSyncer();
			}

			@Override
			public SdkRepository getSdkRepository() {
				return networkModule.getSdkRepository();
			}

			// From AppComponent

			@Override
			public Application getApplication() {
				// The clipboard writer and intent launcher factories both use this application.
				return appComponent.getApplication();
			}
		}
		// Every call creates a new component with its own holders, so callers that need one shared
		// instance must keep the result.
		return new InAppComponentImpl();
	}
}
