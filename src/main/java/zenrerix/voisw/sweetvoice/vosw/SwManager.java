/*
 * Fetches one URL from the statistics_url address on a background thread and keeps it for later
 * readers. update reads the address, starts a thread that calls request, and posts the outcome
 * back to the main looper, where path is set and the callback is told. The path field is therefore
 * written only on the main thread. getInstance lazily creates a single shared instance, so a path
 * fetched on one screen is still there on the next in the same process.
 */
package zenrerix.voisw.sweetvoice.vosw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import zenrerix.voisw.sweetvoice.R;

/**
 * Asks the statistics server (the statistics_url setting) for the path that SwAnalyticActivityVoice
 * shows. The request runs off the main thread; the callback runs on it.
 */
public class SwManager {

    public interface IStatisticsCallback {
        void statisticsUpdated();

        void statisticsIsWrong();
    }

    private static SwManager instance;

    /**
     * Stays null until the first successful update, and keeps the last good value when a later
     * update fails.
     */
    private String path;

    /**
     * synchronized so that two threads racing on the first call can't create two instances.
     */
    public static synchronized SwManager getInstance(Context context) {
        if (instance == null) {
            instance = new SwManager();
        }
        return instance;
    }

    /**
     * The path from the last successful update.
     */
    public String getPath() {
        return path;
    }

    public void update(Context context, final IStatisticsCallback callback) {
        final String address = context.getString(R.string.statistics_url);
        // Built on the calling thread but bound to the main looper, so the result reaches the UI
        // thread whichever thread called update.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call; Android throws if this runs on the main thread.
                final String answer = request(address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null answer leaves path as it was, so getPath still returns any
                        // earlier value.
                        if (answer == null) {
                            callback.statisticsIsWrong();
                        } else {
                            path = answer;
                            callback.statisticsUpdated();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the URL that a 200 answer holds, or null for any other answer or a network error.
     */
    private static String request(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // 10 s each for connecting and reading, so a silent server fails after about 20 s at
            // most instead of hanging the thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any other status, for example 500, counts as no path, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a body made of a URL plus a newline becomes just
                // the URL.
                body.append(line);
            }
            reader.close();
            String answer = body.toString().trim();
            // Only http or https text is accepted; an empty body trims to an empty string and
            // gives null.
            return URLUtil.isNetworkUrl(answer) ? answer : null;
        } catch (IOException e) {
            // Catches a malformed address (MalformedURLException is an IOException), a refused
            // connection and timeouts alike.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
