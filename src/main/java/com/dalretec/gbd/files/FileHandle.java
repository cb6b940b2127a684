package com.dalretec.gbd.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file on the file system. CCAndroidFileHandle overrides read and length for assets.
 */
public class FileHandle {
	protected final File file;

	public FileHandle(File file) {
		this.file = file;
	}

	public String path() {
		// The path as it was given, not made absolute.
		return file.getPath();
	}

	/**
	 * @return the file size in bytes, or 0 if it does not exist
	 */
	public long length() {
		return file.length();
	}

	/**
	 * Opens a stream on the file; the caller closes it.
	 * 
	 * @throws RuntimeException if the file cannot be opened
	 */
	public InputStream read() {
		try {
			// FileNotFoundException is an IOException, so a missing or unreadable file ends in the
			// catch below.
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + file, e);
		}
	}
}
