// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.publico.entity;

public class QvNetworkConfigInfo {
}
