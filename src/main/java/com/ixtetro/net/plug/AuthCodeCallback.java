package com.ixtetro.net.plug;

public interface AuthCodeCallback
{

    public abstract void onAuthCode(int i, String s, String s1);
}
