/*
 * Single-method callback that receives a result object with a status code.
 */
package com.elnotra.dev;

public interface IrCallback {
    void onResult(Object result, int status);
}
