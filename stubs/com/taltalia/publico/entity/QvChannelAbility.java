// Stand-in for the maker's SDK: a channel's ability set as the device reports it while streaming.
package com.taltalia.publico.entity;

import android.text.TextUtils;

import java.math.BigInteger;

/**
 * The data is a hexadecimal bitmap like a device's ability data: bit n set means ability n (for
 * example stream n + 1 can be previewed).
 */
public class QvChannelAbility {
    private final String stringData;
    private final BigInteger bits;

    public QvChannelAbility(String stringData) {
        this.stringData = stringData;
        BigInteger value = BigInteger.ZERO;
        if (!TextUtils.isEmpty(stringData)) {
            try {
                value = new BigInteger(stringData.trim(), 16);
            } catch (NumberFormatException ignored) {
                // unreadable data supports nothing
            }
        }
        bits = value;
    }

    public String getStringData() {
        return stringData;
    }

    public boolean getSupportStatus(int index) {
        return index >= 0 && bits.testBit(index);
    }
}
