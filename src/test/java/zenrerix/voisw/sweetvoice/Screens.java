/*
 * Helpers for the screens' Robolectric tests. serve opens a local HTTP server on the host, port
 * and path parsed from the app's statistics_url string, so the app's real request reaches it;
 * callers must stop it. nextStarted keeps running the main looper until an activity launches
 * another. assertOpensPrivacy clicks the privacy link and checks the view intent.
 */
package zenrerix.voisw.sweetvoice;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;

/** Test helpers: a statistics server on the configured address and what a screen starts. */
public final class Screens {

    private Screens() {
    }

    /** Answers the statistics_url setting's address with the given status and body. */
    public static HttpServer serve(final int code, String body) throws IOException {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.statistics_url));
        final byte[] bytes = body.getBytes(UTF_8);
        // Binding throws an IOException if the port is still taken, which is why callers stop each
        // server before starting the next.
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // A length of -1 tells HttpServer there is no body, which is the case for an empty
            // string; otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the activity starts another one, for at most 5 s. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // The statistics callback is posted from a real background thread, so the looper has
            // to be idled again and again; 500 tries with 10 ms sleeps come to about 5 s.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    public static void assertOpensPrivacy(Activity activity) {
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        // getNextStartedActivity pops the intent, so an earlier launch left unread would be
        // returned here instead of the privacy one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), intent.getDataString());
    }
}
