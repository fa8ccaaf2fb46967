/*
 * Hosts a full-screen WebView that opens the path from SwManager, with a loading dialog, image
 * upload through the system chooser and a double-press back exit. Its history is written to a
 * private file on every onSaveInstanceState and read back on the next onCreate, so a restarted
 * activity resumes the last pages instead of reloading the start path. The saved bytes are read
 * back only on the same build fingerprint, recorded in shared preferences at save time, because
 * marshalled Parcel data is not meant to outlive a system build. The WebViewClient toggles
 * viewRedirectNeed to decide when resource loads may reopen the dialog.
 */
package zenrerix.voisw.sweetvoice.vosw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import zenrerix.voisw.sweetvoice.R;

public class SwAnalyticActivityVoice extends SwCoreActivity {

    private static final String history = "history";
    private static final String preferences_name = "preferences_name_analytics";
    private static final String preferences_key_android_version = "AndroidVersion";

    static Bundle restoreFromFile(Activity activity) {
        // saveToFile builds the path the same way, so save and restore meet at one file.
        File file = new File(activity.getFilesDir().getPath() + history);
        if (!file.exists()) {
            return null;
        }
        String androidVersion = activity.getSharedPreferences(preferences_name, Context.MODE_PRIVATE).
                getString(preferences_key_android_version, "");
        // A stored fingerprint other than the current one means the bytes came from another system
        // build; the file is deleted so it is not tried again.
        if (!androidVersion.equals(Build.FINGERPRINT)) {
            file.delete();
            return null;
        }
        Bundle result = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            // The whole file goes into one buffer sized from its length. unmarshall leaves the
            // position at the end, so it is reset to 0 before readBundle.
            byte[] data = new byte[(int) file.length()];
            fis.read(data);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            result = parcel.readBundle();
            parcel.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Marshals the Bundle into a Parcel and writes its raw bytes, then records the current
     * fingerprint. The fingerprint is stored only after the write and flush succeed, so a failed
     * write leaves the earlier record in place.
     */
    static void saveToFile(Activity activity, Bundle bundle) {
        File file = new File(activity.getFilesDir().getPath() + history);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            Parcel parcel = Parcel.obtain();
            bundle.writeToParcel(parcel, 0);
            fos.write(parcel.marshall());
            parcel.recycle();
            fos.flush();
            SharedPreferences sharedPreferences = activity.getSharedPreferences(preferences_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(preferences_key_android_version, Build.FINGERPRINT);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private WebView viewAnalytic;
    /**
     * Cleared when a page starts and set when it finishes or a link is intercepted; only while it
     * is false do resource loads reopen the loading dialog.
     */
    private boolean viewRedirectNeed;
    /**
     * Request code that ties the chooser result in onActivityResult to the pending upload
     * callback.
     */
    public static final int REQUEST_SELECT_FILE = 192;
    /**
     * Pending WebView upload callback. At most one is held, and it is answered and cleared once.
     */
    public ValueCallback<Uri[]> valueCallbacksUploadMessage;
    /**
     * Null whenever no loading dialog is up. onLoadResource relies on that null to avoid stacking
     * a second dialog.
     */
    private ProgressDialog progressDialogBlock;
    /**
     * Window, in milliseconds, within which a second back press exits.
     */
    private static final int BACK_PRESSED_TIME_INTERVAL = 844;
    private long backPressTime;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first loading dialog opens here; onPageFinished or onReceivedError closes it.
        showDialog();
        setContentView(R.layout.activity_info_swo);
        viewAnalytic = findViewById(R.id.update_user_content);
        WebSettings settings = viewAnalytic.getSettings();
        // JavaScript and DOM storage let scripted pages run. Wide viewport with overview mode fits
        // the page width to the screen, and zoom works by pinch only because the on-screen
        // controls are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        viewAnalytic.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        viewAnalytic.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView rather than in an outside app. Marking a
                // redirect keeps onLoadResource from reopening the dialog until the new page
                // starts.
                view.loadUrl(url);
                viewRedirectNeed = true;
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                viewRedirectNeed = false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Reopens the dialog for a page that has started loading after the previous dialog
                // was closed.
                if (viewRedirectNeed == false) {
                    if (progressDialogBlock == null) {
                        showDialog();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Nulling the dialog lets the next page's resource loads open a new one.
                    viewRedirectNeed = true;
                    if (progressDialogBlock != null && progressDialogBlock.isShowing()) {
                        progressDialogBlock.dismiss();
                        progressDialogBlock = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload fires for failed subresources too, so any failed load closes the
                // dialog.
                super.onReceivedError(view, request, error);
                if (progressDialogBlock != null && progressDialogBlock.isShowing()) {
                    progressDialogBlock.dismiss();
                    progressDialogBlock = null;
                }
            }
        });
        viewAnalytic.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser request still open from earlier is answered with null so that WebView
                // releases it before the new callback replaces it.
                if (valueCallbacksUploadMessage != null) {
                    valueCallbacksUploadMessage.onReceiveValue(null);
                    valueCallbacksUploadMessage = null;
                }
                valueCallbacksUploadMessage = filePathCallback;
                // Only openable images are offered; the empty initial-intents array adds no extra
                // sources.
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                galleryIntent.setType("image/*");
                Intent[] intentArray = {};
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                try {
                    startActivityForResult(chooserIntent, REQUEST_SELECT_FILE);
                    return true;
                } catch (ActivityNotFoundException e) {
                    valueCallbacksUploadMessage = null;
                    Toast.makeText(SwAnalyticActivityVoice.this, "Cannot open file chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        });
        // A saved history wins over the start path, so reopening resumes where the user was.
        Bundle h = restoreFromFile(this);
        if (h == null) {
            String path = SwManager.getInstance(this).getPath();
            Log.d("LOGI", "path: " + path);
            viewAnalytic.loadUrl(path);
        } else {
            viewAnalytic.restoreState(h);
        }
    }

    private void showDialog() {
        progressDialogBlock = new ProgressDialog(this);
        progressDialogBlock.setMessage("Loading..");
        progressDialogBlock.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other requests are ignored, as is a result that arrives after the callback
        // was cleared.
        if (requestCode != REQUEST_SELECT_FILE) {
            return;
        }
        if (valueCallbacksUploadMessage == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // parseResult gives null for a cancelled result, which WebView takes as no file
            // chosen.
            valueCallbacksUploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        }
        // Cleared afterwards so the next chooser request starts fresh.
        valueCallbacksUploadMessage = null;
    }

    @Override
    public void onBackPressed() {
        if (viewAnalytic != null && viewAnalytic.canGoBack()) {
            viewAnalytic.goBack();
            backPressTime = System.currentTimeMillis();
        } else {
            if (backPressTime + BACK_PRESSED_TIME_INTERVAL > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Toast.makeText(getApplicationContext(), "Tap back button in order to exit", Toast.LENGTH_SHORT).show();
                backPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewAnalytic != null)
            viewAnalytic.onResume();
    }

    @Override
    protected void onPause() {
        if (viewAnalytic != null)
            viewAnalytic.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the window goes away; one left on a destroyed
        // activity leaks its window.
        if (progressDialogBlock != null && progressDialogBlock.isShowing()) {
            progressDialogBlock.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bv = new Bundle();
        if (viewAnalytic != null)
            viewAnalytic.saveState(bv);
        saveToFile(this, bv);
    }
}
