// Stand-in for the maker's SDK: result of an SDK call, a code (0 = success) and a payload.
package com.taltalia.publico.entity;

public class QvResult<T> {
    private int code;
    private T result;

    public QvResult() {
    }

    public QvResult(int code) {
        this.code = code;
    }

    public QvResult(T result) {
        this.result = result;
    }

    public QvResult(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public T get() {
        return result;
    }

    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        this.result = (T) result;
    }

    public boolean retSuccess() {
        return code == 0;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The call succeeded and the answer came with a body.
     */
    public boolean getBodySuccess() {
        return code == 0 && result != null;
    }

    /**
     * The same code with the payload re-typed: the payload is kept when it is of the default's
     * type, else the default is used (null drops the payload).
     */
    @SuppressWarnings("unchecked")
    public <R> QvResult<R> convertToTargetTypeResult(R defaultValue) {
        R value = defaultValue;
        if (defaultValue != null && defaultValue.getClass().isInstance(result)) {
            value = (R) result;
        }
        return new QvResult<>(code, value);
    }

    @Override
    public String toString() {
        return "QvResult{code=" + code + ", result=" + result + '}';
    }
}
