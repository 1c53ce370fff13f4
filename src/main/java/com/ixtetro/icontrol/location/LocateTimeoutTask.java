/*
 * Waits 30 seconds on its own thread, then unregisters the GoogleLocHelper from its
 * LocationManager, ending the updates started by locate.
 */
package com.ixtetro.icontrol.location;

import com.ixtetro.icontrol.util.Logger;

final class LocateTimeoutTask implements Runnable {
    private final GoogleLocHelper outer;

    LocateTimeoutTask(GoogleLocHelper helper) {
	outer = helper;
    }

    @Override
    public final void run() {
	// removeUpdates runs only if the sleep completes; an interrupt is logged and leaves the
	// listener registered. The callback is never called here.
	try {
	    Thread.sleep(30 * 1000);
	    outer.locationManager.removeUpdates(outer);
	} catch (InterruptedException e) {
	    e.printStackTrace();
	    Logger.warn(
		    GoogleLocHelper.logTag,
		    "startLocate.........####.InterruptedException....e.msg = "
			    + e.getMessage());
	} catch (Exception e) {
	    e.printStackTrace();
	    Logger.warn(
		    GoogleLocHelper.logTag,
		    "startLocate.........####...Exception...e.msg = "
			    + e.getMessage());
	} catch (Error e) {
	    e.printStackTrace();
	    Logger.warn(
		    GoogleLocHelper.logTag,
		    "startLocate.........####...Error...e.msg = "
			    + e.getMessage());
	}
    }
}
