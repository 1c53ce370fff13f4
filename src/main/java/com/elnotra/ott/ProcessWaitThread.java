/*
 * Thread that blocks until a process exits and stores its exit code in exitResult, which stays
 * null if the wait is interrupted.
 */
package com.elnotra.ott;

final class ProcessWaitThread extends Thread {

    private Integer exitResult;
    private final Process process;

    @Override
    public final void run() {
        try {
            exitResult = Integer.valueOf(process.waitFor());
        } catch (InterruptedException e) {
        }
    }

    private ProcessWaitThread(Process process) {

        this.process = process;
    }

    /**
     * The byte argument is unused; it only selects this constructor.
     */
    ProcessWaitThread(Process process, byte b) {
        this(process);
    }

}
