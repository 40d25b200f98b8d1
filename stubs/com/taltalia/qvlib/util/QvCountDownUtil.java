// Stand-in for the maker's SDK: class (Kotlin lazy-created, so members missed by the scan).
package com.taltalia.qvlib.util;

public class QvCountDownUtil {
}
