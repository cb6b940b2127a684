/*
 * Turns a file name and storage type into a FileHandle: Internal names become asset handles read
 * through the AssetManager given at construction, External names resolve under the external
 * storage root, and Classpath and Absolute names become plain file-system paths.
 */
package com.dalretec.gbd.files.android;

import java.io.File;

import android.content.res.AssetManager;
import android.os.Environment;

import com.dalretec.gbd.Files;
import com.dalretec.gbd.files.FileHandle;

/**
 * Files for Android: internal paths are assets, the others are file system paths.
 */
public class CCAndroidFiles implements Files {
	private final AssetManager assets;

	public CCAndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle getFileHandle(String fileName, FileType type) {
		// Any type other than Internal, Classpath or External falls to the absolute path; a null
		// type throws NullPointerException from the enum switch.
		switch (type) {
		case Internal:
			return internal(fileName);
		case Classpath:
			return classpath(fileName);
		case External:
			return external(fileName);
		default:
			return absolute(fileName);
		}
	}

	@Override
	public FileHandle classpath(String path) {
		// This is a plain relative path with no class-loader lookup, so it behaves the same as
		// absolute().
		return new FileHandle(new File(path));
	}

	@Override
	public FileHandle internal(String path) {
		return new CCAndroidFileHandle(assets, path);
	}

	@Override
	public FileHandle external(String path) {
		// The path is resolved under the external storage root, so "saves/a.dat" becomes that root
		// plus "/saves/a.dat".
		return new FileHandle(new File(Environment.getExternalStorageDirectory(), path));
	}

	@Override
	public FileHandle absolute(String path) {
		return new FileHandle(new File(path));
	}

	@Override
	public String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	@Override
	public boolean isExternalStorageAvailable() {
		// Only the fully mounted state counts, so a read-only mount reports false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
