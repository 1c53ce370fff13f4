package com.ixtetro.device.model;

/**
 * Method codes used by RpcResponse. The fields are not final, so each RpcResponse takes whatever
 * METHOD_2 holds at creation.
 */
public final class ActionConstants {
    public static int METHOD_0 = 0;
    public static int METHOD_1 = 1;
    public static int METHOD_2 = 2;
}
