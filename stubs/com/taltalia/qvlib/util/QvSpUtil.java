// Stand-in for the maker's SDK: abstract SharedPreferences base class.
package com.taltalia.qvlib.util;

public class QvSpUtil {
}
