/*
 * Plain state record for one IR frame transfer.
 */
package com.elnotra.dev;

final class IrFrameData {

	boolean sending;

	boolean learning;

	int index;

	int count;

	byte[] payload;

	boolean ready;

}
