/*
 * Tests the web page screen with the exact intent that the splash builds, so any extras match real
 * routing. @Before gets that intent through a real round trip to a local server. The tests cover
 * the loading dialog and link handling, the back button's three stages, the chosen file reaching
 * the page, and restoring saved web history only while a stored build marker matches.
 */
package zenrerix.voisw.sweetvoice.vosw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zenrerix.voisw.sweetvoice.R;
import zenrerix.voisw.sweetvoice.Screens;
import zenrerix.voisw.sweetvoice.VoSwActivity;

@RunWith(RobolectricTestRunner.class)
public class SwAnalyticActivityVoiceTest {

    private static final String PATH = "http://127.0.0.1:8097/page.html";

    /** The intent that the splash starts after the statistics server answered PATH. */
    private Intent routed;

    @Before
    public void routeFromTheSplash() throws Exception {
        // The server is stopped in finally, so a failed routing does not keep the port bound for
        // the next test.
        HttpServer server = Screens.serve(200, PATH);
        try {
            routed = Screens.nextStarted(Robolectric.buildActivity(VoSwActivity.class).setup().get());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Each call builds a new activity from the same routed intent; a test that calls it twice gets
     * a later launch of the screen.
     */
    private ActivityController<SwAnalyticActivityVoice> open() {
        return Robolectric.buildActivity(SwAnalyticActivityVoice.class, routed).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.update_user_content);
    }

    @Test
    public void loadsThePathWithADialogAndKeepsLinksInside() {
        WebView web = webView(open().get());
        // Taken right after setup, this is the dialog shown while the page loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(PATH, shadowOf(web).getLastLoadedUrl());
        assertTrue(loading.isShowing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling the client's callback by hand acts out the end of the page load, and that closes
        // the dialog.
        client.onPageFinished(web, PATH);
        assertFalse(loading.isShowing());

        // Returning true means the screen handles the link itself and loads it in the same WebView
        // rather than handing it to another app.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8097/link.html"));
        assertEquals("http://127.0.0.1:8097/link.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backShowsTheHintThenWalksTheHistoryThenLeaves() {
        SwAnalyticActivityVoice activity = open().get();
        WebView web = webView(activity);

        // With no history, the first back press only shows a hint toast.
        activity.onBackPressed();
        assertEquals("Tap back button in order to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(web).pushEntryToHistory(PATH);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:8097/link.html");
        // With two history entries, the press goes back one page instead of leaving.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With one entry left there is no page to go back to, and the hint has already been shown,
        // so this press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenFileReachesThePageAndACancelGivesNull() {
        SwAnalyticActivityVoice activity = open().get();
        WebView web = webView(activity);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // One slot for each chooser round; the second starts as an empty array, so a null found
        // there was really written by the callback.
        final Uri[][] received = new Uri[2][];
        Uri picked = Uri.parse("content://media/external/images/1");

        // Returning true tells the WebView that the screen took the request and will answer the
        // callback later.
        assertTrue(chrome.onShowFileChooser(web, value -> received[0] = value, null));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SwAnalyticActivityVoice.REQUEST_SELECT_FILE, chooser.requestCode);
        // The started intent wraps the gallery request as EXTRA_INTENT, the way a chooser intent
        // does.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // A RESULT_OK carrying the picked Uri reaches the page's callback as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);

        received[1] = new Uri[0];
        chrome.onShowFileChooser(web, value -> received[1] = value, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel with no data still calls back, with null, so the page is not left waiting.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(received[1]);
    }

    @Test
    public void aLaterCreateRestoresTheSavedHistoryFromThisBuildOnly() {
        ActivityController<SwAnalyticActivityVoice> first = open();
        // Two history entries go into the first activity's saved state.
        shadowOf(webView(first.get())).pushEntryToHistory(PATH);
        shadowOf(webView(first.get())).pushEntryToHistory("http://127.0.0.1:8097/link.html");
        first.saveInstanceState(new Bundle());

        // A second activity from the same intent restores that history: the latest page loads and
        // going back is possible.
        WebView restored = webView(open().get());
        assertEquals("http://127.0.0.1:8097/link.html", shadowOf(restored).getLastLoadedUrl());
        assertTrue(restored.canGoBack());

        // Overwriting the stored build marker makes the next launch ignore the saved history and
        // load the path fresh, with nothing to go back to.
        first.get().getSharedPreferences("preferences_name_analytics", Context.MODE_PRIVATE).edit()
                .putString("AndroidVersion", "another build").commit();
        WebView reloaded = webView(open().get());
        assertEquals(PATH, shadowOf(reloaded).getLastLoadedUrl());
        assertFalse(reloaded.canGoBack());
    }
}
