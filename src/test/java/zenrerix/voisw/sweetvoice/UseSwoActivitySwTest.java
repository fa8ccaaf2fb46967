/*
 * Robolectric tests of the login screen with its real presenter. Each click is checked for the
 * progress dialog it shows at once, then for what follows once the main looper is moved ahead.
 */
package zenrerix.voisw.sweetvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import zenrerix.voisw.sweetvoice.swvoiw.UseSwoActivitySw;

@RunWith(RobolectricTestRunner.class)
public class UseSwoActivitySwTest {

    /**
     * A new, fully set-up activity for each test, since JUnit builds a new instance of the class
     * for every test method.
     */
    private final UseSwoActivitySw activity = Robolectric.buildActivity(UseSwoActivitySw.class).setup().get();

    @Test
    public void logInShowsProgressThenTheMessage() {
        ((TextView) activity.findViewById(R.id.etLogin)).setText("user@example.com");
        ((TextView) activity.findViewById(R.id.etPassword)).setText("secret");
        activity.findViewById(R.id.tvLoginButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // After 2 s the progress dialog is gone and a Snackbar shows the login_failed text for
        // these credentials.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(progress.isShowing());
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.login_failed), message.getText().toString());
    }

    @Test
    public void signUpShowsProgressThenTheSignUpScreen() {
        activity.findViewById(R.id.tvSignupButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Moving 999 ms and then 1 ms pins the sign-up step to exactly 1000 ms after the click:
        // nothing has started just before that point, and the screen has started right at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SignupActivitySw.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicy() {
        Screens.assertOpensPrivacy(activity);
    }
}
