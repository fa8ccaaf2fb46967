/*
 * Robolectric tests for the sign-up form and the chain of question screens. The form's validation
 * is checked field by field. For a valid form, and for each question, the delay after a click is
 * run out on the paused main looper, and each launched intent is used to build the next activity.
 * The last test pauses during the delay and checks that the pending step and its dialog are both
 * dropped.
 */
package zenrerix.voisw.sweetvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import zenrerix.voisw.sweetvoice.questions_swvo.Question2ActivitySw;
import zenrerix.voisw.sweetvoice.questions_swvo.Question3ActivitySw;
import zenrerix.voisw.sweetvoice.questions_swvo.Question4ActivitySw;
import zenrerix.voisw.sweetvoice.questions_swvo.QuestionActivitySw;

@RunWith(RobolectricTestRunner.class)
public class SignupAndQuestionsTest {

    @Test
    public void signUpChecksEachFieldThenOpensTheQuestions() {
        SignupActivitySw activity = Robolectric.buildActivity(SignupActivitySw.class).setup().get();
        TextView button = activity.findViewById(R.id.tvSignupButton);

        // With every field empty, only the first name has an error, so validation stops at the
        // first failing field and no progress dialog is shown.
        button.performClick();
        assertEquals("Invalid field", ((TextView) activity.findViewById(R.id.etFirstName)).getError());
        assertNull(((TextView) activity.findViewById(R.id.etLastName)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        for (int id : new int[]{R.id.etFirstName, R.id.etLastName, R.id.etLogin, R.id.etPassword}) {
            ((TextView) activity.findViewById(id)).setText("x");
        }
        // With all text fields filled, the unticked age checkbox is the only field left to fail.
        CheckBox years = activity.findViewById(R.id.cbYears);
        button.performClick();
        assertEquals("Must be checked", years.getError());
        assertNull(ShadowDialog.getLatestDialog());

        years.setChecked(true);
        button.performClick();
        // A valid form shows a dialog at once; the next screen opens only after the looper is
        // moved 3 s ahead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // After the delay the sign-up screen finishes itself and starts the first question.
        assertTrue(activity.isFinishing());
        assertEquals(QuestionActivitySw.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Screens.assertOpensPrivacy(activity);
    }

    @Test
    public void eachQuestionLeadsToTheNext() {
        Intent intent = new Intent().setClassName("zenrerix.voisw.sweetvoice", QuestionActivitySw.class.getName());
        // Four clicks: the first three each move on to the next question class, and the fourth, on
        // the last question, starts that same class again.
        Class<?>[] order = {Question2ActivitySw.class, Question3ActivitySw.class, Question4ActivitySw.class,
                Question4ActivitySw.class};
        Activity activity = Robolectric.buildActivity(QuestionActivitySw.class, intent).setup().get();
        for (Class<?> next : order) {
            activity.findViewById(R.id.btnNext).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Moving 4 s ahead is enough for each question's delay to run out before the checks
            // below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

            assertTrue(activity.isFinishing());
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(next.getName(), intent.getComponent().getClassName());
            // The captured intent builds the next activity, so whatever it carries reaches that
            // screen just as it would at run time.
            activity = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
        }
        Screens.assertOpensPrivacy(activity);
    }

    @Test
    public void aPauseCancelsThePendingStep() {
        ActivityController<QuestionActivitySw> controller = Robolectric.buildActivity(QuestionActivitySw.class).setup();
        controller.get().findViewById(R.id.btnNext).performClick();

        // The pause comes before the delay ends; even 5 s later the screen has not finished and
        // nothing has started.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The dialog can't be cancelled, so one left over the cancelled step would block the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
