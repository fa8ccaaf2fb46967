/*
 * View contract for the login screen: context and activity access, messages, a progress indicator
 * and navigation to signup or privacy.
 */
package zenrerix.voisw.sweetvoice.swvoiw;

import android.app.Activity;
import android.content.Context;

public interface IUseSwoView {
    Context getContext();

    Activity getActivity();

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void goSignup();

    void showPrivacy();
}
