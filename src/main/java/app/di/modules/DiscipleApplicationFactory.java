/*
 * Supplies the DiscipleApplication returned by AppModule.provideDiscipleApplication. get takes no
 * dependencies and only forwards to the static method, which throws rather than passing on a null
 * application.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.disciplemedia.application.DiscipleApplication;

public final class DiscipleApplicationFactory implements Provider<DiscipleApplication> {
  public final AppModule component;

  public DiscipleApplicationFactory(AppModule component) {
    this.component = component;
  }

  /**
   * Stores the module only; nothing is read from it until get is called.
   */
  public static DiscipleApplicationFactory create(AppModule component) {
    return new DiscipleApplicationFactory(component);
  }

  public static DiscipleApplication provideDiscipleApplication(AppModule instance) {
    DiscipleApplication application = instance.provideDiscipleApplication();
    Preconditions.checkNotNullFromProvides(application);
    return application;
  }

  @Override
  public DiscipleApplication get() {
    return provideDiscipleApplication(component);
  }
}
