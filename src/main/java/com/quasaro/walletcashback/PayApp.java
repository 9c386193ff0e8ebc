/*
 * Application class that runs before any activity. It installs multidex support while the base
 * context attaches, then in onCreate starts the OneSignal push SDK with a handler for opened
 * notifications. That handler only logs: it records a "customkey" extra when present and the
 * button ID when the user tapped a notification action button.
 */
package com.quasaro.walletcashback;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class PayApp extends Application {



    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // be loaded by everything that follows.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Passing true unsubscribes the device from pushes while the user has notifications turned
        // off for the app.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * Handles a notification being opened from the Android status bar.
     * This class must implement OneSignal.NotificationOpenedHandler to receive notification open events.
     */
    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

        /**
         * @param result The message received from OneSignal's server and the action taken by the user that caused the app to open.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {


            // This block gets called when the user reacts to a notification received
            OSNotificationAction.ActionType actionType = result.action.type;

            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                // optString with a null fallback returns null when the key is missing, so
                // notifications without it are skipped by the check below.
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            // Only an action button tap has an action ID worth logging; opening the notification
            // body is ignored.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
        }

    }
}
