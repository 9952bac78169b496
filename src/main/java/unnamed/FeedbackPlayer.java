/*
 * Turns game actions and state changes into sound, vibration and toasts. The constructor loads
 * both SoundEffects and MediaPlayerPool clips for every SoundSpec, looks up the proximity sensor,
 * and builds a listener that turns its readings into CUT actions. While the scene is ON, a handler
 * task reposts itself to vibrate and to retune the volume of the running stream. updateSound picks
 * either the looping MediaPlayer track or the SoundEffects stream, and pauses or stops the other
 * one. onAction and onStateChange are synchronized on this object, so action handling and state
 * transitions never run at the same time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.progimax.hairclipper.engine.Action;
import com.progimax.hairclipper.engine.State;

/**
 * Allow to generates feedback for specific actions : cut and on
 * 
 */
public final class FeedbackPlayer extends ActionListener {
	final Handler handler = new Handler();
	final SharedPreferences prefs;
	final ClipperGame game;
	final Vibrator vibrator;
	private final Context context;
	public final SensorManager sensorManager;
	public final Sensor proximitySensor;
	public SensorEventListener proximityListener;
	long lastCutTime;
	private boolean bladeTouching, cutting;
	/**
	 * Runs on the handler's thread, outside the lock that onAction holds. It ends its own repost
	 * chain at the first tick after the state leaves ON.
	 */
	final private Runnable vibrateTask = new Runnable() {
		@Override
		public final void run() {
			final boolean vibrationOn = Preferences.isVibrationEnabled(prefs);
			if(vibrationOn && vibrator != null) {
				try {
					// Catching the NullPointerException keeps the repost and volume update below
					// running even if vibrate throws.
					vibrator.vibrate(80);
				} catch(NullPointerException e) {
					e.printStackTrace();
				}
			}
			if(game.hasState(State.ON)) { // if game still on
				// the repeat delay follows the cut rate : slow rate -- long delay
				final long duration = MathUtil.lerpInt((1 - game.controller.rate),16, 200);
				// postAtTime measures against SystemClock.uptimeMillis, so the deadline must use
				// that clock and not currentTimeMillis.
				handler.postAtTime(
						this, SystemClock.uptimeMillis() +
						duration);
			}
			// The volume follows the time since lastCutTime, normalized against a 0 to 200 ms span
			// and scaled by 0.6, the same level updateSound uses. updateSound(true) resets
			// lastCutTime and starts the stream at volume 0.
			soundPool.setVolume(soundStream,
					MathUtil.normalize(System.currentTimeMillis()-lastCutTime,0,200) * 0.6f);
		}
	};
	SoundEffects soundPool;
	MediaPlayerPool mediaPool;
	int soundStream;
	private long lastPlayTime;
	private final Toast offToast;
	public final Toast notSupportedToast;
	
	/**
	 * Builds a centered short toast whose HTML text comes from Localizer, with a transparent
	 * background and white message text.
	 */
	private Toast makeToast(final String key) {
		final Toast r = Toast.makeText(context, Html.fromHtml(Localizer.getText(key)), Toast.LENGTH_SHORT);
		r.setGravity(Gravity.CENTER, 0, 0);
		r.getView().setBackgroundResource(android.R.color.transparent);
		final TextView tv = r.getView().findViewById(android.R.id.message);
		tv.setTextColor(Color.WHITE);
		return r;
	}
	
	public FeedbackPlayer(final Context context,final ClipperGame game, final SharedPreferences prefs) {
		this.game = game;
		this.context = context;
		this.prefs = prefs;
		// vibrator may come back null, which is why vibrateTask checks it before vibrating.
		vibrator =  (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		loadSounds();
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor returns null when the device has no proximity sensor. In that case no
		// listener is built, and HairController shows notSupportedToast instead of toggling
		// clipperOn.
		proximitySensor =  sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		if(proximitySensor != null) {
			proximityListener = new SensorEventListener() {
				@Override
				public final void onSensorChanged(final SensorEvent event) {
					if(event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
						final float value = event.values[0];
						// Only a reading of exactly 0 counts as covered (1); any other distance is
						// 0. The cut sound therefore follows a hand over the sensor.
						final float cover = value == 0 ? 1 : 0;
					  game.dispatchAction(Action.CUT, cover);
					}
				}
				@Override
				public final void onAccuracyChanged(
						final Sensor sensor, int accuracy) {
				}
			};
		}
		offToast = makeToast("proximity.off");
		notSupportedToast = makeToast("proximity.notsupported");
	}

	/**
	 * Fills both pools from Sounds.ALL_SOUNDS. The error listener calls it again after releasing
	 * both pools, which creates fresh SoundEffects and MediaPlayerPool objects.
	 */
	private void loadSounds() {
		soundPool = new SoundEffects(context);
		mediaPool = new MediaPlayerPool(context);
		final SoundSpec[] sounds = Sounds.ALL_SOUNDS;
		for(int i = 0; i<sounds.length; i++) {
			final SoundSpec s = sounds[i];
			soundPool.load(s.soundId);
			soundPool.load(s.clickId);
			final MediaPlayerPool pool = mediaPool;
			final int resId = s.resourceId;
			// An existing player for the resource is reused. MediaPlayer.create returns null on
			// failure, and that null is still stored at the put below.
			MediaPlayer player = pool.players.get(resId);
			if(player == null) {
				player = MediaPlayer.create(pool.context, resId);
				if(player != null) {
					player.setAudioStreamType(pool.streamType);
				}
			}
			// A null player stored here is what later makes updateSound and pauseSound log "Pool
			// is empty for resource" and skip playback.
			pool.players.put(resId, player);
			pool.paused.put(resId, false);
			// Returning true tells MediaPlayer the error was handled, so its completion listener
			// is not called for this error.
			if(player != null) player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public final boolean onError(MediaPlayer mp, int what, int extra) {
					// reload all sounds after a media error
					System.out.println("media error " + what );
					game.setState(State.NORMAL);
					soundPool.release();
					mediaPool.release();
					FeedbackPlayer.this.loadSounds();
					return true;
				}
			});
		}
		// -1 means no SoundEffects stream is running.
		soundStream = -1;
	}

	@Override
	public final void onStateChanged(final Signal signal) {
		// The cast assumes every signal reaching this listener is a State.
		final State s = (State)signal;
		onStateChange(s);
	}

	@Override
	public final void attach(Scene scene) {}
	
	/**
	 * lastPlayTime starts at 0, so the first call after construction always plays the click.
	 */
	private void playBladeSound(final float volume) {
		final long now = System.currentTimeMillis();
		final long elapsed = now - lastPlayTime;
		if(elapsed > 300) {  // at most one blade sound every 300 ms
			soundPool.play(game.sound.clickId, 0, 1f, volume);
			lastPlayTime = now;
		}
	}

	/**
	 * set cut end on off sound status
	 * @param state engine state(on or off)
	 */
	private synchronized void onStateChange(final State state) {
		// On ON, any pending vibrateTask is removed before posting, so repeated ON signals never
		// start a second vibration chain. Any other state stops the stream and pauses the
		// MediaPlayer track.
		switch(state) {
		case ON:
			handler.removeCallbacks(vibrateTask);
			handler.post(vibrateTask);
			updateSound(false);
			break;
		default:
			stopSound();
			pauseSound();
		}
	}
	/**
	 * Nothing happens unless the scene is ON. The MediaPlayer track plays when cutting with
	 * clipperOn, or when touching the blade with clipperOn false; every other combination uses the
	 * SoundEffects stream.
	 */
	private void updateSound(final boolean start) {
		if(game.hasState(State.ON)) {
			// playing cutting or bladeTouching as long as other action are performed
			if((cutting && game.controller.clipperOn) || (bladeTouching && !game.controller.clipperOn)) {
				final SoundSpec spec = game.sound;
				final MediaPlayerPool pool = mediaPool;
				final int resId = spec.resourceId;
				boolean playing;
				// A disabled pool is treated as not playing, but the start branch below also
				// requires enabled, so nothing is started either.
				if(pool.enabled) {
					final MediaPlayer player = pool.players.get(resId);
					if(player != null) {
						playing = player.isPlaying();
					} else {
						Log.e(MediaPlayerPool.TAG, "Pool is empty for resource " + resId);
						playing = false;
					}
				} else {
					playing = false;
				}
				if(!playing) {
					if(pool.enabled) {
						final MediaPlayer player = pool.players.get(resId);
						if(player == null) {
							Log.e(MediaPlayerPool.TAG, "Pool is empty for resource " + resId);
						} else {
							player.setLooping(true);
							// A track that pauseSound left paused resumes from its position;
							// otherwise it is rewound to the start.
							if(!pool.paused.get(resId)) {
								player.seekTo(0);
							}
							player.start();
							pool.paused.put(resId, false);
						}
					}
				}
				// The SoundEffects stream is stopped once the track is running, so only one source
				// sounds at a time.
				stopSound();
			} else {
				final SoundSpec s = game.sound;
				float volume = 0.6f;
				// start is true only for a CUT change while clipperOn is true. The stream then
				// begins silent, and vibrateTask raises its volume again.
				if(start) {
					lastCutTime = System.currentTimeMillis();
					volume = 0;
				}
				// The first call after a stop starts a stream; later calls retune and resume it.
				if(soundStream < 0) {
					// soundStream below 0 means the stream was stopped, so a new stream is created
					// at the controller's rate instead of being resumed.
					soundStream = soundPool.play(s.soundId, -1, game.controller.getRate(), volume);
				} else {
					soundPool.setRate(soundStream, game.controller.getRate());
					soundPool.setVolume(soundStream, volume);
					soundPool.resume(soundStream);
				}
				// The MediaPlayer track is paused rather than stopped, so its paused flag lets the
				// next switch resume it mid-track.
				pauseSound();
			}
		}
	}
	private void stopSound() {
		soundPool.stop(soundStream);
		// Resetting to -1 makes the next updateSound start a new stream instead of retuning the
		// old one.
		soundStream = -1;
	}

	private void pauseSound() {
		final SoundSpec s = game.sound;
		final MediaPlayerPool pool = mediaPool;
		final int resId = s.resourceId;
		if(pool.enabled) {
			final MediaPlayer player = pool.players.get(resId);
			if(player == null) {
				Log.e(MediaPlayerPool.TAG, "Pool is empty for resource " + resId);
				return;
			}
			// Only a playing player is paused and flagged, so the paused flag always marks a real
			// mid-track position.
			if(player.isPlaying()) {
				player.pause();
				pool.paused.put(resId, true);
			}
		}
	}
	
	@Override
	public final synchronized void onAction(final ClipperGame game, final Action action, final float value) {
		switch(action) {
		case RATE:
			// A rate change stops the stream and plays a half-volume click. It then sleeps 100 ms
			// on the caller's thread while holding this object's lock, and starts a new stream at
			// the new rate because stopSound reset soundStream.
			if(game.hasState(State.ON)) {
				stopSound();  // stop last sound
				playBladeSound(0.5f);
				try {
					Thread.sleep(100);
				} catch(InterruptedException e) {
					// ignored
				}
				updateSound(false);
			}
			break;
		case BUTTON:
			// The knob, the cursors and the button all send BUTTON, so each press gives a
			// full-volume click, limited to one every 300 ms.
			playBladeSound(1f);
			break;
		case PROXIMITY:
			// HairController sends 1 when clipperOn turns on and 0 when it turns off, so the toast
			// appears only on switching off. updateSound then picks the source that matches the
			// new clipperOn.
			if(value < 0.5f) {
				offToast.show();
			}
			updateSound(false);
			break;
		case TOUCH_BLADE:
			// HairController sends 1 while a finger moves over the blade during ON, and 0 on
			// release. Repeated identical values do nothing.
			final boolean currentTouched = value > 0.5f;
			if(currentTouched != bladeTouching) {
				bladeTouching = currentTouched;
				updateSound(false);
			}
			break;
		case CUT:
			final boolean currentCut = value > 0.5f;
			if(cutting != currentCut) {  // only react to new values
				cutting = currentCut;
				// With clipperOn false, the new cutting value is only recorded, and it takes
				// effect at the next updateSound from another action.
				if(game.controller.clipperOn) {
					updateSound(true);
				}
			}
		}
	}
}
