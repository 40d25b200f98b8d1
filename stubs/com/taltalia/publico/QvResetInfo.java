// Stand-in for the maker's SDK: a device's reset information (only passed on by the app).
package com.taltalia.publico;

public class QvResetInfo {
}
