// Stand-in for the maker's SDK: callback of an SDK call that reports only a result code (0 = success).
package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/**
 * Also usable where a LoadListener is expected: a full result reaches it as its code.
 */
public interface SimpleLoadListener extends LoadListener<Object> {
    void onResult(int code);

    @Override
    default void onResult(QvResult<Object> result) {
        onResult(result.getCode());
    }
}
