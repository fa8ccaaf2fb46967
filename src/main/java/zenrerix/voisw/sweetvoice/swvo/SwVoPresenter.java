/*
 * Routes the start screen by a statistics check: onCreate asks SwManager to update and, through
 * the callback, opens analytics when it is updated or main when it is wrong. setView must come
 * before onCreate, or the view lookups fail.
 */
package zenrerix.voisw.sweetvoice.swvo;

import zenrerix.voisw.sweetvoice.vosw.SwManager;

public class SwVoPresenter implements ISwVoPresenter, SwManager.IStatisticsCallback {
    private ISwVoView mainView;

    @Override
    public void setView(ISwVoView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onCreate() {
        SwManager.getInstance(mainView.getContext()).update(mainView.getContext(), this);
    }

    @Override
    public void onPrivacyClick() {
        mainView.goToPrivacy();
    }

    @Override
    public void statisticsUpdated() {
        mainView.goToAnalytics();
    }

    @Override
    public void statisticsIsWrong() {
        mainView.goToMain();
    }
}
