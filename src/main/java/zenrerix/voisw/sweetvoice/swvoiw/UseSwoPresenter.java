package zenrerix.voisw.sweetvoice.swvoiw;

import android.content.Context;
import android.os.Handler;

import javax.inject.Inject;

import zenrerix.voisw.sweetvoice.R;

public class UseSwoPresenter implements IUseSwoPresenter {
    private final static String TAG = UseSwoPresenter.class.getSimpleName();

    private IUseSwoView mView;

    @Inject
    public UseSwoPresenter(Context context) {
    }

    @Override
    public void setView(IUseSwoView view) {
        mView = view;
    }

    /**
     * Guards every entry point, so a missing setView fails fast with a clear message.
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
    }

    @Override
    public void onPrivacyClick() {
        checkView();
        mView.showPrivacy();
    }

    @Override
    public void onLoginClick(String login, String password) {
        checkView();
        mView.showProgress();

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.hideProgress();
                // After 2000 ms the progress is hidden and a fixed string resource is shown,
                // whatever the login and password were.
                mView.showMessage(mView.getContext().getString(R.string.kasdasdasd));
            }
        }, 2000);
    }

    @Override
    public void onSignupClick() {
        checkView();
        mView.showProgress();

        // Signup opens after a 1000 ms progress delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.hideProgress();
                mView.goSignup();
            }
        }, 1000);
    }
}
