/*
 * Fills the presenter field of UseSwoActivitySw from a Provider. injectMembers asks the provider
 * on every call and hands the result to injectMPresenter, which writes the field directly, so that
 * field has to stay visible within the package.
 */
package zenrerix.voisw.sweetvoice.swvoiw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseSwoActivitySw_MembersInjector implements MembersInjector<UseSwoActivitySw> {
    private final Provider<IUseSwoPresenter> mPresenterProvider;

    public UseSwoActivitySw_MembersInjector(Provider<IUseSwoPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UseSwoActivitySw> create(Provider<IUseSwoPresenter> mPresenterProvider) {
        return new UseSwoActivitySw_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UseSwoActivitySw instance) {
        // Whatever instance the provider yields at this moment is the one the activity keeps.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(UseSwoActivitySw instance, IUseSwoPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
