// Stand-in for the maker's SDK: entity (share push payload).
package com.taltalia.publico.entity;

public class QvSharePushInfo {
}
