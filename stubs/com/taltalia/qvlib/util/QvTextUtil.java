// Stand-in for the maker's SDK: static utility + nested class ClickBlock.
package com.taltalia.qvlib.util;

public class QvTextUtil {
    public static class ClickBlock {
    }

}
