/*
 * Entry screen built as a model-view-presenter pair. The activity sends privacy-link clicks to
 * SwVoPresenter, and the presenter drives navigation by calling back goToAnalytics, goToMain or
 * goToPrivacy. The presenter is created along with the activity but has no view until onCreate
 * attaches one.
 */
package zenrerix.voisw.sweetvoice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import zenrerix.voisw.sweetvoice.swvo.ISwVoPresenter;
import zenrerix.voisw.sweetvoice.swvo.ISwVoView;
import zenrerix.voisw.sweetvoice.swvo.SwVoPresenter;
import zenrerix.voisw.sweetvoice.swvoiw.UseSwoActivitySw;
import zenrerix.voisw.sweetvoice.vosw.SwAnalyticActivityVoice;
import zenrerix.voisw.sweetvoice.vosw.SwCoreActivity;

public class VoSwActivity extends SwCoreActivity implements ISwVoView {

    private final ISwVoPresenter mainPresenter = new SwVoPresenter();

    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swo);

        initViews();

        // The view is attached before the presenter's onCreate, so any callback the presenter
        // makes from that call reaches this activity.
        mainPresenter.setView(this);
        mainPresenter.onCreate();
    }

    private void initViews() {
        final View tvPrivacy = findViewById(R.id.tv_privacy_policy);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPresenter.onPrivacyClick();
            }
        });
    }

    @Override
    public void goToAnalytics() {
        nextActivity(SwAnalyticActivityVoice.class);
    }

    @Override
    public void goToMain() {
        nextActivity(UseSwoActivitySw.class);
    }

    @Override
    public void goToPrivacy() {
        showPrivacy();
    }

    /**
     * Returns the activity itself as the Context that the presenter asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
