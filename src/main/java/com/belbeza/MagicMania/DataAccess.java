package com.belbeza.MagicMania;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes whole records in the app's private files.
 */
public class DataAccess {
	private FileInputStream m_Input;
	private FileOutputStream m_Output;

	/**
	 * @return false when the file does not exist
	 */
	public boolean OpenInputFile(Activity activity, String name) {
		// openFileInput throws FileNotFoundException, an IOException, when the file is missing.
		try {
			m_Input = activity.openFileInput(name);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Fills the buffer from the file; a shorter file leaves the rest as it was.
	 */
	public void read(byte[] buffer) {
		try {
			int offset = 0, count;
			// read may return fewer bytes than asked, so this loops until the buffer is full or
			// read returns -1 at the end of the file.
			while (offset < buffer.length && (count = m_Input.read(buffer, offset, buffer.length - offset)) > 0)
				offset += count;
		} catch (IOException e) {
			// An error leaves the bytes read so far in the buffer.
			e.printStackTrace();
		}
	}

	public void CloseInputFile() {
		try {
			m_Input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the file anew, emptied.
	 */
	public boolean OpenOutFile(Activity activity, String name) {
		try {
			// MODE_PRIVATE truncates an existing file, so a record shorter than the old one leaves
			// no old bytes behind.
			m_Output = activity.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void write(byte[] buffer) {
		try {
			m_Output.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseOutputFile() {
		try {
			m_Output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
