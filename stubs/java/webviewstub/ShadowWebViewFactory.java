/*
 * Stand-in for the WebView engine's provider, which Robolectric, the host here, does not have.
 * WebChromeClient.FileChooserParams.parseResult asks it to read a file chooser's result; this gives
 * the picked file's Uri for RESULT_OK with data, and null otherwise. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
package webviewstub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewFactoryProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.webkit.WebViewFactory", isInAndroidSdk = false)
public class ShadowWebViewFactory {

    @Implementation
    protected static WebViewFactoryProvider getProvider() {
        final Object statics = proxy(WebViewFactoryProvider.Statics.class, (proxy, method, args) -> {
            if (!method.getName().equals("parseFileChooserResult")) {
                throw new UnsupportedOperationException(method.getName());
            }
            Intent data = (Intent) args[1];
            Uri picked = (int) args[0] == Activity.RESULT_OK && data != null ? data.getData() : null;
            return picked == null ? null : new Uri[]{picked};
        });
        return proxy(WebViewFactoryProvider.class, (proxy, method, args) -> {
            if (!method.getName().equals("getStatics")) {
                throw new UnsupportedOperationException(method.getName());
            }
            return statics;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
