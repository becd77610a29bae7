/*
 * Shows a full-screen, non-cancelable guide that moves through four step images, one per tap on
 * the root layout. It closes after the last step or when the skip button is tapped. Views are
 * found through findCachedView, which keeps a map from view id to View that onDestroyView clears.
 * Progress is held in three step flags on the instance, which start false.
 */
package audio.guide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.base.CachedDialogFragment;
import app.databinding2.DialogAudioGuideBinding;

import com.welvidor.natives.ivp.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioGuideDialog extends CachedDialogFragment {
    /**
     * Created on the first lookup and cleared when the view is destroyed, so views from an old
     * view tree are not returned.
     */
    public HashMap viewCache;
    public DialogAudioGuideBinding binding;
    /**
     * The root click handler sets these in order 1, 2, 3. Nothing here saves them, so a new
     * instance starts again at step 1.
     */
    public boolean guideStep1Done;
    public boolean guideStep2Done;
    public boolean guideStep3Done;
    public static final AudioGuideDialog.Companion Companion = new AudioGuideDialog.Companion(null);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findCachedView(int id) {
        // On a miss, it searches the fragment's root view and stores the result. It returns null
        // when there is no view yet or no view any more.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View result = (View) this.viewCache.get(id);
        if (null == result) {
            View root = this.getView();
            if (null == root) {
                return null;
            }

            result = root.findViewById(id);
            this.viewCache.put(id, result);
        }

        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, used with the imi_dialog theme.
        this.setStyle(1, com.welvidor.rongim.R.style.imi_dialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the data-binding layout without attaching it to the container; the returned
        // root becomes getView(), which findCachedView searches.
        this.binding = DataBindingUtil.inflate(inflater, com.smallmike.weimai.R.layout.dialog_audio_guide, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and taps outside leave the dialog open, so only the skip button or
        // finishing the steps closes it.
        this.setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                // The guide covers the whole screen. Nothing happens if there is no dialog or
                // window.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has run by now, so the lookups below find the skip button and the root
        // layout.
        super.onActivityCreated(savedInstanceState);
        ((TextView) this.findCachedView(R.id.skip_guide)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                AudioGuideDialog.this.dismissAllowingStateLoss();
            }
        });
        // Each tap advances to the next guide step; after the last one the dialog closes
        ((ConstraintLayout) this.findCachedView(R.id.audio_guide_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImageView stepView;
                // Tapping anywhere on the root advances one step. Taps 1 to 3 hide the current
                // image and show the next: step1 to 2, 2 to 3, 3 to 4.
                // The fourth tap dismisses the dialog.
                if (!AudioGuideDialog.this.guideStep1Done) {
                    stepView = (ImageView) AudioGuideDialog.this.findCachedView(R.id.guide_step1);
                    stepView.setVisibility(View.GONE);
                    stepView = (ImageView) AudioGuideDialog.this.findCachedView(R.id.guide_step2);
                    stepView.setVisibility(View.VISIBLE);
                    AudioGuideDialog.this.guideStep1Done = true;
                } else if (!AudioGuideDialog.this.guideStep2Done) {
                    stepView = (ImageView) AudioGuideDialog.this.findCachedView(R.id.guide_step2);
                    stepView.setVisibility(View.GONE);
                    stepView = (ImageView) AudioGuideDialog.this.findCachedView(R.id.guide_step3);
                    stepView.setVisibility(View.VISIBLE);
                    AudioGuideDialog.this.guideStep2Done = true;
                } else if (!AudioGuideDialog.this.guideStep3Done) {
                    stepView = (ImageView) AudioGuideDialog.this.findCachedView(R.id.guide_step3);
                    stepView.setVisibility(View.GONE);
                    stepView = (ImageView) AudioGuideDialog.this.findCachedView(R.id.guide_step4);
                    stepView.setVisibility(View.VISIBLE);
                    AudioGuideDialog.this.guideStep3Done = true;
                } else {
                    AudioGuideDialog.this.dismissAllowingStateLoss();
                }

            }
        });
    }

    /** Static form of Companion.newInstance, for Kotlin callers. */
    @NotNull
    public static AudioGuideDialog newInstance() {
        return Companion.newInstance();
    }

    /**
     * Holds the factory; the constructor that takes a marker only delegates to the no-argument
     * one.
     */
    public static final class Companion {
        @NotNull
        public final AudioGuideDialog newInstance() {
            return new AudioGuideDialog();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
