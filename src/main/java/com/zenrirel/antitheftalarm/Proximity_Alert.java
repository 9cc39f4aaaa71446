/*
 * Arms a phone alarm: a 7-second countdown takes a partial wake lock, then enables Stop, registers
 * a screen-off receiver and starts listening to the proximity sensor. When the sensor reports
 * nothing near, the sound chosen in onCreate from saved preferences starts after the saved delay
 * and loops. Stop silences it, releases the wake lock and either shows a loaded interstitial ad or
 * ends the process, and dismissing that ad ends it too. The player, wake lock and sensor listener
 * are fields shared by the timers, callbacks and click handler, and onDestroy undoes the
 * countdown, receiver, listener and wake lock.
 */
package com.zenrirel.antitheftalarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;

public class Proximity_Alert extends Activity implements View.OnClickListener {
	MediaPlayer ring;
	Sensor myProximitySensor;
	SensorManager mySensorManager;
	/**
	 * Delay in milliseconds for the alarm countdown; being static, it outlives this instance and
	 * keeps its last value whenever the saved delay label is not recognised.
	 */
	public static long time;
	private SensorManager sensorManager;
	private Button stopbutton;
	PowerManager.WakeLock wakeLock;
	private TextView textView;
	private TextView textView1;
	PowerManager pm;
	private InterstitialAd interstitialAd;
	private AdView adView;
	private CountDownTimer arming;
	private ScreenReceiver screenReceiver;

	private BroadcastReceiver ScreenStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String strAction = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(strAction)) {
			} else if (Intent.ACTION_SCREEN_OFF.equals(strAction)) {
			}
		}
	};

	SensorEventListener proximitySensorEventListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// The alarm fires once nothing is in front of the sensor any more
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY
					&& !(event.values[0] < event.sensor.getMaximumRange())
					&& !ring.isPlaying()) {
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Proximity_Alert.this);
				String delay = settings.getString("delay", "");
				if (delay != null) {
					// Maps the saved label to milliseconds, e.g. "10 seconds" gives 10000, so the
					// sound starts about ten seconds after the phone is uncovered. Any other
					// label, including the empty default, leaves time unchanged (0 before any
					// assignment).
					if(delay.equals("No time Delay")){time=1000;}
					else if (delay.equals("5 seconds")){time=5000;}
					else if (delay.equals("10 seconds")){time=10000;}
					else if (delay.equals("15 seconds")){time=15000;}


					// The 1000 ms interval only paces onTick, which does nothing; the alarm
					// depends on onFinish alone.
					new CountDownTimer(time, 1000) {
						public void onFinish() {
							ring.start();
							// Once the alarm rings, the CPU no longer has to be kept awake for the
							// sensor or the delay.
							if (wakeLock.isHeld()) {
								wakeLock.release();
							}

						}

						public void onTick(long millisUntilFinished) {
						}
					}.start();


				} else {
					// Reached only when getString returns null; the alarm then starts with no
					// countdown.
					ring.start();
				}
			}

		}


	};

	@SuppressLint("InvalidWakeLockTag")

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proximity__alert);
		RateUs.app_launched(this);


		stopbutton=findViewById(R.id.btn);
		stopbutton.setOnClickListener(this);
		// Stop stays disabled until the arming countdown finishes, by which time its first tick
		// has created the wake lock that onClick checks.
		stopbutton.setEnabled(false);
		adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
		adContainer.addView(adView);



// Request an ad
		adView.loadAd();

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		textView = findViewById(R.id.textView);
		textView1=findViewById(R.id.textView2);

		try {
			// This player is kept only for choice 0, a saved sound path; every other choice
			// releases it and loads a bundled raw sound instead.
			ring = new MediaPlayer();
			ring.setAudioStreamType(AudioManager.STREAM_MUSIC);
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			String ringuri = settings.getString("ringuri", "");
			// The default choice is 1, the siren; values outside 0 to 5 also end in the siren
			// branch.
			int choice=settings.getInt("ringlist",1);
			if(choice!=0){ring.release();}
			if(choice==1){

				ring=MediaPlayer.create(Proximity_Alert.this,R.raw.siren);
			}
			else if(choice==2){

				ring=MediaPlayer.create(Proximity_Alert.this,R.raw.scary);
			}
			else if(choice==3){

				ring=MediaPlayer.create(Proximity_Alert.this,R.raw.siren2);
			}
			else if(choice==4){

				ring=MediaPlayer.create(Proximity_Alert.this,R.raw.siren3);
			}
			else if(choice==5){

				ring=MediaPlayer.create(Proximity_Alert.this,R.raw.siren4);
			}
			else if(choice==0){

				// setDataSource and prepare are the calls here that can throw IOException, so the
				// fallback below serves choice 0.
				ring.setDataSource(ringuri);
				ring.prepare();
			}
			else {
				ring=MediaPlayer.create(Proximity_Alert.this,R.raw.siren);
			}

		} catch (IOException e) {
			e.printStackTrace();
			// A saved sound that can't be read falls back to siren, so the alarm still sounds.
			ring.release();
			ring=MediaPlayer.create(Proximity_Alert.this,R.raw.siren);
		}
		// Looping keeps the alarm sounding until onClick stops it.
		ring.setLooping(true);
		// The label shows millisUntilFinished/1000 truncated, so 6500 ms remaining reads 6.
		arming = new CountDownTimer(7000, 1000) {


			@Override
			public void onTick(long millisUntilFinished) {
				// One wake lock, made and acquired on the first tick, keeps the CPU awake while armed.
				if (wakeLock == null) {
					pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
					wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");

					wakeLock.acquire();
				}
				stopbutton.setText(""+millisUntilFinished/1000);
			}

			@Override
			public void onFinish() {
				stopbutton.setEnabled(true);
				stopbutton.setText("Stop");
				textView.setText("Don't touch my phone");
				textView1.setText("");
				// Listening starts only here, so moving the phone during the arming window cannot
				// trigger the alarm.
				screenreceiver();
				startProximitySensor();

			}
		}.start();
		this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

// Set listeners for the Interstitial Ad
		InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Dismissing the ad ends the app, the same end as the no-ad paths in
				// showinterstail.
				finishTheProcess();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Interstitial ad failed to load
				interstitialAd.loadAd();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		};

		interstitialAd.loadAd(
				interstitialAd.buildLoadAdConfig()
						.withAdListener(interstitialAdListener)
						.build());

	}
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

// Destroy the interstitial ad
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		// Leaving without Stop disarms: the countdown, receiver, listener and wake lock end here.
		arming.cancel();
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		sensorManager.unregisterListener(proximitySensorEventListener);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}
	/**
	 * Every branch ends the app: at once when no ad is loaded or it is invalidated, or through
	 * onInterstitialDismissed once a shown ad is closed.
	 */
	public void showinterstail(){
		if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
			finishTheProcess();

		}else{
			// Do not show the ad if it is already expired or invalidated
			if (interstitialAd.isAdInvalidated()) {
				finishTheProcess();

			} else {
				// Show the ad
				interstitialAd.show();

			}
		}
	}
	/**
	 * finish closes the activity, then killProcess ends the whole app process.
	 */
	public void finishTheProcess() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();


	}



	/**
	 * Registered only after arming; screen-on broadcasts also arrive through its filter but are
	 * ignored, and each screen-off re-registers the sensor listener.
	 */
	public class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				refreshListener();
			}
		}
	}

	public void refreshListener()
	{
		// Unregistering first keeps the listener registered once rather than twice.
		sensorManager.unregisterListener(proximitySensorEventListener);
		sensorManager.registerListener(proximitySensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
	}
	private void screenreceiver()
	{
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenReceiver();
		registerReceiver(screenReceiver, intentFilter);

	}


	@Override
	public void onClick(View view) {
		// A playing alarm is stopped and released, then replaced by a fresh, unstarted siren
		// player, so the calls that follow act on a live player.
		if (ring.isPlaying()) {
			ring.stop();
			ring.release();
			ring = MediaPlayer.create(this, R.raw.siren);
		}
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (ring.isPlaying()) {
			ring.stop();
		}
		showinterstail();
	}

	public void startProximitySensor() {
		 mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		myProximitySensor = mySensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		if (myProximitySensor == null) {
			// With no sensor nothing is registered and the alarm cannot fire; the message tells
			// the user why.
			textView.setText("No Proximity Sensor!");
		} else {
			mySensorManager.registerListener(proximitySensorEventListener,
					myProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

}
