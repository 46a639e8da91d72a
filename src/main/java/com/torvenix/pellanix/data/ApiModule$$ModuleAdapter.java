/*
 * Registers the module's provider methods with the dependency graph and lets the graph call them
 * lazily. getBindings adds twelve keyed bindings. Each nested adapter names its key, is marked
 * singleton and library, and forwards get() to the matching ApiModule method. Adapters with
 * dependencies look those dependencies up by key in attach and report them in getDependencies, so
 * the graph has to link an adapter before calling its get(). The bindings form four chains of
 * three: a Retrofit or Retrofit holder, then a service interface created from it, then a client
 * that also takes the shared EventBus.
 */
package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.cashflow.CashFlowRetrofit;
import com.torvenix.pellanix.data.cashflow.LoginRetrofit;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
    /**
     * These empty arrays go to the base constructor: the module declares no injected types, no
     * static injections and no included modules.
     */
    private static final String[] INJECTS = new String[0];
    private static final Class<?>[] STATIC_INJECTIONS = new Class[0];
    private static final Class<?>[] INCLUDES = new Class[0];

    public ApiModule$$ModuleAdapter() {
        // The arguments after the arrays mean: this module does not override other bindings, it is
        // not complete, and it is a library. It cannot be complete because EventBus is requested
        // below but never contributed here. As a library, bindings that no one requests are not
        // reported as unused.
        super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    /**
     * Creates a fresh module. Each instance has its own sslContext field, so the adapters built
     * from one instance all share that field.
     */
    public ApiModule newModule() {
        return new ApiModule();
    }

    /**
     * Keys are fully qualified type names. A dependency key requested in attach must match one of
     * these strings exactly, or be bound by another module in the graph. The IH5Service key is
     * bound to an adapter whose Java type is ShareCallbackApi, so the key string, not the Java
     * type, decides what a dependent receives.
     */
    public void getBindings(BindingsGroup map, ApiModule module) {
        map.contributeProvidesBinding("retrofit2.Retrofit", new ApiModule$$ModuleAdapter.ProvideRetrofitProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.ICommonService", new ApiModule$$ModuleAdapter.ProvideCommonServiceEndpointProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.CommonClient", new ApiModule$$ModuleAdapter.ProvideCommonClientProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.cashflow.CashFlowRetrofit", new ApiModule$$ModuleAdapter.ProvideCashFlowRetrofitProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.ICashFlowService", new ApiModule$$ModuleAdapter.ProvideCashFlowServiceEndpointProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.CashFlowClient", new ApiModule$$ModuleAdapter.ProvideCashFlowClientProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.cashflow.LoginRetrofit", new ApiModule$$ModuleAdapter.ProvideLoginRetrofitProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.ILoginService", new ApiModule$$ModuleAdapter.ProvideLoginServiceEndpointProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.LoginClient", new ApiModule$$ModuleAdapter.ProvideLoginClientProvidesAdapter(module));

        map.contributeProvidesBinding("com.torvenix.pellanix.data.H5Retrofit", new ApiModule$$ModuleAdapter.ProvideH5RetrofitProvidesAdapter(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.IH5Service", new ApiModule$$ModuleAdapter.ProvideLoginServiceEndpointProvidesAdapter2(module));
        map.contributeProvidesBinding("com.torvenix.pellanix.data.H5Client", new ApiModule$$ModuleAdapter.ProvideLoginClientProvidesAdapter2(module));
    }

    /**
     * Has no dependencies, so it needs neither attach nor getDependencies. get() only forwards to
     * provideH5Retrofit.
     */
    public static final class ProvideH5RetrofitProvidesAdapter extends ProvidesBinding<H5Retrofit> implements Provider<H5Retrofit> {
        private final ApiModule module;

        public ProvideH5RetrofitProvidesAdapter(ApiModule module) {
            // The true flag asks the graph to keep a single instance, so provideH5Retrofit runs at
            // most once per graph.
            super("com.torvenix.pellanix.data.H5Retrofit", true, "com.torvenix.pellanix.data.ApiModule", "provideH5Retrofit");
            this.module = module;
            this.setLibrary(true);
        }

        public H5Retrofit get() {
            return this.module.provideH5Retrofit();
        }
    }

    /**
     * Provides ShareCallbackApi under the IH5Service key. Its method name string is the same one
     * the ILoginService adapter uses. The call in get() still reaches the overload that takes
     * H5Retrofit, because Java picks it by argument type.
     */
    public static final class ProvideLoginServiceEndpointProvidesAdapter2 extends ProvidesBinding<ShareCallbackApi> implements Provider<ShareCallbackApi> {
        private final ApiModule module;
        private Binding<H5Retrofit> h5Retrofit;


        public ProvideLoginServiceEndpointProvidesAdapter2(ApiModule module) {
            super("com.torvenix.pellanix.data.IH5Service", true, "com.torvenix.pellanix.data.ApiModule", "provideLoginServiceEndpoint");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            // The unchecked cast holds only because getBindings binds this key to an H5Retrofit
            // provider. Binding the key to another type would fail at get() with a
            // ClassCastException.
            this.h5Retrofit = (Binding<H5Retrofit>) linker.requestBinding("com.torvenix.pellanix.data.H5Retrofit", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reporting the dependency lets the graph link and check H5Retrofit before this
            // binding is used.
            getBindings.add(this.h5Retrofit);
        }

        public ShareCallbackApi get() {
            // h5Retrofit is set only in attach, so calling get() on an unlinked adapter throws
            // NullPointerException.
            return this.module.provideLoginServiceEndpoint(this.h5Retrofit.get());
        }
    }

    /**
     * Builds H5Client from the IH5Service binding and the EventBus. The method name string matches
     * the LoginClient adapter's, and the call resolves to the overload that takes
     * ShareCallbackApi.
     */
    public static final class ProvideLoginClientProvidesAdapter2 extends ProvidesBinding<H5Client> implements Provider<H5Client> {
        private final ApiModule module;
        private Binding<ShareCallbackApi> h5Service;
        private Binding<EventBus> eventBus;

        public ProvideLoginClientProvidesAdapter2(ApiModule module) {
            super("com.torvenix.pellanix.data.H5Client", true, "com.torvenix.pellanix.data.ApiModule", "provideLoginClient");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            this.h5Service = (Binding<ShareCallbackApi>) linker.requestBinding("com.torvenix.pellanix.data.IH5Service", ApiModule.class, this.getClass().getClassLoader());
            // EventBus has no binding in this module, so another module in the same graph has to
            // supply it.
            this.eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.h5Service);
            getBindings.add(this.eventBus);
        }

        public H5Client get() {
            // Both dependencies are fetched at call time. Their singleton flags make repeated
            // graph lookups return the same service and bus.
            return this.module.provideLoginClient(this.h5Service.get(), this.eventBus.get());
        }
    }

    public static final class ProvideCommonClientProvidesAdapter extends ProvidesBinding<CommonClient> implements Provider<CommonClient> {
        private final ApiModule module;
        /**
         * Typed BamenApi because the ICommonService key is bound to provideCommonServiceEndpoint,
         * which returns BamenApi.
         */
        private Binding<BamenApi> commonService;
        private Binding<EventBus> eventBus;

        public ProvideCommonClientProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.CommonClient", true, "com.torvenix.pellanix.data.ApiModule", "provideCommonClient");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            // The requested key has to stay identical to the one contributed in getBindings. A
            // typo leaves the binding unresolved within this module.
            this.commonService = (Binding<BamenApi>) linker.requestBinding("com.torvenix.pellanix.data.ICommonService", ApiModule.class, this.getClass().getClassLoader());
            this.eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.commonService);
            getBindings.add(this.eventBus);
        }

        public CommonClient get() {
            return this.module.provideCommonClient(this.commonService.get(), this.eventBus.get());
        }
    }

    /**
     * Turns the default Retrofit into the BamenApi interface. The Retrofit binding is a singleton,
     * so this endpoint and CommonClient reuse one HTTP client.
     */
    public static final class ProvideCommonServiceEndpointProvidesAdapter extends ProvidesBinding<BamenApi> implements Provider<BamenApi> {
        private final ApiModule module;
        private Binding<Retrofit> retrofit;

        public ProvideCommonServiceEndpointProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.ICommonService", true, "com.torvenix.pellanix.data.ApiModule", "provideCommonServiceEndpoint");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            this.retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.retrofit);
        }

        public BamenApi get() {
            return this.module.provideCommonServiceEndpoint(this.retrofit.get());
        }
    }

    /**
     * No dependencies. Calling provideCashFlowRetrofit also replaces the module's sslContext as a
     * side effect of building its HTTP client.
     */
    public static final class ProvideCashFlowRetrofitProvidesAdapter extends ProvidesBinding<CashFlowRetrofit> implements Provider<CashFlowRetrofit> {
        private final ApiModule module;

        public ProvideCashFlowRetrofitProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.cashflow.CashFlowRetrofit", true, "com.torvenix.pellanix.data.ApiModule", "provideCashFlowRetrofit");
            this.module = module;
            this.setLibrary(true);
        }

        public CashFlowRetrofit get() {
            return this.module.provideCashFlowRetrofit();
        }
    }

    /**
     * Last link of the cash flow chain. Resolving it pulls in ICashFlowService, which in turn
     * pulls in CashFlowRetrofit and its TLS setup.
     */
    public static final class ProvideCashFlowClientProvidesAdapter extends ProvidesBinding<CashFlowClient> implements Provider<CashFlowClient> {
        private final ApiModule module;
        private Binding<ICashFlowService> cashFlowService;
        private Binding<EventBus> eventBus;

        public ProvideCashFlowClientProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.CashFlowClient", true, "com.torvenix.pellanix.data.ApiModule", "provideCashFlowClient");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            // The same EventBus key is requested by each client adapter, so all four clients
            // receive whatever single bus the graph binds.
            this.cashFlowService = (Binding<ICashFlowService>) linker.requestBinding("com.torvenix.pellanix.data.ICashFlowService", ApiModule.class, this.getClass().getClassLoader());
            this.eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.cashFlowService);
            getBindings.add(this.eventBus);
        }

        public CashFlowClient get() {
            return this.module.provideCashFlowClient(this.cashFlowService.get(), this.eventBus.get());
        }
    }

    /**
     * Unwraps the Retrofit held by CashFlowRetrofit. That holder has to be linked first, which
     * getDependencies lets the graph do.
     */
    public static final class ProvideCashFlowServiceEndpointProvidesAdapter extends ProvidesBinding<ICashFlowService> implements Provider<ICashFlowService> {
        private final ApiModule module;
        private Binding<CashFlowRetrofit> cashFlowRetrofit;

        public ProvideCashFlowServiceEndpointProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.ICashFlowService", true, "com.torvenix.pellanix.data.ApiModule", "provideCashFlowServiceEndpoint");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            // The key sits in the cashflow subpackage, unlike the service and client keys. It must
            // match the string contributed in getBindings.
            this.cashFlowRetrofit = (Binding<CashFlowRetrofit>) linker.requestBinding("com.torvenix.pellanix.data.cashflow.CashFlowRetrofit", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.cashFlowRetrofit);
        }

        public ICashFlowService get() {
            return this.module.provideCashFlowServiceEndpoint(this.cashFlowRetrofit.get());
        }
    }

    /**
     * Builds LoginClient from the ILoginService binding and the EventBus.
     */
    public static final class ProvideLoginClientProvidesAdapter extends ProvidesBinding<LoginClient> implements Provider<LoginClient> {
        private final ApiModule module;
        /**
         * Despite its name, this field holds the ILoginService binding, not a cash flow one.
         */
        private Binding<ILoginService> cashFlowService;
        private Binding<EventBus> eventBus;

        public ProvideLoginClientProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.LoginClient", true, "com.torvenix.pellanix.data.ApiModule", "provideLoginClient");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            this.cashFlowService = (Binding<ILoginService>) linker.requestBinding("com.torvenix.pellanix.data.ILoginService", ApiModule.class, this.getClass().getClassLoader());
            this.eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.cashFlowService);
            getBindings.add(this.eventBus);
        }

        public LoginClient get() {
            return this.module.provideLoginClient(this.cashFlowService.get(), this.eventBus.get());
        }
    }

    /**
     * Unwraps the Retrofit held by LoginRetrofit. Building that Retrofit also rewrites the
     * module's sslContext.
     */
    public static final class ProvideLoginServiceEndpointProvidesAdapter extends ProvidesBinding<ILoginService> implements Provider<ILoginService> {
        private final ApiModule module;
        private Binding<LoginRetrofit> loginRetrofit;

        public ProvideLoginServiceEndpointProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.ILoginService", true, "com.torvenix.pellanix.data.ApiModule", "provideLoginServiceEndpoint");
            this.module = module;
            this.setLibrary(true);
        }

        public void attach(Linker linker) {
            // Like CashFlowRetrofit, this key lives in the cashflow subpackage.
            this.loginRetrofit = (Binding<LoginRetrofit>) linker.requestBinding("com.torvenix.pellanix.data.cashflow.LoginRetrofit", ApiModule.class, this.getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(this.loginRetrofit);
        }

        public ILoginService get() {
            return this.module.provideLoginServiceEndpoint(this.loginRetrofit.get());
        }
    }

    /**
     * No dependencies. get() forwards to provideLoginRetrofit, which loads the login certificate.
     */
    public static final class ProvideLoginRetrofitProvidesAdapter extends ProvidesBinding<LoginRetrofit> implements Provider<LoginRetrofit> {
        private final ApiModule module;

        public ProvideLoginRetrofitProvidesAdapter(ApiModule module) {
            super("com.torvenix.pellanix.data.cashflow.LoginRetrofit", true, "com.torvenix.pellanix.data.ApiModule", "provideLoginRetrofit");
            this.module = module;
            this.setLibrary(true);
        }

        public LoginRetrofit get() {
            return this.module.provideLoginRetrofit();
        }
    }

    /**
     * Root of the common chain. Because the key is the library type name retrofit2.Retrofit, any
     * consumer asking for a plain Retrofit receives this instance.
     */
    public static final class ProvideRetrofitProvidesAdapter extends ProvidesBinding<Retrofit> implements Provider<Retrofit> {
        private final ApiModule module;

        public ProvideRetrofitProvidesAdapter(ApiModule module) {
            super("retrofit2.Retrofit", true, "com.torvenix.pellanix.data.ApiModule", "provideRetrofit");
            this.module = module;
            this.setLibrary(true);
        }

        public Retrofit get() {
            return this.module.provideRetrofit();
        }
    }
}
