// Stand-in for the maker's SDK: a device's answer to an AP Wi-Fi setup (only passed on by the app).
package com.taltalia.publico.entity;

public class QvSetWifiRetInfo {
}
