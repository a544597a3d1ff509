/*
 * Republishes string resource ids for the app name and the notification channel's id, name and
 * description, each equal to its R.string field.
 */
package app.resources;

import com.welsaza.R;

public final class StringResources {
    public static final int app_name = R.string.app_name;
    public static final int notification_channel_id = R.string.notification_channel_id;
    public static final int notification_channel_name = R.string.notification_channel_name;
    public static final int notification_channel_description = R.string.notification_channel_description;
}
