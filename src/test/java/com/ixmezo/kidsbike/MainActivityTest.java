/*
 * Drives MainActivity under Robolectric through its real layout, taps and lifecycle. It checks
 * where the banner and bikes sit, each bike's sound and animation, the tap count that shows an
 * interstitial, and the ad and tracker lifecycle calls. Each test gets a fresh activity from the
 * field initializers, because JUnit builds a new instance for every test. Playbacks are read from
 * a shadow of the activity's private SoundPool, and ad and tracker calls from the messages the
 * stubs log under their tags.
 */
package com.ixmezo.kidsbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.SoundPool;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() takes the activity through create, start, resume and visible, so its views are laid
	 * out before any test runs.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	/**
	 * Reflection reaches the private mSoundManager and then its mSoundPool, so renaming either
	 * field breaks every test.
	 */
	private final ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(
			ReflectionHelpers.getField(activity, "mSoundManager"), "mSoundPool"));

	/**
	 * Looks up the id by name, so 7 becomes "IVbike007".
	 */
	private ImageView bike(int number) {
		return activity.findViewById(activity.getResources().getIdentifier(
				String.format("IVbike%03d", number), "id", activity.getPackageName()));
	}

	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
		return messages;
	}

	/**
	 * The first call starts the animation at time 0, and the second steps one millisecond past its
	 * duration so that it counts as ended.
	 */
	private static void finish(Animation anim) {
		anim.getTransformation(0, new Transformation());
		anim.getTransformation(anim.getDuration() + 1, new Transformation());
	}

	@Test
	public void launchShowsBannerAboveFifteenBikes() {
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		assertTrue(logs("AdView").contains("loadAd"));
		Rect shown = new Rect();
		// A visible rect with nonzero height means the banner was actually laid out on screen, not
		// just added.
		assertTrue(adLayout.getChildAt(0).getGlobalVisibleRect(shown) && shown.height() > 0);
		int bannerBottom = shown.bottom;
		for (int number = 1; number <= 15; number++) {
			ImageView bike = bike(number);
			assertTrue("bike " + number, bike.isShown() && bike.getGlobalVisibleRect(shown));
			// A visible height equal to the view's height means the bike is not clipped by the
			// screen edge.
			assertEquals("bike " + number, bike.getHeight(), shown.height());
			assertTrue("bike " + number, shown.top >= bannerBottom);
		}
	}

	@Test
	public void tapPlaysThatBikesSoundAndAnimation() {
		// Bikes repeat in sixes, so bike 8 gives kind 1, which is the horn with fadeout.
		int[] sound = {R.raw.accelerate, R.raw.horn, R.raw.engine, R.raw.rev2, R.raw.horn2, R.raw.screech};
		Animation[] anim = {activity.slide, activity.fadeout, activity.slideagain, activity.slide, activity.rotate,
				activity.slideagain};
		for (int number = 1; number <= 15; number++) {
			int kind = (number - 1) % 6;
			// Counting before and after the tap detects the second use of a sound, such as bike 7
			// replaying the accelerate sound of bike 1.
			int played = sounds.getResourcePlaybacks(sound[kind]).size();
			bike(number).performClick();
			assertEquals("bike " + number, played + 1, sounds.getResourcePlaybacks(sound[kind]).size());
			assertSame("bike " + number, anim[kind], bike(number).getAnimation());
			// Ends the animation so a later bike that shares the same Animation object is not
			// skipped.
			finish(anim[kind]);
		}
	}

	@Test
	public void sharedAnimationInProgressSkipsOtherBikes() {
		bike(1).performClick();
		// Starts slide at time 0 without ending it, so it stays in progress.
		activity.slide.getTransformation(0, new Transformation());
		// Bike 4 is kind 3, which uses the same slide object as bike 1.
		bike(4).performClick();
		assertFalse(sounds.wasResourcePlayed(R.raw.rev2));
		assertNull(bike(4).getAnimation());
		// Both taps count, including the one that played nothing.
		assertEquals(2, activity.mClicks);

		finish(activity.slide);
		bike(4).performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.rev2));
		assertSame(activity.slide, bike(4).getAnimation());
	}

	@Test
	public void seventeenthTapShowsInterstitialWhenLoaded() {
		// Sixteen taps only raise the count, while the seventeenth resets it to 0 and shows the
		// interstitial loaded at launch.
		for (int tap = 1; tap <= 16; tap++) {
			bike(5).performClick();
		}
		assertEquals(16, activity.mClicks);
		assertFalse(logs("InterstitialAd").contains("show"));

		bike(5).performClick();
		assertEquals(0, activity.mClicks);
		assertEquals(1, logs("InterstitialAd").stream().filter("show"::equals).count());

		// The shown ad is used up, and the next one is requested for the next cycle.
		for (int tap = 1; tap <= 17; tap++) {
			bike(5).performClick();
		}
		assertEquals(0, activity.mClicks);
		assertEquals(2, logs("InterstitialAd").stream().filter("show"::equals).count());
	}

	@Test
	public void adAndTrackerFollowTheLifecycle() {
		assertEquals(List.of("activityStart MainActivity"), logs("EasyTracker"));
		// The resume from setup plus this chain give two pause and resume pairs on the banner,
		// then destroy.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(List.of("setAdUnitId ca-app-pub-0000000000000000/1111111111", "loadAd", "resume", "pause",
				"resume", "pause", "destroy"), logs("AdView"));
		// Stopping the activity pairs activityStop with the activityStart from launch.
		assertEquals(List.of("activityStart MainActivity", "activityStop MainActivity"), logs("EasyTracker"));
	}
}
