package com.dalretec.gbd.files.android;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.dalretec.gbd.files.FileHandle;

/**
 * A file in the application's assets. Repeated slashes in the path ("image//sprite.act") are
 * reduced to one, as AssetManager requires.
 */
public class CCAndroidFileHandle extends FileHandle {
	private final AssetManager assets;

	public CCAndroidFileHandle(AssetManager assets, String path) {
		// "image//sprite.act" becomes "image/sprite.act". path() and every asset lookup use the
		// reduced form.
		super(new File(path.replaceAll("/+", "/")));
		this.assets = assets;
	}

	public AssetManager getAssets() {
		return assets;
	}

	@Override
	public InputStream read() {
		try {
			return assets.open(path());
		} catch (IOException e) {
			throw new RuntimeException("Error reading asset: " + path(), e);
		}
	}

	/**
	 * Compressed assets cannot be opened as a descriptor; their length comes from a stream.
	 */
	@Override
	public long length() {
		try {
			// openFd throws for compressed assets; the catch below measures those by stream
			// instead.
			AssetFileDescriptor fd = assets.openFd(path());
			long len = fd.getLength();
			fd.close();
			return len;
		} catch (IOException e) {
			try {
				InputStream in = read();
				// available() on a freshly opened asset stream is taken as the whole size.
				long len = in.available();
				in.close();
				return len;
			} catch (IOException e2) {
				return 0;
			}
		}
	}
}
