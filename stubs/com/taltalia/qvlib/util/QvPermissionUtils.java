// Stand-in for the maker's SDK: static utility (runtime permissions).
package com.taltalia.qvlib.util;

public class QvPermissionUtils {
    public interface RequestPermission {
    }

}
