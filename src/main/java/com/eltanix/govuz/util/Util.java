/*
 * Static helpers with no shared state: setting or clearing window flags on an activity, formatting
 * epoch milliseconds as a day.month.year string, reading the device language code, and fetching a
 * URL's response body as text with an HTTP POST.
 */
package com.eltanix.govuz.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class Util {

    private Util() {

    }


    public static void toggleFullscreen(Activity activity, boolean isFullscreen) {
        // Reads the window attributes, sets or clears the fullscreen bit, then writes them back
        // with setAttributes so the window applies the change.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (isFullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        activity.getWindow().setAttributes(attrs);
    }

    public static void toggleBackLight(Activity activity, boolean isOn) {
        // Same read-modify-write as toggleFullscreen, for the flag that keeps the screen on while
        // this window is shown.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (isOn) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        activity.getWindow().setAttributes(attrs);
    }


    public static String formatDate(long time) {
        java.sql.Date date = new java.sql.Date(time);
        // Two-digit day and month and four-digit year, separated by dots, in the device's default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    public static String getLocal(Context ctx) {
        // Returns only the language code of the configured locale, such as "en", without the
        // country.
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getData(String url) {
        InputStream is = null;
        // Stays empty unless reading succeeds: if the request fails, is remains null, the read
        // below throws, the error is logged and "" is returned.
        String result = "";
        // http post
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {
            Log.e("myLogs", "Error in http connection " + e.toString());
        }
        // convert response to string
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 1024);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so each line gets a newline back, the last one
                // included.
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            Log.e("myLogs", "Error converting result " + e.toString());
        }
        return result;
    }
}
