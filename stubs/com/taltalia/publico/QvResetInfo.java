// Stand-in for the maker's SDK: entity (type arg only).
package com.taltalia.publico;

public class QvResetInfo {
}
