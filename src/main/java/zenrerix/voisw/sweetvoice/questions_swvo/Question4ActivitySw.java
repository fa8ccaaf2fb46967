/*
 * Question screen whose button handler shows progress, waits four seconds, then hides it and
 * finishes this screen before launching a new one. The privacy link opens the shared privacy view
 * from SwCoreActivity.
 */
package zenrerix.voisw.sweetvoice.questions_swvo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import zenrerix.voisw.sweetvoice.R;
import zenrerix.voisw.sweetvoice.vosw.SwCoreActivity;

public class Question4ActivitySw extends SwCoreActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_swo_4);

        final View tvPrivacy = findViewById(R.id.tv_privacy_policy);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacy();
            }
        });
    }

    /**
     * Uses the public View-parameter signature required for binding from a layout onClick
     * attribute.
     */
    public void btnClick(View view) {
        showProgress();
        postDelay(new Runnable() {
                      @Override
                      public void run() {
                          hideProgress();
                          // Progress is hidden before finish so the indicator does not outlive the
                          // screen that owns it.
                          finish();

                          startActivity(new Intent(Question4ActivitySw.this, Question4ActivitySw.class));
                      }
                  },
                4000);
    }
}
