/*
 * Alerts the user while the service runs. Each start command reads the ringer mode and, unless it
 * is silent, starts a repeating vibration, then plays the default ringtone in normal mode only.
 * Destroying the service cancels the vibration and stops the ringtone, and that is what ends the
 * looping alert.
 */
package com.welvidor.ivp.core

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import app.core.Logger3

class AudioRingService : Service() {
    private var ringtone: Ringtone? = null
    private lateinit var mediaPlayer: MediaPlayer

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command, including repeated ones, runs startRinging again.
        startRinging(this)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startRinging(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringMode = audioManager.ringerMode
        Logger3.i("ringMode: $ringMode")
        if (ringMode == AudioManager.RINGER_MODE_SILENT) {
            // Be in silent mode -> neither vibrate nor ring
            return
        }

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Timings alternate off and on: wait 1500 ms, vibrate 800, pause 800, vibrate 800. Repeat
        // index 0 loops this until cancel is called.
        val vibratePattern = longArrayOf(1500, 800, 800, 800)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0))
        } else {
            vibrator.vibrate(vibratePattern, 0)
        }

        if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
            // Be in vibrate mode -> only vibrate
            return
        }

        // Be in normal mode -> vibrate and play ringtone
        ringtone?.stop()
        // Any earlier ringtone is stopped before it is replaced, so repeated starts leave none
        // playing untracked. A null ringtone from getRingtone skips play.
        ringtone =
            RingtoneManager.getRingtone(
                context,
                RingtoneManager.getActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE
                )
            )
        Logger3.i("ringtone: $ringtone")
        ringtone?.play()
    }

    private fun stopRinging(context: Context) {
        // The safe cast and the null checks let stopping run even when ringing never started.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()

        Logger3.i("ringtone: $ringtone")
        ringtone?.stop()
    }

    override fun onDestroy() {
        stopRinging(this)
        super.onDestroy()
    }
}
