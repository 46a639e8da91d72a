/*
 * Describes BaseServiceModule to Dagger 1 at run time: which member-injection keys it may serve,
 * that it has no static injections or included modules, and how to create module instances.
 */
package com.torvenix.pellanix.component.service.base;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link BaseServiceModule}.
 *
 * Contributing types
 *     members/com.torvenix.pellanix.component.service.LoginService
 *     members/com.torvenix.pellanix.component.service.ScanTaskService
 */
public final class BaseServiceModule$$ModuleAdapter extends ModuleAdapter<BaseServiceModule> {
  private static final String[] INJECTS = {
    "members/com.torvenix.pellanix.component.service.LoginService",
    "members/com.torvenix.pellanix.component.service.ScanTaskService"
  };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public BaseServiceModule$$ModuleAdapter() {
    // The boolean arguments are overrides false, complete true and library false, which are the
    // defaults because the annotation sets none of them.
    super(BaseServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, false);
  }

  @Override
  public BaseServiceModule newModule() {
    return new BaseServiceModule();
  }

}
