package it.sephiroth.android.library.viewrevealanimator;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Stand-in for ViewRevealAnimator, which is not served: a ViewAnimator that shows the chosen
 * child at once, with no reveal animation.
 */
public class ViewRevealAnimator extends ViewAnimator {
    public ViewRevealAnimator(Context context) {
        super(context);
    }

    public ViewRevealAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHideBeforeReveal(boolean hideBeforeReveal) {
    }

    public void setDisplayedChild(int whichChild, boolean animate, Point origin) {
        setDisplayedChild(whichChild);
    }
}
