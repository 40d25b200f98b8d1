// Stand-in for the maker's SDK: a device's reset information: the one-time code it hands out for binding.
package com.taltalia.publico;

public class QvResetInfo {
    private String code;

    public String getCode() {
        return code;
    }
}
