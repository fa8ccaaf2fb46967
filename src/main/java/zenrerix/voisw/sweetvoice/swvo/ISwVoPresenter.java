/*
 * Presenter contract: takes its view, starts on create, handles privacy taps.
 */
package zenrerix.voisw.sweetvoice.swvo;

public interface ISwVoPresenter {
    void setView(ISwVoView view);

    void onCreate();

    void onPrivacyClick();
}
