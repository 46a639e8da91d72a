/*
 * Dagger module that provides one singleton EventBus per graph, includes ApiModule, and declares
 * injection into BamenApplication.
 */
package com.torvenix.pellanix;

import com.torvenix.pellanix.data.ApiModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Module(
    includes = ApiModule.class,
    injects = BamenApplication.class,
    complete = true
)
public final class BamenApplicationModule {
    @Provides
    @Singleton
    EventBus provideEventBus() {
        return new EventBus();
    }
}
