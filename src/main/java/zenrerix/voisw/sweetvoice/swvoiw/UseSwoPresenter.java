/*
 * Drives the login screen with timed steps rather than real work: a tap shows progress, then a
 * Handler posts the outcome. Login shows a failure message after 2000 ms, and signup navigates
 * after 1000 ms. setView must precede every other call, and onDestroy drops pending posts so no
 * step runs against a view that is gone.
 */
package zenrerix.voisw.sweetvoice.swvoiw;

import android.content.Context;
import android.os.Handler;

import javax.inject.Inject;

import zenrerix.voisw.sweetvoice.R;

public class UseSwoPresenter implements IUseSwoPresenter {
    private final static String TAG = UseSwoPresenter.class.getSimpleName();

    private IUseSwoView mView;
    // Handler() binds to the calling thread's Looper, so the presenter must be made on a thread
    // that has one, normally the main thread.
    private final Handler mHandler = new Handler();

    /**
     * The injected Context is not kept; the view supplies one when a string is needed.
     */
    @Inject
    public UseSwoPresenter(Context context) {
    }

    @Override
    public void setView(IUseSwoView view) {
        mView = view;
    }

    /**
     * Guards each entry point, reporting a missing view as a call-order error.
     */
    private void checkView() {
        if (mView == null) {
            throw new RuntimeException("setView is not called");
        }
    }

    @Override
    public void onCreate() {
        checkView();
    }

    @Override
    public void onDestroy() {
        checkView();
        // A null token removes every pending callback and message of this Handler, cancelling both
        // delayed steps.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrivacyClick() {
        checkView();
        mView.showPrivacy();
    }

    @Override
    public void onLoginClick(String login, String password) {
        // login and password are not read; after the delay the view always gets the login_failed
        // text.
        checkView();
        mView.showProgress();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.hideProgress();
                mView.showMessage(mView.getContext().getString(R.string.login_failed));
            }
        }, 2000);
    }

    @Override
    public void onSignupClick() {
        checkView();
        mView.showProgress();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.hideProgress();
                mView.goSignup();
            }
        }, 1000);
    }
}
