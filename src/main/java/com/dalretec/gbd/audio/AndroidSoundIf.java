/*
 * Sound-pool abstraction that CCAndroidSound drives through JavaSoundPool: load yields a sound id
 * that play and unload take, and play yields a stream id that the per-stream controls take.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

/**
 * Android适配的音频接口
 * 
 */
public interface AndroidSoundIf {
	public int load (AssetFileDescriptor afd, int priority);
	public void unload (int soundId);
	public int play (int soundId, float leftVolume, float rightVolume, int priority, int loop,
			float rate);
	public void pause (int streamId);
	public void resume (int streamId);
	public void setVolume (int streamId, float leftVolume, float rightVolume);
	public void setLoop (int streamId, int loop);
	public void setRate (int streamId, float rate);
	public void stop(int streamId);
	public void dispose ();
}
