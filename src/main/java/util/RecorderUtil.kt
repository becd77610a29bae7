/*
 * Records the microphone into one AAC file in the cache directory and measures each take in whole
 * seconds. startRecord ends any running take before it opens a new recorder on the same path.
 * stopRecord turns the running take into a duration. deleteRecord stops any take and removes the
 * file.
 */
package util

import android.content.Context
import android.media.MediaRecorder
import app.core.Logger3
import java.io.File

/**
 * 录音工具：把麦克风录成缓存目录下的一个 AAC 文件（同一个名字，每次覆盖），记下录音时长（秒）。
 */
class RecorderUtil(context: Context, fileName: String) {

    val filePath: String = File(context.cacheDir, "$fileName.aac").absolutePath

    var recorder: MediaRecorder? = null
        private set

    /** Length of the last recording in whole seconds. */
    var duration: Long = 0L
        private set

    /** Current input level, 0 when not recording. */
    val amplitude: Int
        get() = try {
            // maxAmplitude throws when the recorder is in a state that cannot report a level, and
            // that case reads as 0, the same as having no recorder.
            recorder?.maxAmplitude ?: 0
        } catch (e: IllegalStateException) {
            0
        }

    private var startTime = 0L

    fun startRecord() {
        stopRecord()
        duration = 0L
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(filePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            startTime = System.currentTimeMillis()
        } catch (e: Exception) {
            Logger3.e("start record failed: $e")
            mediaRecorder.release()
            // With recorder left null after a failed start, stopRecord returns at once and
            // duration stays 0.
            recorder = null
        }
    }

    fun stopRecord() {
        val mediaRecorder = recorder ?: return
        recorder = null
        // Integer division drops the remainder: a take of 6,800 ms gives 6.
        duration = (System.currentTimeMillis() - startTime) / 1000
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // nothing usable was recorded
            Logger3.e("stop record failed: $e")
            duration = 0L
        } finally {
            mediaRecorder.release()
        }
    }

    fun deleteRecord() {
        stopRecord()
        File(filePath).delete()
        duration = 0L
    }
}
