/*
 * Push provider that decides which incoming push messages belong to this app and turns them into
 * system notifications or broadcasts. canHandle and onMessageReceived compare the message's
 * api_key with a locally held key. When both title and body are present, onMessageReceived builds
 * a visible notification with optional buttons, icon and image; otherwise it forwards the
 * remaining data as a silent broadcast. A message that passes the key check is then announced with
 * a receiver broadcast. The code shares the static RalterelClient.configuration and
 * RalterelPreferences.apiKey and fills them in when they are null.
 */
package com.ralterel.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ImageView;

import com.ralterel.sdk.push_notification.RalterelPushNotificationHandler;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RalterelPushProvider extends BasePushProvider {
    /**
     * When Firebase is enabled in the configuration, only an exact match of the message's api_key
     * with the client's key claims the message, and a null local key rejects every message.
     * Otherwise the base provider decides.
     */
    @Override
    public boolean canHandle(PushMessage remoteMessage) {
        if (RalterelClient.configuration.isFirebaseEnabled()) {
            String remoteApiKey = remoteMessage.data.get("api_key");
            String localApiKey = RalterelClient.getInstance().apiKey;

            if (localApiKey == null) {
                return false;
            }

            return localApiKey.equals(remoteApiKey);
        } else {
            return super.canHandle(remoteMessage);
        }
    }

    /**
     * Returns "[RALTEREL]" only when Firebase is present but not enabled. A missing configuration
     * and every other case return "[DEFAULT]".
     */
    @Override
    public String getAppName() {
        if (RalterelClient.configuration == null) {
            return "[DEFAULT]";
        }
        if (RalterelClient.configuration.isFirebaseEnabled()) {
            return "[DEFAULT]";
        } else if (RalterelClient.configuration.isFirebasePresent()) {
            return "[RALTEREL]";
        } else {
            return "[DEFAULT]";
        }
    }

    /**
     * Works in a fixed order: make sure a configuration exists, check the api_key, show a
     * notification or send a silent broadcast, then announce receipt. The configuration is loaded
     * from preferences first and falls back to a default instance, so later reads in this method
     * see a non-null value.
     */
    @Override
    public void onMessageReceived(Context context, PushMessage message) {
        NotificationHelper notificationHanlder = new NotificationHelper();

        if (RalterelClient.configuration == null) {
            RalterelClient.configuration = RalterelPreferences.load(context);
        }

        if (RalterelClient.configuration == null) {
            RalterelClient.configuration = new RalterelConfiguration();
        }

        Map<String, String> data = message.data;
        Logger.info("RalterelPushNotifHandler", "handling new notification");

        // Only messages carrying this app's api key are handled
        String remoteApiKey = data.get("api_key");
        // When the static field is null or empty, the key is refilled from the "name" shared
        // preferences, so a key saved earlier is found even if the field was never set in this
        // process.
        if (RalterelPreferences.apiKey == null || RalterelPreferences.apiKey.isEmpty()) {
            RalterelPreferences.apiKey = context.getSharedPreferences("name", 0).getString("api_key", null);
        }
        String localApiKey = RalterelPreferences.apiKey;
        boolean isRalterelMessage;
        // A message is dropped with only a log line when the local key is missing, the remote key
        // is missing, or the two differ. The comparison is case-sensitive.
        if (localApiKey == null) {
            Logger.error("NotificationUtils", "You must call Ralterel.initialize() before using isRalterelMessage method");
            isRalterelMessage = false;
        } else if (remoteApiKey != null) {
            isRalterelMessage = remoteApiKey.equals(localApiKey);
            if (!isRalterelMessage) {
                Logger.error("NotificationUtils", "Provide api_key from message is not equal to localApiKey.");
            }
        } else {
            Logger.error("NotificationUtils", "Provide api_key from message is null, contact support!");
            isRalterelMessage = false;
        }
        if (!isRalterelMessage) {
            return;
        }

        Logger.debug("RalterelPushNotifHandler", "sendNotification>>>simpleNotification: " + data.toString());
        String title = data.get("title");
        String body = data.get("body");
        // A message with both title and body becomes a visible notification. Lacking either, it is
        // treated as silent data.
        if (title != null && body != null) {
            Context applicationContext = context.getApplicationContext();
            RalterelConfiguration configuration = RalterelClient.configuration;
            if (configuration == null) {
                configuration = new RalterelConfiguration();
            }
            String notificationId = data.get("notification_id");
            String url = data.get("url");
            String onClickAction = data.get("onclick_action");
            String content = data.get("notification_content");
            String completeUrl = data.get("complete_url");
            String priority = data.get("priority");
            String uuid = data.get("uuid");
            Logger.debug("NotificationUtils", data.toString());
            // notification_id must be a decimal integer, because it is parsed here, again for each
            // button and again when showing the notification. A missing notification_content is
            // passed as an empty string.
            PendingIntent contentIntent = notificationHanlder.createPendingIntent(applicationContext, onClickAction,
                    Integer.parseInt(notificationId), url, completeUrl, content == null ? "" : content, uuid,
                    data.get("json"));
            // A missing priority takes the low-priority channel.
            String channel = "High".equalsIgnoreCase(priority) ? configuration.getHighPriorityChannel()
                    : configuration.getLowPriorityChannel();
            NotificationBuilder builder = new NotificationBuilder(applicationContext, channel);
            // Only the title goes through NotificationBuilder.truncate; the body is set as given.
            builder.contentTitle = NotificationBuilder.truncate(title);
            builder.setContentText(body);
            builder.setAutoCancel(true);
            // Bodies of 50 or more characters get a BigTextNotificationStyle carrying the
            // truncated title. A 49-character body keeps the default style.
            if (body.length() >= 50) {
                Logger.debug("NotificationUtils", "big text");
                builder.setContentText(body);
                NotificationStyle style = new BigTextNotificationStyle();
                style.title = NotificationBuilder.truncate(title);
                builder.setStyle(style);
            }
            // "High" in any case sets priority 1 and "Low" sets -1. Any other or missing value
            // leaves the builder's default priority.
            if ("High".equalsIgnoreCase(priority)) {
                builder.priority = 1;
            } else if ("Low".equalsIgnoreCase(priority)) {
                builder.priority = -1;
            }
            if (contentIntent != null) {
                builder.contentIntent = contentIntent;
            }

            // Turn the screen on for ten seconds if the message asks for it
            String lightUpScreen = data.get("light_up_screen");
            // Wake locks are taken only when the flag reads "true" in any case and the screen is
            // off. Acquiring with a timeout releases each lock by itself after 10000 ms, so
            // neither is released here.
            if (lightUpScreen != null && lightUpScreen.equalsIgnoreCase("true")
                    && !((PowerManager) applicationContext.getSystemService("power")).isScreenOn()) {
                PowerManager powerManager = (PowerManager) applicationContext.getSystemService("power");
                powerManager.newWakeLock(805306394, "ralterel::wakelog").acquire(10000L);
                powerManager.newWakeLock(1, "ralterel::wakelog").acquire(10000L);
            }

            try {
                // A missing "buttons" value means no buttons, and a malformed one is caught below, so
                // the notification still shows.
                JSONArray buttons = data.get("buttons") == null ? new JSONArray() : new JSONArray(data.get("buttons"));
                // Every button reuses the notification's id for its pending intent.
                for (int i = 0; i < buttons.length(); i++) {
                    int id = Integer.parseInt(notificationId);
                    // An entry that is not a JSON object throws to the outer catch, which ends the
                    // loop but keeps the buttons already added.
                    JSONObject button = buttons.getJSONObject(i);
                    // This catch skips only a button that lacks one of its six string fields, so
                    // later buttons are still added.
                    try {
                        String buttonUuid = button.getString("uuid");
                        String buttonUrl = button.getString("url");
                        String buttonTitle = button.getString("title");
                        String buttonContent = button.getString("content");
                        String buttonAction = button.getString("onclick_action");
                        String buttonCompleteUrl = button.getString("complete_url");
                        String action;
                        // Codes not listed here, such as "1" or "7", fall through to open-app.
                        switch (buttonAction) {
                            case "0":
                                action = "open-link";
                                break;
                            case "2":
                                action = "open-activity";
                                break;
                            case "3":
                                action = "open-call";
                                break;
                            case "4":
                                action = "open-sms";
                                break;
                            case "5":
                                action = "open-telegram-channel";
                                break;
                            case "6":
                                action = "join-telegram-channel";
                                break;
                            default:
                                action = "open-app";
                                break;
                        }
                        PendingIntent buttonIntent = notificationHanlder.createPendingIntent(applicationContext, action,
                                id, buttonUrl, buttonCompleteUrl, buttonContent, buttonUuid, null);
                        // Every button uses the same default drawable; only the title and the
                        // intent differ.
                        builder.actions.add(new NotificationAction(R.drawable.notif_btn_icon_default, buttonTitle,
                                buttonIntent));
                    } catch (JSONException e) {
                        Logger.debug("NotificationUtils", "button signature is wrong");
                    }
                }
            } catch (JSONException e) {
                Logger.debug("NotificationUtils", "Notification has no buttons");
            }

            // There are four display paths. With neither icon nor image, the notification is shown
            // at once. With an image only, it is shown with that image. With an icon, the icon is
            // first requested as a 1200x1200 center-cropped ARGB_8888 bitmap, and display
            // continues through the request's listener, which also gets the image when there is
            // one.
            String icon = data.get("icon");
            String image = data.get("image");
            if (icon == null) {
                if (image != null) {
                    notificationHanlder.showWithImage(applicationContext, builder, image, title, body,
                            Integer.parseInt(notificationId));
                } else {
                    notificationHanlder.show(applicationContext, builder, Integer.parseInt(notificationId));
                }
            } else if (image == null) {
                int id = Integer.parseInt(notificationId);
                BitmapRequest request = new BitmapRequest(icon,
                        new IconLoadedListener(notificationHanlder, builder, applicationContext, id), 1200, 1200,
                        ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, new IconErrorListener());
                // The request is queued on the shared queue from RequestQueueHolder. Its listener
                // receives the helper, builder, context and id needed to continue.
                RequestQueueHolder.getInstance(applicationContext).add(request);
            } else {
                int id = Integer.parseInt(notificationId);
                BitmapRequest request = new BitmapRequest(icon,
                        new IconAndImageLoadedListener(notificationHanlder, builder, applicationContext, image, title,
                                body, id),
                        1200, 1200, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                        new IconAndImageErrorListener());
                RequestQueueHolder.getInstance(applicationContext).add(request);
            }
        } else {
            // Silent message: forward the remaining data to the silent notification receiver
            Context applicationContext = context.getApplicationContext();
            // Reserved keys are removed first, so only the remaining data reaches the silent
            // receiver. This removes entries from message.data itself, which the final broadcast
            // also reads.
            for (String key : NotificationHelper.RESERVED_KEYS) {
                data.remove(key);
            }
            Intent intent = new Intent();
            for (String key : data.keySet()) {
                // Each remaining key becomes a string extra of the same name.
                intent.putExtra(key, data.get(key));
            }
            intent.setAction("com.ralterel.sdk.RalterelSilentNotificationReceiver");
            applicationContext.sendBroadcast(intent);
        }

        // Runs for both visible and silent messages that passed the key check, reporting the
        // message id and tag under the "notification-receiver" action.
        Intent extras = new Intent();
        extras.putExtra("message_id", message.messageId);
        extras.putExtra("ralterel_tag", message.data.get("ralterel_tag"));
        Intent broadcast = new Intent("com.ralterel.sdk.RalterelCientReceiver.ACTION");
        broadcast.putExtra("action", "notification-receiver");
        broadcast.putExtras(extras);
        context.sendBroadcast(broadcast);
        Log.d("NotificationUtils", "broadcastRalterelNotification: " + extras.toString());
    }

    @Override
    public void onNewToken(Context context, String token) {
        Logger.debug("RalterelPushProvider", "handling firebase token");
        RalterelPushNotificationHandler.handleNewToken(context, token);
    }

    /**
     * Asks for initialization only when Firebase is not enabled, the inverse of the flag canHandle
     * checks. A null configuration here would throw.
     */
    @Override
    public boolean shouldInitialize() {
        Logger.debug("Ralterel", "should init, firebase enabled: " + RalterelClient.configuration.isFirebaseEnabled());
        return !RalterelClient.configuration.isFirebaseEnabled();
    }
}
