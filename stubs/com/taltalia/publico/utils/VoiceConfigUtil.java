// Stand-in for the maker's SDK: sound-wave Wi-Fi setup (the phone plays the network data to the camera).
package com.taltalia.publico.utils;

/**
 * The audio host is not rebuilt: the payload being "played" is kept until Stop, where a stand-in
 * camera can pick it up.
 */
public class VoiceConfigUtil {
    private static volatile String playingData;

    public static void Play(String lang, String data) {
        playingData = data;
        LogUtil.i("voice config play " + lang + ", " + (data == null ? 0 : data.length()) + " chars");
    }

    public static void Stop() {
        playingData = null;
        LogUtil.i("voice config stop");
    }

    public static String getPlayingData() {
        return playingData;
    }
}
