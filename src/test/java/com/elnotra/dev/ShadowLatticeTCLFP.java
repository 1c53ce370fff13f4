package com.elnotra.dev;

import android.content.Context;
import android.os.IBinder;

import com.ixtetro.irda.Device;
import com.ixtetro.irda.IIrDAServiceCallbackStub;
import com.ixtetro.irda.IrCommand;
import com.ixtetro.irda.ProgramInfo;
import com.ixtetro.irda.Rooms;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the TCL "FP" IR accessory behind LatticeTCLFP (a vendor device and native library that can't
 * be had): its natives openDevice/closeDevice. The accessory is there only once a test fits it; it opens and
 * closes, and through its side of the app's IrDA bridge ({@link #link()}, the callback its app registers with
 * IIrDAService) it takes each command the app sends while it is open and keeps it for a check. Its encoder
 * (encodeFPIrCommand) is not the accessory: it fails as the absent library does, so TclFpCodec's own form runs
 * as without this stand-in (left out, Robolectric would answer null for it). A test names this class in its
 * @Config(shadows).
 */
@Implements(LatticeTCLFP.class)
public class ShadowLatticeTCLFP {

    private static final List<IrCommand> taken = new ArrayList<IrCommand>();
    private static final Link link = new Link();
    private static boolean fitted;
    private static boolean open;

    /**
     * The accessory app's end of the bridge: it keeps the rooms and programmes the bridge hands it, and while
     * the accessory is open takes the commands the bridge hands on (onCommandSent, state 0).
     */
    public static final class Link extends IIrDAServiceCallbackStub {
        public volatile Rooms rooms;
        public volatile ProgramInfo[] programmes;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onClientCount(int count) {
        }

        @Override
        public void onCommandSent(int state, IrCommand irCommand) {
            synchronized (ShadowLatticeTCLFP.class) {
                if (open && state == 0 && irCommand != null) {
                    taken.add(irCommand);
                }
            }
        }

        @Override
        public void onDeviceSync(int status, IrCommand irCommand, Device deviceData) {
        }

        @Override
        public void onRooms(Rooms rooms) {
            this.rooms = rooms;
        }

        @Override
        public void onProgramInfo(ProgramInfo[] programInfos) {
            programmes = programInfos;
        }
    }

    /** The accessory is plugged in (or not), closed: an open after this finds it. */
    public static synchronized void fit(boolean present) {
        fitted = present;
        open = false;
        taken.clear();
    }

    /** The accessory's side of the IrDA bridge, for its app to register. */
    public static IIrDAServiceCallbackStub link() {
        return link;
    }

    /** The commands the accessory took, oldest first. */
    public static synchronized List<IrCommand> taken() {
        return new ArrayList<IrCommand>(taken);
    }

    @Implementation
    protected boolean openDevice(Context context) {
        synchronized (ShadowLatticeTCLFP.class) {
            open = fitted;
            return open;
        }
    }

    @Implementation
    protected void closeDevice() {
        synchronized (ShadowLatticeTCLFP.class) {
            open = false;
        }
    }

    @Implementation
    protected static IControlIRData encodeFPIrCommand(int frequency, byte[] irData) {
        throw new UnsatisfiedLinkError("no encoder library");
    }
}
