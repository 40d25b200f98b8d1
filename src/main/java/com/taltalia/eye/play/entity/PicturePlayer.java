package com.taltalia.eye.play.entity;

import com.taltalia.eye.sdk.qv.entity.Picture;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picture playback of the playback windows, per window: the searched pictures, the one on show,
 * the playing/paused flags, each picture's download state (0 loading, 1 done, 2 failed) and the
 * task id that marks the downloads of the current run. The display loop and the downloads run on
 * other threads, so every value is kept in a concurrent map.
 */
public class PicturePlayer {
    private final Map<Integer, Picture> pictures = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> currShowPicIndex = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> startPicIndex = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> picCount = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> picIsPlaybacking = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> picIsPause = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> isDraggingTimeShaft = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> isManualSinglePlay = new ConcurrentHashMap<>();
    private final Map<Integer, Long> playTaskId = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloadState = new ConcurrentHashMap<>();
    private final Map<Integer, List<Runnable>> downloadRunnables = new ConcurrentHashMap<>();
    private final Map<Integer, ExecutorService> downloadExecutors = new ConcurrentHashMap<>();
    private ExecutorService manualSingleDownloadExecutor;

    private static <T> T value(Map<Integer, T> map, int pos, T def) {
        T value = map.get(pos);
        return value == null ? def : value;
    }

    public Picture getPictures(int pos) {
        return pictures.get(pos);
    }

    public void setPictures(int pos, Picture picture) {
        if (picture == null) {
            pictures.remove(pos);
        } else {
            pictures.put(pos, picture);
        }
    }

    public int getCurrShowPicIndex(int pos) {
        return value(currShowPicIndex, pos, 0);
    }

    public void setCurrShowPicIndex(int pos, int index) {
        currShowPicIndex.put(pos, index);
    }

    /** The index a window's run started from; a new run of the window replaces it. */
    public Map<Integer, Integer> getStartPicIndexArray() {
        return startPicIndex;
    }

    public int getStartPicIndex(int pos) {
        return value(startPicIndex, pos, 0);
    }

    public int getPicCount(int pos) {
        return value(picCount, pos, 0);
    }

    public void setPicCount(int pos, int count) {
        picCount.put(pos, count);
    }

    public boolean getPicIsPlaybacking(int pos) {
        return value(picIsPlaybacking, pos, false);
    }

    public void setPicIsPlaybacking(int pos, boolean playbacking) {
        picIsPlaybacking.put(pos, playbacking);
    }

    public boolean getPicIsPause(int pos) {
        return value(picIsPause, pos, false);
    }

    public void setPicIsPause(int pos, boolean pause) {
        picIsPause.put(pos, pause);
    }

    public boolean getIsDraggingTimeShaft(int pos) {
        return value(isDraggingTimeShaft, pos, false);
    }

    public void setIsDraggingTimeShaft(int pos, boolean dragging) {
        isDraggingTimeShaft.put(pos, dragging);
    }

    public boolean getIsManualSinglePlay(int pos) {
        return value(isManualSinglePlay, pos, false);
    }

    public void setIsManualSinglePlay(int pos, boolean manual) {
        isManualSinglePlay.put(pos, manual);
    }

    public long getPlayTaskId(int pos) {
        return value(playTaskId, pos, 0L);
    }

    public void setPlayTaskId(int pos, long taskId) {
        playTaskId.put(pos, taskId);
    }

    /** The window's queued downloads and display steps no longer match any run. */
    public void resetPlayTaskId(int pos) {
        playTaskId.remove(pos);
    }

    public void clearPlayTaskIdArray() {
        playTaskId.clear();
    }

    public int getDownloadState(int pos, int index) {
        return value(downloadState, pos + ":" + index, 0);
    }

    private static <T> T value(Map<String, T> map, String key, T def) {
        T value = map.get(key);
        return value == null ? def : value;
    }

    public void setDownloadState(int pos, int index, int state) {
        downloadState.put(pos + ":" + index, state);
    }

    /** The window's download steps still waiting on the handler. */
    public synchronized List<Runnable> getDownloadRunnableList(int pos) {
        List<Runnable> list = downloadRunnables.get(pos);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            downloadRunnables.put(pos, list);
        }
        return list;
    }

    /** One download thread per window, so a window's pictures come in order. */
    public synchronized ExecutorService getDownloadExecutor(int pos) {
        ExecutorService executor = downloadExecutors.get(pos);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            downloadExecutors.put(pos, executor);
        }
        return executor;
    }

    public synchronized ExecutorService getManualSingleDownloadExecutor() {
        if (manualSingleDownloadExecutor == null) {
            manualSingleDownloadExecutor = Executors.newSingleThreadExecutor();
        }
        return manualSingleDownloadExecutor;
    }
}
