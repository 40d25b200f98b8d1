/*
 * Plain persisted model with no logic of its own: each getter returns its field unchanged and each
 * setter stores its argument without any check. Extending BaseModel with @Table lets DBFlow build
 * a row adapter for it, so save, update and delete come from the library, and rows read back are
 * built through the public constructor and these accessors.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sub-device (channel, sensor, switch...) of the device whose `no` is deviceNo, as the
 * tb_sub_device_2 table stores it. The int, string and double args carry type-specific values.
 */
@Table
public class SubDeviceBean extends BaseModel {
    /**
     * Boxed, so it stays null until set, unlike the primitive fields, which start at 0, false or
     * 0.0. A caller that unboxes getNo() into a long before it is set gets a NullPointerException.
     */
    private Long no;
    /**
     * Also boxed and null until set, so a new bean has no link to its device until this is
     * assigned; the same unboxing rule applies to getDeviceNo().
     */
    private Long deviceNo;
    private String code;
    private String parentCode;
    private String name;
    /**
     * visibility and enable both default to false, so a bean built without setting them is hidden
     * and disabled.
     */
    private boolean visibility;
    private int id;
    private int type;
    private int subType;
    private boolean enable;
    private int source;
    /**
     * powers, weekdays and periods are kept as raw strings; nothing here parses or checks them, so
     * their format is whatever the code filling them writes.
     */
    private String powers;
    private String weekdays;
    private String periods;
    private long deviceSwitchState;
    private String ability;
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private int intArg5;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    private double doubleArg1;
    private double doubleArg2;
    private double doubleArg3;

    /**
     * DBFlow needs a public no-argument constructor to create an instance before filling it from a
     * loaded row; leaving only constructors that take arguments would break loading.
     */
    public SubDeviceBean() {
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public Long getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Long deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public long getDeviceSwitchState() {
        return deviceSwitchState;
    }

    public void setDeviceSwitchState(long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public int getIntArg3() {
        return intArg3;
    }

    public void setIntArg3(int intArg3) {
        this.intArg3 = intArg3;
    }

    public int getIntArg4() {
        return intArg4;
    }

    public void setIntArg4(int intArg4) {
        this.intArg4 = intArg4;
    }

    public int getIntArg5() {
        return intArg5;
    }

    public void setIntArg5(int intArg5) {
        this.intArg5 = intArg5;
    }

    public String getStringArg1() {
        return stringArg1;
    }

    public void setStringArg1(String stringArg1) {
        this.stringArg1 = stringArg1;
    }

    public String getStringArg2() {
        return stringArg2;
    }

    public void setStringArg2(String stringArg2) {
        this.stringArg2 = stringArg2;
    }

    public String getStringArg3() {
        return stringArg3;
    }

    public void setStringArg3(String stringArg3) {
        this.stringArg3 = stringArg3;
    }

    public double getDoubleArg1() {
        return doubleArg1;
    }

    public void setDoubleArg1(double doubleArg1) {
        this.doubleArg1 = doubleArg1;
    }

    public double getDoubleArg2() {
        return doubleArg2;
    }

    public void setDoubleArg2(double doubleArg2) {
        this.doubleArg2 = doubleArg2;
    }

    public double getDoubleArg3() {
        return doubleArg3;
    }

    public void setDoubleArg3(double doubleArg3) {
        this.doubleArg3 = doubleArg3;
    }
}
