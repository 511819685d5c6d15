/*
 * Sends one-shot GET requests to URLs and reduces each outcome to a short status string, never
 * reading a response body. requestUrl does the blocking work on the calling thread. pingAll starts
 * a separate thread per URL with error code 0 and discards the results, which reach only the debug
 * log. A single shared instance is created on the first getInstance call.
 */
package com.tnkfactory.ad.pub.beacon;

import android.os.Build;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.network.TlsSocketFactory;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * URL 호출(ping) 처리
 */
public final class UrlPinger {

    public static UrlPinger instance;

    public static UrlPinger getInstance() {
        if (instance == null)
            instance = new UrlPinger();
        return instance;
    }

    public static String requestUrl(String url, int errorCode) {
        // Replaces every "[ERRORCODE]" placeholder with the decimal code, e.g. errorCode 0 turns
        // "e=[ERRORCODE]" into "e=0". A null url requests nothing and gives null.
        if (url == null)
            return null;
        url = url.replace("[ERRORCODE]", errorCode + "");
        HttpURLConnection connection = null;
        String https_return_data = null;
        // The scheme test is a case-sensitive prefix match, so any other URL goes through the
        // plain branch. There, a connection that is not an HttpURLConnection fails the cast, and
        // the exception text becomes the result.
        if (!url.startsWith("https")) {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();

                // Adds "Connection: close" only on API levels 14 through 18.
                if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    connection.setRequestProperty("Connection", "close");

                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                connection.setDoOutput(false);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");

                // getResponseCode sends the request and blocks up to the 3-second timeouts, giving
                // for example "HTTP ResponseCode : 200".
                https_return_data = "HTTP ResponseCode : " + connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e1) {
                https_return_data = e1.toString();
            }
            // Runs after success or failure, so a connection opened before an exception is still
            // disconnected.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e2) {
                }
            }
        } else {
            // Exceptions in this branch are caught without setting a message, so a failed HTTPS
            // ping returns null.
            try {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) new URL(url).openConnection();
                httpsConnection.setReadTimeout(3000);
                httpsConnection.setConnectTimeout(3000);
                httpsConnection.setDoOutput(false);
                httpsConnection.setUseCaches(false);
                httpsConnection.setRequestMethod("GET");
                httpsConnection.setSSLSocketFactory(new TlsSocketFactory());

                https_return_data = "Https ResponseCode : " + httpsConnection.getResponseCode();
                httpsConnection.disconnect();
            } catch (SocketException e) {
            } catch (Exception e) {
            }
        }

        Logger.d("https invoke " + url + " : return code = " + https_return_data);

        return https_return_data;

    }

    public final void pingAll(final ArrayList<String> urlList) {
        // A null or empty list starts no threads.
        if (urlList == null || urlList.isEmpty()) return;
        for (final String url : urlList) {
            // Threads are not joined, so pingAll returns before any request finishes.
            new Thread(() -> {
                try {
                    requestUrl(url, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
