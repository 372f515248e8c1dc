package com.eltanix.govuz.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.text.SimpleDateFormat;

public class Util {

    private Util() {

    }


    public static void toggleFullscreen(Activity activity, boolean isFullscreen) {
        // Changing the returned attributes alone has no effect; the setAttributes call below
        // applies them.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (isFullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        activity.getWindow().setAttributes(attrs);
    }

    public static void toggleBackLight(Activity activity, boolean isOn) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (isOn) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        activity.getWindow().setAttributes(attrs);
    }


    /**
     * Formats epoch milliseconds as dd.MM.yyyy in the default time zone. Each call makes its own
     * formatter, so no SimpleDateFormat is shared between threads.
     */
    public static String formatDate(long time) {
        java.sql.Date date = new java.sql.Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    /**
     * Returns only the language code, such as "en", without the country.
     */
    public static String getLocal(Context ctx) {
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }
}
