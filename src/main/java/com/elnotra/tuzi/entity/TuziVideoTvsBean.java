/*
 * JSON-mapped response holding an int status and one TuziVideoTvsDataBean payload in
 * package-private fields.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

public class TuziVideoTvsBean implements IJsonable {
    TuziVideoTvsDataBean data;
    int status;

    public TuziVideoTvsDataBean getData() {
        return this.data;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(TuziVideoTvsDataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
