/*
 * Holds a server reply: a numeric errcode and an untyped data payload that fastjson fills from the
 * JSON keys errcode and data. The getData overloads turn the payload into a typed value. They
 * serialize data back to a JSON string and parse it again. On failure they return null rather than
 * throw.
 */
package com.ixtetro.net.plug;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;

@JSONType(orders = {"errcode", "data"})
public class ApiResponse
    implements IJsonable
{

    public ApiResponse()
    {
    }

    public Object getData()
    {
        return data;
    }

    public <T> T getData(TypeReference<T> typereference)
    {
        // A null payload or the empty string returns null without parsing. A conversion error is
        // printed and also returns null, so callers cannot tell these cases apart.
        if(data == null || data.equals(""))
        {
            return null;
        }
        try
        {
            return JSON.parseObject(data.toString(), typereference);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    public <T> T getData(Class<T> clazz)
    {
        if(data == null || data.equals(""))
        {
            return null;
        }
        try
        {
            return JSON.parseObject(data.toString(), clazz);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    public int getErrcode()
    {
        return errcode;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    public void setErrcode(int errcode)
    {
        this.errcode = errcode;
    }

    @JSONField(name="data")
    Object data;
    @JSONField(name="errcode")
    int errcode;
}
