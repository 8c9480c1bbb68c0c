package com.qc.qcloginsdk.dialog;

/**
 * A dialog's answer, such as "download" or "not_use".
 */
public interface Callable<T> {
    void call(T t);
}
