// Stand-in for the maker's SDK: entity (push payload).
package com.taltalia.publico.entity;

public class QvPushInfo {
}
