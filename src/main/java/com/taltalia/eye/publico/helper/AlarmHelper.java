/*
 * Turns numeric device alarm event codes into localized display names and joins a list of codes
 * into one comma-separated line for display. A single shared instance is created lazily through a
 * holder class. The list formatter calls the single-code lookup for each element, so both give the
 * same name for a code.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;

import com.taltalia.core.R;

import java.util.List;

public class AlarmHelper {

    /**
     * Private so the holder below is the only place an instance is created.
     */
    private AlarmHelper(){}

    /**
     * The JVM initializes this nested class only on the first getInstance call, and class
     * initialization runs once, so exactly one instance is built without explicit locking.
     */
    private static class SingletonHolder {
        private static final AlarmHelper instance = new AlarmHelper();
    }

    public static AlarmHelper getInstance(){
        return SingletonHolder.instance;
    }

    // maps a device alarm event code to its display name
    public String getAlarmEventName(Context context, int type){
        // Codes with no case here, for example 1, 7, 16 to 19, 34 to 48, 62 and 63, fall through
        // to the default branch.
        switch (type) {
            case 2:
                return context.getString(R.string.channel_type3);
            case 3:
                return context.getString(R.string.ALARM_TYPE_VIDEO_BLIND);
            case 4:
                return context.getString(R.string.ALARM_TYPE_VIDEO_LOSS);
            // Codes 5 and 40 share one label, and they are the same pair that
            // isAlarmInOrProbeEvent accepts.
            case 5:
            case 40:
                return context.getString(R.string.channel_type4);
            case 6:
                return context.getString(R.string.key_pir_alarm);
            case 41:
                return context.getString(R.string.key_alarm_no_recoardable);
            case 8:
                return context.getString(R.string.key_alarm_no_hard_disk_error);
            case 9:
                return context.getString(R.string.key_disk_full);
            case 10:
                return context.getString(R.string.ALARM_TYPE_VIDEO_CROSS);
            case 11:
                return context.getString(R.string.ALARM_TYPE_VIDEO_AREA);
            case 12:
                return context.getString(R.string.alarm_type_in);
            case 13:
                return context.getString(R.string.alarm_type_out);
            case 14:
                return context.getString(R.string.alarm_type_foget);
            case 15:
                return context.getString(R.string.alarm_type_pickup);

            case 20:
                return context.getString(R.string.key_call_answered);
            case 21:
                return context.getString(R.string.key_cry_detection);
            case 22:
                return context.getString(R.string.key_mobile_tracking);
            case 23:
                return context.getString(R.string.alarm_type_humanoid);
            case 24:
                return context.getString(R.string.alarm_type_move);
            case 25:
                return context.getString(R.string.alarm_type_face);
            case 26:
                return context.getString(R.string.alarm_type_loitering);
            case 27:
                return context.getString(R.string.alarm_type_forbidden_parking);
            case 28:
                return context.getString(R.string.alarm_type_gathering);
            case 29:
                return context.getString(R.string.alarm_type_virtual_focus);
            case 30:
                return context.getString(R.string.alarm_type_scene_change);
            case 31:
                return context.getString(R.string.alarm_type_audio_input_abnormal);
            case 32:
                return context.getString(R.string.alarm_type_sound_intensity_rise);
            case 33:
                return context.getString(R.string.alarm_type_sound_intensity_reduce);

            case 49:
                return context.getString(R.string.alarm_type_vehicle);
            case 50:
                return context.getString(R.string.alarm_type_license_plate);
            case 51:
                return context.getString(R.string.key_smd_peds);
            case 52:
                return context.getString(R.string.key_smd_vehc);
            case 53:
                return context.getString(R.string.key_alarm_type_device_reset);
            case 54:
                return context.getString(R.string.key_alarm_type_crossline_human);
            case 55:
                return context.getString(R.string.key_alarm_type_crossline_vehc);
            case 56:
                return context.getString(R.string.key_alarm_type_invade_human);
            case 57:
                return context.getString(R.string.key_alarm_type_invade_vehc);
            case 58:
                return context.getString(R.string.key_alarm_type_areain_human);
            case 59:
                return context.getString(R.string.key_alarm_type_areain_vehc);
            case 60:
                return context.getString(R.string.key_alarm_type_areaout_human);
            case 61:
                return context.getString(R.string.key_alarm_type_areaout_vehc);

            case 64:
                return context.getString(R.string.K8781_AlarmTypeSMDBike);
            case 65:
                return context.getString(R.string.K8782_AlarmTypeLineCrossingBike);
            case 66:
                return context.getString(R.string.K8783_AlarmTypeAreaIntrusionBike);
            case 67:
                return context.getString(R.string.K8784_AlarmTypeRegionEntranceBike);
            case 68:
                return context.getString(R.string.K8785_AlarmTypeRegionExitingBike);

            // Unknown codes still get text: the label, a space, then the raw number, so code 7
            // shows as the unknown label followed by " 7" and the value stays visible for
            // diagnosis.
            default:
                return context.getString(R.string.key_unknown_alarm) + " " + type;
        }
    }

    /**
     * True only for codes 40 and 5; every other value, including codes with their own names above,
     * returns false.
     */
    public boolean isAlarmInOrProbeEvent(int event) {
        return event == 40
                || event == 5;
    }

    public String getAlarmListInfo(Context context, List<Integer> eventList){
        // A null or empty list is shown as the "all" label rather than as blank text.
        if (eventList == null || eventList.isEmpty())return context.getString(R.string.str_all);
        StringBuilder sb = new StringBuilder();
        // The first name is appended before the loop so that only later names get a leading comma;
        // for example, [3, 9] becomes the code-3 name, a comma, then the code-9 name, with no
        // spaces.
        sb.append(getAlarmEventName(context, eventList.get(0)));
        for (int i = 1; i < eventList.size(); i++) {
            sb.append(",").append(getAlarmEventName(context, eventList.get(i)));
        }
        return sb.toString();
    }
}
