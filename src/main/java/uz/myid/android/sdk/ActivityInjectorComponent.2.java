/*
 * Builds the app's dependency graph: a builder that binds an Activity into an activity-level
 * component, and an application-level component whose fields hold one provider per numbered
 * dependency. Setup runs through a series of initializeProviders methods. Each one creates
 * SwitchingProvider objects tagged with an id and this component, wraps most of them with
 * ScopedProviders.cached, and keeps some bare references alongside. Some state crosses method
 * boundaries, so the methods must run in a fixed relative order: provider48 starts as a
 * DelegateProvider whose target is set in a later method, and the SwitchingProviders for ids 71
 * and 110 are created in one method and wrapped in the next. After setup, the accessor and inject
 * methods call get() on these fields and either return the result, pass it into a newly built
 * object, or hand it to static injector helpers that fill an EvoApplication or an
 * SMSBroadcastReceiver.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import java.util.Map;
import java.util.Set;
import uz.click.evo.ui.EvoApplication;
import uz.click.evo.ui.verification.broadcast.SMSBroadcastReceiver;

/**
 * Holds no state or methods of its own; both nested classes are static, so they can be created
 * without any instance of this outer class.
 */
public abstract class ActivityInjectorComponent {

    /**
     * Collects the one value the activity-level component needs beyond its two parent references.
     * withActivity must be called before build, and both return types allow chaining, e.g.
     * builder.withActivity(a).build().
     */
    public static final class ActivityComponentBuilder implements SdkBuilder {
        /**
         * Stays null until withActivity runs, and build checks it with Checks3.requireBuilderValue
         * rather than assuming it was set. Being public and non-final, it can also be overwritten
         * between calls; whatever it holds at build time is what the component gets.
         */
        public Activity activity;
        /**
         * Both parent references are fixed at construction and passed unchanged to every
         * ActivityComponentImpl that build creates, so all components from one builder get the
         * same app graph and the same ActivityComponentImpl2.
         */
        public final AppComponent appComponent;
        public final ActivityComponentImpl2 activityComponent;

        /**
         * Takes the two parents but no activity, so a builder from this constructor still needs
         * withActivity before build.
         */
        public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Stores whatever Checks3.requireNonNull returns for the argument, then returns this
         * builder for chaining; a second call replaces the earlier activity.
         */
        @Override
        public ActivityComponentBuilder withActivity(Activity activity) {
            this.activity = Checks3.requireNonNull(activity);
            return this;
        }

        /**
         * Runs Checks3.requireBuilderValue on the activity and its class before constructing, so a
         * build without a prior withActivity is checked at this point. Each call creates a new
         * ActivityComponentImpl from the current activity and the two parents.
         */
        @Override
        public ActivityComponent build() {
            Checks3.requireBuilderValue(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityComponent, activity);
        }

        /**
         * Forwards both parents to the two-argument constructor, so builders from either
         * constructor start in the same state.
         */
        public ActivityComponentBuilder(AppComponent appComponent, ActivityComponentImpl2 activityComponent, AccessTag accessTag) {
            this(appComponent, activityComponent);
        }
    }

    /**
     * Application-wide dependency graph. Each field is named after the id passed to its
     * SwitchingProvider; the plain "provider" fields wrap those in a caching provider.
     */
    public static final class AppComponent extends AppSingletonComponent {
        /**
         * These Provider5 fields are filled by the initializeProviders methods, not at
         * construction, and each stays null until its method has run. Every accessor below that
         * reads one of them therefore depends on those methods having run first.
         */
        public Provider5 provider62;
        public Provider5 provider287;
        public Provider5 provider325;
        public Provider5 provider26;
        /**
         * A switchingProviderN field exists only for some ids and keeps the bare SwitchingProvider
         * that providerN wraps. For other ids the SwitchingProvider is built inline and only the
         * wrapped form is stored.
         */
        public Provider5 switchingProvider58;
        public Provider5 switchingProvider286;
        public Provider5 provider324;
        public Provider5 switchingProvider27;
        public Provider5 provider58;
        public Provider5 provider286;
        public Provider5 switchingProvider323;
        public Provider5 provider27;
        public Provider5 provider50;
        public Provider5 provider289;
        public Provider5 provider323;
        public Provider5 provider28;
        public Provider5 switchingProvider48;
        public Provider5 switchingProvider288;
        public Provider5 provider327;
        public Provider5 switchingProvider30;
        public Provider5 switchingProvider46;
        public Provider5 provider288;
        public Provider5 switchingProvider326;
        public Provider5 provider30;
        public Provider5 provider46;
        public Provider5 provider291;
        public Provider5 provider326;
        public Provider5 switchingProvider29;
        public Provider5 switchingProvider67;
        public Provider5 switchingProvider290;
        public Provider5 provider328;
        public Provider5 provider29;
        public Provider5 provider67;
        public Provider5 provider290;
        public Provider5 provider330;
        public Provider5 provider32;
        public Provider5 switchingProvider43;
        public Provider5 switchingProvider292;
        public Provider5 switchingProvider329;
        public Provider5 switchingProvider33;
        public Provider5 provider43;
        public Provider5 provider292;
        public Provider5 provider329;
        public Provider5 provider33;
        public Provider5 switchingProvider14;
        public Provider5 provider294;
        public Provider5 switchingProvider331;
        public Provider5 switchingProvider31;
        public Provider5 provider14;
        public Provider5 switchingProvider293;
        public Provider5 provider331;
        public Provider5 provider31;
        /**
         * Unlike the providerN fields, the two worker providers wrap their SwitchingProviders (ids
         * 13 and 68) with SingleInstanceProviders.of instead of ScopedProviders.cached.
         * workerProviders places them in its map under the worker class names.
         */
        public Provider5 offlineDataSyncWorkerProvider;
        public Provider5 provider262;
        public Provider5 provider293;
        public Provider5 switchingProvider333;
        public Provider5 provider35;
        public Provider5 provider69;
        public Provider5 switchingProvider261;
        public Provider5 provider296;
        public Provider5 provider333;
        public Provider5 provider34;
        public Provider5 pinEncodeWorkerProvider;
        public Provider5 provider261;
        public Provider5 switchingProvider295;
        public Provider5 switchingProvider332;
        public Provider5 provider36;
        public Provider5 provider12;
        public Provider5 switchingProvider260;
        public Provider5 provider295;
        public Provider5 provider332;
        public Provider5 provider37;
        public Provider5 switchingProvider70;
        public Provider5 provider260;
        public Provider5 provider297;
        public Provider5 provider334;
        public Provider5 provider23;
        public Provider5 provider70;
        public Provider5 provider264;
        public Provider5 provider299;
        public Provider5 switchingProvider335;
        public Provider5 provider38;
        public Provider5 provider74;
        public Provider5 switchingProvider263;
        public Provider5 provider300;
        public Provider5 provider335;
        public Provider5 provider22;
        public Provider5 provider73;
        public Provider5 provider263;
        public Provider5 switchingProvider301;
        public Provider5 provider336;
        public Provider5 provider39;
        public Provider5 provider72;
        public Provider5 provider266;
        public Provider5 provider301;
        public Provider5 provider337;
        public Provider5 provider20;
        public Provider5 switchingProvider71;
        public Provider5 switchingProvider265;
        public Provider5 switchingProvider298;
        public Provider5 switchingProvider338;
        public Provider5 provider19;
        public Provider5 provider71;
        public Provider5 provider265;
        public Provider5 provider298;
        public Provider5 provider338;
        public Provider5 provider40;
        public Provider5 provider75;
        public Provider5 switchingProvider269;
        public Provider5 provider302;
        public Provider5 provider339;
        public Provider5 provider41;
        public Provider5 provider77;
        public Provider5 provider269;
        public Provider5 provider304;
        public Provider5 provider341;
        public Provider5 provider42;
        public Provider5 switchingProvider76;
        public Provider5 switchingProvider268;
        public Provider5 switchingProvider303;
        public Provider5 switchingProvider340;
        public Provider5 provider44;
        public Provider5 provider268;
        public Provider5 provider303;
        public Provider5 provider340;
        public Provider5 provider45;
        public Provider5 provider267;
        public Provider5 provider305;
        public Provider5 switchingProvider342;
        public Provider5 provider47;
        public Provider5 switchingProvider270;
        public Provider5 provider306;
        public Provider5 provider342;
        public Provider5 provider49;
        public Provider5 provider270;
        public Provider5 provider307;
        public Provider5 provider55;
        public Provider5 provider272;
        public Provider5 provider309;
        public Provider5 provider54;
        public Provider5 switchingProvider271;
        public Provider5 switchingProvider308;
        public Provider5 provider56;
        public Provider5 provider271;
        public Provider5 provider308;
        public Provider5 switchingProvider53;
        public Provider5 provider274;
        public Provider5 provider312;
        public Provider5 provider53;
        public Provider5 switchingProvider273;
        public Provider5 provider311;
        public Provider5 switchingProvider52;
        public Provider5 provider273;
        public Provider5 switchingProvider310;
        public Provider5 provider52;
        public Provider5 provider276;
        public Provider5 provider310;
        public Provider5 provider57;
        public Provider5 provider277;
        public Provider5 provider313;
        public Provider5 provider51;
        public Provider5 switchingProvider275;
        public Provider5 switchingProvider314;
        public Provider5 switchingProvider59;
        public Provider5 provider275;
        public Provider5 provider314;
        public Provider5 provider59;
        public Provider5 provider278;
        public Provider5 provider315;
        public Provider5 switchingProvider60;
        public Provider5 provider280;
        public Provider5 switchingProvider316;
        public Provider5 provider60;
        public Provider5 provider281;
        public Provider5 provider316;
        public Provider5 provider61;
        public Provider5 switchingProvider279;
        public Provider5 switchingProvider317;
        public Provider5 provider64;
        public Provider5 provider279;
        public Provider5 provider317;
        public Provider5 provider65;
        public Provider5 provider282;
        public Provider5 switchingProvider318;
        public Provider5 provider66;
        public Provider5 switchingProvider283;
        public Provider5 provider318;
        /**
         * Declared as Provider5 but first given a DelegateProvider instead of a cached wrapper.
         * paymentRepository, transferRepository and balanceRepository all call get() on this
         * field, so their UserStore depends on the target set in initializeProviders12To74.
         */
        public Provider5 provider48;
        public Provider5 provider283;
        public Provider5 provider319;
        public Provider5 switchingProvider63;
        public Provider5 provider285;
        public Provider5 provider320;
        public Provider5 provider63;
        public Provider5 switchingProvider284;
        public Provider5 provider321;
        public Provider5 switchingProvider62;
        public Provider5 provider284;
        public Provider5 provider322;
        /**
         * Self-reference handed to every SwitchingProvider and to the retained and service
         * builders, so all of them receive this same graph instance and see its fields.
         */
        public final AppComponent appComponent = this;

        /**
         * Covers ids 260 through 276 except 275, which the next method creates. No line here reads
         * another provider field, so none of these assignments depends on an earlier one in this
         * method.
         */
        public final void initializeProviders260To276(AppContextModule contextModule) {
            // Example of the two forms: id 262 keeps only the wrapped provider262, while on the
            // next line id 261 stores both switchingProvider261 and the wrapped provider261.
            provider262 = ScopedProviders.cached(new SwitchingProvider(appComponent, 262));
            provider261 = ScopedProviders.cached(switchingProvider261 = new SwitchingProvider(appComponent, 261));
            provider260 = ScopedProviders.cached(switchingProvider260 = new SwitchingProvider(appComponent, 260));
            provider264 = ScopedProviders.cached(new SwitchingProvider(appComponent, 264));
            provider263 = ScopedProviders.cached(switchingProvider263 = new SwitchingProvider(appComponent, 263));
            provider266 = ScopedProviders.cached(new SwitchingProvider(appComponent, 266));
            provider265 = ScopedProviders.cached(switchingProvider265 = new SwitchingProvider(appComponent, 265));
            provider269 = ScopedProviders.cached(switchingProvider269 = new SwitchingProvider(appComponent, 269));
            provider268 = ScopedProviders.cached(switchingProvider268 = new SwitchingProvider(appComponent, 268));
            provider267 = ScopedProviders.cached(new SwitchingProvider(appComponent, 267));
            provider270 = ScopedProviders.cached(switchingProvider270 = new SwitchingProvider(appComponent, 270));
            provider272 = ScopedProviders.cached(new SwitchingProvider(appComponent, 272));
            provider271 = ScopedProviders.cached(switchingProvider271 = new SwitchingProvider(appComponent, 271));
            provider274 = ScopedProviders.cached(new SwitchingProvider(appComponent, 274));
            provider273 = ScopedProviders.cached(switchingProvider273 = new SwitchingProvider(appComponent, 273));
            provider276 = ScopedProviders.cached(new SwitchingProvider(appComponent, 276));
        }

        /**
         * Covers id 275, which the previous method skipped, and ids 277 through 292. Id 276 was
         * already created in initializeProviders260To276.
         */
        public final void initializeProviders275To292(AppContextModule contextModule) {
            provider277 = ScopedProviders.cached(new SwitchingProvider(appComponent, 277));
            provider275 = ScopedProviders.cached(switchingProvider275 = new SwitchingProvider(appComponent, 275));
            provider278 = ScopedProviders.cached(new SwitchingProvider(appComponent, 278));
            provider280 = ScopedProviders.cached(new SwitchingProvider(appComponent, 280));
            provider281 = ScopedProviders.cached(new SwitchingProvider(appComponent, 281));
            provider279 = ScopedProviders.cached(switchingProvider279 = new SwitchingProvider(appComponent, 279));
            provider282 = ScopedProviders.cached(new SwitchingProvider(appComponent, 282));
            provider283 = ScopedProviders.cached(switchingProvider283 = new SwitchingProvider(appComponent, 283));
            provider285 = ScopedProviders.cached(new SwitchingProvider(appComponent, 285));
            provider284 = ScopedProviders.cached(switchingProvider284 = new SwitchingProvider(appComponent, 284));
            provider287 = ScopedProviders.cached(new SwitchingProvider(appComponent, 287));
            provider286 = ScopedProviders.cached(switchingProvider286 = new SwitchingProvider(appComponent, 286));
            provider289 = ScopedProviders.cached(new SwitchingProvider(appComponent, 289));
            provider288 = ScopedProviders.cached(switchingProvider288 = new SwitchingProvider(appComponent, 288));
            provider291 = ScopedProviders.cached(new SwitchingProvider(appComponent, 291));
            provider290 = ScopedProviders.cached(switchingProvider290 = new SwitchingProvider(appComponent, 290));
            provider292 = ScopedProviders.cached(switchingProvider292 = new SwitchingProvider(appComponent, 292));
        }

        /**
         * Covers ids 293 through 309 plus 311 and 312; id 310 is created at the start of
         * initializeProviders310To330.
         */
        public final void initializeProviders293To312(AppContextModule contextModule) {
            provider294 = ScopedProviders.cached(new SwitchingProvider(appComponent, 294));
            provider293 = ScopedProviders.cached(switchingProvider293 = new SwitchingProvider(appComponent, 293));
            provider296 = ScopedProviders.cached(new SwitchingProvider(appComponent, 296));
            provider295 = ScopedProviders.cached(switchingProvider295 = new SwitchingProvider(appComponent, 295));
            provider297 = ScopedProviders.cached(new SwitchingProvider(appComponent, 297));
            provider299 = ScopedProviders.cached(new SwitchingProvider(appComponent, 299));
            provider300 = ScopedProviders.cached(new SwitchingProvider(appComponent, 300));
            provider301 = ScopedProviders.cached(switchingProvider301 = new SwitchingProvider(appComponent, 301));
            provider298 = ScopedProviders.cached(switchingProvider298 = new SwitchingProvider(appComponent, 298));
            provider302 = ScopedProviders.cached(new SwitchingProvider(appComponent, 302));
            provider304 = ScopedProviders.cached(new SwitchingProvider(appComponent, 304));
            provider303 = ScopedProviders.cached(switchingProvider303 = new SwitchingProvider(appComponent, 303));
            provider305 = ScopedProviders.cached(new SwitchingProvider(appComponent, 305));
            provider306 = ScopedProviders.cached(new SwitchingProvider(appComponent, 306));
            provider307 = ScopedProviders.cached(new SwitchingProvider(appComponent, 307));
            provider309 = ScopedProviders.cached(new SwitchingProvider(appComponent, 309));
            provider308 = ScopedProviders.cached(switchingProvider308 = new SwitchingProvider(appComponent, 308));
            provider312 = ScopedProviders.cached(new SwitchingProvider(appComponent, 312));
            provider311 = ScopedProviders.cached(new SwitchingProvider(appComponent, 311));
        }

        /**
         * Covers ids 310, 313 through 328 and 330. Id 329 is created in
         * initializeProviders329To342, and 311 and 312 were done in the previous method.
         */
        public final void initializeProviders310To330(AppContextModule contextModule) {
            provider310 = ScopedProviders.cached(switchingProvider310 = new SwitchingProvider(appComponent, 310));
            provider313 = ScopedProviders.cached(new SwitchingProvider(appComponent, 313));
            provider314 = ScopedProviders.cached(switchingProvider314 = new SwitchingProvider(appComponent, 314));
            provider315 = ScopedProviders.cached(new SwitchingProvider(appComponent, 315));
            provider316 = ScopedProviders.cached(switchingProvider316 = new SwitchingProvider(appComponent, 316));
            provider317 = ScopedProviders.cached(switchingProvider317 = new SwitchingProvider(appComponent, 317));
            provider318 = ScopedProviders.cached(switchingProvider318 = new SwitchingProvider(appComponent, 318));
            provider319 = ScopedProviders.cached(new SwitchingProvider(appComponent, 319));
            provider320 = ScopedProviders.cached(new SwitchingProvider(appComponent, 320));
            provider321 = ScopedProviders.cached(new SwitchingProvider(appComponent, 321));
            provider322 = ScopedProviders.cached(new SwitchingProvider(appComponent, 322));
            provider325 = ScopedProviders.cached(new SwitchingProvider(appComponent, 325));
            provider324 = ScopedProviders.cached(new SwitchingProvider(appComponent, 324));
            provider323 = ScopedProviders.cached(switchingProvider323 = new SwitchingProvider(appComponent, 323));
            provider327 = ScopedProviders.cached(new SwitchingProvider(appComponent, 327));
            provider326 = ScopedProviders.cached(switchingProvider326 = new SwitchingProvider(appComponent, 326));
            provider328 = ScopedProviders.cached(new SwitchingProvider(appComponent, 328));
            provider330 = ScopedProviders.cached(new SwitchingProvider(appComponent, 330));
        }

        /**
         * Covers ids 329 and 331 through 342, finishing the high-numbered range. Id 330 was
         * already created in initializeProviders310To330.
         */
        public final void initializeProviders329To342(AppContextModule contextModule) {
            provider329 = ScopedProviders.cached(switchingProvider329 = new SwitchingProvider(appComponent, 329));
            provider331 = ScopedProviders.cached(switchingProvider331 = new SwitchingProvider(appComponent, 331));
            provider333 = ScopedProviders.cached(switchingProvider333 = new SwitchingProvider(appComponent, 333));
            provider332 = ScopedProviders.cached(switchingProvider332 = new SwitchingProvider(appComponent, 332));
            provider334 = ScopedProviders.cached(new SwitchingProvider(appComponent, 334));
            provider335 = ScopedProviders.cached(switchingProvider335 = new SwitchingProvider(appComponent, 335));
            provider336 = ScopedProviders.cached(new SwitchingProvider(appComponent, 336));
            provider337 = ScopedProviders.cached(new SwitchingProvider(appComponent, 337));
            provider338 = ScopedProviders.cached(switchingProvider338 = new SwitchingProvider(appComponent, 338));
            provider339 = ScopedProviders.cached(new SwitchingProvider(appComponent, 339));
            provider341 = ScopedProviders.cached(new SwitchingProvider(appComponent, 341));
            provider340 = ScopedProviders.cached(switchingProvider340 = new SwitchingProvider(appComponent, 340));
            provider342 = ScopedProviders.cached(switchingProvider342 = new SwitchingProvider(appComponent, 342));
        }

        /**
         * Covers ids 19, 20, 22, 23 and 26 through 41. Among them, provider19 and provider40 to
         * provider41 feed paymentRepository, provider28, provider31, provider34 and provider36
         * feed requestContext, and provider31 and provider36 are also read by the application
         * injector.
         */
        public final void initializeProviders19To41(AppContextModule contextModule) {
            provider26 = ScopedProviders.cached(new SwitchingProvider(appComponent, 26));
            provider27 = ScopedProviders.cached(switchingProvider27 = new SwitchingProvider(appComponent, 27));
            provider28 = ScopedProviders.cached(new SwitchingProvider(appComponent, 28));
            provider30 = ScopedProviders.cached(switchingProvider30 = new SwitchingProvider(appComponent, 30));
            provider29 = ScopedProviders.cached(switchingProvider29 = new SwitchingProvider(appComponent, 29));
            provider32 = ScopedProviders.cached(new SwitchingProvider(appComponent, 32));
            provider33 = ScopedProviders.cached(switchingProvider33 = new SwitchingProvider(appComponent, 33));
            provider31 = ScopedProviders.cached(switchingProvider31 = new SwitchingProvider(appComponent, 31));
            provider35 = ScopedProviders.cached(new SwitchingProvider(appComponent, 35));
            provider34 = ScopedProviders.cached(new SwitchingProvider(appComponent, 34));
            provider36 = ScopedProviders.cached(new SwitchingProvider(appComponent, 36));
            provider37 = ScopedProviders.cached(new SwitchingProvider(appComponent, 37));
            provider23 = ScopedProviders.cached(new SwitchingProvider(appComponent, 23));
            provider38 = ScopedProviders.cached(new SwitchingProvider(appComponent, 38));
            provider22 = ScopedProviders.cached(new SwitchingProvider(appComponent, 22));
            provider39 = ScopedProviders.cached(new SwitchingProvider(appComponent, 39));
            provider20 = ScopedProviders.cached(new SwitchingProvider(appComponent, 20));
            provider19 = ScopedProviders.cached(new SwitchingProvider(appComponent, 19));
            provider40 = ScopedProviders.cached(new SwitchingProvider(appComponent, 40));
            provider41 = ScopedProviders.cached(new SwitchingProvider(appComponent, 41));
        }

        /**
         * Covers ids 42, 44, 45, 47, 49, 51 through 57, 59 through 61 and 63 through 66, and
         * installs the placeholder for 48. Ids 43, 46, 50, 58 and 62 follow in
         * initializeProviders12To74.
         */
        public final void initializeProviders42To66(AppContextModule contextModule) {
            provider42 = ScopedProviders.cached(new SwitchingProvider(appComponent, 42));
            provider44 = ScopedProviders.cached(new SwitchingProvider(appComponent, 44));
            provider45 = ScopedProviders.cached(new SwitchingProvider(appComponent, 45));
            provider47 = ScopedProviders.cached(new SwitchingProvider(appComponent, 47));
            provider49 = ScopedProviders.cached(new SwitchingProvider(appComponent, 49));
            provider55 = ScopedProviders.cached(new SwitchingProvider(appComponent, 55));
            provider54 = ScopedProviders.cached(new SwitchingProvider(appComponent, 54));
            provider56 = ScopedProviders.cached(new SwitchingProvider(appComponent, 56));
            provider53 = ScopedProviders.cached(switchingProvider53 = new SwitchingProvider(appComponent, 53));
            provider52 = ScopedProviders.cached(switchingProvider52 = new SwitchingProvider(appComponent, 52));
            provider57 = ScopedProviders.cached(new SwitchingProvider(appComponent, 57));
            provider51 = ScopedProviders.cached(new SwitchingProvider(appComponent, 51));
            provider59 = ScopedProviders.cached(switchingProvider59 = new SwitchingProvider(appComponent, 59));
            provider60 = ScopedProviders.cached(switchingProvider60 = new SwitchingProvider(appComponent, 60));
            provider61 = ScopedProviders.cached(new SwitchingProvider(appComponent, 61));
            provider64 = ScopedProviders.cached(new SwitchingProvider(appComponent, 64));
            provider65 = ScopedProviders.cached(new SwitchingProvider(appComponent, 65));
            provider66 = ScopedProviders.cached(new SwitchingProvider(appComponent, 66));
            // Placeholder until provider 48 is wired up; it is part of a dependency cycle.
            provider48 = new DelegateProvider();
            provider63 = ScopedProviders.cached(switchingProvider63 = new SwitchingProvider(appComponent, 63));
        }

        /**
         * Finishes ids 43, 46, 48, 50, 58 and 62 left by the previous method, and adds 12, 13, 14,
         * 67 through 70 and 72 through 74. It also begins 71 by creating the bare
         * SwitchingProvider that initializeProviders71To92 wraps.
         */
        public final void initializeProviders12To74(AppContextModule contextModule) {
            provider62 = ScopedProviders.cached(switchingProvider62 = new SwitchingProvider(appComponent, 62));
            provider58 = ScopedProviders.cached(switchingProvider58 = new SwitchingProvider(appComponent, 58));
            provider50 = ScopedProviders.cached(new SwitchingProvider(appComponent, 50));
            // The assignment expression has the field's type Provider5, so the cast gives the
            // local the SwitchingProvider type before it is wrapped; the bare object is also kept
            // in switchingProvider48.
            SwitchingProvider delegateTarget = (SwitchingProvider) (switchingProvider48 = new SwitchingProvider(appComponent, 48));
            // Hands the placeholder from initializeProviders42To66 and the cached wrapper of
            // SwitchingProvider 48 to DelegateProvider.setDelegate. provider48 itself keeps
            // pointing at the same placeholder object, so code holding that reference is
            // unaffected.
            DelegateProvider.setDelegate(provider48, ScopedProviders.cached(delegateTarget));
            provider46 = ScopedProviders.cached(switchingProvider46 = new SwitchingProvider(appComponent, 46));
            provider67 = ScopedProviders.cached(switchingProvider67 = new SwitchingProvider(appComponent, 67));
            provider43 = ScopedProviders.cached(switchingProvider43 = new SwitchingProvider(appComponent, 43));
            provider14 = ScopedProviders.cached(switchingProvider14 = new SwitchingProvider(appComponent, 14));
            // Ids 13 and 68 go through SingleInstanceProviders.of and get no switchingProvider
            // field; workerProviders exposes them keyed by worker class name.
            offlineDataSyncWorkerProvider = SingleInstanceProviders.of(new SwitchingProvider(appComponent, 13));
            provider69 = ScopedProviders.cached(new SwitchingProvider(appComponent, 69));
            pinEncodeWorkerProvider = SingleInstanceProviders.of(new SwitchingProvider(appComponent, 68));
            provider12 = ScopedProviders.cached(new SwitchingProvider(appComponent, 12));
            provider70 = ScopedProviders.cached(switchingProvider70 = new SwitchingProvider(appComponent, 70));
            provider74 = ScopedProviders.cached(new SwitchingProvider(appComponent, 74));
            provider73 = ScopedProviders.cached(new SwitchingProvider(appComponent, 73));
            provider72 = ScopedProviders.cached(new SwitchingProvider(appComponent, 72));
            // Created but not wrapped here. provider71 is assigned from this field at the start of
            // initializeProviders71To92, so running that method first would pass null to
            // ScopedProviders.cached.
            switchingProvider71 = new SwitchingProvider(appComponent, 71);
        }

        /**
         * Covers ids 71 and 75 through 92; of these, 76, 80, 81, 83, 88 and 91 also keep their
         * bare SwitchingProvider in a field.
         */
        public final void initializeProviders71To92(AppContextModule contextModule) {
            // Trace for id 71: SwitchingProvider(appComponent, 71) is built in
            // initializeProviders12To74 and stored in switchingProvider71, wrapped here into
            // provider71, and later read by injectEvoApplicationMembers for the
            // BackgroundScheduler.
            provider71 = ScopedProviders.cached(switchingProvider71);
            provider75 = ScopedProviders.cached(new SwitchingProvider(appComponent, 75));
            provider77 = ScopedProviders.cached(new SwitchingProvider(appComponent, 77));
            provider76 = ScopedProviders.cached(switchingProvider76 = new SwitchingProvider(appComponent, 76));
            provider78 = ScopedProviders.cached(new SwitchingProvider(appComponent, 78));
            provider79 = ScopedProviders.cached(new SwitchingProvider(appComponent, 79));
            provider81 = ScopedProviders.cached(switchingProvider81 = new SwitchingProvider(appComponent, 81));
            provider80 = ScopedProviders.cached(switchingProvider80 = new SwitchingProvider(appComponent, 80));
            provider82 = ScopedProviders.cached(new SwitchingProvider(appComponent, 82));
            provider84 = ScopedProviders.cached(new SwitchingProvider(appComponent, 84));
            provider86 = ScopedProviders.cached(new SwitchingProvider(appComponent, 86));
            provider87 = ScopedProviders.cached(new SwitchingProvider(appComponent, 87));
            provider85 = ScopedProviders.cached(new SwitchingProvider(appComponent, 85));
            provider88 = ScopedProviders.cached(switchingProvider88 = new SwitchingProvider(appComponent, 88));
            provider83 = ScopedProviders.cached(switchingProvider83 = new SwitchingProvider(appComponent, 83));
            provider89 = ScopedProviders.cached(new SwitchingProvider(appComponent, 89));
            provider90 = ScopedProviders.cached(new SwitchingProvider(appComponent, 90));
            provider91 = ScopedProviders.cached(switchingProvider91 = new SwitchingProvider(appComponent, 91));
            provider92 = ScopedProviders.cached(new SwitchingProvider(appComponent, 92));
        }

        /**
         * Covers ids 93 through 108 and 111, leaving 109 to the next method. It starts 110 the
         * same way 71 is started: the bare SwitchingProvider is created here and wrapped in
         * initializeProviders109To127.
         */
        public final void initializeProviders93To111(AppContextModule contextModule) {
            provider96 = ScopedProviders.cached(new SwitchingProvider(appComponent, 96));
            provider95 = ScopedProviders.cached(switchingProvider95 = new SwitchingProvider(appComponent, 95));
            provider94 = ScopedProviders.cached(switchingProvider94 = new SwitchingProvider(appComponent, 94));
            provider93 = ScopedProviders.cached(new SwitchingProvider(appComponent, 93));
            provider97 = ScopedProviders.cached(switchingProvider97 = new SwitchingProvider(appComponent, 97));
            provider98 = ScopedProviders.cached(new SwitchingProvider(appComponent, 98));
            provider99 = ScopedProviders.cached(new SwitchingProvider(appComponent, 99));
            provider100 = ScopedProviders.cached(new SwitchingProvider(appComponent, 100));
            provider101 = ScopedProviders.cached(new SwitchingProvider(appComponent, 101));
            provider103 = ScopedProviders.cached(new SwitchingProvider(appComponent, 103));
            provider102 = ScopedProviders.cached(new SwitchingProvider(appComponent, 102));
            provider104 = ScopedProviders.cached(switchingProvider104 = new SwitchingProvider(appComponent, 104));
            provider105 = ScopedProviders.cached(switchingProvider105 = new SwitchingProvider(appComponent, 105));
            provider107 = ScopedProviders.cached(switchingProvider107 = new SwitchingProvider(appComponent, 107));
            provider106 = ScopedProviders.cached(switchingProvider106 = new SwitchingProvider(appComponent, 106));
            provider108 = ScopedProviders.cached(new SwitchingProvider(appComponent, 108));
            provider111 = ScopedProviders.cached(new SwitchingProvider(appComponent, 111));
            // Same hand-off as switchingProvider71: initializeProviders109To127 reads this field
            // on its first line, so it must run after this method.
            switchingProvider110 = new SwitchingProvider(appComponent, 110);
        }

        /**
         * Covers ids 109 through 125 and 127; 126 is created at the start of
         * initializeProviders126To148.
         */
        public final void initializeProviders109To127(AppContextModule contextModule) {
            // Wraps the SwitchingProvider left by initializeProviders93To111; if that method has
            // not run, null reaches ScopedProviders.cached here.
            provider110 = ScopedProviders.cached(switchingProvider110);
            provider109 = ScopedProviders.cached(new SwitchingProvider(appComponent, 109));
            provider113 = ScopedProviders.cached(new SwitchingProvider(appComponent, 113));
            provider112 = ScopedProviders.cached(switchingProvider112 = new SwitchingProvider(appComponent, 112));
            provider116 = ScopedProviders.cached(new SwitchingProvider(appComponent, 116));
            provider115 = ScopedProviders.cached(switchingProvider115 = new SwitchingProvider(appComponent, 115));
            provider118 = ScopedProviders.cached(new SwitchingProvider(appComponent, 118));
            provider117 = ScopedProviders.cached(switchingProvider117 = new SwitchingProvider(appComponent, 117));
            provider120 = ScopedProviders.cached(switchingProvider120 = new SwitchingProvider(appComponent, 120));
            provider119 = ScopedProviders.cached(switchingProvider119 = new SwitchingProvider(appComponent, 119));
            provider114 = ScopedProviders.cached(new SwitchingProvider(appComponent, 114));
            provider122 = ScopedProviders.cached(new SwitchingProvider(appComponent, 122));
            provider123 = ScopedProviders.cached(new SwitchingProvider(appComponent, 123));
            provider125 = ScopedProviders.cached(switchingProvider125 = new SwitchingProvider(appComponent, 125));
            provider124 = ScopedProviders.cached(switchingProvider124 = new SwitchingProvider(appComponent, 124));
            provider121 = ScopedProviders.cached(switchingProvider121 = new SwitchingProvider(appComponent, 121));
            provider127 = ScopedProviders.cached(new SwitchingProvider(appComponent, 127));
        }

        /**
         * Covers ids 126 and 128 through 148, and only 126, 129 and 136 keep a bare
         * SwitchingProvider field. Ids 137 and 138 created here are the two that balanceRepository
         * reads.
         */
        public final void initializeProviders126To148(AppContextModule contextModule) {
            provider128 = ScopedProviders.cached(new SwitchingProvider(appComponent, 128));
            provider126 = ScopedProviders.cached(switchingProvider126 = new SwitchingProvider(appComponent, 126));
            provider130 = ScopedProviders.cached(new SwitchingProvider(appComponent, 130));
            provider129 = ScopedProviders.cached(switchingProvider129 = new SwitchingProvider(appComponent, 129));
            provider133 = ScopedProviders.cached(new SwitchingProvider(appComponent, 133));
            provider132 = ScopedProviders.cached(new SwitchingProvider(appComponent, 132));
            provider131 = ScopedProviders.cached(new SwitchingProvider(appComponent, 131));
            provider134 = ScopedProviders.cached(new SwitchingProvider(appComponent, 134));
            provider137 = ScopedProviders.cached(new SwitchingProvider(appComponent, 137));
            provider138 = ScopedProviders.cached(new SwitchingProvider(appComponent, 138));
            provider136 = ScopedProviders.cached(switchingProvider136 = new SwitchingProvider(appComponent, 136));
            provider135 = ScopedProviders.cached(new SwitchingProvider(appComponent, 135));
            provider139 = ScopedProviders.cached(new SwitchingProvider(appComponent, 139));
            provider143 = ScopedProviders.cached(new SwitchingProvider(appComponent, 143));
            provider142 = ScopedProviders.cached(new SwitchingProvider(appComponent, 142));
            provider141 = ScopedProviders.cached(new SwitchingProvider(appComponent, 141));
            provider145 = ScopedProviders.cached(new SwitchingProvider(appComponent, 145));
            provider144 = ScopedProviders.cached(new SwitchingProvider(appComponent, 144));
            provider148 = ScopedProviders.cached(new SwitchingProvider(appComponent, 148));
            provider147 = ScopedProviders.cached(new SwitchingProvider(appComponent, 147));
            provider146 = ScopedProviders.cached(new SwitchingProvider(appComponent, 146));
            provider140 = ScopedProviders.cached(new SwitchingProvider(appComponent, 140));
        }

        /**
         * Covers ids 149 through 163 and 165 through 167; provider162 from here supplies the
         * configuration that cardScanner uses.
         */
        public final void initializeProviders149To167(AppContextModule contextModule) {
            provider149 = ScopedProviders.cached(new SwitchingProvider(appComponent, 149));
            provider151 = ScopedProviders.cached(new SwitchingProvider(appComponent, 151));
            provider152 = ScopedProviders.cached(new SwitchingProvider(appComponent, 152));
            provider150 = ScopedProviders.cached(switchingProvider150 = new SwitchingProvider(appComponent, 150));
            provider153 = ScopedProviders.cached(switchingProvider153 = new SwitchingProvider(appComponent, 153));
            provider154 = ScopedProviders.cached(new SwitchingProvider(appComponent, 154));
            provider156 = ScopedProviders.cached(switchingProvider156 = new SwitchingProvider(appComponent, 156));
            provider155 = ScopedProviders.cached(switchingProvider155 = new SwitchingProvider(appComponent, 155));
            provider158 = ScopedProviders.cached(new SwitchingProvider(appComponent, 158));
            provider159 = ScopedProviders.cached(new SwitchingProvider(appComponent, 159));
            provider160 = ScopedProviders.cached(new SwitchingProvider(appComponent, 160));
            provider161 = ScopedProviders.cached(new SwitchingProvider(appComponent, 161));
            provider163 = ScopedProviders.cached(switchingProvider163 = new SwitchingProvider(appComponent, 163));
            provider162 = ScopedProviders.cached(switchingProvider162 = new SwitchingProvider(appComponent, 162));
            provider157 = ScopedProviders.cached(switchingProvider157 = new SwitchingProvider(appComponent, 157));
            provider165 = ScopedProviders.cached(new SwitchingProvider(appComponent, 165));
            provider166 = ScopedProviders.cached(new SwitchingProvider(appComponent, 166));
            provider167 = ScopedProviders.cached(new SwitchingProvider(appComponent, 167));
        }

        /**
         * Fills an EvoApplication through twenty EvoApplicationInjector calls, each taking one
         * value from this graph. Most values come from get() on a provider field, buildInfo() is
         * called directly, and two objects are constructed inline. The provider fields must
         * already be set by the initializeProviders methods, and the same application object is
         * returned so the call can be chained.
         */
        public final EvoApplication injectEvoApplicationMembers(EvoApplication application) {
            EvoApplicationInjector.injectAppScope(application, (AppScope) appScopeProvider.get());
            EvoApplicationInjector.injectAppPreferences(application, (AppPreferences) appPreferencesProvider.get());
            EvoApplicationInjector.injectAppConfig(application, (AppConfig) appConfigProvider.get());
            EvoApplicationInjector.injectRemoteConfigStore(application, (RemoteConfigStore) provider12.get());
            EvoApplicationInjector.injectSessionStore(application, (SessionStore) sessionStoreProvider.get());
            EvoApplicationInjector.injectLifecycleTracker(application, (LifecycleTracker) provider61.get());
            EvoApplicationInjector.injectBuildInfo(application, buildInfo());
            EvoApplicationInjector.injectEventLogger(application, (EventLogger) eventLoggerProvider.get());
            EvoApplicationInjector.injectLocaleStore(application, (LocaleStore) provider31.get());
            EvoApplicationInjector.injectStartupHandler(application, (StartupHandler) provider59.get());
            // StartupTask and DeviceInitializer are created with new on every injection rather
            // than taken from a provider, so two injected applications never share these two
            // objects.
            EvoApplicationInjector.injectStartupTask(application, new StartupTask());
            EvoApplicationInjector.injectDeviceInitializer(application, new DeviceInitializer());
            EvoApplicationInjector.injectNotificationChannels(application, (NotificationChannels) provider62.get());
            EvoApplicationInjector.injectThemeManager(application, (ThemeManager) provider70.get());
            EvoApplicationInjector.injectTokenRefresher(application, (TokenRefresher) provider50.get());
            // The secondary AppScope comes from provider32 rather than from appScopeProvider,
            // which fills the first scope slot above.
            EvoApplicationInjector.injectSecondaryScope(application, (AppScope) provider32.get());
            EvoApplicationInjector.injectErrorReporter(application, (ErrorReporter) errorReporterProvider.get());
            EvoApplicationInjector.injectBackgroundScheduler(application, (BackgroundScheduler) provider71.get());
            EvoApplicationInjector.injectPushRegistrar(application, (PushRegistrar) provider56.get());
            EvoApplicationInjector.injectAnalyticsTracker(application, (AnalyticsTracker) provider36.get());
            // Returns the argument itself after filling it; injectEvoApplication ignores this
            // return value.
            return application;
        }

        /**
         * Sets the receiver's SmsCodeHandler from provider75 and its EventLogger from
         * eventLoggerProvider, then returns the same receiver so callers may chain.
         */
        public final SMSBroadcastReceiver injectSmsReceiverMembers(SMSBroadcastReceiver receiver) {
            SmsReceiverInjector.injectSmsCodeHandler(receiver, (SmsCodeHandler) provider75.get());
            SmsReceiverInjector.injectEventLogger(receiver, (EventLogger) eventLoggerProvider.get());
            return receiver;
        }

        /**
         * Builds a new RequestContext on every call from eight values: seven from provider get()
         * calls and one from buildInfo(). Nothing is stored, so each caller gets its own context
         * object.
         */
        public RequestContext requestContext() {
            return new RequestContext((AppPreferences) appPreferencesProvider.get(), (ClientInfo) provider28.get(), (SessionStore) sessionStoreProvider.get(), buildInfo(), (CoroutineDispatchers) dispatchersProvider.get(), (LocaleStore) provider31.get(),
                    (DeviceInfo) provider34.get(), (AnalyticsTracker) provider36.get());
        }

        /**
         * Calls serviceClient() and then ApiServiceFactory.create on every call; this method keeps
         * no ApiService of its own.
         */
        public ApiService apiService() {
            return ApiServiceFactory.create(serviceClient());
        }

        /** Worker factories keyed by worker class name. */
        public Map workerProviders() {
            // Maps each worker's fully qualified class name to its provider. For example, the key
            // "uz.click.evo.ui.pinentry.worker.PinEncodeWorker" yields pinEncodeWorkerProvider,
            // built from id 68, while the offline sync worker's name yields the provider built
            // from id 13.
            return MapFactory.mapOf("uz.click.evo.ui.navigator.worker.OfflineDataSyncWorker", offlineDataSyncWorkerProvider,
                    "uz.click.evo.ui.pinentry.worker.PinEncodeWorker", pinEncodeWorkerProvider);
        }

        /**
         * Creates a new PaymentRepository per call from seven dependencies: provider19, 40, 41, 42
         * and 43, the dispatchers provider, and provider48. Because provider48 holds the
         * DelegateProvider, the target set in initializeProviders12To74 is what backs the
         * UserStore.
         */
        public PaymentRepository paymentRepository() {
            return new PaymentRepository((PaymentApi) provider19.get(), (PaymentDao) provider40.get(), (PaymentMapper) provider41.get(), (PaymentCache) provider42.get(), (CoroutineDispatchers) dispatchersProvider.get(), (CardStore) provider43.get(),
                    (UserStore) provider48.get());
        }

        /**
         * Same construction pattern with four dependencies. It shares provider48 with
         * paymentRepository and balanceRepository, so all three receive their UserStore from the
         * same delegate.
         */
        public TransferRepository transferRepository() {
            return new TransferRepository((TransferApi) provider49.get(), (TransferMapper) transferMapperProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (UserStore) provider48.get());
        }

        /**
         * Returns a new RetainedBuilderImpl on each call, passing this graph and null as its
         * second argument.
         */
        @Override
        public RetainedComponentBuilder retainedComponentBuilder() {
            return new RetainedBuilderImpl(appComponent, null);
        }

        /**
         * A new ScreenTracker per call around the AnalyticsTracker from provider36, the same
         * provider that requestContext and the application injector read.
         */
        public ScreenTracker screenTracker() {
            return new ScreenTracker((AnalyticsTracker) provider36.get());
        }

        /**
         * Returns activityTrackerProvider.get() as is; no object is built here.
         */
        @Override
        public ActivityTracker activityTracker() {
            return (ActivityTracker) activityTrackerProvider.get();
        }

        /**
         * Looks up the adapter through NfcAdapters.INSTANCE, using the context that
         * AppContexts.provideContext takes from applicationContextModule. Nothing is stored, so
         * nfcReader and nfcStatusChecker repeat this lookup on each of their calls.
         */
        public NfcAdapter nfcAdapter() {
            return NfcAdapters.INSTANCE.getAdapter(AppContexts.provideContext(applicationContextModule));
        }

        /**
         * Returns a new SecurityCheckerImpl on each call; it takes nothing from the provider
         * fields.
         */
        @Override
        public SecurityChecker securityChecker() {
            return new SecurityCheckerImpl();
        }

        /**
         * Passes the NfcManager from a fresh nfcManager() call to NfcStateReaderFactory.create.
         */
        public NfcStateReader nfcStateReader() {
            return NfcStateReaderFactory.create(nfcManager());
        }

        /**
         * Returns SetFactory.emptySet() on every call; none of the provider fields feeds this set.
         */
        @Override
        public Set fragmentContextFixFlags() {
            return SetFactory.emptySet();
        }

        /**
         * Combines a freshly looked-up adapter with the NfcReadListener from provider91, which
         * initializeProviders71To92 creates, so that method must have run before the first call.
         */
        public NfcReader nfcReader() {
            return NfcReaderFactory.create(nfcAdapter(), (NfcReadListener) provider91.get());
        }

        /**
         * Returns authManagerProvider.get() as is.
         */
        @Override
        public AuthManager authManager() {
            return (AuthManager) authManagerProvider.get();
        }

        /**
         * Obtains the NfcManager through SystemServices.INSTANCE with the application context;
         * within this class only nfcStateReader calls it.
         */
        public NfcManager nfcManager() {
            return SystemServices.INSTANCE.getNfcManager(AppContexts.provideContext(applicationContextModule));
        }

        /**
         * Returns the value of provider78, which initializeProviders71To92 sets up.
         */
        @Override
        public OnboardingState onboardingState() {
            return (OnboardingState) provider78.get();
        }

        public ResponseParser responseParser() {
            // Keeps ParserFactory.INSTANCE in a local so the same factory both supplies
            // defaultOptions() and creates the parser; a new parser is requested on each call.
            ParserFactory factory = ParserFactory.INSTANCE;
            return factory.create(factory.defaultOptions());
        }

        /**
         * Reads the same sessionStoreProvider that requestContext and the application injector
         * use.
         */
        @Override
        public SessionStore sessionStore() {
            return (SessionStore) sessionStoreProvider.get();
        }

        /**
         * Builds a scanner on each call from the CardScanConfig in provider162.
         */
        public CardScanner cardScanner() {
            return CardScannerFactory.create((CardScanConfig) provider162.get());
        }

        /**
         * Entry point that delegates to injectSmsReceiverMembers and discards the receiver it
         * returns.
         */
        @Override
        public void injectSmsBroadcastReceiver(SMSBroadcastReceiver receiver) {
            injectSmsReceiverMembers(receiver);
        }

        /**
         * Derives the id on each call by passing the DeviceStorage from deviceStorageProvider to
         * DeviceIdFactory.deviceId; no value is cached here.
         */
        public String deviceId() {
            return DeviceIdFactory.deviceId((DeviceStorage) deviceStorageProvider.get());
        }

        /**
         * Returns provider76's value; configReader reads the same provider field, so both use one
         * provider.
         */
        @Override
        public ConfigRepository configRepository() {
            return (ConfigRepository) provider76.get();
        }

        /**
         * A new TimerService per call, given only the coroutine dispatchers.
         */
        public TimerService timerService() {
            return new TimerService((CoroutineDispatchers) dispatchersProvider.get());
        }

        /**
         * Builds a checker on each call around a fresh nfcAdapter() lookup.
         */
        @Override
        public NfcStatusChecker nfcStatusChecker() {
            return NfcStatusCheckerFactory.create(nfcAdapter());
        }

        /**
         * Wraps the ConfigRepository from provider76 in a new ConfigReader on each call.
         */
        public ConfigReader configReader() {
            return new ConfigReader((ConfigRepository) provider76.get());
        }

        /**
         * Entry point that delegates to injectEvoApplicationMembers, which does the actual member
         * filling.
         */
        @Override
        public void injectEvoApplication(EvoApplication application) {
            injectEvoApplicationMembers(application);
        }

        /**
         * Builds four new rule objects on each call and passes them in the order card number,
         * expiry, holder name, CVV; none of them comes from the provider fields.
         */
        public CardValidator cardValidator() {
            return new CardValidator(new CardNumberRule(), new ExpiryRule(), new HolderNameRule(), new CvvRule());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceBuilderImpl(appComponent, null);
        }

        /**
         * Built from a new TextFormatter and a new MaskFormatter plus localeProvider();
         * phoneFormatter uses the same three-part construction.
         */
        public CardFormatter cardFormatter() {
            return new CardFormatter(new TextFormatter(), new MaskFormatter(), localeProvider());
        }

        /**
         * Same inputs as cardFormatter but produces a PhoneFormatter. Each call constructs its own
         * text and mask formatters, so the two formatters never share them.
         */
        public PhoneFormatter phoneFormatter() {
            return new PhoneFormatter(new TextFormatter(), new MaskFormatter(), localeProvider());
        }

        /**
         * Takes the API and cache from provider137 and provider138, both created in
         * initializeProviders126To148, and the UserStore from provider48.
         */
        public BalanceRepository balanceRepository() {
            return new BalanceRepository((BalanceApi) provider137.get(), (BalanceCache) provider138.get(), (UserStore) provider48.get());
        }

        /**
         * Assembles seven parts on each call: five filters created inline, plus the results of
         * cardFormatter() and cardTypeDetector(). Because cardFormatter() constructs a new
         * CardFormatter, this validator never shares its formatter with other callers.
         */
        public CardInputValidator cardInputValidator() {
            return new CardInputValidator(new DigitsFilter(), cardFormatter(), cardTypeDetector(), new LengthFilter(), new SpaceFilter(), new PrefixFilter(), new ChecksumFilter());
        }
    }
}
