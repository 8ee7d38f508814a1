/*
 * Checks that SoundManager plays a key's loaded sound through its SoundPool at the music stream's
 * volume, once or looping, and plays nothing for a key with no sound.
 */
package com.ixmezo.kidsbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	@Test
	public void playsTheLastLoadedSoundOfAKeyAtTheMusicVolume() {
		Context context = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Music volume 6 of a maximum of 15 gives the 0.4 left and right volumes expected below.
		shadowOf(audio).setStreamMaxVolume(15);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);

		SoundManager manager = new SoundManager();
		manager.initSounds(context);
		manager.addSound(1, R.raw.horn);
		manager.addSound(3, R.raw.engine);
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(manager, "mSoundPool"));

		manager.playSound(3);
		manager.playLoopedSound(3);
		// Key 2 was never added, and the horn check below shows that nothing else was played in
		// its place.
		manager.playSound(2);
		List<Playback> played = pool.getResourcePlaybacks(R.raw.engine);
		// Fields are the sound id, left and right volume, priority, loop and rate, where loop 0
		// plays once and -1 repeats until stopped.
		assertEquals(List.of(new Playback(10, 0.4f, 0.4f, 1, 0, 1f), new Playback(10, 0.4f, 0.4f, 1, -1, 1f)), played);
		assertFalse(pool.wasResourcePlayed(R.raw.horn));
	}
}
