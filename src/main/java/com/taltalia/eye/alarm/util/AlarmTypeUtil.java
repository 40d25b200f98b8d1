/*
 * Holds a fixed catalogue of alarm event type ids with their string-resource labels, plus filters
 * that strip a fixed set of ids. getAlarmType builds the selectable list in display order.
 * getDetectionMap folds those ids, plus 21, 6 and 50, into shared group labels. getSaveAlarmType
 * starts from a fresh getAlarmType list and flags the entries whose ids appear in a saved id list.
 * Both filter methods edit the passed list in place through its iterator and return that same
 * list, so the list must support removal, and callers see the change through their own reference.
 */
package com.taltalia.eye.alarm.util;

import android.content.Context;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AlarmTypeUtil {

    /**
     * 过滤掉不要的推送
     */
    public static List<AlarmEvent> filterAlarmTypeList(List<AlarmEvent> alarmEvents) {
        // Removal goes through the iterator so elements can be dropped while the loop walks the
        // list; calling alarmEvents.remove inside a for-each would throw
        // ConcurrentModificationException. Each test compares against a different value, so at
        // most one remove runs per element; a repeated value would call remove twice and throw
        // IllegalStateException. Id 53 is not in the set, so it stays.
        for (Iterator<AlarmEvent> iterator = alarmEvents.iterator(); iterator.hasNext(); ) {
            AlarmEvent tempEvent = iterator.next();
            if (tempEvent.getEventType() == 51)
                iterator.remove();
            if (tempEvent.getEventType() == 52)
                iterator.remove();
            if (tempEvent.getEventType() == 54)
                iterator.remove();
            if (tempEvent.getEventType() == 55)
                iterator.remove();
            if (tempEvent.getEventType() == 56)
                iterator.remove();
            if (tempEvent.getEventType() == 57)
                iterator.remove();
            if (tempEvent.getEventType() == 58)
                iterator.remove();
            if (tempEvent.getEventType() == 59)
                iterator.remove();
            if (tempEvent.getEventType() == 60)
                iterator.remove();
            if (tempEvent.getEventType() == 61)
                iterator.remove();
        }
        // Returns the argument itself, now shorter: input types [2, 51, 53] leave the same list as
        // [2, 53].
        return alarmEvents;
    }

    /**
     * Removes event type ids that are not offered in the list.
     */
    public static List<Integer> filterResList(List<Integer> resList) {
        // Same pattern as filterAlarmTypeList but on bare ids, with 64 to 68 added to the removed
        // set. Each comparison unboxes the Integer, so a null element throws NullPointerException.
        // Example: [2, 53, 64, 66] becomes [2, 53] in the caller's own list.
        for (Iterator<Integer> iterator = resList.iterator(); iterator.hasNext(); ) {
            Integer i = iterator.next();
            if (i == 51)
                iterator.remove();
            if (i == 52)
                iterator.remove();
            if (i == 54)
                iterator.remove();
            if (i == 55)
                iterator.remove();
            if (i == 56)
                iterator.remove();
            if (i == 57)
                iterator.remove();
            if (i == 58)
                iterator.remove();
            if (i == 59)
                iterator.remove();
            if (i == 60)
                iterator.remove();
            if (i == 61)
                iterator.remove();
            if (i == 64)
                iterator.remove();
            if (i == 65)
                iterator.remove();
            if (i == 66)
                iterator.remove();
            if (i == 67)
                iterator.remove();
            if (i == 68)
                iterator.remove();
        }
        return resList;
    }

    public static List<AlarmEvent> getAlarmType(Context context) {
        // A new list is built on every call, so callers such as getSaveAlarmType can change
        // subscribe state on the entries without touching another caller's copy. The 23 entries
        // are added in display order, not id order. A new type added here needs its group entry in
        // getDetectionMap as well.
        List<AlarmEvent> alarmEvents = new ArrayList<>();
        alarmEvents.add(new AlarmEvent(40, context.getString(R.string.channel_type4)));
        alarmEvents.add(new AlarmEvent(2, context.getString(R.string.key_alarm_type_motion_detection)));

        alarmEvents.add(new AlarmEvent(10, context.getString(R.string.ALARM_TYPE_VIDEO_CROSS)));
        alarmEvents.add(new AlarmEvent(11, context.getString(R.string.ALARM_TYPE_VIDEO_AREA)));
        alarmEvents.add(new AlarmEvent(12, context.getString(R.string.alarm_type_in)));
        alarmEvents.add(new AlarmEvent(13, context.getString(R.string.alarm_type_out)));

        alarmEvents.add(new AlarmEvent(24, context.getString(R.string.alarm_type_move)));
        alarmEvents.add(new AlarmEvent(14, context.getString(R.string.alarm_type_foget)));
        alarmEvents.add(new AlarmEvent(15, context.getString(R.string.alarm_type_pickup)));
        alarmEvents.add(new AlarmEvent(27, context.getString(R.string.alarm_type_forbidden_parking)));
        alarmEvents.add(new AlarmEvent(26, context.getString(R.string.alarm_type_loitering)));
        alarmEvents.add(new AlarmEvent(28, context.getString(R.string.alarm_type_gathering)));

        alarmEvents.add(new AlarmEvent(29, context.getString(R.string.alarm_type_virtual_focus)));
        alarmEvents.add(new AlarmEvent(30, context.getString(R.string.alarm_type_scene_change)));
        alarmEvents.add(new AlarmEvent(4, context.getString(R.string.ALARM_TYPE_VIDEO_LOSS)));
        alarmEvents.add(new AlarmEvent(3, context.getString(R.string.ALARM_TYPE_VIDEO_BLIND)));

        alarmEvents.add(new AlarmEvent(31, context.getString(R.string.alarm_type_audio_input_abnormal)));
        alarmEvents.add(new AlarmEvent(32, context.getString(R.string.alarm_type_sound_intensity_rise)));
        alarmEvents.add(new AlarmEvent(33, context.getString(R.string.alarm_type_sound_intensity_reduce)));

        alarmEvents.add(new AlarmEvent(25, context.getString(R.string.alarm_type_face)));

        alarmEvents.add(new AlarmEvent(41, context.getString(R.string.key_alarm_no_space)));
        alarmEvents.add(new AlarmEvent(9, context.getString(R.string.key_alarm_no_recoardable)));
        alarmEvents.add(new AlarmEvent(8, context.getString(R.string.key_alarm_no_hard_disk_error)));
        return alarmEvents;
    }

    public static HashMap<Integer, String> getDetectionMap(Context context) {
        // The capacity of 10 is only a starting size; the 26 puts below make the map grow. Many
        // ids share the same label text, so the map groups ids rather than naming each one. Ids
        // 21, 6 and 50 have a group here but no entry in getAlarmType.
        HashMap<Integer, String> typeNameMap = new HashMap<Integer, String>(10);
        typeNameMap.put(40, context.getString(R.string.channel_type4));

        typeNameMap.put(2, context.getString(R.string.key_alarm_type_motion_detection));

        typeNameMap.put(10, context.getString(R.string.key_alarm_type_perimeter_protection));
        typeNameMap.put(11, context.getString(R.string.key_alarm_type_perimeter_protection));
        typeNameMap.put(12, context.getString(R.string.key_alarm_type_perimeter_protection));
        typeNameMap.put(13, context.getString(R.string.key_alarm_type_perimeter_protection));

        typeNameMap.put(24, context.getString(R.string.key_alarm_type_behavioral_analysis));
        typeNameMap.put(14, context.getString(R.string.key_alarm_type_behavioral_analysis));
        typeNameMap.put(15, context.getString(R.string.key_alarm_type_behavioral_analysis));
        typeNameMap.put(27, context.getString(R.string.key_alarm_type_behavioral_analysis));
        typeNameMap.put(26, context.getString(R.string.key_alarm_type_behavioral_analysis));
        typeNameMap.put(28, context.getString(R.string.key_alarm_type_behavioral_analysis));

        typeNameMap.put(29, context.getString(R.string.key_alarm_type_video_diagnosis));
        typeNameMap.put(30, context.getString(R.string.key_alarm_type_video_diagnosis));
        typeNameMap.put(4, context.getString(R.string.key_alarm_type_video_diagnosis));
        typeNameMap.put(3, context.getString(R.string.key_alarm_type_video_diagnosis));

        typeNameMap.put(31, context.getString(R.string.key_alarm_type_audio_detection));
        typeNameMap.put(32, context.getString(R.string.key_alarm_type_audio_detection));
        typeNameMap.put(33, context.getString(R.string.key_alarm_type_audio_detection));
        typeNameMap.put(21, context.getString(R.string.key_alarm_type_audio_detection));

        typeNameMap.put(25, context.getString(R.string.key_alarm_type_target_snapshot));
        typeNameMap.put(6, context.getString(R.string.key_alarm_type_target_snapshot));
        typeNameMap.put(50, context.getString(R.string.key_alarm_type_target_snapshot));

        typeNameMap.put(41, context.getString(R.string.channel_system_alarm));
        typeNameMap.put(9, context.getString(R.string.channel_system_alarm));
        typeNameMap.put(8, context.getString(R.string.channel_system_alarm));
        return typeNameMap;
    }

    public static List<AlarmEvent> getSaveAlarmType(Context context, ArrayList<Integer> eventList) {
        // Starts from a fresh catalogue and calls setSubscribeState(1) only on entries whose id is
        // found in eventList; the rest keep their constructed state. Ids in eventList with no
        // catalogue entry are ignored, so eventList [2, 99] flags only the entry for id 2. The
        // nested loop costs catalogue size times eventList size, and a duplicate in eventList just
        // sets 1 again.
        List<AlarmEvent> alarmTypeList = AlarmTypeUtil.getAlarmType(context);
        for (int alarmTypeIndex = 0; alarmTypeIndex < alarmTypeList.size(); alarmTypeIndex++) {
            AlarmEvent alarmEvent = alarmTypeList.get(alarmTypeIndex);
            for (int curEventIndex = 0; curEventIndex < eventList.size(); curEventIndex++) {
                if (alarmEvent.getEventType() == eventList.get(curEventIndex)) {
                    alarmEvent.setSubscribeState(1);
                }
            }
        }
        return alarmTypeList;
    }
}
