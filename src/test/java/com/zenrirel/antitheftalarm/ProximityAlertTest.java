/*
 * Drives the Proximity_Alert activity under Robolectric, using a fake proximity sensor, shadow
 * media players and a main looper whose virtual time the tests advance. Before each test, sounds
 * are registered and the delay preference is cleared. A test may then add a sensor whose maximum
 * range is MAX_RANGE, launches the activity through the package's launch intent, and moves time
 * forward with idle while feeding readings with read. Assertions cover the seven-second arming
 * countdown, ringing on a far reading, the delay preference, sound choice, re-registration after
 * screen-off, disarming on destroy and the missing-sensor message.
 */
package com.zenrirel.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ProximityAlertTest {
    /**
     * The tests treat a reading equal to this range as the phone being taken away, and a reading
     * of 0 as the phone still being covered.
     */
    static final float MAX_RANGE = 5f;

    final Application app = RuntimeEnvironment.getApplication();
    final SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
    /**
     * Stays null unless addProximitySensor runs, which is how phoneWithoutProximitySensorSaysSo
     * gets a device without this sensor.
     */
    Sensor proximity;

    @Before
    public void givePhoneParts() {
        addSounds();
        // Resetting the delay before every test means a far reading rings after one idle second;
        // only delayPreferenceHoldsTheAlarmBack overrides it.
        setDelay("No time Delay");
    }

    static void addSounds() {
        // Gives every sound the activity may load a 1000 ms duration and no preparation delay, so
        // the shadow player can prepare whichever one is chosen.
        for (int id : new int[] {R.raw.siren, R.raw.scary, R.raw.siren2, R.raw.siren3, R.raw.siren4}) {
            ShadowMediaPlayer.addMediaInfo(sound(id), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static DataSource sound(int id) {
        // Builds the same android.resource URI form the activity is expected to hand to the
        // player, so getDataSource results compare equal.
        return DataSource.toDataSource("android.resource://com.zenrirel.antitheftalarm/" + id);
    }

    void addProximitySensor() {
        // Tests call this before launch, so the sensor is already present when the activity
        // starts.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(MAX_RANGE);
        shadowOf(sensors).addSensor(proximity);
    }

    void setDelay(String delay) {
        // commit writes synchronously, so the value is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("delay", delay).commit();
    }

    /** Starts the app as the launcher does: the manifest picks the activity. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest and loads it by name; asSubclass throws
        // if that class is not an Activity, and setup runs the activity through to resumed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    static void idle(int seconds) {
        // Runs main-looper tasks that fall due within the given virtual seconds; idle(0) runs only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void read(float distance) {
        // Delivers one reading to every listener on the fake sensor, then idles so that work
        // posted by the listener also runs.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {distance}).build());
        idle(0);
    }

    Proximity_Alert armed() throws ClassNotFoundException {
        Proximity_Alert alert = (Proximity_Alert) launch();
        // Seven seconds covers the countdown from 7 that armsThenRingsWhenTakenAwayUntilStopped
        // traces, so the alarm is armed on return.
        idle(7);
        return alert;
    }

    @Test
    public void armsThenRingsWhenTakenAwayUntilStopped() throws Exception {
        addProximitySensor();
        Proximity_Alert alert = (Proximity_Alert) launch();
        Button stop = alert.findViewById(R.id.btn);
        // The lock is captured before the click so it can still be checked after the activity
        // finishes.
        PowerManager.WakeLock firstLock = alert.wakeLock;
        // The button starts disabled and shows 7. After one second it shows 6, and after six more
        // it becomes an enabled Stop button.
        assertFalse(stop.isEnabled());
        assertEquals("7", stop.getText().toString());
        idle(1);
        assertEquals("6", stop.getText().toString());

        idle(6);
        assertTrue(stop.isEnabled());
        assertEquals("Stop", stop.getText().toString());
        assertEquals("Don't touch my phone", ((TextView) alert.findViewById(R.id.textView)).getText().toString());

        // A covered reading of 0 after arming must not ring, even after two more seconds.
        read(0f);
        idle(2);
        assertFalse(alert.ring.isPlaying());

        read(MAX_RANGE);
        idle(1);
        MediaPlayer ringing = alert.ring;
        assertTrue(ringing.isPlaying());

        // Stop must silence the player, finish the activity, kill the process and release the wake
        // lock.
        stop.performClick();
        assertFalse(ringing.isPlaying());
        assertTrue(alert.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(firstLock.isHeld());
    }

    @Test
    public void delayPreferenceHoldsTheAlarmBack() throws Exception {
        addProximitySensor();
        // With a 5 second delay, a far reading waits: at 4 seconds the player is silent but the
        // wake lock is held, and at 5 seconds it rings.
        setDelay("5 seconds");
        Proximity_Alert alert = armed();
        read(MAX_RANGE);
        idle(4);
        assertFalse(alert.ring.isPlaying());
        assertTrue(alert.wakeLock.isHeld());
        idle(1);
        assertTrue(alert.ring.isPlaying());
    }

    @Test
    public void ringlistPicksTheSoundAndFallsBackToSiren() throws Exception {
        // A ringlist of 2 selects scary, while 9 has no matching sound and falls back to siren.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ringlist", 2).commit();
        assertEquals(sound(R.raw.scary), shadowOf(((Proximity_Alert) launch()).ring).getDataSource());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ringlist", 9).commit();
        assertEquals(sound(R.raw.siren), shadowOf(((Proximity_Alert) launch()).ring).getDataSource());
        // A registered read failure together with ringlist 0 checks that an unreadable choice also
        // ends on siren.
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("unreadable"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ringlist", 0).commit();
        assertEquals(sound(R.raw.siren), shadowOf(((Proximity_Alert) launch()).ring).getDataSource());
    }

    @Test
    public void screenOffRegistersTheListenerAgain() throws Exception {
        addProximitySensor();
        Proximity_Alert alert = armed();
        // Removing the listener by hand stands for a lost registration; the screen-off broadcast
        // must add it back so that a far reading still rings.
        sensors.unregisterListener(alert.proximitySensorEventListener);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertTrue(shadowOf(sensors).hasListener(alert.proximitySensorEventListener));
        read(MAX_RANGE);
        idle(1);
        assertTrue(alert.ring.isPlaying());
    }

    @Test
    public void leavingWithoutStopDisarms() throws Exception {
        addProximitySensor();
        // Built directly rather than through launch, so the controller can drive pause, stop and
        // destroy.
        ActivityController<Proximity_Alert> controller = Robolectric.buildActivity(Proximity_Alert.class).setup();
        idle(7);
        Proximity_Alert alert = controller.pause().stop().destroy().get();
        // After destroy, neither a screen-off broadcast nor a far reading may start the alarm, and
        // the wake lock must be released.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        read(MAX_RANGE);
        idle(1);
        assertFalse(alert.ring.isPlaying());
        assertFalse(alert.wakeLock.isHeld());
    }

    @Test
    public void phoneWithoutProximitySensorSaysSo() throws Exception {
        // No sensor is added here, so once the arming time has passed the text view shows the
        // warning.
        Proximity_Alert alert = armed();
        assertEquals("No Proximity Sensor!", ((TextView) alert.findViewById(R.id.textView)).getText().toString());
    }
}
