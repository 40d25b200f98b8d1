// Stand-in for the maker's SDK: static Rx helper.
package com.taltalia.qvlib.util;

public class EmitterUtils {
}
