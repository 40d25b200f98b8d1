// Stand-in for the maker's SDK: a device's network card setting.
package com.taltalia.publico.entity;

public class QvNetworkConfigInfo {
    private String name;
    private String mac;
    private String dualNetworkCardStr;
    private boolean dhcp;
    private String ipaddress;
    private String subMask;
    private String gateway;

    public QvNetworkConfigInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getSubMask() {
        return subMask;
    }

    public void setSubMask(String subMask) {
        this.subMask = subMask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
