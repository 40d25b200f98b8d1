// Stand-in for the maker's SDK: reads devices' CGI answers (error codes, ability data).
package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;

import java.math.BigInteger;

public class QvDeviceCgiCtrlCore {
    /**
     * The error a device gives for a request in the encrypted protocol it does not speak.
     */
    public static final int CGI_ERROR_NO_SUPPORT_ENCRYPT = 10004;

    /**
     * A missing error means success; other codes are passed on (e.g. 401, authentication failed).
     */
    public static int convertCgiError(Integer error) {
        return error == null ? 0 : error;
    }

    public static boolean isNoSupportEncryptProtocol(SystemAbilityInfoResp resp) {
        return resp != null && resp.getBody() != null && resp.getBody().getError() != null
                && resp.getBody().getError() == CGI_ERROR_NO_SUPPORT_ENCRYPT;
    }

    public static boolean isNoSupportNewEncryptProtocol(SystemNewAbilityInfoResp resp) {
        return resp != null && resp.getBody() != null && resp.getBody().getError() != null
                && resp.getBody().getError() == CGI_ERROR_NO_SUPPORT_ENCRYPT;
    }

    /**
     * The device's ability bitmap as the SDK keeps it (QvDeviceAbility): the device's bits plus
     * the https state of the scheme it answered on.
     */
    public static String convertToTransparentAbility(String ability, int cgiType, int cgiScheme) {
        BigInteger bits = BigInteger.ZERO;
        if (!TextUtils.isEmpty(ability)) {
            try {
                bits = new BigInteger(ability.trim(), 16);
            } catch (NumberFormatException ignored) {
                // unreadable ability: only the https state is known
            }
        }
        if (cgiScheme >= 0) {
            bits = bits.setBit(QvDeviceAbility.ABILITY_HTTPS_STATE);
            bits = cgiScheme == 1 ? bits.setBit(QvDeviceAbility.ABILITY_HTTPS_OPEN) : bits.clearBit(QvDeviceAbility.ABILITY_HTTPS_OPEN);
        }
        return bits.toString(16);
    }

    public static String convertToTransparentNewAbility(String ability, int cgiType, int cgiScheme) {
        return convertToTransparentAbility(ability, cgiType, cgiScheme);
    }
}
