/*
 * Builds the SDK's object graph. builder() returns a ComponentBuilder, which must receive an
 * application Context before build() creates a ComponentImpl. The implementation wires a chain of
 * providers once in its constructor, and each provider is built from providers assigned before it.
 * Its two accessors read from that graph: trackerDao() from the api provider and serviceFacade()
 * from the facade provider.
 */
package uz.myid.android.sdk;

import javax.inject.Provider;

import android.content.Context;

public abstract class ComponentFactory {
   public static SdkComponent.Builder builder() {
      return new ComponentBuilder();
   }

   public static final class ComponentBuilder implements SdkComponent.Builder {
      public Context context;

      public ComponentBuilder() {
      }

      @Override
      public ComponentBuilder setApplicationContext(Context context) {
         // A null context is rejected here, so a context passed in explicitly is never null; the
         // method returns this for chaining.
         this.context = (Context) Preconditions2.requireNonNullObject(context);
         return this;
      }

      @Override
      public SdkComponent build() {
         // Guards against build() being called before setApplicationContext, while context is
         // still null.
         Preconditions2.checkNotNullOfType(this.context, Context.class);
         return new ComponentImpl(this.context);
      }
   }

   public static final class ComponentImpl extends SdkComponent {
      /**
       * Each provider field is assigned only in initialize(); until then every one of them is
       * null.
       */
      public Provider executorProvider;
      public Provider contextProvider;
      public Provider settingsProvider;
      public Provider repositoryProvider;
      public Provider databaseProvider;
      public Provider daoProvider;
      public Provider apiProvider;
      public Provider interceptorProvider;
      public Provider sessionProvider;
      public Provider useCaseProvider;
      public Provider viewModelProvider;
      public Provider workerProvider;
      public Provider factoryProvider;
      public final ComponentImpl self = this;

      public ComponentImpl(Context context) {
         this.initialize(context);
      }

      /**
       * Order matters here. Each line reads providers assigned above it, so moving a line earlier
       * would pass a still-null field into a factory. apiProvider is handed to several factories,
       * sometimes more than once in one call, so all of them draw from that one provider.
       */
      public final void initialize(Context context) {
         this.executorProvider = DoubleCheck.provider(ExecutorFactory.create());
         this.contextProvider = InstanceFactory.create(context);
         this.settingsProvider = AppComponentFactory.create(this.contextProvider, ConfigFactory.create(), ClockFactory.create());
         this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(this.contextProvider, this.settingsProvider));
         this.databaseProvider = DatabaseFactory.create(this.contextProvider, CurrentLocale.getInstance(), DatabaseConfigFactory.create());
         this.daoProvider = DoubleCheck.provider(DaoProviderFactory.create(this.contextProvider));
         this.apiProvider = DoubleCheck.provider(ApiFactory.create(ConfigFactory.create(), ClockFactory.create(), ApiConfigFactory.create(), this.databaseProvider, this.daoProvider));
         this.interceptorProvider = ServiceFactory2.create(ConfigFactory.create());
         this.sessionProvider = SessionFactory.create(this.contextProvider, this.apiProvider, this.interceptorProvider, ClockFactory.create());
         this.useCaseProvider = SchedulerFactory.create(this.executorProvider, this.repositoryProvider, this.sessionProvider, this.apiProvider, this.apiProvider);
         this.viewModelProvider = ViewModelFactory.create(this.contextProvider, this.repositoryProvider, this.apiProvider, this.sessionProvider, this.executorProvider, this.apiProvider, ConfigFactory.create(), ClockFactory.create(), this.apiProvider);
         this.workerProvider = WorkerFactory.create(this.executorProvider, this.apiProvider, this.sessionProvider, this.apiProvider);
         this.factoryProvider = DoubleCheck.provider(ServiceFacadeFactory.create(ConfigFactory.create(), ClockFactory.create(), this.useCaseProvider, this.viewModelProvider, this.workerProvider));
      }

      @Override
      public TrackerDao trackerDao() {
         // Casts the value from apiProvider to TrackerDao; the use case, view model and worker
         // factories above take the same provider.
         return (TrackerDao)this.apiProvider.get();
      }

      @Override
      public ServiceFacade serviceFacade() {
         // Returns whatever the facade provider yields, typed as ServiceFacade.
         return (ServiceFacade)this.factoryProvider.get();
      }
   }
}
