/*
 * Lazily created singleton that collects log text; releaseInstance drops it together with its
 * contents.
 */
package com.zenbezo.manager.floatbar;

/**
 * log string buffer
 */
public class LogBuffer {
	private static LogBuffer instance;
	private StringBuilder buffer;

	private LogBuffer() {

	}

	public static LogBuffer getInstance() {
		if (instance == null) {
			instance = new LogBuffer();
		}
		return instance;
	}

	public static void releaseInstance() {
		instance = null;
	}

	public String getContent() {
		// An empty or cleared buffer reads as an empty string.
		if (buffer == null) {
			buffer = new StringBuilder();
		}
		return buffer.toString();
	}

	public void clearContent() {
		buffer = null;
	}

	public void append(String entry) {
		if (buffer == null) {
			buffer = new StringBuilder();
		}
		// Each entry ends with two newlines, so entries are separated by a blank line.
		buffer.append(entry).append("\n").append("\n");
	}
}
