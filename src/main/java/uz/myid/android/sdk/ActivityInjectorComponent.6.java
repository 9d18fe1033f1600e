/*
 * Builds 241 view-model providers and returns them as one map keyed by the ViewModelKeyN.key
 * constants. Each provider is a SwitchingProvider that differs from the others only by an integer
 * id from 0 to 240. Nine init methods fill the public t5k fields, one id each, and pass the same
 * rootComponent, parentComponent and viewModelComponent references to every provider.
 * viewModelProviderMap then reads those fields and pairs the field holding id N with
 * ViewModelKeyN.key, so every init method must run before it. Two create methods build new objects
 * straight from providers on rootComponent and do not use the map.
 */
package uz.myid.android.sdk;

import java.util.Map;

/**
 * Outer abstract type. ViewModelComponentImpl is nested in it as a static class, so an instance of
 * the nested class holds no hidden reference to an ActivityInjectorComponent instance.
 */
public abstract class ActivityInjectorComponent {

    public static final class ViewModelComponentImpl extends BaseFragmentContract {

        /**
         * The fields follow one rule with a few word-named exceptions: factoryNProvider or
         * providerN holds the SwitchingProvider built with id N, and the map pairs it with
         * ViewModelKeyN.key. Each field starts as null, the Java default, and stays null until its
         * init method runs. The fields are public and not final, so any code with access can
         * replace one. viewModelProviderMap reads whatever a field holds at the moment it is
         * called.
         */
        public t5k factory0Provider;

        public t5k factory1Provider;

        public t5k factory2Provider;

        public t5k factory3Provider;

        public t5k factory4Provider;

        public t5k factory5Provider;

        public t5k factory6Provider;

        public t5k factory7Provider;

        /**
         * The name differs, but the id rule still holds: this field gets id 8 in
         * initViewModelGroupA, and the map pairs it with ViewModelKey8.key. A rename must change
         * both places together.
         */
        public t5k apiProvider;

        public t5k factory9Provider;

        /**
         * Holds id 10 and maps to ViewModelKey10.key. Id 9 sits in factory9Provider just above, so
         * the word names break the numeric run of names but not the pairing of id to key.
         */
        public t5k storageProvider;

        /**
         * Holds id 11 and is read for ViewModelKey11.key.
         */
        public t5k networkProvider;

        /**
         * Holds id 12 and is read for ViewModelKey12.key. factory13Provider then returns to the
         * numeric form for id 13.
         */
        public t5k dataProvider;

        public t5k factory13Provider;

        /**
         * Holds id 14 and is read for ViewModelKey14.key.
         */
        public t5k cacheProvider;

        /**
         * Holds id 15 and is read for ViewModelKey15.key.
         */
        public t5k authProvider;

        /**
         * Holds id 16, the last word-named field among the low ids. Numeric names resume at
         * factory17Provider and run until jsonProvider at id 122.
         */
        public t5k configProvider;

        public t5k factory17Provider;

        public t5k factory18Provider;

        /**
         * initViewModelGroupA sets this field and the others up to factory24Provider. The group's
         * other fields, from id 0, sit above.
         */
        public t5k factory22Provider;

        public t5k factory23Provider;

        public t5k factory24Provider;

        /**
         * From id 25 up to id 49, the fields are set by initViewModelGroupC rather than group A.
         */
        public t5k factory25Provider;

        public t5k factory26Provider;

        public t5k factory27Provider;

        public t5k factory28Provider;

        public t5k factory29Provider;

        public t5k factory30Provider;

        public t5k factory31Provider;

        public t5k factory32Provider;

        public t5k factory33Provider;

        public t5k factory34Provider;

        public t5k factory36Provider;

        public t5k factory37Provider;

        public t5k factory38Provider;

        public t5k factory39Provider;

        public t5k factory40Provider;

        public t5k factory41Provider;

        public t5k factory42Provider;

        public t5k factory43Provider;

        public t5k factory44Provider;

        public t5k factory45Provider;

        public t5k factory46Provider;

        public t5k factory47Provider;

        public t5k factory48Provider;

        public t5k factory49Provider;

        /**
         * Ids 50 to 74 come from initViewModelGroupD.
         */
        public t5k factory50Provider;

        public t5k factory51Provider;

        public t5k factory52Provider;

        public t5k factory53Provider;

        public t5k factory54Provider;

        public t5k factory55Provider;

        public t5k factory56Provider;

        public t5k factory57Provider;

        public t5k factory58Provider;

        public t5k factory59Provider;

        public t5k factory60Provider;

        public t5k factory61Provider;

        public t5k factory62Provider;

        public t5k factory63Provider;

        public t5k factory64Provider;

        public t5k factory65Provider;

        public t5k factory66Provider;

        public t5k factory67Provider;

        public t5k factory68Provider;

        public t5k factory69Provider;

        public t5k factory70Provider;

        public t5k factory74Provider;

        /**
         * Ids 75 to 99 come from initViewModelGroupE.
         */
        public t5k factory75Provider;

        public t5k factory76Provider;

        public t5k factory77Provider;

        public t5k factory78Provider;

        public t5k factory79Provider;

        public t5k factory80Provider;

        public t5k factory81Provider;

        public t5k factory82Provider;

        public t5k factory83Provider;

        public t5k factory84Provider;

        public t5k factory85Provider;

        public t5k factory86Provider;

        public t5k factory87Provider;

        public t5k factory88Provider;

        public t5k factory89Provider;

        public t5k factory90Provider;

        public t5k factory91Provider;

        public t5k factory92Provider;

        public t5k factory93Provider;

        public t5k factory94Provider;

        public t5k factory95Provider;

        public t5k factory96Provider;

        public t5k factory97Provider;

        public t5k factory98Provider;

        public t5k factory99Provider;

        /**
         * Ids 100 to 124 come from initViewModelGroupF, including jsonProvider at 122.
         */
        public t5k factory100Provider;

        public t5k factory101Provider;

        public t5k factory102Provider;

        public t5k factory103Provider;

        public t5k factory104Provider;

        public t5k factory105Provider;

        public t5k factory106Provider;

        public t5k factory107Provider;

        public t5k factory108Provider;

        public t5k factory109Provider;

        public t5k factory110Provider;

        public t5k factory111Provider;

        public t5k factory112Provider;

        public t5k factory113Provider;

        public t5k factory114Provider;

        public t5k factory115Provider;

        public t5k factory116Provider;

        public t5k factory117Provider;

        public t5k factory118Provider;

        public t5k factory119Provider;

        public t5k factory120Provider;

        public t5k factory121Provider;

        /**
         * Holds id 122, set in initViewModelGroupF between factory121Provider and
         * factory123Provider. The map pairs it with ViewModelKey122.key.
         */
        public t5k jsonProvider;

        /**
         * initViewModelGroupG sets this field and those after it up to factory149Provider.
         */
        public t5k factory126Provider;

        public t5k factory127Provider;

        public t5k factory128Provider;

        public t5k factory129Provider;

        public t5k factory130Provider;

        public t5k factory131Provider;

        public t5k factory132Provider;

        public t5k factory133Provider;

        public t5k factory134Provider;

        public t5k factory135Provider;

        public t5k factory136Provider;

        public t5k factory137Provider;

        public t5k factory138Provider;

        public t5k factory139Provider;

        public t5k factory140Provider;

        public t5k factory141Provider;

        public t5k factory142Provider;

        public t5k factory143Provider;

        public t5k factory144Provider;

        public t5k factory145Provider;

        public t5k factory146Provider;

        public t5k factory147Provider;

        public t5k factory148Provider;

        public t5k factory149Provider;

        /**
         * Ids 150 to 174 come from initViewModelGroupH.
         */
        public t5k factory150Provider;

        public t5k factory151Provider;

        public t5k factory152Provider;

        public t5k factory153Provider;

        public t5k factory154Provider;

        public t5k factory155Provider;

        public t5k factory156Provider;

        public t5k factory157Provider;

        public t5k factory158Provider;

        public t5k factory159Provider;

        public t5k factory160Provider;

        public t5k factory161Provider;

        public t5k factory162Provider;

        public t5k factory163Provider;

        public t5k factory164Provider;

        public t5k factory165Provider;

        public t5k factory166Provider;

        public t5k factory167Provider;

        public t5k factory168Provider;

        public t5k factory169Provider;

        public t5k factory170Provider;

        public t5k factory171Provider;

        public t5k factory172Provider;

        public t5k factory173Provider;

        public t5k factory174Provider;

        /**
         * Fields in the 175 to 199 range are set by initViewModelGroupI.
         */
        public t5k factory178Provider;

        public t5k factory179Provider;

        public t5k factory180Provider;

        public t5k factory181Provider;

        public t5k factory182Provider;

        public t5k factory183Provider;

        public t5k factory184Provider;

        public t5k factory185Provider;

        public t5k factory186Provider;

        public t5k factory187Provider;

        public t5k factory188Provider;

        public t5k factory189Provider;

        public t5k factory190Provider;

        public t5k factory191Provider;

        public t5k factory192Provider;

        public t5k factory193Provider;

        public t5k factory194Provider;

        public t5k factory195Provider;

        public t5k factory196Provider;

        public t5k factory197Provider;

        public t5k factory198Provider;

        public t5k factory199Provider;

        /**
         * For ids 200 to 223 the names switch to the providerN form, except factory208Provider and
         * factory218Provider. The id rule still holds, and all of them are set in
         * initViewModelGroupB.
         */
        public t5k provider200;

        public t5k provider201;

        public t5k provider202;

        public t5k provider203;

        public t5k provider204;

        public t5k provider205;

        public t5k provider206;

        public t5k provider207;

        /**
         * Holds id 208 despite sitting among providerN names. The map reads it for
         * ViewModelKey208.key.
         */
        public t5k factory208Provider;

        public t5k provider209;

        public t5k provider210;

        public t5k provider211;

        public t5k provider212;

        public t5k provider213;

        public t5k provider214;

        public t5k provider215;

        public t5k provider216;

        public t5k provider217;

        /**
         * Holds id 218, another factoryNProvider name inside the providerN run. It pairs with
         * ViewModelKey218.key.
         */
        public t5k factory218Provider;

        public t5k provider219;

        public t5k provider220;

        public t5k provider221;

        public t5k provider222;

        public t5k provider223;

        /**
         * From id 224 the names return to the factoryNProvider form and keep it up to 240.
         */
        public t5k factory224Provider;

        public t5k factory225Provider;

        public t5k factory230Provider;

        public t5k factory231Provider;

        public t5k factory232Provider;

        public t5k factory233Provider;

        public t5k factory234Provider;

        public t5k factory235Provider;

        public t5k factory236Provider;

        public t5k factory237Provider;

        public t5k factory238Provider;

        public t5k factory239Provider;

        /**
         * Holds id 240, the highest id. It is assigned last in initViewModelGroupB and read by the
         * last .f call in the map chain.
         */
        public t5k factory240Provider;

        // Provider id 35 is not a map entry; it is only wrapped and stored in factory35Provider.
        @Override
        public Map viewModelProviderMap() {
            // Each .f call pairs ViewModelKeyN.key with the field holding the id-N provider, in id
            // order from 0 to 240. The field's current value is what is passed, so an entry gets
            // null if its init method has not run. The 240 given to j5c.a equals the number of .f
            // calls: ids 0 to 240 make 241, minus id 35. The result of the chain's final .a() goes
            // to kfd.a, and that result is returned. The fields are read afresh on every call, so
            // a field replaced later shows up in later calls.
            return kfd.a(j5c.a(240).f(ViewModelKey0.key, factory0Provider).f(ViewModelKey1.key, factory1Provider).f(ViewModelKey2.key, factory2Provider).f(ViewModelKey3.key, factory3Provider).f(ViewModelKey4.key, factory4Provider).f(ViewModelKey5.key, factory5Provider).f(ViewModelKey6.key, factory6Provider).f(ViewModelKey7.key, factory7Provider).f(ViewModelKey8.key, apiProvider).f(ViewModelKey9.key, factory9Provider).f(ViewModelKey10.key, storageProvider).f(ViewModelKey11.key, networkProvider).f(ViewModelKey12.key, dataProvider).f(ViewModelKey13.key, factory13Provider).f(ViewModelKey14.key, cacheProvider).f(ViewModelKey15.key, authProvider).f(ViewModelKey16.key, configProvider).f(ViewModelKey17.key, factory17Provider).f(ViewModelKey18.key, factory18Provider).f(ViewModelKey19.key, factory19Provider).f(ViewModelKey20.key, factory20Provider).f(ViewModelKey21.key, factory21Provider).f(ViewModelKey22.key, factory22Provider).f(ViewModelKey23.key, factory23Provider).f(ViewModelKey24.key, factory24Provider).f(ViewModelKey25.key, factory25Provider).f(ViewModelKey26.key, factory26Provider).f(ViewModelKey27.key, factory27Provider).f(ViewModelKey28.key, factory28Provider).f(ViewModelKey29.key, factory29Provider).f(ViewModelKey30.key, factory30Provider).f(ViewModelKey31.key, factory31Provider).f(ViewModelKey32.key, factory32Provider).f(ViewModelKey33.key, factory33Provider).f(ViewModelKey34.key, factory34Provider).f(ViewModelKey36.key, factory36Provider).f(ViewModelKey37.key, factory37Provider).f(ViewModelKey38.key, factory38Provider).f(ViewModelKey39.key, factory39Provider).f(ViewModelKey40.key, factory40Provider).f(ViewModelKey41.key, factory41Provider).f(ViewModelKey42.key, factory42Provider).f(ViewModelKey43.key, factory43Provider).f(ViewModelKey44.key, factory44Provider).f(ViewModelKey45.key, factory45Provider).f(ViewModelKey46.key, factory46Provider).f(ViewModelKey47.key, factory47Provider).f(ViewModelKey48.key, factory48Provider).f(ViewModelKey49.key, factory49Provider).f(ViewModelKey50.key, factory50Provider).f(ViewModelKey51.key, factory51Provider).f(ViewModelKey52.key, factory52Provider).f(ViewModelKey53.key, factory53Provider).f(ViewModelKey54.key, factory54Provider).f(ViewModelKey55.key, factory55Provider).f(ViewModelKey56.key, factory56Provider).f(ViewModelKey57.key, factory57Provider).f(ViewModelKey58.key, factory58Provider).f(ViewModelKey59.key, factory59Provider).f(ViewModelKey60.key, factory60Provider).f(ViewModelKey61.key, factory61Provider).f(ViewModelKey62.key, factory62Provider).f(ViewModelKey63.key, factory63Provider).f(ViewModelKey64.key, factory64Provider).f(ViewModelKey65.key, factory65Provider).f(ViewModelKey66.key, factory66Provider).f(ViewModelKey67.key, factory67Provider).f(ViewModelKey68.key, factory68Provider).f(ViewModelKey69.key, factory69Provider).f(ViewModelKey70.key, factory70Provider).f(ViewModelKey71.key, factory71Provider).f(ViewModelKey72.key, factory72Provider).f(ViewModelKey73.key, factory73Provider).f(ViewModelKey74.key, factory74Provider).f(ViewModelKey75.key, factory75Provider).f(ViewModelKey76.key, factory76Provider).f(ViewModelKey77.key, factory77Provider).f(ViewModelKey78.key, factory78Provider).f(ViewModelKey79.key, factory79Provider).f(ViewModelKey80.key, factory80Provider).f(ViewModelKey81.key, factory81Provider).f(ViewModelKey82.key, factory82Provider).f(ViewModelKey83.key, factory83Provider).f(ViewModelKey84.key, factory84Provider).f(ViewModelKey85.key, factory85Provider).f(ViewModelKey86.key, factory86Provider).f(ViewModelKey87.key, factory87Provider).f(ViewModelKey88.key, factory88Provider).f(ViewModelKey89.key, factory89Provider).f(ViewModelKey90.key, factory90Provider).f(ViewModelKey91.key, factory91Provider).f(ViewModelKey92.key, factory92Provider).f(ViewModelKey93.key, factory93Provider).f(ViewModelKey94.key, factory94Provider).f(ViewModelKey95.key, factory95Provider).f(ViewModelKey96.key, factory96Provider).f(ViewModelKey97.key, factory97Provider).f(ViewModelKey98.key, factory98Provider).f(ViewModelKey99.key, factory99Provider).f(ViewModelKey100.key, factory100Provider).f(ViewModelKey101.key, factory101Provider).f(ViewModelKey102.key, factory102Provider).f(ViewModelKey103.key, factory103Provider).f(ViewModelKey104.key, factory104Provider).f(ViewModelKey105.key, factory105Provider).f(ViewModelKey106.key, factory106Provider).f(ViewModelKey107.key, factory107Provider).f(ViewModelKey108.key, factory108Provider).f(ViewModelKey109.key, factory109Provider).f(ViewModelKey110.key, factory110Provider).f(ViewModelKey111.key, factory111Provider).f(ViewModelKey112.key, factory112Provider).f(ViewModelKey113.key, factory113Provider).f(ViewModelKey114.key, factory114Provider).f(ViewModelKey115.key, factory115Provider).f(ViewModelKey116.key, factory116Provider).f(ViewModelKey117.key, factory117Provider).f(ViewModelKey118.key, factory118Provider).f(ViewModelKey119.key, factory119Provider).f(ViewModelKey120.key, factory120Provider).f(ViewModelKey121.key, factory121Provider).f(ViewModelKey122.key, jsonProvider).f(ViewModelKey123.key, factory123Provider).f(ViewModelKey124.key, factory124Provider).f(ViewModelKey125.key, factory125Provider).f(ViewModelKey126.key, factory126Provider).f(ViewModelKey127.key, factory127Provider).f(ViewModelKey128.key, factory128Provider).f(ViewModelKey129.key, factory129Provider).f(ViewModelKey130.key, factory130Provider).f(ViewModelKey131.key, factory131Provider).f(ViewModelKey132.key, factory132Provider).f(ViewModelKey133.key, factory133Provider).f(ViewModelKey134.key, factory134Provider).f(ViewModelKey135.key, factory135Provider).f(ViewModelKey136.key, factory136Provider).f(ViewModelKey137.key, factory137Provider).f(ViewModelKey138.key, factory138Provider).f(ViewModelKey139.key, factory139Provider).f(ViewModelKey140.key, factory140Provider).f(ViewModelKey141.key, factory141Provider).f(ViewModelKey142.key, factory142Provider).f(ViewModelKey143.key, factory143Provider).f(ViewModelKey144.key, factory144Provider).f(ViewModelKey145.key, factory145Provider).f(ViewModelKey146.key, factory146Provider).f(ViewModelKey147.key, factory147Provider).f(ViewModelKey148.key, factory148Provider).f(ViewModelKey149.key, factory149Provider).f(ViewModelKey150.key, factory150Provider).f(ViewModelKey151.key, factory151Provider).f(ViewModelKey152.key, factory152Provider).f(ViewModelKey153.key, factory153Provider).f(ViewModelKey154.key, factory154Provider).f(ViewModelKey155.key, factory155Provider).f(ViewModelKey156.key, factory156Provider).f(ViewModelKey157.key, factory157Provider).f(ViewModelKey158.key, factory158Provider).f(ViewModelKey159.key, factory159Provider).f(ViewModelKey160.key, factory160Provider).f(ViewModelKey161.key, factory161Provider).f(ViewModelKey162.key, factory162Provider).f(ViewModelKey163.key, factory163Provider).f(ViewModelKey164.key, factory164Provider).f(ViewModelKey165.key, factory165Provider).f(ViewModelKey166.key, factory166Provider).f(ViewModelKey167.key, factory167Provider).f(ViewModelKey168.key, factory168Provider).f(ViewModelKey169.key, factory169Provider).f(ViewModelKey170.key, factory170Provider).f(ViewModelKey171.key, factory171Provider).f(ViewModelKey172.key, factory172Provider).f(ViewModelKey173.key, factory173Provider).f(ViewModelKey174.key, factory174Provider).f(ViewModelKey175.key, factory175Provider).f(ViewModelKey176.key, factory176Provider).f(ViewModelKey177.key, factory177Provider).f(ViewModelKey178.key, factory178Provider).f(ViewModelKey179.key, factory179Provider).f(ViewModelKey180.key, factory180Provider).f(ViewModelKey181.key, factory181Provider).f(ViewModelKey182.key, factory182Provider).f(ViewModelKey183.key, factory183Provider).f(ViewModelKey184.key, factory184Provider).f(ViewModelKey185.key, factory185Provider).f(ViewModelKey186.key, factory186Provider).f(ViewModelKey187.key, factory187Provider).f(ViewModelKey188.key, factory188Provider).f(ViewModelKey189.key, factory189Provider).f(ViewModelKey190.key, factory190Provider).f(ViewModelKey191.key, factory191Provider).f(ViewModelKey192.key, factory192Provider).f(ViewModelKey193.key, factory193Provider).f(ViewModelKey194.key, factory194Provider).f(ViewModelKey195.key, factory195Provider).f(ViewModelKey196.key, factory196Provider).f(ViewModelKey197.key, factory197Provider).f(ViewModelKey198.key, factory198Provider).f(ViewModelKey199.key, factory199Provider).f(ViewModelKey200.key, provider200).f(ViewModelKey201.key, provider201).f(ViewModelKey202.key, provider202).f(ViewModelKey203.key, provider203).f(ViewModelKey204.key, provider204).f(ViewModelKey205.key, provider205).f(ViewModelKey206.key, provider206).f(ViewModelKey207.key, provider207).f(ViewModelKey208.key, factory208Provider).f(ViewModelKey209.key, provider209).f(ViewModelKey210.key, provider210).f(ViewModelKey211.key, provider211).f(ViewModelKey212.key, provider212).f(ViewModelKey213.key, provider213).f(ViewModelKey214.key, provider214).f(ViewModelKey215.key, provider215).f(ViewModelKey216.key, provider216).f(ViewModelKey217.key, provider217).f(ViewModelKey218.key, factory218Provider).f(ViewModelKey219.key, provider219).f(ViewModelKey220.key, provider220).f(ViewModelKey221.key, provider221).f(ViewModelKey222.key, provider222).f(ViewModelKey223.key, provider223).f(ViewModelKey224.key, factory224Provider).f(ViewModelKey225.key, factory225Provider).f(ViewModelKey226.key, factory226Provider).f(ViewModelKey227.key, factory227Provider).f(ViewModelKey228.key, factory228Provider).f(ViewModelKey229.key, factory229Provider).f(ViewModelKey230.key, factory230Provider).f(ViewModelKey231.key, factory231Provider).f(ViewModelKey232.key, factory232Provider).f(ViewModelKey233.key, factory233Provider).f(ViewModelKey234.key, factory234Provider).f(ViewModelKey235.key, factory235Provider).f(ViewModelKey236.key, factory236Provider).f(ViewModelKey237.key, factory237Provider).f(ViewModelKey238.key, factory238Provider).f(ViewModelKey239.key, factory239Provider).f(ViewModelKey240.key, factory240Provider).a());
        }

        /**
         * Returns whatever j5c.g() gives back and reads none of the provider fields. Unlike
         * viewModelProviderMap, it therefore does not depend on any init method having run.
         */
        @Override
        public Map emptyDelegateMap() {
            return j5c.g();
        }

        /**
         * Builds a new EligibilityChecker on each call rather than keeping one. Both arguments
         * come from providers on rootComponent, not from the view-model fields, so no init method
         * needs to run first.
         */
        public EligibilityChecker createEligibilityChecker() {
            // Java evaluates arguments left to right, so featureFlagsChecker.get() runs before
            // verificationApi.get(). Each cast is checked at run time: a provider that yields
            // another type throws ClassCastException here, before the constructor is reached. A
            // null from either get() passes through its cast unchanged.
            return new EligibilityChecker((DbSingleton) rootComponent.featureFlagsChecker.get(), (VerificationApi) rootComponent.verificationApi.get());
        }

        /**
         * Same shape as createEligibilityChecker: a new SequentialRunner on every call, fed from
         * the config and clock providers on rootComponent.
         */
        public SequentialRunner createNetworkComponent() {
            // config.get() is cast to NetworkModule and clock.get() to SessionRepository,
            // evaluated in that order. A value of another type fails with ClassCastException
            // before SequentialRunner is built.
            return new SequentialRunner((NetworkModule) rootComponent.config.get(), (SessionRepository) rootComponent.clock.get());
        }

        // Creates the switching providers for ids 0 to 24.
        public final void initViewModelGroupA(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // Every SwitchingProvider in the init methods gets the same three references in the
            // same order: root, parent, then view-model component. Only the last argument varies.
            // That integer is what tells the providers apart, so it must match the N of the
            // ViewModelKeyN.key that viewModelProviderMap pairs the field with.
            this.factory0Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 0);
            this.factory1Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 1);
            this.factory2Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 2);
            this.factory3Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 3);
            this.factory4Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 4);
            this.factory5Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 5);
            this.factory6Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 6);
            this.factory7Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 7);
            // Id 8 goes into apiProvider, not a field with a numeric name. The map reads
            // apiProvider for ViewModelKey8.key, so id and key stay matched.
            this.apiProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 8);
            this.factory9Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 9);
            // Ids 10, 11 and 12 go into storageProvider, networkProvider and dataProvider. Id 9
            // sits just before them in factory9Provider.
            this.storageProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 10);
            this.networkProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 11);
            this.dataProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 12);
            this.factory13Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 13);
            // Ids 14 to 16 go into cacheProvider, authProvider and configProvider. Each is paired
            // in the map with the ViewModelKey of the same number.
            this.cacheProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 14);
            this.authProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 15);
            this.configProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 16);
            this.factory17Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 17);
            this.factory18Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 18);
            // Ids 19 to 21 are assigned like their neighbours. The map reads factory19Provider to
            // factory21Provider for ViewModelKey19.key to ViewModelKey21.key.
            this.factory19Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 19);
            this.factory20Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 20);
            this.factory21Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 21);
            this.factory22Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 22);
            this.factory23Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 23);
            // Id 24 ends this group and id 25 starts initViewModelGroupC, so groups A and C
            // together cover 0 to 49 with no gap or overlap.
            this.factory24Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 24);
        }

        // Creates the switching providers for ids 200 to 240.
        public final void initViewModelGroupB(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // This group covers the top ids, 200 to 240, even though its letter comes second. The
            // group letters do not follow id order. Ids 25 to 199 are spread over C to I.
            this.provider200 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 200);
            // Each id from 201 on gets one new SwitchingProvider in its own field, as id 200 does
            // above. Running this method again puts new instances in these fields rather than
            // reusing the old ones.
            this.provider201 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 201);
            this.provider202 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 202);
            this.provider203 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 203);
            this.provider204 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 204);
            this.provider205 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 205);
            this.provider206 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 206);
            this.provider207 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 207);
            // Id 208 breaks the providerN naming and goes into factory208Provider. The map reads
            // that field for ViewModelKey208.key.
            this.factory208Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 208);
            this.provider209 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 209);
            this.provider210 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 210);
            this.provider211 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 211);
            this.provider212 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 212);
            this.provider213 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 213);
            this.provider214 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 214);
            this.provider215 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 215);
            this.provider216 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 216);
            this.provider217 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 217);
            // Id 218 likewise goes into factory218Provider, which the map pairs with
            // ViewModelKey218.key.
            this.factory218Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 218);
            this.provider219 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 219);
            this.provider220 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 220);
            this.provider221 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 221);
            this.provider222 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 222);
            this.provider223 = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 223);
            // From id 224 onward, the fields use the factoryNProvider form through 240.
            this.factory224Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 224);
            this.factory225Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 225);
            // Ids 226 to 229 are assigned and mapped like their neighbours, ViewModelKey226.key
            // through ViewModelKey229.key.
            this.factory226Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 226);
            this.factory227Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 227);
            this.factory228Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 228);
            this.factory229Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 229);
            this.factory230Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 230);
            this.factory231Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 231);
            this.factory232Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 232);
            this.factory233Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 233);
            this.factory234Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 234);
            this.factory235Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 235);
            this.factory236Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 236);
            this.factory237Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 237);
            this.factory238Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 238);
            this.factory239Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 239);
            // Id 240 is the highest id in any group and the last key in the map chain. With 41
            // assignments, this group is larger than the 25 in each of the other eight, and the
            // nine groups add up to 25 × 8 + 41 = 241 providers.
            this.factory240Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 240);
        }

        // Creates the switching providers for ids 25 to 49; id 35 is wrapped by yt8.b.
        public final void initViewModelGroupC(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // Ids here run from 25, picking up where initViewModelGroupA stops at 24.
            this.factory25Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 25);
            this.factory26Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 26);
            this.factory27Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 27);
            this.factory28Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 28);
            this.factory29Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 29);
            this.factory30Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 30);
            this.factory31Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 31);
            this.factory32Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 32);
            this.factory33Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 33);
            // The field keeps the value returned by yt8.b, not the SwitchingProvider built for id
            // 35. This assignment comes before the one for id 34, so this method does not set ids
            // in strict ascending order.
            this.factory35Provider = yt8.b(new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 35));
            // Id 34 follows after 35. The map pairs factory34Provider with ViewModelKey34.key and
            // then goes straight to ViewModelKey36.key.
            this.factory34Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 34);
            this.factory36Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 36);
            this.factory37Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 37);
            this.factory38Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 38);
            this.factory39Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 39);
            this.factory40Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 40);
            this.factory41Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 41);
            this.factory42Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 42);
            this.factory43Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 43);
            this.factory44Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 44);
            this.factory45Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 45);
            this.factory46Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 46);
            this.factory47Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 47);
            this.factory48Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 48);
            // Id 49 closes this group, and initViewModelGroupD begins at 50.
            this.factory49Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 49);
        }

        // Creates the switching providers for ids 50 to 74.
        public final void initViewModelGroupD(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // Each id from 50 to 74 gets a plain SwitchingProvider with no wrapping, unlike id 35
            // in the group before.
            this.factory50Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 50);
            this.factory51Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 51);
            this.factory52Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 52);
            this.factory53Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 53);
            this.factory54Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 54);
            this.factory55Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 55);
            this.factory56Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 56);
            this.factory57Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 57);
            this.factory58Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 58);
            this.factory59Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 59);
            this.factory60Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 60);
            this.factory61Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 61);
            this.factory62Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 62);
            this.factory63Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 63);
            this.factory64Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 64);
            this.factory65Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 65);
            this.factory66Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 66);
            this.factory67Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 67);
            this.factory68Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 68);
            this.factory69Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 69);
            this.factory70Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 70);
            // Ids 71, 72 and 73 are assigned here, and the map reads them back for
            // ViewModelKey71.key to ViewModelKey73.key.
            this.factory71Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 71);
            this.factory72Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 72);
            this.factory73Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 73);
            // Id 74 ends this group, and initViewModelGroupE continues at 75.
            this.factory74Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 74);
        }

        // Creates the switching providers for ids 75 to 99.
        public final void initViewModelGroupE(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // Each statement stands alone: one new SwitchingProvider for one id into one field,
            // with no branch. Every field set here is therefore non-null once the method returns
            // normally.
            this.factory75Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 75);
            this.factory76Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 76);
            this.factory77Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 77);
            this.factory78Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 78);
            this.factory79Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 79);
            this.factory80Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 80);
            this.factory81Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 81);
            this.factory82Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 82);
            this.factory83Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 83);
            this.factory84Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 84);
            this.factory85Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 85);
            this.factory86Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 86);
            this.factory87Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 87);
            this.factory88Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 88);
            this.factory89Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 89);
            this.factory90Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 90);
            this.factory91Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 91);
            this.factory92Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 92);
            this.factory93Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 93);
            this.factory94Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 94);
            this.factory95Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 95);
            this.factory96Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 96);
            this.factory97Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 97);
            this.factory98Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 98);
            // Id 99 ends this group, and initViewModelGroupF takes over at 100.
            this.factory99Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 99);
        }

        // Creates the switching providers for ids 100 to 124.
        public final void initViewModelGroupF(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // The map reads factory100Provider onward for ViewModelKey100.key onward, in the same
            // order these fields are assigned.
            this.factory100Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 100);
            this.factory101Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 101);
            this.factory102Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 102);
            this.factory103Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 103);
            this.factory104Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 104);
            this.factory105Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 105);
            this.factory106Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 106);
            this.factory107Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 107);
            this.factory108Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 108);
            this.factory109Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 109);
            this.factory110Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 110);
            this.factory111Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 111);
            this.factory112Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 112);
            this.factory113Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 113);
            this.factory114Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 114);
            this.factory115Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 115);
            this.factory116Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 116);
            this.factory117Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 117);
            this.factory118Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 118);
            this.factory119Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 119);
            this.factory120Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 120);
            this.factory121Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 121);
            // Id 122 goes into jsonProvider, the only word-named field above id 16. The map pairs
            // it with ViewModelKey122.key, between factory121Provider and factory123Provider.
            this.jsonProvider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 122);
            this.factory123Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 123);
            // Id 124 ends this group, and 125 opens initViewModelGroupG.
            this.factory124Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 124);
        }

        // Creates the switching providers for ids 125 to 149.
        public final void initViewModelGroupG(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // Each id from 125 to 149 gets one plain SwitchingProvider, with the same three
            // component references as every other group.
            this.factory125Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 125);
            this.factory126Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 126);
            this.factory127Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 127);
            this.factory128Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 128);
            this.factory129Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 129);
            this.factory130Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 130);
            this.factory131Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 131);
            this.factory132Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 132);
            this.factory133Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 133);
            this.factory134Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 134);
            this.factory135Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 135);
            this.factory136Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 136);
            this.factory137Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 137);
            this.factory138Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 138);
            this.factory139Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 139);
            this.factory140Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 140);
            this.factory141Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 141);
            this.factory142Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 142);
            this.factory143Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 143);
            this.factory144Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 144);
            this.factory145Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 145);
            this.factory146Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 146);
            this.factory147Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 147);
            this.factory148Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 148);
            // Id 149 is the last one here, and initViewModelGroupH starts at 150.
            this.factory149Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 149);
        }

        // Creates the switching providers for ids 150 to 174.
        public final void initViewModelGroupH(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            // The same one-id-per-statement pattern holds for 150 to 174. The map reads these
            // fields for ViewModelKey150.key to ViewModelKey174.key.
            this.factory150Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 150);
            this.factory151Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 151);
            this.factory152Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 152);
            this.factory153Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 153);
            this.factory154Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 154);
            this.factory155Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 155);
            this.factory156Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 156);
            this.factory157Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 157);
            this.factory158Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 158);
            this.factory159Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 159);
            this.factory160Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 160);
            this.factory161Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 161);
            this.factory162Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 162);
            this.factory163Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 163);
            this.factory164Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 164);
            this.factory165Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 165);
            this.factory166Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 166);
            this.factory167Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 167);
            this.factory168Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 168);
            this.factory169Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 169);
            this.factory170Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 170);
            this.factory171Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 171);
            this.factory172Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 172);
            this.factory173Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 173);
            // Id 174 ends this group, and initViewModelGroupI picks up at 175.
            this.factory174Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 174);
        }

        // Creates the switching providers for ids 175 to 199.
        public final void initViewModelGroupI(androidx.lifecycle.o lifecycleOwner, vxq navHost) {
            this.factory175Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 175);
            this.factory176Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 176);
            this.factory177Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 177);
            this.factory178Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 178);
            this.factory179Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 179);
            this.factory180Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 180);
            this.factory181Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 181);
            this.factory182Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 182);
            this.factory183Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 183);
            this.factory184Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 184);
            this.factory185Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 185);
            this.factory186Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 186);
            this.factory187Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 187);
            this.factory188Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 188);
            this.factory189Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 189);
            this.factory190Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 190);
            this.factory191Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 191);
            this.factory192Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 192);
            this.factory193Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 193);
            this.factory194Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 194);
            this.factory195Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 195);
            this.factory196Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 196);
            this.factory197Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 197);
            this.factory198Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 198);
            // Id 199 is the last id below group B. Once this method and the other eight have all
            // run, every field the map reads from ViewModelKey0.key to ViewModelKey240.key has
            // been set.
            this.factory199Provider = new SwitchingProvider(rootComponent, parentComponent, viewModelComponent, 199);
        }
    }
}
