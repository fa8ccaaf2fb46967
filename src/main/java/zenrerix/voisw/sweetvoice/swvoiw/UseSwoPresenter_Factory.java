/*
 * Builds UseSwoPresenter instances for injection. get asks the Context provider on every call and
 * constructs a new presenter, so each request yields a fresh one. newUseSwoPresenter skips the
 * provider when a Context is already at hand.
 */
package zenrerix.voisw.sweetvoice.swvoiw;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseSwoPresenter_Factory implements Factory<UseSwoPresenter> {
    private final Provider<Context> contextProvider;

    public UseSwoPresenter_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UseSwoPresenter get() {
        return provideInstance(contextProvider);
    }

    /**
     * A new presenter is created on every call; nothing is cached here.
     */
    public static UseSwoPresenter provideInstance(Provider<Context> contextProvider) {
        return new UseSwoPresenter(contextProvider.get());
    }

    public static UseSwoPresenter_Factory create(Provider<Context> contextProvider) {
        return new UseSwoPresenter_Factory(contextProvider);
    }

    public static UseSwoPresenter newUseSwoPresenter(Context context) {
        return new UseSwoPresenter(context);
    }
}
