/*
 * Application entry point that initialises Firebase and then builds the injection component. The
 * component is stored in a static field that activities can read once the application has been
 * created.
 */
package zenrerix.voisw.sweetvoice;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class SwoApp extends Application {

    public static SwoAppComponent mSwoAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(getApplicationContext());
        initComponent();
    }

    private void initComponent() {
        mSwoAppComponent = DaggerSwoAppComponent
                .builder()
                .context(getApplicationContext())
                .build();
    }
}
