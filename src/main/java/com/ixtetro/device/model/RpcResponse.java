/*
 * fastjson model of an RPC message with method, value, errorcode and id keys. value is typed as
 * Object, so its runtime type depends on what was parsed or set.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class RpcResponse implements IJsonable {

    /**
     * Defaults to METHOD_2, which ActionConstants also names METHOD_DEFAULT. A message parsed
     * without a method key therefore keeps 2.
     */
    @JSONField(name = "method")
    int method = ActionConstants.METHOD_2;

    @JSONField(name = "value")
    Object value;

    @JSONField(name = "errorcode")
    int errorcode;

    @JSONField(name = "id")
    int id;

    public int getErrorcode() {
        return errorcode;
    }

    public int getId() {
        return id;
    }

    public int getMethod() {
        return method;
    }

    public Object getValue() {
        return value;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
