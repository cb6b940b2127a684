/*
 * Front end for game audio that owns one sound-effect player and one music player, both built by
 * init, and forwards each call to them. Two flags, both set true by init, gate most calls: sound
 * calls check mSoundEn and music calls check mMusicEn, so a disabled side silently ignores those
 * requests. Every call also checks its player for null, so calls made before init or after dispose
 * do nothing. onPause and onResume pause, and later resume, all music players and sound channels
 * in one call.
 */
package com.dalretec.gbd.audio;

import com.dalretec.gbd.utils.CCDisposable;

/**
 * Audio处理
 *
 */
public class CCAndroidAudio implements CCDisposable {

	public CCAndroidSound cSound = null;		///< 声音处理器
	public CCAndroidMusic cMusic = null; 		///< 音乐处理器
	public boolean mMusicEn;			///< 音乐使能
	public boolean mSoundEn;			///< 声音使能

	/**
	 * Sizes are fixed here: channel and player indexes at or above these totals are ignored
	 * further down, and resource ids must be below nSoundResTotal.
	 */
	public void init(int nMusicPlayerTotal, int nSoundChannelTotal, int nSoundResTotal){
		cSound = new CCAndroidSound(nSoundChannelTotal, nSoundResTotal);
		cMusic = new CCAndroidMusic(nMusicPlayerTotal);

		mMusicEn = true;
		mSoundEn = true;
	}

	// 后两个参数不使用
	public void init(int nMusicPlayerTotal, int nSoundChannelTotal, int nSoundResTotal, int nReserved1, int nReserved2){
		cSound = new CCAndroidSound(nSoundChannelTotal, nSoundResTotal);
		cMusic = new CCAndroidMusic(nMusicPlayerTotal);

		mMusicEn = true;
		mSoundEn = true;
	}

	/**
	 * Music is released first, then sound; nulling each reference turns every later call into a
	 * no-op until init runs again.
	 */
	@Override
	public void dispose() {
		if(cMusic != null){
			cMusic.dispose();
			cMusic = null;
		}
		if(cSound != null){
			cSound.dispose();
			cSound = null;
		}
	}

	/**
	 * Loading and unloading do not check mSoundEn, so resources can be prepared while sound is
	 * turned off.
	 */
	public void loadSound(String sDataFileName, int nSoundFileIndex){
		if(cSound != null)
			cSound.loadSound(sDataFileName, nSoundFileIndex);
	}
	public final void unloadSound(int nSoundFileIndex){
		if(cSound != null)
			cSound.unloadSound(nSoundFileIndex);

	}
	public final void playSound(int nChannelIndex, int nSoundIndex){
		playSound(nChannelIndex, nSoundIndex, false, 1.0f, 1.0f);
	}
	public final void playSound(int nChannelIndex, int nSoundIndex, boolean bLoop, float fRate, float fVolume){
		if(mSoundEn && cSound != null)
			cSound.playSound(nChannelIndex, nSoundIndex, bLoop, fRate, fVolume);
	}
	/**
	 * Unlike playSound, this does not stop the channel's current stream, so that stream keeps
	 * sounding but the channel then controls only the new one.
	 */
	public final void playSoundNoStop(int nChannelIndex, int nSoundIndex){
		playSoundNoStop(nChannelIndex, nSoundIndex, false, 1.0f, 1.0f);
	}
	public final void playSoundNoStop(int nChannelIndex, int nSoundIndex, boolean bLoop, float fRate, float fVolume){
		if(mSoundEn && cSound != null)
			cSound.playSoundNoStop(nChannelIndex, nSoundIndex, bLoop, fRate, fVolume);
	}
	public final void stopSound(int nChannelIndex){
		if(mSoundEn && cSound != null)
			cSound.stopSound(nChannelIndex);
	}
	public final void pauseSound(int nChannelIndex){
		if(mSoundEn && cSound != null)
			cSound.pauseSound(nChannelIndex);
	}
	public final void resumeSound(int nChannelIndex){
		if(mSoundEn && cSound != null)
			cSound.resumeSound(nChannelIndex);
	}
	public final void setSoundVolume(int nChannelIndex, float fVolume){
		if(mSoundEn && cSound != null)
			cSound.setSoundVolume(nChannelIndex, fVolume);
	}
	public final void setSoundRate(int nChannelIndex, float fRate){
		if(mSoundEn && cSound != null)
			cSound.setSoundRate(nChannelIndex, fRate);
	}
	public final boolean getSoundEnable(){ return mSoundEn;}
	/**
	 * Turning sound off only blocks later calls: streams already playing keep playing, and
	 * stopSound and stopAllSound are ignored while it is off.
	 */
	public final void setSoundEnable(boolean bEnable){ mSoundEn=bEnable;}
	public final void stopAllSound(){
		if(mSoundEn && cSound != null)
			cSound.stopAllSound();
	}
	/**
	 * Pausing runs even with sound disabled, while resumeAllSound needs the flag, so sound paused
	 * by onPause stays paused if sound is turned off before onResume.
	 */
	public final void pauseAllSound(){
		if(cSound != null)
			cSound.pauseAllSound();
	}
	public final void resumeAllSound(){
		if(mSoundEn && cSound != null)
			cSound.resumeAllSound();
	}
	public final void pauseMusic(int nPlayerIndex){
		if(mMusicEn && cMusic != null)
			cMusic.pauseMusic(nPlayerIndex);
	}
	public final void pauseAllMusic(){
		if(mMusicEn && cMusic != null)
			cMusic.pauseAllMusic();
	}
	public final void resumeMusic(int nPlayerIndex){
		if(mMusicEn && cMusic != null)
			cMusic.resumeMusic(nPlayerIndex);
	}
	public final void resumeAllMusic(){
		if(mMusicEn && cMusic != null)
			cMusic.resumeAllMusic();

	}
	public final void playMusic(int nPlayerIndex, String sFileName, boolean bLoop){
		if(mMusicEn && cMusic != null)
			cMusic.playMusic(nPlayerIndex, sFileName, bLoop);
	}
	public final void stopMusic(int nPlayerIndex){
		if(cMusic != null)
			cMusic.stopMusic(nPlayerIndex);
	}
	public final boolean getMusicEnable(){ return mMusicEn;}
	/**
	 * Turning music off also stops every player, whereas setSoundEnable leaves running sounds
	 * alone.
	 */
	public final void setMusicEnable(boolean bEnable){
		mMusicEn=bEnable;
		if (!bEnable){
			if (cMusic != null)
				cMusic.stopAllMusic();
		}
	}
	public final void setMusicVolume(int nPlayerIndex, float fVolume){
		if(mMusicEn && cMusic != null)
			cMusic.setMusicVolume(nPlayerIndex, fVolume);
	}
	public final void setMusickPosition(int nPlayerIndex, int nPosition){
		if(mMusicEn && cMusic != null)
			cMusic.setMusickPosition(nPlayerIndex, nPosition);
	}
	/**
	 * Returns 0 when music is disabled or not initialized, the same value as a player at its
	 * start.
	 */
	public final int getMusicPosition(int nPlayerIndex)
    {
		if(mMusicEn && cMusic != null)
			return cMusic.getMusicPosition(nPlayerIndex);
        return 0;
    }
	public final void setMusicLooping(int nPlayerIndex, boolean bLoop){
		if(mMusicEn && cMusic != null)
			cMusic.setMusicLooping(nPlayerIndex, bLoop);
	}

	//==========================================================================
	public final void onPause(){
		// Music is paused first; the music layer records which players were actually running, so
		// onResume restarts only those.
		pauseAllMusic();
		pauseAllSound();
	}

	public final void onResume(){
		resumeAllMusic();
		resumeAllSound();
	}
}
