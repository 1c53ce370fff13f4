/*
 * Calls the picker's offsetItems every 5 ms with amounts 0, 10, 20 and so on, signed by delta,
 * while the amount stays under five item heights. It then applies the last amount and snaps to the
 * nearest item.
 */
package com.elnotra.view;

final class SmoothScrollTask implements Runnable {

    private final ScrollerNumberPicker picker;
    private final int delta;

    SmoothScrollTask(ScrollerNumberPicker picker, int delta) {
        this.picker = picker;
        this.delta = delta;
    }

    @Override
    public void run() {
        int i;
        for (i = 0; i < picker.itemHeight * 5; i += 10) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            picker.offsetItems(delta > 0 ? i : -i);
        }

        // After the loop, i is one step past the last amount used. With itemHeight 60, i ends at
        // 300 and 290 is applied.
        picker.applyOffset(delta > 0 ? i-10 : -i+10);
        picker.snapToNearest();
    }
}
