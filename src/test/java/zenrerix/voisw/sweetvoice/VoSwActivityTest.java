/*
 * Tests how the splash screen routes on the statistics answer, using a local server at the
 * configured address. A valid URL in a 200 answer opens the web page screen on that URL. An empty
 * body, an error status or no server at all opens the login screen instead. The server field lets
 * @After stop whatever a test left running.
 */
package zenrerix.voisw.sweetvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrerix.voisw.sweetvoice.swvoiw.UseSwoActivitySw;
import zenrerix.voisw.sweetvoice.vosw.SwAnalyticActivityVoice;

@RunWith(RobolectricTestRunner.class)
public class VoSwActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void appStartsAndShowsTheSplash() {
        VoSwActivity activity = Robolectric.buildActivity(VoSwActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof SwoApp);
        assertNotNull(SwoApp.mSwoAppComponent);
        assertNotNull(activity.findViewById(R.id.tv_privacy_policy));
    }

    @Test
    public void aPathFromTheServerOpensTheWebPageOnIt() throws Exception {
        // The trailing newline checks that the line break is dropped before the path is used.
        server = Screens.serve(200, "http://127.0.0.1:8097/page.html\n");
        VoSwActivity activity = Robolectric.buildActivity(VoSwActivity.class).setup().get();

        Intent next = Screens.nextStarted(activity);
        assertEquals(SwAnalyticActivityVoice.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SwAnalyticActivityVoice page = Robolectric.buildActivity(SwAnalyticActivityVoice.class, next).setup().get();
        WebView webView = page.findViewById(R.id.update_user_content);
        assertEquals("http://127.0.0.1:8097/page.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aWrongAnswerOrNoServerOpensTheLogin() throws Exception {
        // Three failing cases in turn: an empty body with status 200, a valid URL with status 500,
        // and then no server, so the connection is refused.
        server = Screens.serve(200, "");
        assertOpensLogin();
        server.stop(0);
        server = Screens.serve(500, "http://127.0.0.1:8097/page.html");
        assertOpensLogin();
        server.stop(0);
        // Cleared so that @After does not stop the server a second time.
        server = null;
        assertOpensLogin();
    }

    private void assertOpensLogin() throws InterruptedException {
        VoSwActivity activity = Robolectric.buildActivity(VoSwActivity.class).setup().get();
        Intent next = Screens.nextStarted(activity);
        assertEquals(UseSwoActivitySw.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicy() throws Exception {
        VoSwActivity activity = Robolectric.buildActivity(VoSwActivity.class).setup().get();
        // Consumes the routing launch first, so the intent read after the privacy click is the
        // privacy one.
        Screens.nextStarted(activity);

        Screens.assertOpensPrivacy(activity);
    }
}
