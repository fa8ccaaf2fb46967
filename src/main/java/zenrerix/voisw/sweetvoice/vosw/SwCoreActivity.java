/*
 * Base for activities, with shared helpers for one progress dialog at a time, Snackbar messages,
 * delayed steps, moving to another activity and opening the privacy page. Delayed steps run
 * through Handlers tracked in a list. onPause cancels them all and, when any were tracked, closes
 * the dialog, so a step queued by postDelay runs only if the activity stays in the foreground
 * until it is due.
 */
package zenrerix.voisw.sweetvoice.vosw;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import zenrerix.voisw.sweetvoice.R;

public abstract class SwCoreActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;
    /**
     * Every Handler made by postDelay since the last pause, kept so that onPause can cancel them.
     */
    private List<Handler> mHandlers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showProgress() {
        showProgress(getString(R.string.progress_dialog_default_title), getString(R.string.progress_dialog_default_body));
    }

    /**
     * Any earlier dialog is closed and dropped first, so at most one stays on screen and
     * hideProgress acts on the latest.
     */
    protected void showProgress(String title, String body) {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            mProgressDialog = null;
        }

        mProgressDialog = ProgressDialog.show(this, title, body);
    }

    protected void hideProgress() {
        if (mProgressDialog == null) {
            return;
        }

        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        mProgressDialog = null;
    }

    protected void showMessage(String message) {
        showMessage(message, false);
    }

    protected void showMessage(String message, boolean isError) {
        // The Snackbar anchors to the first child of the content frame, so setContentView must
        // already have run. Errors stay up for the long duration.
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        View rootView = contentViewGroup.getChildAt(0);
        if (isError) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void postDelay(final Runnable runnable, long delay) {
        // A new Handler per call binds to the calling thread's Looper, so postDelay needs such a
        // thread.
        Handler handler = new Handler();
        mHandlers.add(handler);
        handler.postDelayed(runnable, delay);
    }

    protected void nextActivity(Class nextClass) {
        nextActivity(nextClass, true);
    }

    protected void nextActivity(Class nextClass, boolean finishCurrent) {
        // Once finishing, further calls start nothing, so the next screen is not launched twice.
        if (isFinishing()) {
            return;
        }
        if (finishCurrent) {
            finish();
        }
        Intent intent = new Intent(this, nextClass);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (Handler handler : mHandlers) {
            handler.removeCallbacksAndMessages(null);
        }

        // A cancelled step can no longer hide its dialog, which the user can't cancel.
        if (!mHandlers.isEmpty()) {
            hideProgress();
        }
        mHandlers.clear();
    }

    protected void showPrivacy() {
        // The privacy URL comes from resources and opens in whatever app handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
        startActivity(intent);
    }
}
