// Stand-in for the maker's SDK: class (phone-call state watcher).
package com.taltalia.qvlib.util;

public class QvTelephoneManager {
}
