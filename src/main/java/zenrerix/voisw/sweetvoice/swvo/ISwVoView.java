/*
 * View contract: gives a Context and navigates to main, privacy or analytics.
 */
package zenrerix.voisw.sweetvoice.swvo;

import android.content.Context;

public interface ISwVoView {
    Context getContext();

    void goToMain();

    void goToPrivacy();

    void goToAnalytics();
}
