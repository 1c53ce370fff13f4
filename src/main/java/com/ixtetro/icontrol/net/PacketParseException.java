/*
 * Checked exception carrying a fixed message and no cause.
 */
package com.ixtetro.icontrol.net;

public final class PacketParseException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  
  public PacketParseException()
  {
    super("网络传输数据解析或者打包异常");
  }
}
