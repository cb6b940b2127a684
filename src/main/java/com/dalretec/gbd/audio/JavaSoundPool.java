/*
 * Implements AndroidSoundIf by passing every call unchanged to an Android SoundPool created in the
 * constructor. The pool plays on the music audio stream and allows as many simultaneous streams as
 * the channel count given, which CCAndroidSound sets to its own channel total.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class JavaSoundPool implements AndroidSoundIf {
	public SoundPool soundPool = null;
	
	public JavaSoundPool(int soundChannel){	
		//使用音乐流播放
		soundPool = new SoundPool(soundChannel, AudioManager.STREAM_MUSIC, 0);
	}
	
	@Override
	public void dispose(){
		// The pool is nulled after release, so any later call throws NullPointerException.
		soundPool.release();
		soundPool = null;
	}
	
	@Override
	public int load(AssetFileDescriptor afd, int priority) {
		// Returns the sound id that play and unload take; SoundPool finishes loading
		// asynchronously.
		return soundPool.load(afd, priority);
	}

	@Override
	public void pause(int streamId) {
		soundPool.pause(streamId);		
	}

	@Override
	public int play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {		
		return soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}

	@Override
	public void resume(int streamId) {
		soundPool.resume(streamId);
	}

	@Override
	public void setVolume(int streamId,float leftVolume, float rightVolume) {
		soundPool.setVolume(streamId, leftVolume, rightVolume);
	}

	@Override
	public void setLoop(int streamId, int loop) {
		soundPool.setLoop(streamId, loop);		
	}

	@Override
	public void setRate(int streamId, float rate) {
		soundPool.setRate(streamId, rate);
	}
	
	@Override
	public void stop(int streamId) {
		soundPool.stop(streamId);		
	}

	@Override
	public void unload(int soundId) {
		soundPool.unload(soundId);
	}

}
