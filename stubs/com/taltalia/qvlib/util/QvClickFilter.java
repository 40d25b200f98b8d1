// Stand-in for the maker's SDK: class.
package com.taltalia.qvlib.util;

public class QvClickFilter {
}
