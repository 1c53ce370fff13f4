/*
 * Animates a picker scroll one unit at a time in the direction of delta. After each step it asks
 * the picker's handler to redraw and pauses 2 ms, then makes a final pass over the items before
 * returning.
 */
package com.elnotra.view;

import android.os.Message;

final class FlingScrollTask implements Runnable {

    private final ScrollerNumberPicker picker;
    private final int delta;

    FlingScrollTask(ScrollerNumberPicker picker, int delta) {
        this.picker = picker;
        this.delta = delta;
    }

    @Override
    public void run() {
        // i counts the remaining steps from the size of delta, and j holds the direction. For
        // delta = 3 the counter reaches 2 and then 1, giving two one-unit steps, and then 0, which
        // takes the final branch.
        int i = delta > 0 ? delta : -delta;
        int j = (delta > 0 ? 1 : -1);
        while (true) {
            i--;
            if (i <= 0) {
                for (PickerItem item : picker.items)
                    item.scrollBy(i * j);

                Message msg = new Message();
                // 1 asks the handler to redraw the picker
                msg.what = 1;
                picker.handler.sendMessage(msg);

                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                for (PickerItem item : picker.items) {
                    if (item.isInCenter()) {
                        if (picker.listener != null) {
                        }
                        break;
                    }
                }
                return;
            }

            for (PickerItem item : picker.items)
                item.scrollBy(1 * j);

            Message msg = new Message();
            msg.what = 1;
            picker.handler.sendMessage(msg);

            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
