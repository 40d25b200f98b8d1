// Stand-in for the maker's SDK: a device's ability set, parsed from its transparent ability data.
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;

import java.math.BigInteger;

/**
 * The ability data is a hexadecimal bitmap: bit n set means the device supports ability n.
 * Empty or unreadable data supports nothing.
 */
public class QvDeviceAbility {
    public static final int ABILITY_BROWSE_LIVE = 1;
    public static final int ABILITY_BROWSE_FILE = 2;
    /**
     * The device reports whether https is on (bit 85), so no https query is needed.
     */
    public static final int ABILITY_HTTPS_STATE = 84;
    public static final int ABILITY_HTTPS_OPEN = 85;

    private final String uid;
    private final String abilityInfo;
    private final BigInteger bits;

    public QvDeviceAbility(String uid, String abilityInfo) {
        this.uid = uid;
        this.abilityInfo = abilityInfo;
        BigInteger value = BigInteger.ZERO;
        if (!TextUtils.isEmpty(abilityInfo)) {
            try {
                value = new BigInteger(abilityInfo.trim(), 16);
            } catch (NumberFormatException e) {
                LogUtil.e("ability of " + uid + " unreadable: " + abilityInfo);
            }
        }
        this.bits = value;
    }

    public boolean getSupportStatus(int index) {
        return index >= 0 && bits.testBit(index);
    }

    public boolean isSupportBrowseLive() {
        return getSupportStatus(ABILITY_BROWSE_LIVE);
    }

    public boolean isSupportBrowseFile() {
        return getSupportStatus(ABILITY_BROWSE_FILE);
    }

    /**
     * The data carries no per-channel map; a channel has the device's live ability.
     */
    public boolean getRealPlayAbility(int channel) {
        return isSupportBrowseLive();
    }

    public boolean getReplayAbility(int channel) {
        return isSupportBrowseFile();
    }

    public boolean isOpenHttpsEnable() {
        return getSupportStatus(ABILITY_HTTPS_OPEN);
    }

    public void showInfo() {
        LogUtil.d("ability of " + uid + ": " + abilityInfo);
    }
}
