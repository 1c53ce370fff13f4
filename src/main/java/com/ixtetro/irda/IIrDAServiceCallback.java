package com.ixtetro.irda;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks IrDAService broadcasts to every registered client. onDeviceSync gets 0 with a command,
 * 1 with neither, and 2 with device data.
 */
public interface IIrDAServiceCallback extends IInterface {
	void onClientCount(int count) throws RemoteException;

	/**
	 * <code>irCommand</code> may be null, depending on <code>state</code>.
	 */
	void onCommandSent(int state, IrCommand irCommand) throws RemoteException;

	/**
	 * <code>irCommand</code> and <code>deviceData</code> may be null, depending on <code>status</code>.
	 */
	void onDeviceSync(int status, IrCommand irCommand, Device deviceData) throws RemoteException;

	void onRooms(Rooms rooms) throws RemoteException;
	void onProgramInfo(ProgramInfo[] mProgramInfos) throws RemoteException;

}
