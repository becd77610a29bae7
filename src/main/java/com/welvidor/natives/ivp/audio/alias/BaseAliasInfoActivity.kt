/*
 * Base activity for editing an audio alias: it records and plays back an audio clip with a seconds
 * display, and lets the user pick, crop and upload a square avatar image. The avatar path runs
 * from showImageSourceDialog to the camera or gallery, then back through onActivityResult to a
 * UCrop square crop, then to decoding, saving and a multipart upload that sets imageUrl. Playback
 * uses one MediaPlayer created lazily and prepared asynchronously, with a PreciseCountdown that
 * advances playedTime and reports whole seconds. Subclasses supply the display and submission
 * behaviour through the four abstract hooks.
 */
package com.welvidor.natives.ivp.audio.alias

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.audioprofile.AudioAliasViewModel
import app.base.BaseBindingActivity
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView
import com.yalantis.ucrop.UCrop
import base.CommonData
import app.core.Logger2
import app.core.Logger3
import app.core.PreciseCountdown
import app.core.ToastUtil
import app.sheet.ActionSheet as ActionSheetDialog
import http.ApiFactory
import app.dalnelin.BitmapHelper
import kotlinx.android.synthetic.main.ivp_activity_audio_alias.*
import app.net.mapper.ResponseDataMapper
import app.network2.ErrorHandlingObserver
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.util2.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar

abstract class BaseAliasInfoActivity : BaseBindingActivity(), AudioAliasInfoView.AudioAliasInfoListener {

    lateinit var viewModel: AudioAliasViewModel
    private var disposable: Disposable? = null
    /**
     * Set from the info view through onValidated.
     */
    var isRecording: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Player length in ms, known only once the player is prepared; the countdown is measured
     * against it.
     */
    private var duration = 0
    private var audioDuration = 0L
    private var countDownTimer: PreciseCountdown? = null
    private var playedTime = 0L // ms

    /**
     * Fixed once per activity instance, so the camera output path and the crop destination are
     * both rebuilt from the same name.
     */
    private val imageName: String = Calendar.getInstance().timeInMillis.toString() + ".jpg"
    var imageUrl = ""

    /**
     * Countdown tick in ms; playedTime grows by this much on each tick.
     */
    private val tickInterval = 20L

    @SuppressLint("CheckResult")
    override fun onRecordClick() {
        // Any playback is paused before the record dialog opens.
        pausePlayer()
        val action = {
            AudioRecordDialogFragment.newInstance().show(supportFragmentManager, null)
        }
        // The dialog opens only if RecordPermissionConsumer sees the permission granted.
        requestRecordAudio(action)
    }

    fun onAudioUrlReady(accessUrl: String, durationMs: Long) {
        audioDuration = durationMs
        // Dropping the old player makes the next play click build a fresh one, because onPlayClick
        // creates a player only when mediaPlayer is null.
        releasePlayer()
        submitAudio(accessUrl, durationMs)
    }

    @SuppressLint("CheckResult")
    private fun openCameraWithPermission() {
        // Stored in the same field as the record permission request, and disposed in onDestroy.
        disposable = RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { result ->
                if (result) {
                    // The camera writes the full image to this file, and the 1003 result branch
                    // reads back the same path.
                    val f = File(CommonData.zoneDir + imageName)
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val imageUri: Uri = FileProvider.getUriForFile(
                        context,
                        "com.smallmike.weimai.fileProvider",
                        f
                    )
                    Logger2.debug(imageUri.toString())
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    // 1003 is matched in onActivityResult to crop the captured file.
                    startActivityForResult(intent, 1003)
                } else {
                    ToastUtil.showToast("当前应用缺少必要权限")
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun requestRecordAudio(action: () -> Unit) {
        // requestEach emits a Permission carrying granted and rationale flags, which the consumer
        // needs to pick its message.
        disposable = RxPermissions(this)
            .requestEach(Manifest.permission.RECORD_AUDIO)
            .subscribe(RecordPermissionConsumer(action))
    }

    private fun pausePlayer() {
        // pause() throws while prepareAsync is still running; only a started player is paused.
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The 1004 result carries the chosen image URI in its data.
        startActivityForResult(intent, 1004)
    }

    override fun onValidated(recording: Boolean) {
        this.isRecording = recording
    }

    override fun onPlayClick(url: String, isPlaying: Boolean) {
        // Pausing stops the countdown; resuming starts a new countdown for the remaining time.
        if (isPlaying) {
            pausePlayer()
            countDownTimer?.stopAndPurge()
        } else {
            // Null means no player was ever started, it was released, or the error listener
            // cleared it.
            if (mediaPlayer == null) {
                startPlayback(url)
            } else {
                resumePlayer()
                startCountdown()
            }
        }
    }

    private fun startPlayback(aacUrl: String) {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer!!.setDataSource(aacUrl)
            // Returning true marks the error as handled, so no completion callback follows;
            // nulling the field lets the next click build a new player.
            mediaPlayer!!.setOnErrorListener { mp, _, _ ->
                mp.release()
                mediaPlayer = null
                true
            }
            // Start and countdown wait for preparation, because only then is the duration valid.
            mediaPlayer!!.setOnPreparedListener { mp ->
                mp.start()
                Logger3.debug("media duration: ${mp.duration}")
                duration = mp.duration
                startCountdown()
            }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            Logger3.error(e.toString())
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun showImageSourceDialog() {
        ActionSheetDialog.Builder(context)
            .addItem("拍照")
            .addItem("相册")
            .setOnItemClickListener(object : ActionSheetDialog.Builder.OnItemClickListener {
                override fun onItemClick(dialog: ActionSheetDialog, itemView: View, position: Int, text: String) {
                    // Positions follow the addItem order: 0 is the camera and 1 is the gallery.
                    when (position) {
                        0 -> openCameraWithPermission()
                        1 -> openGallery()
                    }
                    dialog.dismiss()
                }

            }).build().show()
    }

    private fun uploadAvatar(f: File) {
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f)
        val body =
            MultipartBody.Part.createFormData("file", f.name, requestFile)
        val api = ApiFactory.defaultApi()
        api.uploadImage(1, body)
            .flatMap(ResponseDataMapper())
            .subscribe(object : ErrorHandlingObserver<AudioUploadImageResponse>() {
                // On success the returned URL is stored, shown in alias_avatar, and the subclass
                // is told.
                override fun onNext(t: AudioUploadImageResponse) {
                    imageUrl = t.showUrl
                    BitmapHelper.loadUrl(context, alias_avatar, imageUrl)
                    onAvatarUploaded()
                }
            })
    }

    private fun releasePlayer() {
        mediaPlayer?.let {
            // No stop(): it throws while the player is still preparing, and release() stops it.
            it.release()
            mediaPlayer = null
        }
        // Stopping the countdown and zeroing playedTime makes the next playback count from zero.
        countDownTimer?.stopAndPurge()
        playedTime = 0L
    }

    private fun resetProgress() {
        playedTime = 0L
        onPlaybackReset()
    }

    private fun resumePlayer() {
        // start() on a paused player continues from where it stopped.
        mediaPlayer?.start()
    }

    private fun cropImage(uri: Uri?) {
        if (uri == null) {
            return
        }

        // The crop_ prefix keeps the crop output from overwriting the camera capture.
        val destination = Uri.fromFile(File(CommonData.zoneDir + "crop_" + imageName))
        val options = UCrop.Options()

        options.setHideBottomControls(true)

        // Compression format
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)

        // Color
        options.setStatusBarColor(Color.BLACK)
        options.setToolbarColor(Color.BLACK)
        options.setToolbarWidgetColor(Color.WHITE)

        // 1:1
        UCrop.of(uri, destination)
            .withOptions(options)
            .withAspectRatio(1F, 1F)
            .withMaxResultSize(555, 555)
            .start((this))
    }

    private fun startCountdown() {
        // For example, with duration 5000 and playedTime 1200, the countdown runs for 3800 ms.
        val remaining = duration - playedTime
        countDownTimer = object : PreciseCountdown(remaining, tickInterval) {
            override fun onTick(elapsedTime: Long) {
                Logger3.info("total: $duration, timeLeft: $elapsedTime, play: $playedTime")
                runOnUiThread {
                    // playedTime is a multiple of 20, so the second marks are hit exactly: 0 to
                    // 100 shows 0, 1000 shows 1 and 2000 shows 2, while other ticks leave the
                    // display unchanged.
                    if (playedTime <= 100L) {
                        updateCountdown(0L)
                    } else if (playedTime / 1000L > 0 && playedTime % 1000 == 0L) {
                        updateCountdown(playedTime / 1000L)
                    }
                    // playedTime goes up by one tick interval per tick, on the UI thread. It is
                    // reset in onFinish and when the player is released.
                    playedTime += tickInterval
                }
            }

            override fun onFinish() {
                // When time runs out, playedTime returns to zero and the subclass is told.
                runOnUiThread { resetProgress() }
            }
        }
        countDownTimer?.startSchedule()
    }

    /**
     * Receives the whole seconds played so far.
     */
    abstract fun updateCountdown(second: Long)

    /**
     * Receives the uploaded audio URL and its length in ms.
     */
    abstract fun submitAudio(aacUrl: String, durationMs: Long)

    /**
     * Called after imageUrl is set to the uploaded image.
     */
    abstract fun onAvatarUploaded()

    /**
     * Called on the UI thread after a countdown ends.
     */
    abstract fun onPlaybackReset()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than OK are ignored, apart from logging a crop error.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    // Without a crop output URI there is nothing to upload.
                    val resultUri: Uri = UCrop.getOutput(data!!) ?: return
                    try {
                        // The cropped image is decoded to a bitmap, saved to a file through
                        // FileUtils, and that file is uploaded.
                        val bitmap = contentResolver.openInputStream(
                            resultUri
                        ).use { BitmapFactory.decodeStream(it) }
                        val imageFile =
                            FileUtils.saveBitmapAsJpeg(context, "avatar.png", bitmap)
                        uploadAvatar(imageFile)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
                1003 -> {
                    // Rebuilds the same path the camera was told to write to through EXTRA_OUTPUT.
                    val f = File(CommonData.zoneDir + imageName)
                    val uri: Uri = FileProvider.getUriForFile(
                        context,
                        "com.smallmike.weimai.fileProvider",
                        f
                    )
                    cropImage(uri)
                }
                1004 -> cropImage(data!!.data)
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger3.error("crop error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the pending permission subscription, then frees the player and the countdown.
        disposable?.dispose()
        releasePlayer()
    }
}
