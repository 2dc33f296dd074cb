/*
 * Gives press feedback by halving a view's opacity on touch down and restoring it when the touch
 * ends.
 */
package net.galrarex.minjec.infosflash.app.custom;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed. It returns false, so the view's click still fires.
 */
public class CustomTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel, such as a parent taking over a scroll, comes with no up, so it must
            // restore full opacity too.
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
