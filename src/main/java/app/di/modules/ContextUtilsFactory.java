/*
 * Supplies the AppUtils returned by AppModule.provideAppUtils and has no dependencies of its own;
 * get forwards to the static provideContextUtils, which throws instead of returning null.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.util.AppUtils;

public final class ContextUtilsFactory implements Provider<AppUtils> {
  public final AppModule component;

  public ContextUtilsFactory(AppModule component) {
    this.component = component;
  }

  public static ContextUtilsFactory create(AppModule component) {
    return new ContextUtilsFactory(component);
  }

  public static AppUtils provideContextUtils(AppModule instance) {
    AppUtils appUtils = instance.provideAppUtils();
    Preconditions.checkNotNullFromProvides(appUtils);
    return appUtils;
  }

  @Override
  public AppUtils get() {
    return provideContextUtils(component);
  }
}
