/*
 * Second question screen. btnClick shows progress for four seconds, then hides it, finishes this
 * screen and opens Question3ActivitySw. The privacy link opens the shared privacy view from
 * SwCoreActivity.
 */
package zenrerix.voisw.sweetvoice.questions_swvo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import zenrerix.voisw.sweetvoice.R;
import zenrerix.voisw.sweetvoice.vosw.SwCoreActivity;

public class Question2ActivitySw extends SwCoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_swo_3);

        final View tvPrivacy = findViewById(R.id.tv_privacy_policy);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacy();
            }
        });
    }

    /**
     * Has the public single-View signature that a handler named in a layout onClick attribute must
     * have.
     */
    public void btnClick(View view) {
        showProgress();
        postDelay(new Runnable() {
                      @Override
                      public void run() {
                          hideProgress();
                          // Finishing first keeps this question off the back stack once the next
                          // one opens.
                          finish();

                          startActivity(new Intent(Question2ActivitySw.this, Question3ActivitySw.class));
                      }
                  },
                4000);
    }
}
