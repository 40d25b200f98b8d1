// Stand-in for the maker's SDK: singleton returning Gson.
package com.taltalia.qvlib.util;

public class QvGsonUtil {
}
