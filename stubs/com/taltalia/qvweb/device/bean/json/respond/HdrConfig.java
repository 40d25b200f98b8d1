// Stand-in for the maker's SDK: a device's answer: HDR config (only passed on by the app).
package com.taltalia.qvweb.device.bean.json.respond;

public class HdrConfig {
}
