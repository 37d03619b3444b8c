/*
 * Supplies the Context returned by AppModule.provideContext and checks that it is not null; with
 * no other dependencies, get just forwards to the static provideContext with the stored module.
 */
package app.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Provider<Context> {
  public final AppModule component;

  public ApplicationContextFactory(AppModule component) {
    this.component = component;
  }

  public static ApplicationContextFactory create(AppModule component) {
    return new ApplicationContextFactory(component);
  }

  public static Context provideContext(AppModule instance) {
    Context context = instance.provideContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }

  @Override
  public Context get() {
    return provideContext(component);
  }
}
