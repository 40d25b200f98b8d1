// Stand-in for the maker's SDK: callback that receives items one by one (LAN search).
package com.taltalia.publico.common;

public interface Callback<T> {
    void onResult(T result);
}
