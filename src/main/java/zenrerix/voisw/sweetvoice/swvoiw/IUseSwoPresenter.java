/*
 * Presenter contract for a login screen: view binding, lifecycle, login, signup and privacy
 * actions.
 */
package zenrerix.voisw.sweetvoice.swvoiw;

public interface IUseSwoPresenter {
    void setView(IUseSwoView view);

    void onCreate();

    void onDestroy();

    void onLoginClick(String login, String password);

    void onSignupClick();

    void onPrivacyClick();
}
