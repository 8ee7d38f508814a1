/*
 * Shows a screen of fifteen bike images. Tapping one starts an animation on that image and plays a
 * sound through SoundManager, and onClick decides which animation and sound each image gets.
 * onCreate sets up a banner ad, an interstitial ad, the views, four animations and the sound
 * table, and the lifecycle methods pause, resume and release them. A click counter, shared by
 * startAnimations and displayInterstitial, decides when an interstitial is tried. Each Animation
 * object is shared by several images, so while one is running, the other images that use it do not
 * react.
 */
package com.ixmezo.kidsbike;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {

	ImageView bike001, bike002, bike003, bike004, bike005;
	ImageView bike006, bike007, bike008, bike009, bike010;
	ImageView bike011, bike012, bike013, bike014, bike015;
	/**
	 * Image that the next startAnimations call animates. onClick sets it just before every call.
	 */
	ImageView tempImg;
	private SoundManager mSoundManager;
	Animation fadeout, slide, rotate, slideagain;
	private com.google.android.gms.ads.AdView adView;
	InterstitialAd interAd;
	/**
	 * Click counter for pacing the interstitial. startAnimations increments and resets it.
	 */
	int mClicks;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mClicks = 0;
		
		interAd = new InterstitialAd(this);
		interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// Create an ad.
		adView = new com.google.android.gms.ads.AdView(this);
		
	    adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");	
		adView.setAdSize(AdSize.SMART_BANNER);
		
		LinearLayout adLayout = findViewById(R.id.adLayout);		
				
		// Add the AdView to the view hierarchy.
		adLayout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdRequest.Builder interAdRequest = new AdRequest.Builder();
		
		adView.loadAd(adRequest);
		// Both ads are requested up front so that the interstitial can already be loaded when the
		// click count is reached.
		interAd.loadAd(interAdRequest.build());
		
		bike001 = findViewById(R.id.IVbike001);
		bike002 = findViewById(R.id.IVbike002);
		bike003 = findViewById(R.id.IVbike003);
		bike004 = findViewById(R.id.IVbike004);
		bike005 = findViewById(R.id.IVbike005);
		bike006 = findViewById(R.id.IVbike006);
		bike007 = findViewById(R.id.IVbike007);
		bike008 = findViewById(R.id.IVbike008);
		bike009 = findViewById(R.id.IVbike009);
		bike010 = findViewById(R.id.IVbike010);
		bike011 = findViewById(R.id.IVbike011);
		bike012 = findViewById(R.id.IVbike012);
		bike013 = findViewById(R.id.IVbike013);
		bike014 = findViewById(R.id.IVbike014);
		bike015 = findViewById(R.id.IVbike015);
		
		fadeout = AnimationUtils.loadAnimation(this, R.anim.alpha);
		rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
		slide = AnimationUtils.loadAnimation(this, R.anim.slide);
		slideagain = AnimationUtils.loadAnimation(this, R.anim.slideagain);
		
		if(fadeout != null) {
			fadeout.reset();
		}
		
		if(rotate != null) {
			rotate.reset();		
		}
		
		bike001.setOnClickListener(this);
		bike002.setOnClickListener(this);
		bike003.setOnClickListener(this);
		bike004.setOnClickListener(this);
		bike005.setOnClickListener(this);
		bike006.setOnClickListener(this);
		bike007.setOnClickListener(this);
		bike008.setOnClickListener(this);
		bike009.setOnClickListener(this);
		bike010.setOnClickListener(this);
		bike011.setOnClickListener(this);
		bike012.setOnClickListener(this);
		bike013.setOnClickListener(this);
		bike014.setOnClickListener(this);
		bike015.setOnClickListener(this);
		
		// initSounds must create the pool before any addSound call. Keys 1, 3, 4, 5, 7 and 8 are
		// exactly the audio numbers that onClick passes to startAnimations.
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());
		
		mSoundManager.addSound(1, R.raw.accelerate);
		mSoundManager.addSound(3, R.raw.engine);
		mSoundManager.addSound(4, R.raw.horn);
		mSoundManager.addSound(5, R.raw.horn2);
		mSoundManager.addSound(7, R.raw.rev2);
		mSoundManager.addSound(8, R.raw.screech);
	}
	
	/**
	 * Counts the click, then starts anim on tempImg with the sound for audio. Worked count:
	 * mClicks climbs from 0 to 16 over sixteen clicks. The seventeenth click sees 16 > 15, resets
	 * the count to 0 and tries the interstitial, so an ad is tried at most once every seventeen
	 * clicks.
	 */
	protected void startAnimations(int audio, Animation anim){
		if(mClicks > 15) {
			mClicks = 0;
			displayInterstitial();
		} else {
			mClicks++;
		}
		
		// A started but unfinished animation is left alone and no sound plays. Because animations
		// are shared, tapping bike004 while bike001 is still sliding does nothing.
		if(anim.hasStarted() == true) {
			if(anim.hasEnded() == true) {
				tempImg.startAnimation(anim);		
				mSoundManager.playSound(audio);				
			}
		} else {
			tempImg.startAnimation(anim);
			mSoundManager.playSound(audio);				
		}
	}
	
	/**
	 * Shows the interstitial only once it has finished loading. Otherwise the count restarts, so
	 * the next try waits for another full run of clicks.
	 */
	public void displayInterstitial() {
		if (interAd.isLoaded()) {
			interAd.show();			
			// A shown ad is used up, so request the next one.
			interAd.loadAd(new AdRequest.Builder().build());
			
		} else {
			
			mClicks = 0;
		}
	}	
	
	@Override
	public void onClick(View v) {
		
		// Pairings repeat every six images: bike001, bike007 and bike013 all get slide with sound
		// 1, bike002, bike008 and bike014 get fadeout with sound 4, and so on through bike015.
		switch(v.getId()){
			case R.id.IVbike001:
				tempImg = bike001;
				startAnimations(1, slide);
				break;
			case R.id.IVbike002:
				tempImg = bike002;
				startAnimations(4, fadeout);
				break;
			case R.id.IVbike003:
				tempImg = bike003;
				startAnimations(3, slideagain);
				break;
			case R.id.IVbike004:
				tempImg = bike004;
				startAnimations(7, slide);
				break;
			case R.id.IVbike005:
				tempImg = bike005;
				startAnimations(5, rotate);
				break;
			case R.id.IVbike006:
				tempImg = bike006;
				startAnimations(8, slideagain);
				break;
			case R.id.IVbike007:
				tempImg = bike007;
				startAnimations(1, slide);
				break;					
			case R.id.IVbike008:
				tempImg = bike008;
				startAnimations(4, fadeout);
				break;
			case R.id.IVbike009:
				tempImg = bike009;
				startAnimations(3, slideagain);
				break;
			case R.id.IVbike010:
				tempImg = bike010;
				startAnimations(7, slide);
				break;
			case R.id.IVbike011:
				tempImg = bike011;
				startAnimations(5, rotate);
				break;
			case R.id.IVbike012:
				tempImg = bike012;
				startAnimations(8, slideagain);
				break;
			case R.id.IVbike013:
				tempImg = bike013;
				startAnimations(1, slide);
				break;					
			case R.id.IVbike014:
				tempImg = bike014;
				startAnimations(4, fadeout);
				break;
			case R.id.IVbike015:
				tempImg = bike015;
				startAnimations(3, slideagain);
				break;
		}		
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Analytics tracking starts here and stops in onStop, so the two calls stay paired across
	  // the visible lifetime.
	  EasyTracker.getInstance(this).activityStart(this);
	  
	}	
	
	@Override
	public void onPause() {
	  // The banner is paused before super.onPause and resumed after super.onResume, so it only
	  // runs while the activity is in front.
	  adView.pause();  
	  super.onPause();
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  adView.resume();
	}	
	
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onDestroy(){
	  // Destroy the AdView.
	  if (adView != null) {
	    adView.destroy();
	  }
	  // Frees the SoundPool, after which SoundManager can no longer play.
	  mSoundManager.release();
	  super.onDestroy();
	}
	
}
