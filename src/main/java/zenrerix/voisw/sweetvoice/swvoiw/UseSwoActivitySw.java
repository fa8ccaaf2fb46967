/*
 * Login screen that hands its clicks to an injected presenter and lets that presenter drive it
 * back through the IUseSwoView methods. onCreate sets the layout, injects, binds the views, and
 * only then gives the presenter this view and calls its onCreate. Most view methods pass straight
 * to SwCoreActivity's own helpers, so progress, messages and the privacy link look the same as on
 * the app's other screens.
 */
package zenrerix.voisw.sweetvoice.swvoiw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import javax.inject.Inject;

import zenrerix.voisw.sweetvoice.R;
import zenrerix.voisw.sweetvoice.SignupActivitySw;
import zenrerix.voisw.sweetvoice.SwoApp;
import zenrerix.voisw.sweetvoice.vosw.SwCoreActivity;

/**
 * Login screen. Its presenter comes from SwoApp's component.
 */
public class UseSwoActivitySw extends SwCoreActivity implements IUseSwoView {

    @Inject
    IUseSwoPresenter mPresenter;

    private TextInputEditText etLogin;
    private TextInputEditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_swo);
        // Injection has to come before the presenter is used below, since mPresenter stays null
        // until this call fills it.
        SwoApp.mSwoAppComponent.inject(this);

        initViews();

        mPresenter.setView(this);
        mPresenter.onCreate();
    }

    private void initViews() {
        etLogin = findViewById(R.id.etLogin);
        etPassword = findViewById(R.id.etPassword);

        findViewById(R.id.tvLoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read when the button is clicked, so the presenter always gets
                // the text showing at that moment.
                mPresenter.onLoginClick(etLogin.getText().toString(), etPassword.getText().toString());
            }
        });

        findViewById(R.id.tvSignupButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSignupClick();
            }
        });

        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onPrivacyClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, before the superclass runs its own teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void goSignup() {
        // Opens the sign-up screen through the base class's navigation helper.
        nextActivity(SignupActivitySw.class, false);
    }

    @Override
    public void showPrivacy() {
        super.showPrivacy();
    }
}
