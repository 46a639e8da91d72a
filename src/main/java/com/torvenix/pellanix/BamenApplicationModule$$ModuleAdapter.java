/*
 * Dagger 1 adapter for BamenApplicationModule. It declares the module as complete, not overriding
 * and not a library, and records that it injects BamenApplication and includes ApiModule. It
 * contributes a single binding, keyed by the EventBus class name. That binding's provider
 * delegates to the module's provideEventBus.
 */
package com.torvenix.pellanix;

import com.torvenix.pellanix.data.ApiModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BamenApplicationModule$$ModuleAdapter extends ModuleAdapter<BamenApplicationModule> {
  private static final String[] INJECTS = { "members/com.torvenix.pellanix.BamenApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {
      ApiModule.class,
      
  };

  @Override public void getBindings(BindingsGroup map, BamenApplicationModule module) {
    contributeBindings(map, module);
  }

  @Override public BamenApplicationModule newModule() {
    return createModule();
  }

  public BamenApplicationModule$$ModuleAdapter() {
    // The flags match the @Module annotation: overrides off, complete on, library off.
    super(BamenApplicationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  public BamenApplicationModule createModule() {
    return new BamenApplicationModule();
  }

  /**
   * Manages all bindings for {@link BamenApplicationModule}
   */
  public void contributeBindings(BindingsGroup map, BamenApplicationModule module) {
    map.contributeProvidesBinding("org.greenrobot.eventbus.EventBus", new ProvideEventBusProvidesAdapter(module));
  }

  /**
   * A {@code Binding<EventBus>} implementation which loaders dependencies and
   * invokes {@link BamenApplicationModule#provideEventBus} in order to provide instances.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus> implements Provider<EventBus> {
    private final BamenApplicationModule module;

    public ProvideEventBusProvidesAdapter(BamenApplicationModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideEventBus, so the graph reuses one EventBus.
      super("org.greenrobot.eventbus.EventBus", true, "com.torvenix.pellanix.BamenApplicationModule", "provideEventBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public EventBus get() {
      return getEventBus();
    }

    public EventBus getEventBus() {
      // Calls into the module instance that was passed to this binding when it was created.
      return module.provideEventBus();
    }
  }
}
