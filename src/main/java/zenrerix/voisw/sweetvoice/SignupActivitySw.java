/*
 * Signup screen that checks first name, last name, email, password and the age checkbox, in that
 * order. It then shows a progress indicator for three seconds before replacing itself with the
 * first question screen. Each error is set directly on the failing view; the progress and privacy
 * helpers come from SwCoreActivity.
 */
package zenrerix.voisw.sweetvoice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import zenrerix.voisw.sweetvoice.questions_swvo.QuestionActivitySw;
import zenrerix.voisw.sweetvoice.vosw.SwCoreActivity;

public class SignupActivitySw extends SwCoreActivity {

    private TextInputEditText tiFirst;
    private TextInputEditText tiLast;
    private TextInputEditText tiEmail;
    private TextInputEditText tiPassword;
    private CheckBox cbYears18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_swo);

        initViews();
    }

    private void initViews() {
        final TextView tvSignup = findViewById(R.id.tvSignupButton);
        tiFirst = findViewById(R.id.etFirstName);
        tiLast = findViewById(R.id.etLastName);
        tiEmail = findViewById(R.id.etLogin);
        tiPassword = findViewById(R.id.etPassword);
        cbYears18 = findViewById(R.id.cbYears);

        tvSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking stops at the first failure, so one click marks at most one field. For
                // example, with both names blank only the first-name field is flagged; the
                // last-name error appears on a later click, once the first name is filled.
                if (tiFirst.getText().toString().isEmpty()) {
                    tiFirst.setError("Invalid field");
                    return;
                }
                if (tiLast.getText().toString().isEmpty()) {
                    tiLast.setError("Invalid field");
                    return;
                }
                if (tiEmail.getText().toString().isEmpty()) {
                    tiEmail.setError("Invalid field");
                    return;
                }
                if (tiPassword.getText().toString().isEmpty()) {
                    tiPassword.setError("Invalid field");
                    return;
                }
                if (!cbYears18.isChecked()) {
                    cbYears18.setError("Must be checked");
                    return;
                }

                showProgress();

                // A Handler built with no arguments uses the calling thread's looper. Inside a
                // click listener that is the main thread, so the delayed runnable can touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        // Finishing before starting the next screen removes signup from the back
                        // stack, so pressing back on the question screen does not return here.
                        finish();
                        startActivity(new Intent(SignupActivitySw.this, QuestionActivitySw.class));
                    }
                }, 3000);
            }
        });

        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacy();
            }
        });
    }
}
