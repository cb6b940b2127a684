/*
 * Plays background music on a fixed set of MediaPlayer instances, each addressed by its index and
 * created once in the constructor. playMusic reloads a player from an asset and starts it, and the
 * other methods act on that player in place. pauseMusic records in wasPlaying whether the player
 * was actually running, and resumeMusic restarts only players so marked, then clears the mark.
 * Indexes at or above mPlayerTotal are ignored, and indexes must not be negative.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.android.CCAndroidFileHandle;
import com.dalretec.gbd.utils.CCDisposable;

import java.io.IOException;

/**
 * 音乐播放控制
 */
public class CCAndroidMusic implements CCDisposable {
	public MediaPlayer[] player = null;	// 播放器
	public int mPlayerTotal; 				// 播放器数量
	/**
	 * Set by pauseMusic and read and cleared by resumeMusic; true means the player was running
	 * when it was paused.
	 */
	public boolean[] wasPlaying;

	public CCAndroidMusic(int nPlayerTotal){
		mPlayerTotal = nPlayerTotal;

		wasPlaying = new boolean[nPlayerTotal];

		player = new MediaPlayer[nPlayerTotal];
		for(int i=0; i<mPlayerTotal; i++){
			player[i] = new MediaPlayer();
			wasPlaying[i] = false;
		}
		
	}

	@Override
	public void dispose() {
		// After dispose the array is null, so any other method would throw; CCAndroidAudio avoids
		// that by dropping its reference.
		if(player == null) return;
		for(int i=0; i<mPlayerTotal; i++){
			if(player[i].isPlaying()) player[i].stop();
			player[i].release();
		}
		player = null;
	}

	public final void pauseMusic(int nPlayerIndex){
		if(nPlayerIndex >= mPlayerTotal) return;
		if(player[nPlayerIndex].isPlaying()){
			wasPlaying[nPlayerIndex] = true;
			player[nPlayerIndex].pause();
		}
		else{
			wasPlaying[nPlayerIndex] = false;
		}
	}
	public final void pauseAllMusic(){
		for(int i=0; i<mPlayerTotal; i++)
			pauseMusic(i);	
	}
	public final void resumeMusic(int nPlayerIndex){
		if(nPlayerIndex >= mPlayerTotal) return;
		if(wasPlaying[nPlayerIndex]) player[nPlayerIndex].start();
		wasPlaying[nPlayerIndex] = false;
	}
	public final void resumeAllMusic(){
		for(int i=0; i<mPlayerTotal; i++)
			resumeMusic(i);
	}
	public final void playMusic(int nPlayerIndex, String sFileName, boolean bLoop){
		stopMusic(nPlayerIndex);

		if(nPlayerIndex >= mPlayerTotal) return;

		CCAndroidFileHandle fh = (CCAndroidFileHandle) Gbd.files.internal(sFileName);
		try {
			// reset returns the player to the idle state, which MediaPlayer requires before
			// setDataSource, whether it was stopped, paused or never used.
			player[nPlayerIndex].reset();
			AssetFileDescriptor fd = fh.getAssets().openFd(fh.path());
			try {
				player[nPlayerIndex].setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			} finally {
				// The player keeps its own reference to the data, so the asset descriptor can be
				// closed before prepare, and is closed too when setDataSource fails.
				fd.close();
			}
			
			// prepare is synchronous, so start below runs on a ready player; an IOException from
			// any step is only printed and leaves the player not playing.
			player[nPlayerIndex].prepare();
			player[nPlayerIndex].seekTo(0);
			player[nPlayerIndex].setLooping(bLoop);
			player[nPlayerIndex].setVolume(1.0f, 1.0f);
            player[nPlayerIndex].start();
			
		}catch(IOException err){
			err.printStackTrace();
		}
	}
	public final void stopMusic(int nPlayerIndex){
		if(nPlayerIndex >= mPlayerTotal) return;
		// A paused player reports that it is not playing, so it is left paused rather than
		// stopped.
		if(player[nPlayerIndex].isPlaying()) 
            player[nPlayerIndex].stop();
	}
	public final void stopAllMusic(){
		for(int i=0; i<mPlayerTotal; i++)
			stopMusic(i);
	}
	public final void setMusicVolume(int nPlayerIndex, float fVolume){
		if(nPlayerIndex >= mPlayerTotal) return;
		player[nPlayerIndex].setVolume(fVolume, fVolume);
	}
	public final void setMusickPosition(int nPlayerIndex, int nPosition){
		if(nPlayerIndex >= mPlayerTotal) return;
		player[nPlayerIndex].seekTo(nPosition);
	}

	public final void setMusicLooping(int nPlayerIndex, boolean bLoop){
		if(nPlayerIndex >= mPlayerTotal) return;
		player[nPlayerIndex].setLooping(bLoop);
	}
	public final int getMusicPosition(int nPlayerIndex){
		if(nPlayerIndex >= mPlayerTotal) return 0;
        // Position in milliseconds, as MediaPlayer reports it.
        return player[nPlayerIndex].getCurrentPosition();
	}
}
