/*
 * Supplies a ContextApi by passing the Context from its provider to ApiModule.provideContextApi.
 * The Context is resolved anew on each get call, and a null result is rejected with an exception.
 */
package app.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources.platform.device.context.ContextApi;

import uk.co.disciplemedia.application.ApiModule;

public final class ContextBoundApiFactory implements Provider<ContextApi> {
  public final ApiModule module;

  public final Provider<Context> contextProvider;

  public ContextBoundApiFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Only stores the module and provider; no Context is requested until get runs.
   */
  public static ContextBoundApiFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ContextBoundApiFactory(module, contextProvider);
  }

  public static ContextApi provideContextApi(ApiModule instance, Context context) {
    ContextApi contextApi = instance.provideContextApi(context);
    Preconditions.checkNotNullFromProvides(contextApi);
    return contextApi;
  }

  @Override
  public ContextApi get() {
    return provideContextApi(module, contextProvider.get());
  }
}
