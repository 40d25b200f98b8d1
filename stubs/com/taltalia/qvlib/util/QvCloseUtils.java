// Stand-in for the maker's utility library: closes streams quietly.
package com.taltalia.qvlib.util;

import java.io.Closeable;
import java.io.IOException;

public class QvCloseUtils {

    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    LogUtil.printStackTrace(e);
                }
            }
        }
    }
}
