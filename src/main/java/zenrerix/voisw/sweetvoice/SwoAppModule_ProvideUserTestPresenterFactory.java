/*
 * Dagger factory for the module's presenter method. get() reads the Context from its provider and
 * passes it to the static proxy; the component also calls that proxy directly with a plain
 * Context, without a factory instance.
 */
package zenrerix.voisw.sweetvoice;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zenrerix.voisw.sweetvoice.swvoiw.IUseSwoPresenter;

public final class SwoAppModule_ProvideUserTestPresenterFactory implements Factory<IUseSwoPresenter> {
  private final SwoAppModule module;

  private final Provider<Context> contextProvider;

  public SwoAppModule_ProvideUserTestPresenterFactory(SwoAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IUseSwoPresenter get() {
    return provideInstance(module, contextProvider);
  }

  public static IUseSwoPresenter provideInstance(SwoAppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideUserTestPresenter(module, contextProvider.get());
  }

  public static SwoAppModule_ProvideUserTestPresenterFactory create(SwoAppModule module,
      Provider<Context> contextProvider) {
    return new SwoAppModule_ProvideUserTestPresenterFactory(module, contextProvider);
  }

  public static IUseSwoPresenter proxyProvideUserTestPresenter(SwoAppModule instance,
      Context context) {
    // When the module method returns null, this throws a NullPointerException with the given
    // message, so null is never injected.
    return Preconditions.checkNotNull(instance.provideUserTestPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
