/*
 * Holds a bind-state result; bingCode starts at -2 until it is set.
 */
package com.taltalia.eye.device.add.entity;

public class BindStateResultBean {

    public int bingCode = -2;
    public String account;
    public String msg;
}
