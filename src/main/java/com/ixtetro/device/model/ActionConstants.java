package com.ixtetro.device.model;

/**
 * Method codes used by RpcResponse. The fields are not final, so each RpcResponse takes whatever
 * METHOD_2 holds at creation.
 */
public final class ActionConstants {
    public static int METHOD_0 = 0;
    public static int METHOD_1 = 1;
    public static int METHOD_2 = 2;
    // a stream without "method" is a set; a query names its method
    public static int METHOD_DEFAULT = METHOD_2;
    public static int METHOD_QUERY = METHOD_1;
}
