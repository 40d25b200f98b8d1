// Stand-in for the maker's SDK: static utility (MediaStore).
package com.taltalia.qvlib.util;

public class QvMediaStoreUtil {
}
