package com.allerel.musikmp3lawasmalaysia.notifupdate.notif;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads the update document at the url ({"versionCode": 2, "appUrl": "..."}) off the main thread. When its version
 * is newer than the installed one, a dialog that cannot be dismissed shows the message and opens the address;
 * else, or when the document cannot be read, the next action runs on the main thread.
 */
public class NotifCheckerAssistant {

    private Context context;
    private String url;
    private String message;

    public NotifCheckerAssistant(Context context, String url, String message) {
        this.context = context;
        this.url = url;
        this.message = message;
    }

    public void runCheck(final ActionNext actionNext) {
        // Bound to the main looper whichever thread calls runCheck, so both the dialog and
        // actionNext run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    // Any failure leaves info null, and then the next action runs. That covers a
                    // bad address, the network, or a document Gson cannot parse, since Gson's
                    // errors are runtime exceptions and are caught here too.
                    URLConnection connection = new URL(url).openConnection();
                    // An unreachable host delays the next action by up to 5 s to connect, plus up
                    // to 5 s for each read stall.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        info = new Gson().fromJson(reader, UpdateInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // info is reassigned above, so the Runnable needs this effectively final copy.
                final UpdateInfo update = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a strictly greater version shows the dialog; an equal one runs
                        // next. A document without versionCode leaves the field at 0, which is
                        // never newer.
                        if (update != null && update.versionCode > installedVersion()) {
                            // On this path actionNext never runs, so the app goes no further than
                            // the dialog.
                            showUpdateDialog(update.appUrl);
                        } else {
                            actionNext.run();
                        }
                    }
                });
            }
        }.start();
    }

    private int installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With 0 as the installed version, any document with a versionCode above 0 shows the
            // dialog.
            return 0;
        }
    }

    private void showUpdateDialog(final String appUrl) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .show();
        // set on the button itself, so that the tap does not dismiss the dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            }
        });
    }

    /**
     * Gson fills fields by name, so these names must match the document's keys.
     */
    private static class UpdateInfo {
        int versionCode;
        String appUrl;
    }

    public interface ActionNext {
        void run();
    }
}
