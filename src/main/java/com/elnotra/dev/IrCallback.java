package com.elnotra.dev;

public interface IrCallback {
    void onResult(Object obj, int i);
}
