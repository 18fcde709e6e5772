/*
 * Builds paired vertical slide-and-fade animations; both last 500 ms, decelerate and keep their
 * final state.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 弹窗内容从上方滑入、滑出的动画
 */
public class AnimationUtil {

    private static final long DURATION = 500;

    private AnimationUtil() {
    }

    /**
     * 从 fromYDelta（像素，负数在上方）滑到原位，同时淡入。
     */
    public static Animation createInAnimation(Context context, int fromYDelta) {
        AnimationSet set = new AnimationSet(context, null);
        // With fillAfter the view stays where the animation ends, so after the out animation it
        // remains invisible at toYDelta instead of jumping back.
        set.setFillAfter(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Example: a fromYDelta of -300 starts the view 300 px above its layout position and moves
        // it down to 0 while alpha rises from 0 to 1.
        set.addAnimation(new TranslateAnimation(0, 0, fromYDelta, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // A duration set on the AnimationSet applies to both child animations.
        set.setDuration(DURATION);
        return set;
    }

    /**
     * 从原位滑到 toYDelta（像素），同时淡出，结束后停在终点。
     */
    public static Animation createOutAnimation(Context context, int toYDelta) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(new TranslateAnimation(0, 0, 0, toYDelta));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        return set;
    }
}
