/*
 * Builds a chain of dependency components, each created by a builder that collects its inputs
 * before build is called. ActivityRetainedComponentBuilder turns the AppComponent and a
 * ComponentBuilder module into an ActivityComponentImpl2. That object is then handed to
 * ActivityComponentBuilder and LifecycleComponentBuilder, and ViewComponentBuilder2 also receives
 * the activity and fragment components. Every builder keeps its parent components in final fields
 * set by its constructor, while its settable inputs start as null. Those inputs must be set before
 * build, which checks them first. ViewModelComponentImpl creates twenty-five id-numbered
 * SwitchingProviders that share its component references, and it has factory methods that return
 * new use-case and service objects on each call.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.view.View;

public abstract class ActivityInjectorComponent {

    /**
     * Takes the app and retained-activity components at construction. setLifecycleOwner and
     * setDependency must both be called before build, because those two fields stay null until
     * set.
     */
    public static final class LifecycleComponentBuilder implements LifecycleComponentBuilderBase {
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponent;
        public androidx.lifecycle.o lifecycleOwner;
        public NavHost dependency;

        public LifecycleComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public LifecycleComponentBuilder setLifecycleOwner(androidx.lifecycle.o lifecycleOwner) {
            // Stores the value returned by Checks3.checkNotNull rather than the raw argument.
            // Returning this lets the setters be chained, for example
            // builder.setLifecycleOwner(owner).setDependency(host).build().
            this.lifecycleOwner = (androidx.lifecycle.o) Checks3.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public LifecycleComponentBuilder setDependency(NavHost dependency) {
            this.dependency = (NavHost) Checks3.checkNotNull(dependency);
            return this;
        }

        @Override
        public BaseFragmentContract build() {
            // Both settable inputs are checked, lifecycle owner first and then dependency, before
            // either reaches the new component.
            Checks3.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.o.class);
            Checks3.checkBuilderRequirement(dependency, NavHost.class);
            // The dependency goes only to the ViewModelComponentImpl constructor, which passes it
            // on to initialize, and is not kept as a field of the component.
            return new ViewModelComponentImpl(appComponent, activityComponent, lifecycleOwner, dependency);
        }
    }

    /**
     * Four parent components are fixed at construction, and only the view has to be supplied
     * through setView before build.
     */
    public static final class ViewComponentBuilder2 implements ViewComponentBuilderBase {
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityRetainedCImpl;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl fragmentComponent;
        public View view;

        public ViewComponentBuilder2(AppComponent appComponent, ActivityComponentImpl2 activityRetainedCImpl, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewComponentBuilder2 setView(View view) {
            this.view = (View) Checks3.checkNotNull(view);
            return this;
        }

        @Override
        public AbstractHolder build() {
            Checks3.checkBuilderRequirement(view, View.class);
            // The arguments follow the ViewComponent constructor order: app, retained activity,
            // activity, fragment, then the view.
            return new ViewComponent(appComponent, activityRetainedCImpl, activityComponent, fragmentComponent, view);
        }
    }

    /**
     * Builds the activity-level component, which needs the Activity set through withActivity
     * before build.
     */
    public static final class ActivityComponentBuilder implements SdkBuilder {
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponent;
        public Activity activity;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityComponentBuilder withActivity(Activity activity) {
            this.activity = (Activity) Checks3.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Checks3.checkBuilderRequirement(activity, Activity.class);
            // The new ActivityComponentImpl receives the same appComponent and
            // ActivityComponentImpl2 this builder was created with, so it shares those instances
            // with its siblings.
            return new ActivityComponentImpl(appComponent, activityComponent, activity);
        }
    }

    /**
     * Builds the first component below AppComponent; the ActivityComponentImpl2 it returns is the
     * object that later builders in the chain take as their retained-activity parent.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
        public final AppComponent appComponent;
        public ComponentBuilder module;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder setModule(ComponentBuilder module) {
            this.module = (ComponentBuilder) Checks3.checkNotNull(module);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // The module must have been set through setModule before this point.
            Checks3.checkBuilderRequirement(module, ComponentBuilder.class);
            return new ActivityComponentImpl2(appComponent, module);
        }
    }

    /**
     * Holds references to every enclosing component so that objects created at view scope can
     * reach app-, activity- and fragment-level bindings.
     */
    public static final class ViewComponent extends AbstractHolder {

        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponent;
        public final ActivityComponentImpl activityComponent2;
        public final FragmentComponentImpl fragmentComponent;
        /**
         * Field initializers run before the constructor body, so self already refers to this
         * instance when the constructor starts.
         */
        public final ViewComponent self = this;

        public ViewComponent(AppComponent appComponent, ActivityComponentImpl2 activityComponent, ActivityComponentImpl activityComponent2, FragmentComponentImpl fragmentComponent, View arg) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.activityComponent2 = activityComponent2;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Component created by LifecycleComponentBuilder; it owns the id-numbered providers and builds
     * use cases on demand.
     */
    public static final class ViewModelComponentImpl extends BaseFragmentContract {

        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponent;
        public final androidx.lifecycle.o lifecycleOwner;
        public final ViewModelComponentImpl self = this;
        /**
         * The numbered fields provider200 to provider224 are assigned in initialize; each holds a
         * SwitchingProvider with the matching id.
         */
        public Provider5 kappaProvider;
        public Provider5 provider200;
        public Provider5 provider201;
        public Provider5 provider202;
        public Provider5 provider203;
        public Provider5 provider204;
        public Provider5 provider205;
        public Provider5 provider206;
        public Provider5 provider207;
        public Provider5 provider208;
        public Provider5 provider209;
        public Provider5 provider210;
        public Provider5 provider211;
        public Provider5 provider212;
        public Provider5 provider213;
        public Provider5 provider214;
        public Provider5 provider215;
        public Provider5 alphaProvider;
        public Provider5 provider216;
        public Provider5 provider217;
        public Provider5 betaProvider;
        public Provider5 provider218;
        public Provider5 gammaProvider;
        public Provider5 provider219;
        public Provider5 deltaProvider;
        public Provider5 provider220;
        public Provider5 epsilonProvider;
        public Provider5 provider221;
        public Provider5 zetaProvider;
        public Provider5 etaProvider;
        public Provider5 provider222;
        public Provider5 thetaProvider;
        public Provider5 provider223;
        public Provider5 iotaProvider;
        public Provider5 provider224;

        public ViewModelComponentImpl(AppComponent appComponent, ActivityComponentImpl2 activityComponent, androidx.lifecycle.o lifecycleOwner, NavHost dependency) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.lifecycleOwner = lifecycleOwner;
            // initialize runs last so that appComponent and activityComponent are already assigned
            // when the providers copy them; self is set earlier by its field initializer.
            initialize(lifecycleOwner, dependency);
        }

        // Creates the switching providers for ids 200 to 224.
        public final void initialize(final androidx.lifecycle.o lifecycleOwnerParam, final NavHost dependencyParam) {
            // Each provider gets the same three references plus its own id, giving 25 providers
            // for the ids 200 to 224 in order.
            this.provider200 = new SwitchingProvider(appComponent, activityComponent, self, 200);
            this.provider201 = new SwitchingProvider(appComponent, activityComponent, self, 201);
            this.provider202 = new SwitchingProvider(appComponent, activityComponent, self, 202);
            this.provider203 = new SwitchingProvider(appComponent, activityComponent, self, 203);
            this.provider204 = new SwitchingProvider(appComponent, activityComponent, self, 204);
            this.provider205 = new SwitchingProvider(appComponent, activityComponent, self, 205);
            this.provider206 = new SwitchingProvider(appComponent, activityComponent, self, 206);
            this.provider207 = new SwitchingProvider(appComponent, activityComponent, self, 207);
            this.provider208 = new SwitchingProvider(appComponent, activityComponent, self, 208);
            this.provider209 = new SwitchingProvider(appComponent, activityComponent, self, 209);
            this.provider210 = new SwitchingProvider(appComponent, activityComponent, self, 210);
            this.provider211 = new SwitchingProvider(appComponent, activityComponent, self, 211);
            this.provider212 = new SwitchingProvider(appComponent, activityComponent, self, 212);
            this.provider213 = new SwitchingProvider(appComponent, activityComponent, self, 213);
            this.provider214 = new SwitchingProvider(appComponent, activityComponent, self, 214);
            this.provider215 = new SwitchingProvider(appComponent, activityComponent, self, 215);
            this.provider216 = new SwitchingProvider(appComponent, activityComponent, self, 216);
            this.provider217 = new SwitchingProvider(appComponent, activityComponent, self, 217);
            this.provider218 = new SwitchingProvider(appComponent, activityComponent, self, 218);
            this.provider219 = new SwitchingProvider(appComponent, activityComponent, self, 219);
            this.provider220 = new SwitchingProvider(appComponent, activityComponent, self, 220);
            this.provider221 = new SwitchingProvider(appComponent, activityComponent, self, 221);
            this.provider222 = new SwitchingProvider(appComponent, activityComponent, self, 222);
            this.provider223 = new SwitchingProvider(appComponent, activityComponent, self, 223);
            this.provider224 = new SwitchingProvider(appComponent, activityComponent, self, 224);

        }

        /**
         * No caching: every call makes a new LoadUseCase that has its own ResponseMapper.
         */
        public LoadUseCase createLoadUseCase() {
            return new LoadUseCase(new ResponseMapper());
        }

        /**
         * Same pattern as createLoadUseCase, with a fresh ResponseMapper for every SaveUseCase.
         */
        public SaveUseCase createSaveUseCase() {
            return new SaveUseCase(new ResponseMapper());
        }

        public CheckUseCase createCheckUseCase() {
            return new CheckUseCase(new ResponseMapper());
        }

        public UseCaseFacade createUseCaseFacade() {
            // Each call creates a new facade. Arguments are passed as check, load and then save
            // use case, so one facade holds three separate ResponseMapper instances, along with a
            // new InputValidator and ResultCache.
            return new UseCaseFacade(createCheckUseCase(), createLoadUseCase(), createSaveUseCase(), new InputValidator(), new ResultCache());
        }

        public ToastInteractor createToastInteractor() {
            // Calls get on the app component's sessionControllerProvider every time, so whether
            // ToastInteractors share a SessionController depends on that provider.
            return new ToastInteractor((SessionController) appComponent.sessionControllerProvider.get());
        }

        public ContextService createContextService() {
            // The context comes from ContextFactory using the app component's context module, and
            // the settings come from the app-level appSettingsProvider, whose result is cast to
            // AppSettings.
            return new ContextService(ContextFactory.provideContext(AppComponent.getContextModule(appComponent)), (AppSettings) appComponent.appSettingsProvider.get());
        }

        // Provider whose instance is chosen by its id.
        public static final class SwitchingProvider implements Provider5 {

            /**
             * Keeps the same app and activity references as the owning component, so a provider
             * can resolve bindings from any of the three levels.
             */
            public final AppComponent appComponent;
            public final ActivityComponentImpl2 activityComponent;
            /**
             * Points back to the ViewModelComponentImpl that created it, letting it call that
             * component's factory methods.
             */
            public final ViewModelComponentImpl component;
            /**
             * Set once at construction; initialize uses only values from 200 to 224.
             */
            public final int id;

            public SwitchingProvider(AppComponent appComponent, ActivityComponentImpl2 activityComponent,
                                     ViewModelComponentImpl component, int id) {
                this.appComponent = appComponent;
                this.activityComponent = activityComponent;
                this.component = component;
                this.id = id;
            }
        }
    }


}
