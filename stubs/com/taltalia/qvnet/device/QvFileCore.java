// Stand-in for the maker's SDK: class: record file download.
package com.taltalia.qvnet.device;

public class QvFileCore {
}
