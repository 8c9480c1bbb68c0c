/*
 * Takes one value of type T and returns nothing, used as a callback.
 */
package com.qc.channeltap;

public interface Callable <T>
{
    void call(T t);
}
