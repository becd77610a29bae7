/*
 * Gives typed access to the ten named views of the audio recording dialog, held in final fields
 * that the subclass constructor sets once. No bindable variables are declared, so the class acts
 * purely as a view holder. The inflate overloads and the bind pair all pass the
 * dialog_audio_record layout id to the data binding library. They use the default component when
 * none is given, and the library returns the concrete binding for that id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvidor.natives.ivp.audio.widget.ArcProgress;
import com.welvidor.natives.ivp.audio.widget.AudioPlayView;
import com.smallmike.weimai.R;
import com.visualizer.amplitude.AudioRecordView;

public abstract class AudioRecordDialogBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayView playView;

  @NonNull
  public final ImageView recordBg;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final TextView recordDurationHint;

  @NonNull
  public final LinearLayout recordFinishLayout;

  @NonNull
  public final ArcProgress recordProgress;

  @NonNull
  public final AudioRecordView recordWave;

  @NonNull
  public final carbon.widget.TextView rerecord;

  @NonNull
  public final carbon.widget.TextView startRecord;

  @NonNull
  public final carbon.widget.TextView upload;

  /**
   * The subclass passes 0 as the local field count, since nothing observable is watched. The
   * parameter order differs from the subclass's slot order, so a new view must be added
   * consistently in both places.
   */
  public AudioRecordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioPlayView playView, ImageView recordBg, TextView recordDuration,
      TextView recordDurationHint, LinearLayout recordFinishLayout, ArcProgress recordProgress,
      AudioRecordView recordWave, carbon.widget.TextView rerecord,
      carbon.widget.TextView startRecord, carbon.widget.TextView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playView = playView;
    this.recordBg = recordBg;
    this.recordDuration = recordDuration;
    this.recordDurationHint = recordDurationHint;
    this.recordFinishLayout = recordFinishLayout;
    this.recordProgress = recordProgress;
    this.recordWave = recordWave;
    this.rerecord = rerecord;
    this.startRecord = startRecord;
    this.upload = upload;
  }

  @NonNull
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return AudioRecordDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, so root must be non-null; with
    // false, root is only used for layout params.
    return AudioRecordDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_record, null, false, component);
  }

  public static AudioRecordDialogBinding bind(@NonNull View view) {
    return AudioRecordDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioRecordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from dialog_audio_record.
    return (AudioRecordDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_audio_record);
  }
}
