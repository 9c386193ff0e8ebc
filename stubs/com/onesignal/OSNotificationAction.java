// Stand-in for OneSignal's OSNotificationAction: how the user opened a notification.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;
    public String actionID;

    public enum ActionType {
        Opened,
        ActionTaken
    }
}
