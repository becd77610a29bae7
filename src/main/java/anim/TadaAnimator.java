/*
 * Plays a one-second attention animation on a view: it shrinks to 90%, swells to 110% while
 * rocking by three degrees, then returns to its normal size and angle.
 */
package anim;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * The "tada" attention animation: the view grows a little, wobbles left and right and settles back
 * to its size, in one second.
 */
public class TadaAnimator {

    public static void play(View view) {
        // Fractions are of the 1000 ms run: scale holds 0.9 from 100 to 200 ms and 1.1 from 300 to
        // 900 ms, then ends at 1; X and Y use the same values, so proportions are kept.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        // Rotation flips sign every 100 ms, -3 at 100 and 200 ms, then +3, -3 and so on up to +3
        // at 900 ms, and returns to 0 at 1000 ms.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -3f), Keyframe.ofFloat(.2f, -3f),
                Keyframe.ofFloat(.3f, 3f), Keyframe.ofFloat(.4f, -3f), Keyframe.ofFloat(.5f, 3f),
                Keyframe.ofFloat(.6f, -3f), Keyframe.ofFloat(.7f, 3f), Keyframe.ofFloat(.8f, -3f),
                Keyframe.ofFloat(.9f, 3f), Keyframe.ofFloat(1f, 0f));
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000).start();
    }
}
