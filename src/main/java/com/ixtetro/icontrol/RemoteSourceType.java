/*
 * Integer constants LOCAL = 1 and CLOUD = 2, also gathered in the private VALUES array.
 */
package com.ixtetro.icontrol;

final class RemoteSourceType
{
  public static final int LOCAL = 1;
  public static final int CLOUD = 2;
  private static final int[] VALUES = { LOCAL, CLOUD };
}
