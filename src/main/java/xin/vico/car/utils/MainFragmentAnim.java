/*
 * Animates a pop-up panel over a main content view. open tilts and shrinks the content, fades in a
 * translucent overlay, and slides the panel back to its laid-out position. close scales the
 * content back to full size, fades the overlay out, and slides the panel down so only a 200-pixel
 * strip stays in view. Each method starts two 500 ms animator sets at the same moment. When the
 * panel's slide finishes, its background switches between ic_bottom_down and ic_bottom_up, so it
 * reflects whether the panel is open or closed.
 */
package xin.vico.car.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.evdeno.tyhj.R;

public class MainFragmentAnim {


    public static void open(final Context context, boolean hideViewPageShowIndex,
                            View content, final View pop_layout,  View bantoumingView,int heigh_param) {
        // ROTATION_X goes 0, 10, 0 degrees, giving a brief tilt about the horizontal axis that
        // ends flat again.
        ObjectAnimator tran1 = ObjectAnimator.ofFloat(content, View.ROTATION_X, 0f, 10f, 0f);
        // The content ends at 80% width and 90% height while the panel is open.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, View.SCALE_X, 1.0f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, View.SCALE_Y, 1.0f, 0.9f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bantoumingView, View.ALPHA, 0f, 125f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(tran1, scaleX, scaleY,alpha);
        animatorSet.setDuration(500);
        animatorSet.start();

        // With a single value, the animator starts from the panel's current translationY and ends
        // at 0, which is its laid-out position.
        ObjectAnimator tran2 = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y,
                0f);

        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(tran2);
        animatorSet1.setDuration(500);
        animatorSet1.start();


        // The listener is added right after start but still receives the end callback, because the
        // set finishes 500 ms later.
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set only when the slide completes, so a panel stopped mid-slide keeps its
                // previous background.
                pop_layout.setBackgroundResource(R.drawable.ic_bottom_down);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });


    }



    public static void close(final Context context, boolean hideViewPageShowIndex,
                             View content, final View pop_layout,  View bantoumingView,int heigh_param) {
        ObjectAnimator tran1 = ObjectAnimator.ofFloat(content, View.ROTATION_X, 0f, 10f, 0f);
        // Scales both axes from 80% back to 100%, undoing the shrink from open.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, View.SCALE_X, .8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, View.SCALE_Y, 0.8f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bantoumingView, View.ALPHA, 125f,0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(tran1, scaleX, scaleY,alpha);
        animatorSet.setDuration(500);
        animatorSet.start();


        // Moves the panel down by its measured height minus 200 px, so a 600 px panel moves 400 px
        // and its top 200 px stay visible. The panel must already have been measured for this
        // distance to be right.
        ObjectAnimator tran2 = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y,
                (float)(pop_layout.getMeasuredHeight()-200));

        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(tran2);
        animatorSet1.setDuration(500);
        animatorSet1.start();
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

    }



}
