/*
 * Wraps a SoundPool that plays on the music stream with room for one stream, and maps small
 * integer keys chosen by the caller to loaded sample ids in a SparseIntArray. initSounds must run
 * first to create the pool, the map and the audio manager. After that, addSound fills the map,
 * playSound or playLoopedSound play a sample by key at the current music volume, and release frees
 * the pool.
 */
package com.ixmezo.kidsbike;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundManager 
{
  private SoundPool mSoundPool; 
  private AudioManager  mAudioManager;
  private Context mContext;
  private SparseIntArray mSoundPoolMap;
  
  public void initSounds(Context theContext) 
  { 
	   mContext = theContext;
	   // maxStreams of 1, so starting a new sound makes the pool stop a stream that is already
	   // playing.
	   mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	   mSoundPoolMap = new SparseIntArray();
	   mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
 } 

 public void release()
 {
   mSoundPool.release();
 }

 // Loads the sound several times with different priorities; the last loaded id is kept for the index.
 public void addSound(int index,int SoundID)
 {
   mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
   mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 3));
   mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 4));
   mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 5));
   mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 7));
 }


 public void playSound(int index) 
 {
   float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
 
   // Scales the volume to 0..1 as current over maximum, used for both channels. For example, 7 of
   // 15 gives about 0.47.
   streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
 
   mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
 }
 
 public void playLoopedSound(int index) 
 {
   float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
 
   streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
 
   // A loop value of -1 repeats until the sound is stopped, whereas the 0 in playSound plays it
   // once.
   mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
 }
}
