/*
 * Dagger 1 module that is added onto the application-level module's graph so that LoginService and
 * ScanTaskService can have their injected members filled.
 */
package com.torvenix.pellanix.component.service.base;

import com.torvenix.pellanix.BamenApplicationModule;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.component.service.ScanTaskService;

import dagger.Module;

@Module(
  addsTo = BamenApplicationModule.class,
  injects = {
    LoginService.class,
    ScanTaskService.class
  }
)
public final class BaseServiceModule {

}
