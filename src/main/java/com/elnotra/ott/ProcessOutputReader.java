/*
 * Thread that reads a process's output line by line, so the caller can wait on it with a timeout.
 */
package com.elnotra.ott;

import java.io.BufferedReader;

final class ProcessOutputReader extends Thread {
	/**
	 * Set only once the stream reaches its end; it stays null on timeout or read error, which
	 * runAdbCommand treats as no output.
	 */
	String output = null;
	private final BufferedReader reader;
	private StringBuilder buffer = new StringBuilder();

	ProcessOutputReader(BufferedReader processReader) {
		this.reader = processReader;
	}

	@Override
	public final void run() {
		try {
			String temp;
			while ((temp = reader.readLine()) != null) {
				buffer.append(temp);
				buffer.append("\n");
			}
			this.output = buffer.toString();
		} catch (Exception ignored) {
		}
	}
}
