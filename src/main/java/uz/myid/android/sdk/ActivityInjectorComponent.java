/*
 * Builds an application-wide set of object providers, plus builders that create narrower
 * components from it, and uses those providers to fill the dependencies of a messaging service and
 * several views. AppComponentBuilder takes a ContextHolder3 module and builds an AppComponent. Its
 * constructor runs a fixed sequence of init methods, and each of them fills provider fields by
 * wrapping a numbered SwitchingProvider with ProviderCache.of. The service, lifecycle, activity
 * and view builders each keep the parent components they were created from. Each takes one runtime
 * object through a chainable setter, checks it in build and creates the child component. The
 * injector classes read AppComponent providers at injection time, cast each result to the target
 * type and pass it to the matching static members-injector call.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;
import uz.click.evo.utils.views.CardView;

/**
 * Has no instance members and acts only as a namespace; all behaviour sits in its static nested
 * classes and the static builder() entry point.
 */
public abstract class ActivityInjectorComponent {

  /**
   * Fills the dependencies of an EvoMessagingService. ServiceComponentBuilder creates it, and
   * every value it injects comes from the shared AppComponent handed to its constructor.
   */
  public static final class MessagingServiceInjector extends CompositeBase {
    public final MessagingServiceInjector self = this;

    /**
     * Supplies all five dependencies set by injectService. It is held by reference, so it is the
     * same AppComponent instance that built this object's builder.
     */
    public final AppComponent appComponent;

    public MessagingServiceInjector(AppComponent appComponent, Service service) {
      this.appComponent = appComponent;
    }

    /**
     * Entry point reached through the CompositeBase type. It delegates so that the injection steps
     * live in one method that also returns the instance.
     */
    @Override
    public void inject(EvoMessagingService service) {
      injectService(service);
    }

    /**
     * Sets five dependencies in sequence and asks a provider for each value at the moment of the
     * call, rather than holding values in this object. For example, UserPreferences comes from
     * sharedPrefs, the wrapper around SwitchingProvider id 7. HomeDao2 comes from providerX4,
     * which wraps id 226. If a provider field held a value of another type, the cast would throw
     * ClassCastException here. The same service object is returned, so the caller can inject and
     * use it in one expression.
     */
    public final EvoMessagingService injectService(EvoMessagingService service) {
      EvoMessagingServiceInjector.injectVerificationApi(service, (VerificationApi) appComponent.providerc2.get());
      EvoMessagingServiceInjector.injectUserPreferences(service, (UserPreferences) appComponent.sharedPrefs.get());
      EvoMessagingServiceInjector.injectPushMessageController(service, (PushMessageController) appComponent.provideri1.get());
      EvoMessagingServiceInjector.injectSdkMessagingService(service, (SdkMessagingService) appComponent.providerA0.get());
      EvoMessagingServiceInjector.injectHomeDao(service, (HomeDao2) appComponent.providerX4.get());
      return service;
    }
  }

  /**
   * Component for one view, created by CardViewComponentBuilder. It stores the app, retained and
   * activity components it was built under, but its three inject methods draw only on AppComponent
   * providers.
   */
  public static final class CardViewComponent extends ViewComponentApi {
    public final CardViewComponent self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public CardViewComponent(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Each override from ViewComponentApi forwards to the matching inject method, so callers
     * holding only the interface type can still fill these views.
     */
    @Override
    public void bindCardStack(CardStackView cardStackView) {
      injectCardStackView(cardStackView);
    }

    @Override
    public void bindCardView(CardView cardView) {
      injectCardView(cardView);
    }

    @Override
    public void bindListener(AdvertisementView advertisementView) {
      injectAdvertisementView(advertisementView);
    }

    /**
     * Sets only the analytics dependency. The value is requested from providers0 on every call and
     * not kept here, so whether several views share one instance is decided by that provider.
     */
    public final AdvertisementView injectAdvertisementView(AdvertisementView instance) {
      AdvertisementView_MembersInjector.injectAnalytics(instance, (AppEventAnalytics) appComponent.providers0.get());
      return instance;
    }

    /**
     * Sets the vibration controller first and then the preferences. Preferences come from
     * sharedPrefs, the same provider used for CardView and the messaging service, so all three
     * receive whatever sharedPrefs.get() yields.
     */
    public final CardStackView injectCardStackView(CardStackView instance) {
      CardStackView_MembersInjector.injectVibratorManager(instance, (VibrationController) appComponent.providerd1.get());
      CardStackView_MembersInjector.injectPrefs(instance, (UserPreferences) appComponent.sharedPrefs.get());
      return instance;
    }

    /**
     * Injects preferences, card settings and a helper in that order, each cast from its
     * AppComponent provider. It returns the same instance so the caller can inject and use the
     * view in one expression.
     */
    public final CardView injectCardView(CardView instance) {
      CardView_MembersInjector.injectPrefs(instance, (UserPreferences) appComponent.sharedPrefs.get());
      CardView_MembersInjector.injectSettings(instance, (CardViewSettings) appComponent.providerI.get());
      CardView_MembersInjector.injectHelper(instance, (CardHelper) appComponent.providerR1.get());
      return instance;
    }
  }

  /**
   * Component for views that live inside a fragment. It records its four parent components so
   * anything built from it can reach app, retained, activity and fragment scope, and it has no
   * inject methods of its own.
   */
  public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    public final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent;

    public ViewWithFragmentComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View view) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds a MessagingServiceInjector. service(...) has to be called before build(), because build
   * hands the stored field to Checks3.checkSet before constructing anything.
   */
  public static final class ServiceComponentBuilder implements ServiceComponentBuilderApi {
    /**
     * Stays null until service(...) stores a value. The field is public and not final, so it can
     * be replaced by another setter call before build.
     */
    public Service service;

    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CompositeBase build() {
      // The check comes first, so the injector is only constructed once the service field has been
      // passed through Checks3.checkSet.
      Checks3.checkSet(service, Service.class);
      return new MessagingServiceInjector(appComponent, service);
    }

    /**
     * Stores the argument only after Checks3.checkNotNull and returns this, so calls can chain, as
     * in builder.service(s).build().
     */
    @Override
    public ServiceComponentBuilder service(Service s) {
      this.service = Checks3.checkNotNull(s);
      return this;
    }
  }

  /**
   * Builds a ViewModelComponentImpl from two inputs. withLifecycleOwner and withDependency both
   * have to be called before build(), in either order, because build checks both fields before
   * constructing.
   */
  public static final class LifecycleComponentBuilder implements LifecycleBuilderApi {
    public androidx.lifecycle.o lifecycleOwner;

    public LifecycleDependency dependency;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public LifecycleComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Passes the app and retained components through unchanged. The resulting component therefore
     * reads the same AppComponent provider fields as every other component built from this
     * AppComponent.
     */
    @Override
    public LifecycleComponentApi build() {
      Checks3.checkSet(lifecycleOwner, androidx.lifecycle.o.class);
      Checks3.checkSet(dependency, LifecycleDependency.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner, dependency);
    }

    @Override
    public LifecycleComponentBuilder withLifecycleOwner(androidx.lifecycle.o lc) {
      // Like every setter in these builders, it runs the value through Checks3.checkNotNull before
      // storing it and returns this for chaining.
      lifecycleOwner = Checks3.checkNotNull(lc);
      return this;
    }

    @Override
    public LifecycleComponentBuilder withDependency(LifecycleDependency dep) {
      this.dependency = Checks3.checkNotNull(dep);
      return this;
    }
  }

  /**
   * Creates a CardViewComponent for a single View. The three parent components are fixed at
   * construction and carried down unchanged, so every view built from one builder shares the same
   * parents.
   */
  public static final class CardViewComponentBuilder implements ViewComponentBuilder {
    public View view;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public CardViewComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Returns the ViewComponentApi type, so callers reach bindCardView, bindCardStack and
     * bindListener through that interface and not through the concrete class.
     */
    @Override
    public ViewComponentApi build() {
      Checks3.checkSet(view, View.class);
      return new CardViewComponent(appComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public CardViewComponentBuilder view(View v) {
      // A later call replaces an earlier one, so build uses whichever View was stored last.
      this.view = Checks3.checkNotNull(v);
      return this;
    }
  }

  /**
   * Has the same shape as CardViewComponentBuilder with one more parent, the fragment component,
   * which reaches ViewWithFragmentComponentImpl unchanged.
   */
  public static final class ViewWithFragmentComponentBuilder implements ViewComponentBuilderBase {
    public View view;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent;

    public ViewWithFragmentComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Checks the stored view and then passes all four parents to the new component in the order
      // its constructor declares them.
      Checks3.checkSet(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponent,
          activityComponent, fragmentComponent, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View v) {
      this.view = Checks3.checkNotNull(v);
      return this;
    }
  }

  /**
   * Creates an ActivityComponentImpl for one Activity. The app and retained components are given
   * at construction and cannot be changed later; only the activity is supplied through the setter.
   */
  public static final class ActivityComponentBuilder implements ActivityComponentBuilderApi {
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Stores the activity after Checks3.checkNotNull and returns this, so the usual sequence is
     * activity(a) followed by build().
     */
    @Override
    public ActivityComponentBuilder activity(Activity a) {
      this.activity = Checks3.checkNotNull(a);
      return this;
    }

    /**
     * Passes the activity field to Checks3.checkSet, then hands it to ActivityComponentImpl
     * together with both parent components.
     */
    @Override
    public ActivityComponent build() {
      Checks3.checkSet(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * The only static entry point: callers start here, call setModule, and then build to obtain the
   * AppComponent.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the single ContextHolder3 module the AppComponent needs. setModule has to be called
   * before build, because build checks that field first.
   */
  public static final class AppComponentBuilder {
    public ContextHolder3 module;

    public AppComponentBuilder setModule(ContextHolder3 module) {
      this.module = Checks3.checkNotNull(module);
      return this;
    }

    /**
     * Declared to return MultiListenerBase although it constructs an AppComponent. A caller that
     * needs the provider fields or getModule must cast the result back to AppComponent.
     */
    public MultiListenerBase build() {
      Checks3.checkSet(module, ContextHolder3.class);
      return new AppComponent(module);
    }

    public AppComponentBuilder() {
    }
  }

  /**
   * Root component. It owns every provider field and the module, and it passes itself to each
   * SwitchingProvider it creates in its init methods.
   */
  public static final class AppComponent extends MultiListenerBase {
    /**
     * Each field holds one provider, and most are assigned a ProviderCache.of wrapper. Some
     * partner fields keep the unwrapped SwitchingProvider: providerq holds id 7 while sharedPrefs
     * holds its wrapped form. Every field stays null until the init method that assigns it has run
     * inside the constructor.
     */
    public Provider5 syncScheduler;
    public Provider5 providerA0;
    public Provider5 providerA1;
    public Provider5 providerA2;
    public Provider5 providerA3;
    public Provider5 providerA4;
    public Provider5 providerA5;
    public Provider5 providerA6;
    public Provider5 providerA7;
    public Provider5 providerB;
    public Provider5 providerB0;
    public Provider5 providerB1;
    public Provider5 providerB2;
    public Provider5 providerB3;
    public Provider5 cardRepo;
    public Provider5 providerB5;
    public Provider5 providerB6;
    public Provider5 providerB7;
    public Provider5 providerC;
    public Provider5 providerC0;
    public Provider5 providerC1;
    public Provider5 providerC2;
    public Provider5 providerC3;
    public Provider5 cardService;
    public Provider5 providerC5;
    public Provider5 providerC6;
    public Provider5 providerC7;
    public Provider5 providerD;
    public Provider5 providerD0;
    public Provider5 providerD1;
    public Provider5 providerD2;
    public Provider5 providerD3;
    public Provider5 providerD4;
    public Provider5 providerD5;
    public Provider5 providerD6;
    public Provider5 providerD7;
    public Provider5 providerE;
    public Provider5 providerE0;
    public Provider5 providerE1;
    public Provider5 providerE2;
    public Provider5 providerE3;
    public Provider5 providerE4;
    public Provider5 deviceInfo;
    public Provider5 providerE6;
    public Provider5 providerE7;
    public Provider5 providerF;
    public Provider5 providerF0;
    public Provider5 providerF1;
    public Provider5 providerF2;
    public Provider5 providerF3;
    public Provider5 mapper;
    public Provider5 settingsStore;
    public Provider5 providerF6;
    public Provider5 providerF7;
    public Provider5 providerG;
    public Provider5 providerG0;
    public Provider5 providerG1;
    public Provider5 providerG2;
    public Provider5 providerG3;
    public Provider5 providerG4;
    public Provider5 providerG5;
    public Provider5 providerG6;
    public Provider5 providerG7;
    public Provider5 providerH;
    public Provider5 providerH0;
    public Provider5 providerH1;
    public Provider5 providerH2;
    public Provider5 providerH3;
    public Provider5 balanceStore;
    public Provider5 banners;
    public Provider5 providerH6;
    public Provider5 providerH7;
    public Provider5 providerI;
    public Provider5 providerI0;
    public Provider5 providerI1;
    public Provider5 providerI2;
    public Provider5 providerI3;
    public Provider5 providerI4;
    public Provider5 providerI5;
    public Provider5 providerI6;
    public Provider5 providerI7;
    public Provider5 providerJ;
    public Provider5 providerJ0;
    public Provider5 providerJ1;
    public Provider5 providerJ2;
    public Provider5 providerJ3;
    public Provider5 rateMapper;
    public Provider5 vehicleStore;
    public Provider5 providerJ6;
    public Provider5 providerJ7;
    public Provider5 providerK;
    public Provider5 providerK0;
    public Provider5 providerK1;
    public Provider5 providerK2;
    public Provider5 providerK3;
    public Provider5 providerK4;
    public Provider5 providerK5;
    public Provider5 providerK6;
    public Provider5 providerK7;
    public Provider5 providerL;
    public Provider5 providerL0;
    public Provider5 providerL1;
    public Provider5 providerL2;
    public Provider5 providerL3;
    public Provider5 paymentsApi;
    public Provider5 providerL5;
    public Provider5 providerL6;
    public Provider5 providerL7;
    public Provider5 providerM;
    public Provider5 providerM0;
    public Provider5 providerM1;
    public Provider5 providerM2;
    public Provider5 providerM3;
    public Provider5 providerM4;
    public Provider5 providerM5;
    public Provider5 providerM6;
    public Provider5 providerM7;
    public Provider5 providerN;
    public Provider5 providerN0;
    public Provider5 providerN1;
    public Provider5 providerN2;
    public Provider5 providerN3;
    public Provider5 paymentsDb;
    public Provider5 providerN5;
    public Provider5 providerN6;
    public Provider5 providerN7;
    public Provider5 providerO;
    public Provider5 providerO0;
    public Provider5 providerO1;
    public Provider5 providerO2;
    public Provider5 providerO3;
    public Provider5 paymentsCache;
    public Provider5 providerO5;
    public Provider5 providerO6;
    public Provider5 providerO7;
    public Provider5 providerP;
    public Provider5 providerP0;
    public Provider5 providerP1;
    public Provider5 providerP2;
    public Provider5 providerP3;
    public Provider5 providerP4;
    public Provider5 providerP5;
    public Provider5 providerP6;
    public Provider5 providerP7;
    public Provider5 providerQ;
    public Provider5 providerQ0;
    public Provider5 providerQ1;
    public Provider5 providerQ2;
    public Provider5 providerQ3;
    public Provider5 providerQ4;
    public Provider5 providerQ5;
    public Provider5 providerQ6;
    public Provider5 providerQ7;
    public Provider5 providerR;
    public Provider5 providerR0;
    public Provider5 providerR1;
    public Provider5 providerR2;
    public Provider5 providerR3;
    public Provider5 apiClient;
    public Provider5 providerR5;
    public Provider5 providerR6;
    public Provider5 providerR7;
    public Provider5 providerS;
    public Provider5 providerS0;
    public Provider5 providerS1;
    public Provider5 providerS2;
    public Provider5 providerS3;
    public Provider5 statsApi;
    public Provider5 providerS5;
    public Provider5 providerS6;
    public Provider5 providerS7;
    public Provider5 providerT;
    public Provider5 providerT0;
    public Provider5 providerT1;
    public Provider5 providerT2;
    public Provider5 providerT3;
    public Provider5 statsCache;
    public Provider5 providerT5;
    public Provider5 providerT6;
    public Provider5 providerT7;
    public Provider5 providerU;
    public Provider5 providerU0;
    public Provider5 providerU1;
    public Provider5 providerU2;
    public Provider5 providerU3;
    public Provider5 statsMapper;
    public Provider5 providerU5;
    public Provider5 providerU6;
    public Provider5 providerU7;
    public Provider5 providerV;
    public Provider5 providerV0;
    public Provider5 providerV1;
    public Provider5 providerV2;
    public Provider5 providerV3;
    public Provider5 statsRepo;
    public Provider5 providerV5;
    public Provider5 providerV6;
    public Provider5 providerV7;
    public Provider5 providerW;
    public Provider5 providerW0;
    public Provider5 providerW1;
    public Provider5 providerW2;
    public Provider5 providerW3;
    public Provider5 providerW4;
    public Provider5 providerW5;
    public Provider5 providerW6;
    public Provider5 providerW7;
    public Provider5 providerX;
    public Provider5 providerX0;
    public Provider5 providerX1;
    public Provider5 providerX2;
    public Provider5 providerX3;
    public Provider5 providerX4;
    public Provider5 providerX5;
    public Provider5 providerX6;
    public Provider5 providerX7;
    public Provider5 providerY;
    public Provider5 providerY0;
    public Provider5 providerY1;
    public Provider5 providerY2;
    public Provider5 providerY3;
    public Provider5 providerY4;
    public Provider5 providerY5;
    public Provider5 providerY6;
    public Provider5 providerY7;
    public Provider5 providerZ;
    public Provider5 providerZ0;
    public Provider5 providerZ1;
    public Provider5 providerZ2;
    public Provider5 providerZ3;
    public Provider5 cardStore;
    public Provider5 providerZ5;
    public Provider5 providerZ6;
    public Provider5 providerZ7;
    public Provider5 providera0;
    public Provider5 providera1;
    public Provider5 providera2;
    public Provider5 providera3;
    public Provider5 providera4;
    public Provider5 providera5;
    public Provider5 providera6;
    public Provider5 providera7;
    public Provider5 providera8;
    public Provider5 providerb0;
    public Provider5 providerb1;
    public Provider5 providerb2;
    public Provider5 providerb3;
    public Provider5 providerb4;
    public Provider5 transferStore;
    public Provider5 providerb6;
    public Provider5 providerb7;
    public Provider5 providerb8;
    public Provider5 providerc;
    public Provider5 providerc0;
    public Provider5 providerc1;
    public Provider5 providerc2;
    public Provider5 providerc3;
    public Provider5 providerc4;
    public Provider5 providerc5;
    public Provider5 providerc6;
    public Provider5 providerc7;
    public Provider5 providerc8;
    public Provider5 transactionStore;
    public Provider5 providerd0;
    public Provider5 providerd1;
    public Provider5 providerd2;
    public Provider5 providerd3;
    public Provider5 providerd4;
    public Provider5 limitStore;
    public Provider5 providerd6;
    public Provider5 providerd7;
    public Provider5 providerd8;
    public Provider5 historyStore;
    public Provider5 providere0;
    public Provider5 providere1;
    public Provider5 providere2;
    public Provider5 providere3;
    public Provider5 providere4;
    public Provider5 providere5;
    public Provider5 providere6;
    public Provider5 providere7;
    public Provider5 providerf;
    public Provider5 providerf0;
    public Provider5 providerf1;
    public Provider5 providerf2;
    public Provider5 providerf3;
    public Provider5 providerf4;
    public Provider5 offerStore;
    public Provider5 providerf6;
    public Provider5 providerf7;
    public Provider5 providerg;
    public Provider5 providerg0;
    public Provider5 providerg1;
    public Provider5 providerg2;
    public Provider5 providerg3;
    public Provider5 providerg4;
    public Provider5 filesStore;
    public Provider5 providerg6;
    public Provider5 providerg7;
    public Provider5 providerh;
    public Provider5 providerh0;
    public Provider5 providerh1;
    public Provider5 providerh2;
    public Provider5 providerh3;
    public Provider5 providerh4;
    public Provider5 providerh5;
    public Provider5 providerh6;
    public Provider5 providerh7;
    public Provider5 provideri;
    public Provider5 provideri0;
    public Provider5 provideri1;
    public Provider5 provideri2;
    public Provider5 provideri3;
    public Provider5 scheduleApi;
    public Provider5 provideri5;
    public Provider5 provideri6;
    public Provider5 provideri7;
    public Provider5 providerj;
    public Provider5 providerj0;
    public Provider5 providerj1;
    public Provider5 providerj2;
    public Provider5 providerj3;
    public Provider5 callFactory;
    public Provider5 recordStore;
    public Provider5 providerj6;
    public Provider5 providerj7;
    public Provider5 providerk;
    public Provider5 providerk0;
    public Provider5 providerk1;
    public Provider5 providerk2;
    public Provider5 providerk3;
    public Provider5 gsonFactory;
    public Provider5 providerk5;
    public Provider5 providerk6;
    public Provider5 providerk7;
    public Provider5 httpClient;
    public Provider5 providerl0;
    public Provider5 providerl1;
    public Provider5 providerl2;
    public Provider5 providerl3;
    public Provider5 providerl4;
    public Provider5 providerl5;
    public Provider5 providerl6;
    public Provider5 providerl7;
    public Provider5 mapperStore;
    public Provider5 providerm0;
    public Provider5 providerm1;
    public Provider5 providerm2;
    public Provider5 providerm3;
    public Provider5 providerm4;
    public Provider5 seasonStore;
    public Provider5 providerm6;
    public Provider5 providerm7;
    public Provider5 networkUtils;
    public Provider5 providern0;
    public Provider5 providern1;
    public Provider5 providern2;
    public Provider5 providern3;
    public Provider5 providern4;
    public Provider5 fareStore;
    public Provider5 providern6;
    public Provider5 providern7;
    public Provider5 providero;
    public Provider5 providero0;
    public Provider5 providero1;
    public Provider5 providero2;
    public Provider5 providero3;
    public Provider5 providero4;
    public Provider5 providero5;
    public Provider5 providero6;
    public Provider5 providero7;
    public Provider5 errorMapper;
    public Provider5 providerp0;
    public Provider5 providerp1;
    public Provider5 providerp2;
    public Provider5 providerp3;
    public Provider5 providerp4;
    public Provider5 providerp5;
    public Provider5 providerp6;
    public Provider5 providerp7;
    public Provider5 providerq;
    public Provider5 providerq0;
    public Provider5 providerq1;
    public Provider5 providerq2;
    public Provider5 providerq3;
    public Provider5 providerq4;
    public Provider5 providerq5;
    public Provider5 providerq6;
    public Provider5 providerq7;
    public Provider5 sharedPrefs;
    public Provider5 providerr0;
    public Provider5 providerr1;
    public Provider5 providerr2;
    public Provider5 providerr3;
    public Provider5 okHttp;
    public Provider5 providerr5;
    public Provider5 providerr6;
    public Provider5 providerr7;
    public Provider5 providers;
    public Provider5 providers0;
    public Provider5 providers1;
    public Provider5 providers2;
    public Provider5 providers3;
    public Provider5 httpFactory;
    public Provider5 walletApi;
    public Provider5 providers6;
    public Provider5 providers7;
    public Provider5 database;
    public Provider5 providert0;
    public Provider5 providert1;
    public Provider5 providert2;
    public Provider5 providert3;
    public Provider5 retrofitMoshi;
    public Provider5 ledgerStore;
    public Provider5 providert6;
    public Provider5 providert7;
    public Provider5 personStore;
    public Provider5 provideru0;
    public Provider5 provideru1;
    public Provider5 provideru2;
    public Provider5 provideru3;
    public Provider5 deviceStore;
    public Provider5 contactStore;
    public Provider5 provideru6;
    public Provider5 provideru7;
    public Provider5 contentStore;
    public Provider5 providerv0;
    public Provider5 providerv1;
    public Provider5 providerv2;
    public Provider5 providerv3;
    public Provider5 providerv4;
    public Provider5 codeStore;
    public Provider5 providerv6;
    public Provider5 providerv7;
    public Provider5 providerw;
    public Provider5 providerw0;
    public Provider5 providerw1;
    public Provider5 providerw2;
    public Provider5 providerw3;
    public Provider5 providerw4;
    public Provider5 providerw5;
    public Provider5 providerw6;
    public Provider5 providerw7;
    public Provider5 cardsStore;
    public Provider5 providerx0;
    public Provider5 providerx1;
    public Provider5 providerx2;
    public Provider5 ticketStore;
    public Provider5 chatApi;
    public Provider5 reviewStore;
    public Provider5 providerx6;
    public Provider5 providerx7;
    public Provider5 providery;
    public Provider5 providery0;
    public Provider5 providery1;
    public Provider5 providery2;
    public Provider5 transferApi;
    public Provider5 chatLocal;
    public Provider5 providery5;
    public Provider5 providery6;
    public Provider5 providery7;
    public Provider5 serviceRunner;
    public Provider5 providerz0;
    public Provider5 providerz1;
    public Provider5 providerz2;
    public Provider5 providerz3;
    public Provider5 providerz4;
    public Provider5 providerz5;
    public Provider5 providerz6;
    public Provider5 providerz7;
    /**
     * Instance field initializers run before the constructor body, so self already refers to this
     * object when the init methods pass it to each new SwitchingProvider.
     */
    public final AppComponent self = this;
    /**
     * The module handed to AppComponentBuilder, kept so getModule can return it after
     * construction.
     */
    public final ContextHolder3 module;

    /**
     * Runs the init methods one after another in a fixed order. The order matters wherever a later
     * method reads a field an earlier one set. For example, initPaymentProviders wraps providerp4,
     * which initAuthProviders creates as its last step, so swapping those two calls would hand
     * ProviderCache.of a null.
     */
    public AppComponent(ContextHolder3 module) {
      this.module = module;
      initCoreProviders(module);
      initProviderBatch2(module);
      initProviderBatch3(module);
      initProviderBatch4(module);
      initProviderBatch5(module);
      initProviderBatch6(module);
      initProviderBatch7(module);
      initProviderBatch8(module);
      initProviderBatch9(module);
      initServiceProviders(module);
      initAuthProviders(module);
      initPaymentProviders(module);
      initNetworkProviders(module);
      initStorageProviders(module);
      initProviderBatch15(module);
      initProviderBatch16(module);
      initProviderBatch17(module);
      initProviderBatch18(module);
      initProviderBatch19(module);
    }

    /**
     * Static accessor that reads the module field directly with no checks, so it returns exactly
     * what the builder stored.
     */
    public static ContextHolder3 getModule(AppComponent component) {
      return component.module;
    }

    // Each binding is a switching provider keyed by its id, wrapped in a caching provider.
    public final void initCoreProviders(ContextHolder3 module) {
      // The ids do not follow the order of the fields, so the id passed to SwitchingProvider
      // decides which binding a provider serves, not its position in this method. Here ids 0 to
      // 11, 15 to 18, 21, 24 and 25 each appear once.
      providerc = ProviderCache.of(new SwitchingProvider(self, 1));
      // The inner assignment stores the raw SwitchingProvider for id 0 in transactionStore.
      // Because an assignment evaluates to its value, that same object is then wrapped into
      // historyStore, and both fields rest on one underlying provider.
      historyStore = ProviderCache.of(transactionStore = new SwitchingProvider(self, 0));
      providerg = ProviderCache.of(providerf = new SwitchingProvider(self, 2));
      providerh = ProviderCache.of(new SwitchingProvider(self, 3));
      provideri = ProviderCache.of(new SwitchingProvider(self, 4));
      providerk = ProviderCache.of(providerj = new SwitchingProvider(self, 5));
      httpClient = ProviderCache.of(new SwitchingProvider(self, 9));
      mapperStore = ProviderCache.of(new SwitchingProvider(self, 11));
      networkUtils = ProviderCache.of(new SwitchingProvider(self, 10));
      errorMapper = ProviderCache.of(providero = new SwitchingProvider(self, 8));
      // A kept pair: providerq holds id 7 unwrapped and sharedPrefs holds its wrapper. The
      // injectors in this file read only sharedPrefs.
      sharedPrefs = ProviderCache.of(providerq = new SwitchingProvider(self, 7));
      providers = ProviderCache.of(new SwitchingProvider(self, 6));
      database = ProviderCache.of(new SwitchingProvider(self, 16));
      personStore = ProviderCache.of(new SwitchingProvider(self, 15));
      contentStore = ProviderCache.of(new SwitchingProvider(self, 17));
      providerw = ProviderCache.of(new SwitchingProvider(self, 18));
      cardsStore = ProviderCache.of(new SwitchingProvider(self, 21));
      serviceRunner = ProviderCache.of(providery = new SwitchingProvider(self, 25));
      syncScheduler = ProviderCache.of(new SwitchingProvider(self, 24));
    }

    /**
     * Assigns ids 164 and 168 to 186. Several lines keep a raw partner field next to the wrapper,
     * for example providert3 beside provideru3 for id 164, and providerO3 beside providerP3 for id
     * 181.
     */
    public final void initServiceProviders(ContextHolder3 module) {
      providers3 = ProviderCache.of(new SwitchingProvider(self, 168));
      provideru3 = ProviderCache.of(providert3 = new SwitchingProvider(self, 164));
      providerv3 = ProviderCache.of(new SwitchingProvider(self, 170));
      providerw3 = ProviderCache.of(new SwitchingProvider(self, 171));
      ticketStore = ProviderCache.of(new SwitchingProvider(self, 172));
      transferApi = ProviderCache.of(new SwitchingProvider(self, 173));
      providerz3 = ProviderCache.of(new SwitchingProvider(self, 174));
      providerB3 = ProviderCache.of(providerA3 = new SwitchingProvider(self, 169));
      providerD3 = ProviderCache.of(providerC3 = new SwitchingProvider(self, 175));
      providerE3 = ProviderCache.of(new SwitchingProvider(self, 176));
      providerF3 = ProviderCache.of(new SwitchingProvider(self, 177));
      providerG3 = ProviderCache.of(new SwitchingProvider(self, 178));
      providerH3 = ProviderCache.of(new SwitchingProvider(self, 179));
      providerI3 = ProviderCache.of(new SwitchingProvider(self, 180));
      providerJ3 = ProviderCache.of(new SwitchingProvider(self, 182));
      providerK3 = ProviderCache.of(new SwitchingProvider(self, 183));
      providerL3 = ProviderCache.of(new SwitchingProvider(self, 184));
      providerN3 = ProviderCache.of(providerM3 = new SwitchingProvider(self, 185));
      providerP3 = ProviderCache.of(providerO3 = new SwitchingProvider(self, 181));
      providerQ3 = ProviderCache.of(new SwitchingProvider(self, 186));
    }

    /**
     * Assigns ids 187 to 206. The last line differs from the rest: providerp4 receives the raw
     * SwitchingProvider for id 199 with no wrapper. initPaymentProviders wraps it afterwards, so
     * this method has to run first.
     */
    public final void initAuthProviders(ContextHolder3 module) {
      providerR3 = ProviderCache.of(new SwitchingProvider(self, 188));
      providerT3 = ProviderCache.of(providerS3 = new SwitchingProvider(self, 187));
      providerU3 = ProviderCache.of(new SwitchingProvider(self, 190));
      providerW3 = ProviderCache.of(providerV3 = new SwitchingProvider(self, 189));
      providerX3 = ProviderCache.of(new SwitchingProvider(self, 193));
      providerZ3 = ProviderCache.of(providerY3 = new SwitchingProvider(self, 192));
      providerb4 = ProviderCache.of(providera4 = new SwitchingProvider(self, 194));
      providerc4 = ProviderCache.of(new SwitchingProvider(self, 191));
      providerd4 = ProviderCache.of(new SwitchingProvider(self, 196));
      providere4 = ProviderCache.of(new SwitchingProvider(self, 197));
      providerg4 = ProviderCache.of(providerf4 = new SwitchingProvider(self, 195));
      providerh4 = ProviderCache.of(new SwitchingProvider(self, 198));
      scheduleApi = ProviderCache.of(new SwitchingProvider(self, 203));
      callFactory = ProviderCache.of(new SwitchingProvider(self, 202));
      gsonFactory = ProviderCache.of(new SwitchingProvider(self, 201));
      providerl4 = ProviderCache.of(new SwitchingProvider(self, 200));
      providerm4 = ProviderCache.of(new SwitchingProvider(self, 204));
      providern4 = ProviderCache.of(new SwitchingProvider(self, 205));
      providero4 = ProviderCache.of(new SwitchingProvider(self, 206));
      // Left unwrapped on purpose for the next init step. Until initPaymentProviders runs,
      // providerq4 is still null.
      providerp4 = new SwitchingProvider(self, 199);
    }

    /**
     * Assigns ids 207 to 225, except 222, which initNetworkProviders takes. Its first step reuses
     * providerp4 from initAuthProviders instead of creating a new provider.
     */
    public final void initPaymentProviders(ContextHolder3 module) {
      // providerq4 wraps the very object in providerp4, so both fields lead to the id 199 binding.
      providerq4 = ProviderCache.of(providerp4);
      okHttp = ProviderCache.of(new SwitchingProvider(self, 211));
      httpFactory = ProviderCache.of(new SwitchingProvider(self, 210));
      retrofitMoshi = ProviderCache.of(new SwitchingProvider(self, 209));
      deviceStore = ProviderCache.of(new SwitchingProvider(self, 208));
      providerw4 = ProviderCache.of(providerv4 = new SwitchingProvider(self, 207));
      chatApi = ProviderCache.of(new SwitchingProvider(self, 213));
      chatLocal = ProviderCache.of(new SwitchingProvider(self, 214));
      providerA4 = ProviderCache.of(providerz4 = new SwitchingProvider(self, 212));
      cardRepo = ProviderCache.of(new SwitchingProvider(self, 216));
      cardService = ProviderCache.of(new SwitchingProvider(self, 217));
      providerE4 = ProviderCache.of(providerD4 = new SwitchingProvider(self, 215));
      mapper = ProviderCache.of(new SwitchingProvider(self, 220));
      // balanceStore wraps id 219, which providerG4 also holds raw. rateMapper on the next line
      // follows the same pattern with id 221 and providerI4.
      balanceStore = ProviderCache.of(providerG4 = new SwitchingProvider(self, 219));
      rateMapper = ProviderCache.of(providerI4 = new SwitchingProvider(self, 221));
      providerK4 = ProviderCache.of(new SwitchingProvider(self, 218));
      paymentsApi = ProviderCache.of(new SwitchingProvider(self, 223));
      paymentsDb = ProviderCache.of(providerM4 = new SwitchingProvider(self, 224));
      paymentsCache = ProviderCache.of(new SwitchingProvider(self, 225));
    }

    /**
     * Assigns id 222 and ids 226 to 243, except 241, which initStorageProviders creates. Across
     * these init methods no id is passed to SwitchingProvider twice.
     */
    public final void initNetworkProviders(ContextHolder3 module) {
      providerQ4 = ProviderCache.of(providerP4 = new SwitchingProvider(self, 222));
      apiClient = ProviderCache.of(new SwitchingProvider(self, 227));
      statsApi = ProviderCache.of(new SwitchingProvider(self, 228));
      statsCache = ProviderCache.of(new SwitchingProvider(self, 229));
      statsMapper = ProviderCache.of(new SwitchingProvider(self, 230));
      statsRepo = ProviderCache.of(new SwitchingProvider(self, 231));
      // providerX4 wraps id 226 and is the HomeDao2 source read by
      // MessagingServiceInjector.injectService, so changing this id changes what the messaging
      // service receives.
      providerX4 = ProviderCache.of(providerW4 = new SwitchingProvider(self, 226));
      cardStore = ProviderCache.of(providerY4 = new SwitchingProvider(self, 233));
      providera5 = ProviderCache.of(new SwitchingProvider(self, 232));
      transferStore = ProviderCache.of(new SwitchingProvider(self, 235));
      limitStore = ProviderCache.of(providerc5 = new SwitchingProvider(self, 236));
      offerStore = ProviderCache.of(providere5 = new SwitchingProvider(self, 234));
      filesStore = ProviderCache.of(new SwitchingProvider(self, 238));
      provideri5 = ProviderCache.of(providerh5 = new SwitchingProvider(self, 237));
      recordStore = ProviderCache.of(new SwitchingProvider(self, 240));
      providerl5 = ProviderCache.of(providerk5 = new SwitchingProvider(self, 239));
      seasonStore = ProviderCache.of(new SwitchingProvider(self, 242));
      fareStore = ProviderCache.of(new SwitchingProvider(self, 243));
    }

    /**
     * Assigns id 241 and ids 244 to 259, again storing a raw partner on several lines. For
     * example, providerw5 holds id 246 while reviewStore wraps it.
     */
    public final void initStorageProviders(ContextHolder3 module) {
      providerp5 = ProviderCache.of(providero5 = new SwitchingProvider(self, 241));
      providerr5 = ProviderCache.of(providerq5 = new SwitchingProvider(self, 244));
      walletApi = ProviderCache.of(new SwitchingProvider(self, 247));
      ledgerStore = ProviderCache.of(new SwitchingProvider(self, 248));
      contactStore = ProviderCache.of(new SwitchingProvider(self, 249));
      codeStore = ProviderCache.of(new SwitchingProvider(self, 250));
      reviewStore = ProviderCache.of(providerw5 = new SwitchingProvider(self, 246));
      providerz5 = ProviderCache.of(providery5 = new SwitchingProvider(self, 245));
      providerB5 = ProviderCache.of(providerA5 = new SwitchingProvider(self, 251));
      providerD5 = ProviderCache.of(providerC5 = new SwitchingProvider(self, 252));
      deviceInfo = ProviderCache.of(new SwitchingProvider(self, 255));
      settingsStore = ProviderCache.of(new SwitchingProvider(self, 256));
      banners = ProviderCache.of(providerG5 = new SwitchingProvider(self, 254));
      providerI5 = ProviderCache.of(new SwitchingProvider(self, 253));
      vehicleStore = ProviderCache.of(new SwitchingProvider(self, 258));
      providerL5 = ProviderCache.of(providerK5 = new SwitchingProvider(self, 257));
      // providerM5 wraps id 259, the highest id assigned in these methods, and unlike its
      // neighbours it has no raw partner field.
      providerM5 = ProviderCache.of(new SwitchingProvider(self, 259));
    }
  }
}
