package com.dalretec.gbd;

import com.dalretec.gbd.files.FileHandle;

/**
 * This interface enables access to files on internal, external and absolute paths.
 * 
 */
public interface Files {
	/**
	 * Selects how a path in getFileHandle is resolved.
	 */
	public enum FileType {
		Classpath, 
		
		Internal,
		
		External, 
		
		Absolute
	}

	public FileHandle getFileHandle (String fileName, FileType type);

	public FileHandle classpath (String path);
	
	/** Convenience method, file is relative to the root of the internal storage of the application */
	public FileHandle internal (String path);
	
	/**
	 * File is relative to the external storage root.
	 */
	public FileHandle external (String path);

	/**
	 * Path is used as given on the file system.
	 */
	public FileHandle absolute (String path);

	/** @return The path to the external storage directory on the file system. */
	public String getExternalStoragePath ();
	
	/**
	 * @return {@code true} if the external storage is ready for file IO.
	 */
	public boolean isExternalStorageAvailable ();
}
