/*
 * Holds the two direction constants. FORWARD (1) steps the match index up, and BACKWARD (2) steps
 * it down.
 */
package com.ixtetro.icontrol;

/**
 * 匹配方向；正向和反向。定义匹配的方向是向前还是向后

 * 如果是向前匹配的话，那么，那么匹配的值是递增的，如果向后匹配，那么，匹配的值是递减的（这个可以看 matchOnce 中的做法）;
 */
final class MatchDirection {

	public static final int FORWARD = 1;
	public static final int BACKWARD = 2;

	// 把匹配方向放在数组里
	private static final int[] directions = new int[] { FORWARD, BACKWARD };

	protected MatchDirection(){

    }
}
