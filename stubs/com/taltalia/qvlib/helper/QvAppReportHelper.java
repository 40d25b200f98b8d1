// Stand-in for the maker's SDK: singleton.
package com.taltalia.qvlib.helper;

public class QvAppReportHelper {
}
