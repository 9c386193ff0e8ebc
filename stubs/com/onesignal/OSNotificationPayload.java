// Stand-in for OneSignal's OSNotificationPayload: the data that the sender added.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
