/*
 * Implements the SwoAppComponent injector with plain wiring. The builder collects a Context, and a
 * module if one is set; build() copies both into the component, and inject() gives
 * UseSwoActivitySw a presenter made by the module through the factory's static proxy. Nothing is
 * cached, so every inject call creates a new presenter.
 */
package zenrerix.voisw.sweetvoice;

import android.content.Context;

import dagger.internal.Preconditions;

import zenrerix.voisw.sweetvoice.swvoiw.IUseSwoPresenter;
import zenrerix.voisw.sweetvoice.swvoiw.UseSwoActivitySw;
import zenrerix.voisw.sweetvoice.swvoiw.UseSwoActivitySw_MembersInjector;

public final class DaggerSwoAppComponent implements SwoAppComponent {
  private SwoAppModule swoAppModule;

  private Context context;

  private DaggerSwoAppComponent(Builder builder) {
    initialize(builder);
  }

  public static SwoAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module directly with the stored Context, skipping any Provider object; a null result
   * fails inside the proxy's null check.
   */
  private IUseSwoPresenter getIUseSwoPresenter() {
    return SwoAppModule_ProvideUserTestPresenterFactory.proxyProvideUserTestPresenter(swoAppModule, context);
  }

  private void initialize(final Builder builder) {
    this.swoAppModule = builder.swoAppModule;
    this.context = builder.context;
  }

  @Override
  public void inject(UseSwoActivitySw useSwoActivitySw) {
    injectUseSwoActivitySw(useSwoActivitySw);
  }

  private UseSwoActivitySw injectUseSwoActivitySw(UseSwoActivitySw instance) {
    UseSwoActivitySw_MembersInjector.injectMPresenter(instance, getIUseSwoPresenter());
    return instance;
  }

  private static final class Builder implements SwoAppComponent.Builder {
    private SwoAppModule swoAppModule;

    private Context context;

    @Override
    public SwoAppComponent build() {
      // When no module has been supplied, a default one is created. A missing Context instead
      // makes build() throw, because the presenter cannot be built without it.
      if (swoAppModule == null) {
        this.swoAppModule = new SwoAppModule();
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwoAppComponent(this);
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
