// Stand-in for the maker's SDK: static utility.
package com.taltalia.qvlib.util;

public class QvToastUtil {
}
