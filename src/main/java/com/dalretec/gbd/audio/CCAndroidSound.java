/*
 * Plays short sound effects through a sound pool, mapping game resource ids to loaded sound ids
 * and game channel indexes to the stream ids the pool returns. loadSound reads a binary config
 * file into mFileBuff, finds the segment named by nSoundFileIndex, loads every listed resource not
 * yet loaded and tags it with that segment, then drops the buffer. unloadSound later frees all
 * resources tagged with a segment. Each channel holds at most one controllable stream, and -1
 * marks an empty channel or an unloaded resource. Channel indexes at or above mChannelTotal are
 * ignored.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.files.android.CCAndroidFileHandle;
import com.dalretec.gbd.utils.CCDisposable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 声音播放器
 *
 */
public class CCAndroidSound implements CCDisposable {

	/**
	 * Config layout, little-endian: one 6-byte header entry per segment, a 2-byte item count then
	 * a 4-byte offset, and at that offset items of 34 bytes, a 2-byte resource id then a 32-byte
	 * file name.
	 */
	public static final int SoundHeadSize = 6;
	public static final int SoundInfoSize = 34;
	public static final int SoundFileNameLength = 32;

	public AndroidSoundIf javaSoundPool = null;	//声音池
	
	private class SoundChannel{
		public int mStreamId;

		public SoundChannel(){
			init();
		}

		public final void init(){
			mStreamId = -1;
		}
	}
	private class SoundRes{
		public int 	mSegmentId;
		/**
		 * mLoadedId is the pool's sound id or -1; mSegmentId is the segment whose loadSound loaded
		 * the resource.
		 */
		public int 	mLoadedId;

		public SoundRes(){
			init();
		}

		public final void init(){
			mSegmentId = -1;
			mLoadedId = -1;
		}
	}

	public SoundRes[]	mSoundRes;
	public int			mResourceTotal;
	
	public SoundChannel[] mSoundChannel; //对应Android的sound处理
	public int			   mChannelTotal;
	
	public byte[] 	mFileBuff;
	public long 	mFileLen;

	public CCAndroidSound(int nChannelTotal, int nResourceTotal){
		this(nChannelTotal, nResourceTotal, 0, 0);
	}
	// 后两个参数不使用
	public CCAndroidSound(int nChannelTotal, int nResourceTotal, int nReserved1, int nReserved2)
	{
		mChannelTotal 	= nChannelTotal;
		mResourceTotal 	= nResourceTotal;		

		javaSoundPool = new JavaSoundPool(nChannelTotal);

		//初始化Android sound处理
		mSoundChannel = new SoundChannel[nChannelTotal];
		for(int i=0; i<nChannelTotal; i++){
			mSoundChannel[i] = new SoundChannel();
		}
		mSoundRes = new SoundRes[nResourceTotal];
		for(int i=0; i<nResourceTotal; i++)
		{
			mSoundRes[i] = new SoundRes();
		}		
	}

	@Override
	public void dispose(){
		stopAllSound();
		javaSoundPool.dispose();
		javaSoundPool = null;
	}

	public void loadSound(String sDataFileName, int nSoundFileIndex)
	{
		int i, j;
		CCAndroidFileHandle fh;
		byte[] name = new byte[SoundFileNameLength];

		loadSoundCfg(sDataFileName);

		// A resource id must be below nResourceTotal or the lookup throws.
		int itemCount = getBufferData(mFileBuff, nSoundFileIndex*SoundHeadSize, 2);
		int offset = getBufferData(mFileBuff, nSoundFileIndex*SoundHeadSize+2, 4);
		
		for(i=0; i<itemCount; i++ )
		{
			int resId = getBufferData(mFileBuff, offset+i*SoundInfoSize, 2);
			// Resources already loaded are skipped, so they keep the segment that first loaded
			// them and are freed only when that segment is unloaded.
			if(mSoundRes[resId].mLoadedId == -1)
			{
				mSoundRes[resId].mSegmentId = nSoundFileIndex;
				copyBufferData(mFileBuff, name, offset+i*SoundInfoSize+2, SoundFileNameLength);
				
				// trim removes all characters up to U+0020, so it drops the zero padding of the
				// 32-byte name as well as spaces; the bytes are decoded with the platform default
				// charset.
				String sFilePath = ("audio//" + new String(name)).trim();
				fh = (CCAndroidFileHandle) Gbd.files.internal(sFilePath);
				try {
					AssetFileDescriptor fd = fh.getAssets().openFd(fh.path());
					// If opening or loading fails, mLoadedId stays -1 and playSound ignores the
					// resource.
					mSoundRes[resId].mLoadedId = javaSoundPool.load(fd, 1);
					fd.close();
				}
				catch (IOException err){
					err.printStackTrace();
				}
			}
		}
		
		// Dropping the buffer makes each loadSound call read the config file again.
		closeSoundCfg();
	}
	public final void unloadSound(int nSoundFileIndex)
	{
		int i;
		for(i=0; i<mResourceTotal; i++)
		{
			if((mSoundRes[i].mLoadedId != -1) && (mSoundRes[i].mSegmentId == nSoundFileIndex))
			{
				javaSoundPool.unload(mSoundRes[i].mLoadedId);
				mSoundRes[i].init();
			}
		}
	}

	public final void playSound(int nChannelIndex, int nSoundIndex){
		playSound(nChannelIndex, nSoundIndex, false, 1.0f, 1.0f);
	}
	public final void playSound(int nChannelIndex, int nSoundIndex, boolean bLoop, float fRate, float fVolume){
		// Stopping first releases the channel's previous stream; a loop count of -1 repeats until
		// stopped, and 0 plays once.
		stopSound(nChannelIndex);
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundRes[nSoundIndex].mLoadedId == -1) return;
		
		mSoundChannel[nChannelIndex].mStreamId = 
				javaSoundPool.play(mSoundRes[nSoundIndex].mLoadedId, fVolume, fVolume, 1, bLoop?-1:0, fRate);
	}
	public final void playSoundNoStop(int nChannelIndex, int nSoundIndex){
		playSoundNoStop(nChannelIndex, nSoundIndex, false, 1.0f, 1.0f);
	}
	public final void playSoundNoStop(int nChannelIndex, int nSoundIndex, boolean bLoop, float fRate, float fVolume){
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundRes[nSoundIndex].mLoadedId == -1) return;
		
		// Overwriting mStreamId leaves any earlier stream playing but out of reach of stopSound
		// and the other channel calls.
		mSoundChannel[nChannelIndex].mStreamId = 
				javaSoundPool.play(mSoundRes[nSoundIndex].mLoadedId, fVolume, fVolume, 1, bLoop?-1:0, fRate);	
	}
	public final void stopSound(int nChannelIndex){
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundChannel[nChannelIndex].mStreamId == -1) return;
		
		javaSoundPool.stop(mSoundChannel[nChannelIndex].mStreamId);
		// Resetting to -1 turns later pause, resume, volume and rate calls on this channel into
		// no-ops.
		mSoundChannel[nChannelIndex].init();
	}
	public final void stopAllSound(){
		for(int i=0; i<mChannelTotal; i++)
			stopSound(i);
	}


	public final void pauseSound(int nChannelIndex){
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundChannel[nChannelIndex].mStreamId == -1) return;
		
		// Pausing keeps the stream id, so resumeSound continues the same stream.
		javaSoundPool.pause(mSoundChannel[nChannelIndex].mStreamId);
	}
	public final void pauseAllSound(){
		for(int i=0; i<mChannelTotal; i++)
			pauseSound(i);
	}
	public final void resumeSound(int nChannelIndex){
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundChannel[nChannelIndex].mStreamId == -1) return;
		
		javaSoundPool.resume(mSoundChannel[nChannelIndex].mStreamId);
	}
	public final void resumeAllSound(){
		for(int i=0; i<mChannelTotal; i++)
			resumeSound(i);
	}
	public final void setSoundVolume(int nChannelIndex, float fVolume){
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundChannel[nChannelIndex].mStreamId == -1) return;
		
		javaSoundPool.setVolume(mSoundChannel[nChannelIndex].mStreamId, fVolume, fVolume);
	}
	public final void setSoundRate(int nChannelIndex, float fRate){
		if(nChannelIndex >= mChannelTotal) return;
		if(mSoundChannel[nChannelIndex].mStreamId == -1) return;
		
		javaSoundPool.setRate(mSoundChannel[nChannelIndex].mStreamId, fRate);
	}

	//=======================================================================
	private final void loadSoundCfg(String sFileName){
		if(mFileBuff != null) return;
		FileHandle fh 	= Gbd.files.internal(sFileName);
		mFileLen 	 	= fh.length();
		mFileBuff 	 	= new byte[(int) mFileLen];
		InputStream in = fh.read();
		try {
			// readFully reads until the whole buffer is filled.
			new DataInputStream(in).readFully(mFileBuff);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			mFileLen = 0;
		}
	}
	private void closeSoundCfg(){
		if(mFileBuff != null) 
			mFileBuff = null;
		mFileLen = 0;
	}
	// 按小端序读取len个字节
	private final int getBufferData(byte[] pSrc, int offset, int len)
    {
		int val = 0;
		for(int i=0; i<len; i++){
			int value = pSrc[offset+i] & 0xFF;
			// Byte i is shifted left by 8*i bits: bytes 0x34, 0x12 give 0x1234 = 4660, and a
			// 4-byte value whose top bit is set comes out negative.
			val += value << (i<<3);
		}	
		return val;
    }
	private final void copyBufferData(byte[] pSrc, byte[] pDest, int offset, int len)
	{
		for(int i=0; i<len; i++)
		{
			pDest[i] = pSrc[offset+i];
		}
	}
}
