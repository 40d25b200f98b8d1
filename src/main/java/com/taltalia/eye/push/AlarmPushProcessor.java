/*
 * Turns an incoming push message into a system notification and an EventBus event.
 * handleAlarmMessage checks the do-not-disturb preference and hands the message to alarm. alarm
 * builds the title and text, with sharing requests and device alarms taking separate paths, picks
 * a channel, takes a notification id from the shared static counter and passes a PushInfo to
 * notifyMessage. createNotification builds the tap intent, makes sure the channels exist on
 * Android O and later, and posts the notification. When the message carries an image URL, it posts
 * the notification again under the same id once Glide delivers the picture.
 */
package com.taltalia.eye.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltalia.core.R;
import com.taltalia.core.start.StartActivity;
import com.taltalia.core.ui.activity.CacheActivity;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.SharePushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.PushInfo;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class AlarmPushProcessor {
    /**
     * Ids of the four channels made by initNotificationChannel. Alarm messages use the alarm,
     * preview or playback channel according to the user's notification type setting, and sharing
     * requests use CHANNEL_ID_SHARE. The id also goes into the tap intent as push_channel_id.
     */
    public final static String CHANNEL_ID_ALARM = "channel_alarm1";
    public final static String CHANNEL_ID_SHARE = "channel_share";
    public final static String CHANNEL_PREVIEW = "channel_alarm_preview1";
    public final static String CHANNEL_PLAYBACK = "channel_alarm_playback1";
    /**
     * These names are applied only when a channel is first created. createNotificationChannel
     * skips ids that already exist, so changing a name here does not rename a channel already on a
     * device.
     */
    private final static String CHANNEL_NAME_ALARM = "Alarm Notification";
    private final static String CHANNEL_NAME_SHARE = "Share Notification";
    private static final String CHANNEL_NAME_PREVIEW = "Preview Notification";
    private final static String CHANNEL_NAME_PLAYBACK = "PlayBack Notification";

    /**
     * Start value of notifyId. Each message raises the counter before its id is used, so the first
     * notification in a process gets id 2.
     */
    public static final int NOTIFY_ID_ALARM = 1;
    public static final int REQUEST_ALARM = 0;

    public final static int ALARM_TYPE_MOTION = 2;//移动侦测
    public final static int ALARM_TYPE_BLIND = 3;//视频遮挡
    public final static int ALARM_TYPE_LOSS = 4;//视频丢失
    public final static int ALARM_TYPE_PROBE = 5;//低电量报警
    public final static int ALARM_TYPE_RING = 7;//门铃
    public final static int ALARM_TYPE_CROSS = 10;//越界
    public final static int ALARM_TYPE_AREA = 11;//区域入侵？
    public final static int ALARM_TYPE_IN = 12;//进入区域
    public final static int ALARM_TYPE_OUT = 13;//离开区域
    public final static int ALARM_TYPE_FORGET = 14;//物品遗留
    public final static int ALARM_TYPE_PICKUP = 15;//物品拾取
    public final static int ALARM_TYPE_MOVE = 16;//快速移动
    public final static int ALARM_TYPE_FACE = 17;//人脸侦测
    public final static int ALARM_TYPE_ALREADY_ACCEPTED = 18;//打开
    public final static int ALARM_TYPE_LOITERING = 19;//徘徊
    public final static int ALARM_TYPE_PARKING = 20;//停留
    public final static int ALARM_TYPE_GATHERING = 21;//聚集
    public final static int ALARM_TYPE_ALARM_IN = 33;//声音强度减
    public final static int ALARM_TYPE_HUMANOID = 34;//类人

    /**
     * A single counter for all messages, read by createNotification as the id to post under. It
     * lives only in memory, so it starts again at 1 in every new process.
     */
    public static  int notifyId = NOTIFY_ID_ALARM;
    /**
     * Fetched lazily by whichever of alarm, createNotificationChannel or initNotificationChannel
     * runs first. notifyMessage and createNotification rely on alarm having set it.
     */
    private NotificationManager notificationManager;
    /**
     * Holds only the most recently built tap intent; each createNotification call overwrites it
     * before the builder reads it.
     */
    private PendingIntent pendingIntent;

    /**
     * The holder class is loaded, and the one instance built, on the first call.
     */
    public static synchronized AlarmPushProcessor getInstance() {
        return SingletonHolder.instance;
    }

    private AlarmPushProcessor() {

    }

    private static class SingletonHolder {
        private static final AlarmPushProcessor instance = new AlarmPushProcessor();
    }

    /**
     * The login check only logs and does not end processing. Do-not-disturb drops the message
     * before any notification is built or any EventBus event is posted.
     */
    public void handleAlarmMessage(AlarmMessageInfo messageInfo) {
        if (!SpUtil.getInstance().hasLogin()) {
            LogUtil.i("not login in");
        }

        if (SpUtil.getInstance().getNoDisturb()) {
            LogUtil.i("no disturb");
            return;
        }
        alarm(QvBaseApp.getInstance(), messageInfo);
    }

    /**
     * Returns without notifying in two cases: a sharing message with no ShareMessage payload, or
     * an alarm code with no display name. In both paths the EventBus event is posted before the
     * notification is built.
     */
    private void alarm(Context context, AlarmMessageInfo message) {
        // Obtained here so that the notify calls in notifyMessage and createNotification have a
        // manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String content = "";
        PushInfo pushInfo;
        // ALARM_TYPE_SHARE marks a device-sharing request rather than a camera alarm.
        if (message.alarmEvent == AlarmMessageInfo.ALARM_TYPE_SHARE) {
            ShareMessage shareMessage = message.getShareMessage();
            if (shareMessage == null) {
                return;
            }
            String time = PersianCalendarUtil.INSTANCE.toMatchDateStr(shareMessage.RequestTime);
            // RequestType 1 and 4 each pick their own text; every other value, 0 included, falls
            // through to the cancel text. Example: SrcName "user1" with type 1 gives "user1 <add
            // text>(<date>)", with no space before the bracket.
            if (shareMessage.RequestType == 1) {
                content = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_add_notify) + "(" + time + ")";
            } else if (shareMessage.RequestType == 4) {
                content = shareMessage.SrcName + " " + context.getString(R.string.alarm_push_share_apply) + "(" + time + ")";
            } else {
                content = shareMessage.SrcName + " " + context.getString(R.string.key_share_device_cancel_notify) + "(" + time + ")";
            }
            // A new id, as for alarms: counter 5 gives id 6 and leaves 6, the value
            // createNotification reads as updateId.
            notifyId++;
            pushInfo = new PushInfo(notifyId, CHANNEL_ID_SHARE, context.getString(R.string.key_share_device), content, message.devUid,
                    message.alarmTime, message.devChNo);
            LogUtil.d("notifyId :" + notifyId);

            // Subscribers receive the raw ShareMessage.
            EventBus.getDefault().post(new SharePushEvent(shareMessage));
        } else {
            // An empty name means the code is not handled here. Such messages produce no
            // notification and no AlarmPushEvent.
            String alarmName = AlarmHelper.getInstance().getAlarmEventName(context, message.alarmEvent);
            if (TextUtils.isEmpty(alarmName)) {
                LogUtil.i("no support alarm type " + "type = " + message.alarmEvent);
                return;
            }
            String device = message.getCameraName();
            // The default text is the event name followed by the formatted alarm time in brackets,
            // e.g. "<name> (<date>)", with the camera name as the title.
            content = alarmName + " (" + PersianCalendarUtil.INSTANCE.toMatchDateStr(message.alarmTime) + ")";
            // For cloudType 2, a server-supplied title and body replace the defaults, but only
            // when both are non-empty. getTitle and getBody turn null into "", so a null value
            // also keeps the defaults.
            if (message.getCloudType() == 2 && !TextUtils.isEmpty(message.getTitle()) && !TextUtils.isEmpty(message.getBody())) {
                device = message.getTitle();
                content = message.getBody();
            }
            pushInfo = new PushInfo(notifyId, CHANNEL_ID_ALARM, device, content);
            notifyId++;
            String alarmType = SpUtil.getInstance().getAlarmNotificationType();
            // The preference value "Live" routes to the preview channel and "PlayBack" to the
            // playback channel; any other value uses the alarm channel. All three cases carry the
            // device uid, alarm time and channel number for the tap intent.
            switch (alarmType) {
                case "Live":
                    pushInfo = new PushInfo(notifyId, CHANNEL_PREVIEW, device, content, message.devUid,
                            message.alarmTime, message.devChNo);
                    break;
                case "PlayBack":
                    pushInfo = new PushInfo(notifyId, CHANNEL_PLAYBACK, device, content, message.devUid,
                            message.alarmTime, message.devChNo);
                    break;
                default:
                    pushInfo = new PushInfo(notifyId, CHANNEL_ID_ALARM, device, content, message.devUid,
                            message.alarmTime, message.devChNo);
                    break;
            }
            // Posted for every alarm that gets this far, whatever channel was chosen.
            EventBus.getDefault().post(new AlarmPushEvent(true));
        }


        // The image URL is copied on both paths; createNotification loads it only when it is
        // non-empty.
        pushInfo.recordSubResUrl = message.getRecordSubResUrl();
        notifyMessage(context, pushInfo);
    }

    /**
     * createNotification posts by itself as well. Both posts use the same id, so this one replaces
     * the earlier one instead of adding another.
     */
    private void notifyMessage(Context context, PushInfo pushInfo) {
        Notification notification = createNotification(context, pushInfo);
        notificationManager.notify(pushInfo.getNotifyId(), notification);
    }

    /**
     * Builds the notification for pushInfo, posts it under the current counter value, and returns
     * a separately built copy for notifyMessage to post.
     */
    private Notification createNotification(final Context context, final PushInfo pushInfo) {
        // appState is only logged; sdkState also decides which activity the tap opens.
        final boolean appState = AppStatusManager.getInstance().isNormalStart();
        final boolean sdkState = SdkManager.getInstance().isInitState();

        if (!appState || !sdkState) {
            LogUtil.d("appState = " + appState + " ,sdkState = " + sdkState);
        }

        // With the SDK initialised, the tap opens CacheActivity; otherwise it goes through
        // StartActivity.
        Class<?> c = sdkState ? CacheActivity.class : StartActivity.class;

        Intent intent = new Intent(context, c);
        intent.putExtra("push_channel_id", pushInfo.getChannelId());
        intent.putExtra("push_c_id", pushInfo.getcId());
        intent.putExtra("push_channel_no", pushInfo.getChannelNo());
        intent.putExtra("push_alarm_time", pushInfo.getAlarmTime());
        // Using the notification id as the request code keeps one PendingIntent per notification.
        // PendingIntents that differ only in their extras count as the same one, so with a shared
        // code FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications.
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, pushInfo.getNotifyId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, pushInfo.getNotifyId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // On Android O and later, sound and vibration come from the channel, so only the older
        // branch reads the preferences. Example: vibration on and sound off gives DEFAULT_LIGHTS |
        // DEFAULT_VIBRATE, that is 4 | 2 = 6.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every build, so a missing channel is recreated before the builder names it.
            initNotificationChannel();
        } else {
            boolean isVibration = SpUtil.getInstance(context).getVibration();
            boolean isRing = SpUtil.getInstance(context).getNotificationSound();
            if (isVibration) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (isRing) {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }
        // Shows long content in full when expanded. The image callback replaces this style with
        // BigPictureStyle.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(pushInfo.getContent());
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, pushInfo.getChannelId())
                .setSmallIcon(R.drawable.ic_icon_app)
                .setContentTitle(pushInfo.getTitle())
                .setContentText(pushInfo.getContent())
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setStyle(style);
        // Copied into a final local so the asynchronous callbacks repost under this notification's
        // id even if later messages raise the counter first. It equals pushInfo's id because alarm
        // raises the counter before building pushInfo.
        final int updateId = notifyId;

        // With an image URL nothing is posted here: notifyMessage posts the text version, and a
        // callback below replaces it under the same id.
        if (!TextUtils.isEmpty(pushInfo.recordSubResUrl)) {
            final long startTime = System.currentTimeMillis();

            // A CustomTarget made without a size loads the bitmap at its original size.
            Glide.with(context).asBitmap().load(pushInfo.recordSubResUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LogUtil.d("onResourceReady, cost time: " + (System.currentTimeMillis()-startTime));
                    // Passing null to bigLargeIcon hides the large icon while the notification is
                    // expanded, so the picture is not shown twice.
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon(null));
                    builder.setLargeIcon(resource);
                    notificationManager.notify(updateId, builder.build());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    LogUtil.d("onLoadCleared");
                    notificationManager.notify(updateId, builder.build());
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    LogUtil.d("onLoadFailed, cost time: " + (System.currentTimeMillis()-startTime));
                    // On failure the text-only builder is posted again under the same id, so the
                    // notification stays without a picture.
                    notificationManager.notify(updateId, builder.build());
                }
            });
        } else {
            notificationManager.notify(updateId, builder.build());
        }

        // A separate build of the same builder, which notifyMessage posts under pushInfo's id.
        return builder.build();
    }

    /**
     * Creates a channel only when none with that id exists, so the light, badge, lock-screen and
     * vibration settings here take effect only at first creation. VISIBILITY_PRIVATE shows the
     * notification on a secure lock screen but hides its content.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The preference flag alone does not skip the work, because each channel is still checked on
     * every call. A single missing channel, e.g. one the user deleted, triggers the whole set, and
     * createNotificationChannel then skips those that still exist.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initNotificationChannel() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (!SpUtil.getInstance().getHasInitNotificationChannel()
                || notificationManager.getNotificationChannel(CHANNEL_ID_ALARM) == null
                || notificationManager.getNotificationChannel(CHANNEL_ID_SHARE) == null
                || notificationManager.getNotificationChannel(CHANNEL_PREVIEW) == null
                || notificationManager.getNotificationChannel(CHANNEL_PLAYBACK) == null) {
            SpUtil.getInstance().setHasInitNotificationChannel(true);
            createNotificationChannel(CHANNEL_ID_ALARM, CHANNEL_NAME_ALARM, NotificationManager.IMPORTANCE_HIGH);

            createNotificationChannel(CHANNEL_ID_SHARE, CHANNEL_NAME_SHARE, NotificationManager.IMPORTANCE_HIGH);

            createNotificationChannel(CHANNEL_PREVIEW,
                    CHANNEL_NAME_PREVIEW, NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel(CHANNEL_PLAYBACK,
                    CHANNEL_NAME_PLAYBACK, NotificationManager.IMPORTANCE_HIGH);
        }
    }

}
