package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.haibin.calendarview.Calendar;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What plays in the play windows, by global window position: the channel of each window, its
 * player, its per-window state (sound wanted, reconnect count, smart light mode, the device's own
 * recording) and, for playback, its search, recordings and speed. Positions with nothing on show
 * have no entry.
 */
public class VideoPlayer {
    private ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap = new ConcurrentHashMap<>();
    private final Map<Integer, PlayerItem> playerItemMap = new ConcurrentHashMap<>();
    private final SparseIntArray reconnectList = new SparseIntArray();
    private final SparseIntArray smartList = new SparseIntArray();
    private final SparseIntArray smartLightAbility = new SparseIntArray();
    private final SparseIntArray channelRecordType = new SparseIntArray();
    private final Map<String, Boolean> playBackModeMap = new HashMap<>();
    private boolean needCheckSmartLight = true;

    // playback
    private final SparseArray<Video> videoArray = new SparseArray<>();
    private final SparseArray<SearchParam> searchParamList = new SparseArray<>();
    private final SparseBooleanArray isSearchingArray = new SparseBooleanArray();
    public final SparseBooleanArray searchResultFlagArray = new SparseBooleanArray();
    private final SparseArray<SpeedCtrl> speedCtrlArray = new SparseArray<>();
    private final Map<String, Calendar> threeSchemeCalendarMap = new HashMap<>();
    private final Map<String, Map<String, Calendar>> playerCoreAllTimeCalendarMap = new HashMap<>();

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(ConcurrentHashMap<Integer, SubChannel> channelMap) {
        this.channelMap = channelMap;
    }

    public SubChannel getChannel(int pos) {
        return channelMap.get(pos);
    }

    public void setChannel(int pos, SubChannel channel) {
        if (channel == null) {
            channelMap.remove(pos);
        } else {
            channelMap.put(pos, channel);
        }
    }

    public Device getDevice(int pos) {
        SubChannel channel = getChannel(pos);
        return channel == null ? null : channel.getDevice();
    }

    /** The name of the channel in the window ("" for an empty window). */
    public String getQvPlayerChannelName(int pos) {
        SubChannel channel = getChannel(pos);
        return channel == null ? "" : channel.getName();
    }

    /** The windows' channels in window order, as the channel pickers take them. */
    public List<ChannelCard> getChannelCardList() {
        Integer[] positions = channelMap.keySet().toArray(new Integer[0]);
        Arrays.sort(positions);
        ArrayList<ChannelCard> cards = new ArrayList<>(positions.length);
        for (Integer pos : positions) {
            SubChannel channel = channelMap.get(pos);
            if (channel != null) {
                cards.add(new ChannelCard(channel));
            }
        }
        return cards;
    }

    public void swapChannel(int from, int to) {
        SubChannel a = channelMap.get(from);
        SubChannel b = channelMap.get(to);
        setChannel(from, b);
        setChannel(to, a);
    }

    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        return qvPcMap;
    }

    public QvPlayerCore getQvPc(int pos) {
        return qvPcMap.get(pos);
    }

    public void swapQvPlayer(int from, int to) {
        QvPlayerCore a = qvPcMap.get(from);
        QvPlayerCore b = qvPcMap.get(to);
        qvPcMap.remove(from);
        qvPcMap.remove(to);
        if (b != null) qvPcMap.put(from, b);
        if (a != null) qvPcMap.put(to, a);
    }

    /** The window playing the player with this native address, -1 for none. */
    public int getPcPosByPCamera(long addr) {
        for (Map.Entry<Integer, QvPlayerCore> entry : qvPcMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getAddr() == addr) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public Map<Integer, PlayerItem> getPlayerItemMap() {
        return playerItemMap;
    }

    public PlayerItem getPlayerItem(int pos) {
        PlayerItem item = playerItemMap.get(pos);
        if (item == null) {
            item = new PlayerItem();
            playerItemMap.put(pos, item);
        }
        return item;
    }

    public void removePlayerItem(int pos) {
        playerItemMap.remove(pos);
    }

    public void swapPlayerItem(int from, int to) {
        PlayerItem a = playerItemMap.remove(from);
        PlayerItem b = playerItemMap.remove(to);
        if (b != null) playerItemMap.put(from, b);
        if (a != null) playerItemMap.put(to, a);
    }

    /** Restores the windows that wanted sound (saved as window -> wanted). */
    public void initPlayerItemMap(HashMap<Integer, Boolean> needAudioMap) {
        playerItemMap.clear();
        for (Map.Entry<Integer, Boolean> entry : needAudioMap.entrySet()) {
            getPlayerItem(entry.getKey()).setNeedAudio(Boolean.TRUE.equals(entry.getValue()));
        }
    }

    public HashMap<Integer, Boolean> convertNeedAudioMap() {
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (Map.Entry<Integer, PlayerItem> entry : playerItemMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue().isNeedAudio());
        }
        return map;
    }

    public SparseIntArray getReconnectList() {
        return reconnectList;
    }

    public SparseIntArray getSmartList() {
        return smartList;
    }

    public SparseIntArray getSmartLightAbility() {
        return smartLightAbility;
    }

    public boolean isNeedCheckSmartLight() {
        return needCheckSmartLight;
    }

    public void setNeedCheckSmartLight(boolean needCheckSmartLight) {
        this.needCheckSmartLight = needCheckSmartLight;
    }

    /** Keys "cid,channelNo": whether the channel plays smoothly rather than in real time. */
    public Map<String, Boolean> getPlayBackModeMap() {
        return playBackModeMap;
    }

    /** The kind of the device's own recording in the window, -1 when it does not record. */
    public int getChannelRecordType(int pos) {
        return channelRecordType.get(pos, -1);
    }

    public void setChannelRecordType(int pos, int type) {
        channelRecordType.put(pos, type);
    }

    public void removeChannelRecordType(int pos) {
        channelRecordType.delete(pos);
    }

    public void swapChannelRecordType(int from, int to) {
        int a = getChannelRecordType(from);
        int b = getChannelRecordType(to);
        channelRecordType.put(from, b);
        channelRecordType.put(to, a);
    }

    public void clearChannelRecordType() {
        channelRecordType.clear();
    }

    // playback

    public SparseArray<Video> getVideoArray() {
        return videoArray;
    }

    public Video getVideo(int pos) {
        return videoArray.get(pos);
    }

    public SparseArray<SearchParam> getSearchParamList() {
        return searchParamList;
    }

    /** The window's search; a window never searched searches today. */
    public SearchParam getSearchParam(int pos) {
        SearchParam param = searchParamList.get(pos);
        if (param == null) {
            param = SearchParam.getDefaultInstance();
            searchParamList.put(pos, param);
        }
        return param;
    }

    public SparseBooleanArray getIsSearchingArray() {
        return isSearchingArray;
    }

    public SparseBooleanArray getSearchResultFlagArray() {
        return searchResultFlagArray;
    }

    /** A new search of the window starts: what the last one found is dropped. */
    public void resetParam(int pos) {
        videoArray.remove(pos);
        isSearchingArray.delete(pos);
        searchResultFlagArray.delete(pos);
        reconnectList.delete(pos);
    }

    /** The window's speed, normal forward when none was set. */
    public SpeedCtrl getSpeedCtrl(int pos) {
        SpeedCtrl speedCtrl = speedCtrlArray.get(pos);
        return speedCtrl == null ? new SpeedCtrl() : speedCtrl;
    }

    public void putSpeedCtrl(int pos, SpeedCtrl speedCtrl) {
        speedCtrlArray.put(pos, speedCtrl);
    }

    public void removeSpeedCtrl(int pos) {
        speedCtrlArray.remove(pos);
    }

    /** Plays at normal forward speed (recording is allowed only then). */
    public boolean isNormalPlayback(int pos) {
        return getSpeedCtrl(pos).isNormalForward();
    }

    /** The window's channel left: what was learnt of its device is dropped. */
    public void removeDevAbility(int pos) {
        smartLightAbility.delete(pos);
        smartList.delete(pos);
        channelRecordType.delete(pos);
    }

    /** Days with recordings gathered from the month searches of one calendar view. */
    public Map<String, Calendar> getThreeSchemeCalendarMap() {
        return threeSchemeCalendarMap;
    }

    /** The days with recordings of each channel (by name), as last searched. */
    public Map<String, Map<String, Calendar>> getPlayerCoreAllTimeCalendarMap() {
        return playerCoreAllTimeCalendarMap;
    }
}
