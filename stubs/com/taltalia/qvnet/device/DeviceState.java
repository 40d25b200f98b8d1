// Stand-in for a camera's or recorder's own state: its settings, clock, channels, storage and recordings, PTZ and alarms.
package com.taltalia.qvnet.device;

import com.google.gson.Gson;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a device remembers. Settings the app sends are kept as the device would keep them (a copy,
 * so later changes to the app's object do not reach the device) and handed back by the matching
 * get-call; the device's clock, channels, card recordings, PTZ positions and raised alarms are
 * kept here too.
 */
public class DeviceState {
    private static final Gson GSON = new Gson();
    /** A card holds this much recording when the device is switched on (it was recording before). */
    private static final long CARD_HISTORY_MS = 7L * 24 * 3600 * 1000;
    /** Recordings are cut into files of this length, on the clock's half hours. */
    public static final long FILE_MS = 30L * 60 * 1000;
    /** Formatting a card takes this long. */
    private static final long FORMAT_MS = 2000;
    /** An upgrade takes this long, then the device restarts on the new version. */
    private static final long UPGRADE_MS = 5000;
    private static final Pattern GMT = Pattern.compile("GMT([+-])(\\d{1,2}):?(\\d{2})", Pattern.CASE_INSENSITIVE);

    /** Alarm events a channel can raise: motion (2), video blind (3), video loss (4). */
    static final int[] ALARM_EVENTS = {2, 3, 4};

    private final DeviceNetwork.Device device;
    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final Map<Integer, String> channelNames = new ConcurrentHashMap<>();
    private final Map<Integer, List<QvAlarmEvent>> alarmEvents = new ConcurrentHashMap<>();
    /** Per channel, the spans the card recorded: [start, end], end -1 while recording. */
    private final Map<Integer, List<long[]>> recordSpans = new ConcurrentHashMap<>();
    private final List<long[]> alarms = new ArrayList<>();
    private final Map<Integer, int[]> ptz = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, Object[]>> presets = new ConcurrentHashMap<>();
    private volatile long clockOffset;
    private volatile String timeZone = "GMT+00:00";
    private volatile String timeZoneRule;
    private volatile boolean summerTime;
    private volatile long formatStart = -1;
    private volatile String version = "V5.1.0 build 230615";
    private volatile String offeredVersion;
    private volatile long upgradeStart = -1;
    private volatile String upgradeTarget;
    private volatile String wifiSsid;
    private volatile String wifiPassword;
    private int nextPresetId = 1;

    DeviceState(DeviceNetwork.Device device) {
        this.device = device;
        long since = device.bootTime - CARD_HISTORY_MS;
        for (int ch = 1; ch <= device.channels; ch++) {
            channelNames.put(ch, "CH" + ch);
            List<QvAlarmEvent> events = new ArrayList<>();
            for (int type : ALARM_EVENTS) {
                // motion detection is on out of the box, the others off
                events.add(new QvAlarmEvent(type, type == 2));
            }
            alarmEvents.put(ch, events);
            List<long[]> spans = new ArrayList<>();
            spans.add(new long[]{since, -1});
            recordSpans.put(ch, spans);
            ptz.put(ch, new int[]{0, 0, 1});
        }
    }

    // settings the app sends and reads back

    /** Keeps a copy of what the app set under this topic. */
    public void put(String topic, Object value) {
        if (value == null) {
            settings.remove(topic);
        } else {
            settings.put(topic, GSON.toJson(value));
        }
    }

    /** A copy of what was set under this topic, else what the device starts with (all fields empty). */
    public <T> T get(String topic, Type type) {
        String json = settings.get(topic);
        return GSON.fromJson(json != null ? json : defaultJson(type), type);
    }

    public boolean has(String topic) {
        return settings.containsKey(topic);
    }

    private static String defaultJson(Type type) {
        Class<?> raw = type instanceof Class ? (Class<?>) type : null;
        if (raw == null && type instanceof java.lang.reflect.ParameterizedType) {
            raw = (Class<?>) ((java.lang.reflect.ParameterizedType) type).getRawType();
        }
        if (raw != null && List.class.isAssignableFrom(raw)) {
            return "[]";
        }
        if (raw == Integer.class || raw == int.class) {
            return "0";
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return "false";
        }
        if (raw == String.class) {
            return "\"\"";
        }
        return "{}";
    }

    // clock and time zone

    /** The device's time now (its clock may have been set apart from the phone's). */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** "GMT+08:00": the device's zone as it reports it. */
    public String getTimeZone() {
        return timeZone;
    }

    /** The zone rule (e.g. "Asia/Shanghai") when the app sent one, else null. */
    public String getTimeZoneRule() {
        return timeZoneRule;
    }

    /**
     * Takes a zone in the forms the app sends ("GMT+08:00", "gmt+08:00" or "Asia/Shanghai GMT+08:00"); false
     * when it names no offset.
     */
    public boolean setTimeZone(String zone) {
        if (zone == null) {
            return false;
        }
        Matcher m = GMT.matcher(zone);
        if (!m.find()) {
            return false;
        }
        timeZone = String.format(Locale.US, "GMT%s%02d:%s", m.group(1), Integer.parseInt(m.group(2)), m.group(3));
        String rule = zone.substring(0, m.start()).trim();
        timeZoneRule = rule.isEmpty() ? null : rule;
        return true;
    }

    /** Sets the clock to a wall time of the device's zone ("2024-03-01T08:30:00"); false when unreadable. */
    public boolean setDateTime(String wallTime) {
        if (wallTime == null) {
            return false;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone(timeZone));
                format.setLenient(false);
                Date date = format.parse(wallTime.trim().toUpperCase(Locale.US));
                clockOffset = date.getTime() - System.currentTimeMillis();
                return true;
            } catch (java.text.ParseException ignored) {
                // the other form
            }
        }
        return false;
    }

    /** The device's wall time in its zone, "2024-03-01T08:30:00". */
    public String getDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(now()));
    }

    public boolean isSummerTime() {
        return summerTime;
    }

    public void setSummerTime(boolean on) {
        summerTime = on;
    }

    // channels

    public String getChannelName(int channel) {
        String name = channelNames.get(channel);
        return name != null ? name : "CH" + channel;
    }

    /** False for a channel the device does not have. */
    public boolean setChannelName(int channel, String name) {
        if (channel < 1 || channel > device.channels || name == null) {
            return false;
        }
        channelNames.put(channel, name);
        return true;
    }

    // alarm events

    /** The channel's alarm events with their switches (copies). */
    public List<QvAlarmEvent> getAlarmEvents(int channel) {
        List<QvAlarmEvent> copy = new ArrayList<>();
        List<QvAlarmEvent> events = alarmEvents.get(channel);
        if (events != null) {
            synchronized (events) {
                for (QvAlarmEvent e : events) {
                    copy.add(new QvAlarmEvent(e.getEventType(), e.isEnable()));
                }
            }
        }
        return copy;
    }

    /** Switches the channel's events the device has as the app says; others are ignored. False for an unknown channel. */
    public boolean setAlarmEvents(int channel, List<QvAlarmEvent> changes) {
        List<QvAlarmEvent> events = alarmEvents.get(channel);
        if (events == null || changes == null) {
            return false;
        }
        synchronized (events) {
            for (QvAlarmEvent change : changes) {
                for (QvAlarmEvent e : events) {
                    if (e.getEventType() == change.getEventType()) {
                        e.setEnable(change.isEnable());
                    }
                }
            }
        }
        return true;
    }

    public void setAlarmEvent(int channel, int type, boolean on) {
        List<QvAlarmEvent> change = new ArrayList<>();
        change.add(new QvAlarmEvent(type, on));
        setAlarmEvents(channel, change);
    }

    /** Off only when the channel has this event and it is switched off. */
    public boolean isAlarmEventOn(int channel, int type) {
        List<QvAlarmEvent> events = alarmEvents.get(channel);
        if (events == null) {
            return channel == 0;
        }
        synchronized (events) {
            for (QvAlarmEvent e : events) {
                if (e.getEventType() == type) {
                    return e.isEnable();
                }
            }
        }
        return true;
    }

    void addAlarm(int channel, int type, long time) {
        synchronized (alarms) {
            alarms.add(new long[]{channel, type, time});
        }
    }

    /** Raised alarms of a channel within [from, to]: {channel, type, time}. */
    public List<long[]> getAlarms(int channel, long from, long to) {
        List<long[]> found = new ArrayList<>();
        synchronized (alarms) {
            for (long[] alarm : alarms) {
                if ((channel <= 0 || alarm[0] == channel) && alarm[2] >= from && alarm[2] <= to
                        && alarm[2] >= cardStart()) {
                    found.add(alarm);
                }
            }
        }
        return found;
    }

    // storage and recordings

    /** Recording on or off for a channel from now on (its record setting). */
    public void setRecording(int channel, boolean on) {
        List<long[]> spans = recordSpans.get(channel);
        if (spans == null) {
            return;
        }
        synchronized (spans) {
            long[] last = spans.isEmpty() ? null : spans.get(spans.size() - 1);
            boolean recording = last != null && last[1] < 0;
            long now = System.currentTimeMillis();
            if (on && !recording) {
                spans.add(new long[]{now, -1});
            } else if (!on && recording) {
                last[1] = now;
            }
        }
    }

    /** Erases the card; recording goes on from the start of the format. */
    public void format() {
        long now = System.currentTimeMillis();
        formatStart = now;
        for (List<long[]> spans : recordSpans.values()) {
            synchronized (spans) {
                boolean recording = !spans.isEmpty() && spans.get(spans.size() - 1)[1] < 0;
                spans.clear();
                if (recording) {
                    spans.add(new long[]{now, -1});
                }
            }
        }
    }

    private long cardStart() {
        return formatStart;
    }

    /** 100 while a format runs, 101 when done (also when none ran). */
    public int formatProgress() {
        return formatStart >= 0 && System.currentTimeMillis() - formatStart < FORMAT_MS ? 100 : 101;
    }

    /**
     * The recording files of a channel that overlap [from, to], up to now: {start, end} of each,
     * cut on the half hours.
     */
    public List<long[]> recordings(int channel, long from, long to) {
        List<long[]> files = new ArrayList<>();
        List<long[]> spans = recordSpans.get(channel);
        if (spans == null || to < from) {
            return files;
        }
        long now = System.currentTimeMillis();
        List<long[]> copy;
        synchronized (spans) {
            copy = new ArrayList<>(spans);
        }
        for (long[] span : copy) {
            long spanEnd = span[1] < 0 ? now : span[1];
            long start = Math.max(span[0], from);
            long end = Math.min(spanEnd, to);
            if (end <= start) {
                continue;
            }
            long slot = Math.floorDiv(start, FILE_MS) * FILE_MS;
            for (long t = slot; t < end; t += FILE_MS) {
                long fileStart = Math.max(t, span[0]);
                long fileEnd = Math.min(t + FILE_MS, spanEnd);
                if (fileEnd > fileStart) {
                    files.add(new long[]{fileStart, fileEnd});
                }
            }
        }
        return files;
    }

    /** Days (1-31) of a month of the phone's calendar on which the channels in the mask have recordings. */
    public List<Integer> recordingDays(long channelMask, int year, int month) {
        List<Integer> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= last; day++) {
            calendar.set(year, month - 1, day, 0, 0, 0);
            long from = calendar.getTimeInMillis();
            long to = from + 24L * 3600 * 1000 - 1;
            for (int ch = 1; ch <= device.channels; ch++) {
                boolean inMask = channelMask == 0 || (ch <= 64 && (channelMask & (1L << (ch - 1))) != 0);
                if (inMask && !recordings(ch, from, to).isEmpty()) {
                    days.add(day);
                    break;
                }
            }
        }
        return days;
    }

    // PTZ

    /** Pan, tilt (degrees) and zoom (1-16) of a channel's lens. */
    public int[] getPtz(int channel) {
        int[] p = ptz.get(channel);
        return p == null ? new int[]{0, 0, 1} : p.clone();
    }

    /** Moves the lens by the given steps; pan wraps around, tilt stops at ±90, zoom at 1 and 16. */
    public void movePtz(int channel, int pan, int tilt, int zoom) {
        int[] p = ptz.get(channel);
        if (p == null) {
            return;
        }
        synchronized (p) {
            p[0] = Math.floorMod(p[0] + pan + 180, 360) - 180;
            p[1] = Math.max(-90, Math.min(90, p[1] + tilt));
            p[2] = Math.max(1, Math.min(16, p[2] + zoom));
        }
    }

    /** Stores the lens position of the channel as a preset; returns its id. */
    public synchronized String addPreset(int channel, String id, String name) {
        if (id == null) {
            id = String.valueOf(nextPresetId++);
        }
        presets.computeIfAbsent(channel, c -> new LinkedHashMap<>()).put(id, new Object[]{name, getPtz(channel)});
        return id;
    }

    public synchronized boolean deletePreset(int channel, String id) {
        Map<String, Object[]> map = presets.get(channel);
        return map != null && map.remove(id) != null;
    }

    /** Turns the lens to a preset; false when there is none with that id. */
    public synchronized boolean gotoPreset(int channel, String id) {
        Map<String, Object[]> map = presets.get(channel);
        Object[] preset = map == null ? null : map.get(id);
        int[] p = ptz.get(channel);
        if (preset == null || p == null) {
            return false;
        }
        int[] to = (int[]) preset[1];
        synchronized (p) {
            System.arraycopy(to, 0, p, 0, 3);
        }
        return true;
    }

    /** id to name of a channel's presets. */
    public synchronized Map<String, String> getPresets(int channel) {
        Map<String, String> list = new LinkedHashMap<>();
        Map<String, Object[]> map = presets.get(channel);
        if (map != null) {
            for (Map.Entry<String, Object[]> e : map.entrySet()) {
                list.put(e.getKey(), (String) e.getValue()[0]);
            }
        }
        return list;
    }

    // firmware

    public String getVersion() {
        return version;
    }

    /** The version the upgrade server offers this device (null: none newer). */
    public void offerFirmware(String newVersion) {
        offeredVersion = newVersion;
    }

    public String getOfferedVersion() {
        return offeredVersion;
    }

    /** Starts an upgrade to the offered version; false when none is offered. */
    public synchronized boolean startUpgrade() {
        if (isUpgrading()) {
            return true;
        }
        if (offeredVersion == null) {
            return false;
        }
        upgradeTarget = offeredVersion;
        offeredVersion = null;
        upgradeStart = System.currentTimeMillis();
        return true;
    }

    /** 0-100 while upgrading; -2 once done (the device restarted on the new version); -1 when none ran. */
    public synchronized int upgradeProgress() {
        if (upgradeStart < 0) {
            return -1;
        }
        long elapsed = System.currentTimeMillis() - upgradeStart;
        if (elapsed < UPGRADE_MS) {
            return (int) (elapsed * 100 / UPGRADE_MS);
        }
        if (upgradeTarget != null) {
            version = upgradeTarget;
            upgradeTarget = null;
            device.bootTime = System.currentTimeMillis();
        }
        return -2;
    }

    public synchronized boolean isUpgrading() {
        return upgradeTarget != null && System.currentTimeMillis() - upgradeStart < UPGRADE_MS;
    }

    // network

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifi(String ssid, String password) {
        wifiSsid = ssid;
        wifiPassword = password;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    // the lens of a fisheye camera (its channels are the lens's views)

    /**
     * The lens's setting: the channel it is reported on, how it is mounted (1 ceiling, 2 wall,
     * 3 desk) and its view mode, one entry a channel ("1,0,0,0": only channel 1 shows a view).
     */
    public String[] getFisheye() {
        return has("fisheye") ? get("fisheye", String[].class) : new String[]{"1", "1", fisheyeModes()[0]};
    }

    /** The view modes the lens offers: the whole picture alone, the unwarped views alone, all channels. */
    public String[] fisheyeModes() {
        if (device.channels < 2) {
            return new String[]{"1"};
        }
        StringBuilder whole = new StringBuilder("1");
        StringBuilder views = new StringBuilder("0");
        StringBuilder all = new StringBuilder("1");
        for (int ch = 2; ch <= device.channels; ch++) {
            whole.append(",0");
            views.append(",1");
            all.append(",1");
        }
        return new String[]{whole.toString(), views.toString(), all.toString()};
    }

    /** Takes a new setting and reports it; a view mode the lens does not offer is refused (false). */
    public boolean setFisheye(String channel, String mountMode, String mode) {
        if (!java.util.Arrays.asList(fisheyeModes()).contains(mode)) {
            return false;
        }
        put("fisheye", new String[]{channel, mountMode, mode});
        DeviceNetwork.reportState(device);
        return true;
    }

    /** The channels that show a view, as bits (bit 0 channel 1), as the device reports them to the cloud. */
    public int fisheyeChannelState() {
        String[] entries = getFisheye()[2].split(",");
        int bits = 0;
        for (int i = 0; i < entries.length; i++) {
            if (!"0".equals(entries[i].trim())) {
                bits |= 1 << i;
            }
        }
        return bits;
    }
}
