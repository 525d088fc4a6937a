/*
 * Fling step for LoopView. Each run moves the scroll offset by an amount based on the speed,
 * reduces the speed by 20 and asks the view to redraw. Once the speed is small, it hands off to a
 * smooth scroll instead. It reads and writes LoopView's offset, position and item fields directly
 * and posts to its handler. It expects to be run repeatedly until LoopView.cancelFuture stops it.
 */
package com.ellalin.android.widget.datepicker;

/**
 * Loop task
 */
final class InertiaTimerTask implements Runnable {
    float currentSpeed;
    final float velocityY;
    final LoopView loopView;

    InertiaTimerTask(LoopView loopview, float velocityY) {
        super();
        this.loopView = loopview;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks that the start velocity has not been taken yet
        currentSpeed = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentSpeed == Integer.MAX_VALUE) {
            // The starting speed is clamped to ±2000.
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentSpeed = 2000F;
                } else {
                    currentSpeed = -2000F;
                }
            } else {
                currentSpeed = velocityY;
            }
        }
        if (Math.abs(currentSpeed) >= 0.0F && Math.abs(currentSpeed) <= 20F) {
            loopView.cancelFuture();
            // smooth scroll to the nearest item
            loopView.handler.sendEmptyMessage(LoopView.MSG_SMOOTH_SCROLL);
            return;
        }
        // Each run moves speed × 10 / 1000 pixels. For example, a speed of 2000 moves 20 pixels,
        // and losing 20 per run takes about 100 runs to stop.
        int scrollStep = (int) ((currentSpeed * 10F) / 1000F);
        loopView.totalScrollY -= scrollStep;
        if (!loopView.isLoop) {
            float itemHeight = loopView.lineSpacingMultiplier * loopView.maxTextHeight;
            // Without looping, passing the first or last item clamps the offset and sets the speed
            // to ±40. The decay below brings that to ±20, so the next run ends the fling.
            if (loopView.totalScrollY <= (int) ((-loopView.initPosition) * itemHeight)) {
                currentSpeed = 40F;
                loopView.totalScrollY = (int) ((-loopView.initPosition) * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((loopView.items.size() - 1 - loopView.initPosition) * itemHeight)) {
                loopView.totalScrollY = (int) ((loopView.items.size() - 1 - loopView.initPosition) * itemHeight);
                currentSpeed = -40F;
            }
        }
        if (currentSpeed < 0.0F) {
            currentSpeed += 20F;
        } else {
            currentSpeed -= 20F;
        }
        // redraw the loop view
        loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);
    }
}
