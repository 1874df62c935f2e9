/*
 * Moves one card by touch. On DOWN it records where the card was grabbed and which half. On MOVE
 * it drags and rotates the card and reports progress through the callback. On UP or CANCEL it
 * throws the card out, treats the gesture as a tap, or springs the card back. Position, size and
 * parent width are read once in the constructor, so the card must already be laid out inside a
 * ViewGroup. Every use of callback casts it to SwipeCallbackImpl, so it must be that class.
 */
package app.future.tuition.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.brimemex.future.marble.moudle.allFuture.home.tuition.flingswipe.SwipeFlingAdapterView;

/**
 * The on touch listener, performs the animation for orientation, position, swipe in and out.<br/>
 *     It uses the {@link SwipeCallback} as an callback.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * The adapter item for this card, passed back in the swipe, exit and click callbacks.
     */
    public final Object dataObject;
    /**
     * Card position at construction. Spring-back returns here, and drag distance and rotation are
     * measured from it.
     */
    public final float originX;
    public final float originY;
    public final int cardWidth;
    public final int cardHeight;
    /**
     * Added to translationX to get the card's horizontal centre, which is tested against the left
     * and right boundaries.
     */
    public final float halfCardWidth;
    /**
     * The boundaries lie at one quarter and three quarters of this width.
     */
    public final int parentWidth;
    public final SwipeCallback callback;

    /**
     * Running card position, built up from each move's step. It is reset to 0 after a release that
     * does not throw the card out.
     */
    public float translationX;
    public float translationY;
    public float touchDownX;
    public float touchDownY;
    public float releaseX;
    /**
     * Degrees of rotation at a drag of half the parent width, and the final rotation of an exit
     * animation.
     */
    public float maxRotation;
    /**
     * Drag progress that returnRunnable counts down to 0 while the card springs back.
     */
    public float returnProgress;

    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public View cardView = null;
    public boolean isAnimatingOut = false;
    public int grabHalf;                   //if it is grabbed at top half, this var will be 0 (TOP).  else, 1 (BOTTOM)
    /**
     * Equals cos 45°, about 0.707. cardWidth/rotationCosine - cardWidth adds about 0.414 ×
     * cardWidth to the exit distance, for example about 124 px for a 300 px card, so a rotated
     * card leaves the screen completely.
     */
    public float rotationCosine = (float)Math.cos(Math.toRadians(45));
    /**
     * When false, moves leave the card in place and a release only checks for a horizontal tap.
     */
    public boolean isSwipeEnabled = true;
    /**
     * Spring-back length in ms. returnRunnable ticks at animationDuration / 20, which is 15 ms.
     */
    public int animationDuration = 300;

    /**
     * Empty marker type. Its only use here is as SwipeCallbackImpl.
     */
    public interface SwipeCallback{
    }

    public SwipeTouchListener(View view, Object dataObject, float maxRotation, SwipeCallback callback) {
        cardView = view;
        this.originX = view.getX();
        this.originY = view.getY();
        this.cardWidth = view.getWidth();
        this.cardHeight = view.getHeight();
        this.halfCardWidth = cardWidth / 2f;
        this.dataObject = dataObject;
        // Throws ClassCastException if the parent is not a ViewGroup, and NullPointerException if
        // the view has no parent.
        this.parentWidth = ((ViewGroup) view.getParent()).getWidth();
        this.maxRotation = maxRotation;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A card flying out ignores touches until its exit animation ends, so the exit is never
        // cancelled.
        if (isAnimatingOut) {
            return true;
        }
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // The listener is cleared before cancel(), because cancelling a
                    // ViewPropertyAnimator calls its listener's end callback. Setting
                    // returnCancelled stops returnRunnable from scheduling its next tick.
                    cardView.animate().setListener(null);
                    cardView.animate().cancel();
                    returnCancelled = true;

                    // The first pointer of the gesture becomes the tracked one.
                    activePointerId = event.getPointerId(0);
                    final float x = event.getX(activePointerId);
                    final float y = event.getY(activePointerId);

                    touchDownX = x;
                    touchDownY = y;
                    // Starts from the card's current position, which may be partway through a
                    // spring-back.
                    translationX = cardView.getX();
                    translationY = cardView.getY();

                    // y is relative to the card, so with cardHeight 400 a touch below 200 counts
                    // as the top half. The division is an int division.
                    if (y < cardHeight / 2) {
                        grabHalf = 0;
                    } else {
                        grabHalf = 1;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    int pointerCount = event.getPointerCount();
                    // The pointer id is used as an index and clamped to the last valid index, so
                    // reading releaseX cannot go out of range.
                    releaseX = event.getX(Math.min(activePointerId, pointerCount - 1));
                    activePointerId = -1;
                    handleRelease(event);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // the active pointer went up: continue with the other one
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(pointerIndex) == activePointerId) {
                        // Tracking moves to the other pointer: index 1 if index 0 went up,
                        // otherwise index 0.
                        activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A move with no tracked pointer, for example one arriving without a DOWN,
                    // adopts pointer 0 and starts measuring from its current position.
                    if (activePointerId == -1) {
                        activePointerId = 0;
                        touchDownX = event.getX(0);
                        touchDownY = event.getY(activePointerId);
                    }
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    final float xMove = event.getX(pointerIndex);
                    final float yMove = event.getY(pointerIndex);

                    // Event coordinates are relative to the card, and the card is moved under the
                    // finger after each event. The finger therefore returns to about touchDownX/Y,
                    // so dx and dy are the step since the last event, and summing them tracks the
                    // finger.
                    final float dx = xMove - touchDownX;
                    final float dy = yMove - touchDownY;

                    translationX += dx;
                    translationY += dy;

                    float distanceX = translationX - originX;
                    // For example, with maxRotation 20, parentWidth 1000 and a 250 px drag, the
                    // rotation is 20·2·250/1000 = 10°. A bottom-half grab tilts the other way.
                    float rotation = maxRotation * 2f * distanceX / parentWidth;
                    if (grabHalf == 1) {
                        rotation = -rotation;
                    }

                    if (isSwipeEnabled) {
                        cardView.setX(translationX);
                        cardView.setY(translationY);
                        cardView.setRotation(rotation);
                        // -1 at the left boundary, 1 at the right boundary
                        float scrollProgress = isSwipedLeft() ? -1f : isSwipedRight() ? 1f
                                : (translationX + halfCardWidth - getLeftBoundary()) / (parentWidth * 3 / 4f - getLeftBoundary()) * 2f - 1f;
                        ((SwipeCallbackImpl) callback).onCardScroll(getDragProgress(), scrollProgress);
                    }
                    break;
                }
            }
        }


        catch (Exception e) {
            e.printStackTrace();
        }

        // Always true, so the card keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Projects the y value at the given x on the line through the origin and the current position.
     * @return the projected y value.
     */
    public float projectExitY(int exitX) {
        // The line runs from the origin through the current position, so the card leaves in the
        // direction it was dragged.
        float[] xArray = {originX, translationX};
        float[] yArray = {originY, translationY};
        LinearFit projection = new LinearFit(xArray, yArray);

        return (float) projection.slope * exitX + (float) projection.intercept;
    }

    public float getDragProgress() {
        float xProgress = (translationX - originX);
        float yProgress = (translationY - originY);
        float xAbs = Math.abs(xProgress);
        float yAbs = Math.abs(yProgress);
        // Manhattan distance capped at 400 px. For example, 150 px right and 100 px down gives 250
        // / 400 = 0.625, and 400 px or more gives 1.
        float dragProgress = Math.min(xAbs + yAbs, 400);

        return dragProgress / 400;
    }

    public float getLeftBoundary(){
        return parentWidth/4f;
    }

    public boolean isSwipedLeft(){
        return (this.translationX + this.halfCardWidth < getLeftBoundary());
    }

    public boolean isSwipedRight(){
        return (this.translationX + this.halfCardWidth > parentWidth*3/4f);
    }

    /**
     * Animates the card out to the left or to the right.
     */
    public void animateOut(final boolean isLeft, float exitY, long duration ) {
        // Set before the animation starts, so onTouch ignores touches during the exit.
        isAnimatingOut = true;

        float exitX ;
        if(isLeft){
            exitX = -cardWidth - (cardWidth/rotationCosine - cardWidth);
        }else{
            exitX = parentWidth + (cardWidth/rotationCosine - cardWidth);
        }

        // The exit is animated through translation properties, an offset from the card's layout
        // position, while spring-back animates x and y directly.
        this.cardView.animate()
                .setDuration(duration)
                .setInterpolator(new LinearInterpolator())
                .translationX(exitX)
                .translationY(exitY)
                .rotation(isLeft ? -maxRotation : maxRotation)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Both branches remove the top view without a layout pass, clear topView
                        // and call onCardExited. They differ only in calling onLeftCardExit or
                        // onRightCardExit with the item.
                        if(isLeft){
                            ((SwipeCallbackImpl) callback).swipeView.removeViewInLayout(((SwipeCallbackImpl) callback).swipeView.topView);
                            ((SwipeCallbackImpl) callback).swipeView.topView = null;
                            ((SwipeCallbackImpl) callback).swipeView.flingListener.onCardExited();
                            ((SwipeCallbackImpl) callback).swipeView.flingListener.onLeftCardExit(dataObject);
                        }else {
                            ((SwipeCallbackImpl) callback).swipeView.removeViewInLayout(((SwipeCallbackImpl) callback).swipeView.topView);
                            ((SwipeCallbackImpl) callback).swipeView.topView = null;
                            ((SwipeCallbackImpl) callback).swipeView.flingListener.onCardExited();
                            ((SwipeCallbackImpl) callback).swipeView.flingListener.onRightCardExit(dataObject);
                        }
                        // Cleared only when the animation ends, so touches stay blocked until the
                        // card is gone.
                        isAnimatingOut = false;
                    }
                }).start();
    }

    /**
     * Always returns false, and onTouch ignores the value.
     */
    public boolean handleRelease(MotionEvent event){
        if(isSwipeEnabled){
            if (isSwipedLeft()) {
                // A swipe exit takes 200 ms. Afterwards the fling listener gets the direction, and
                // a final scroll of progress 1 at the edge, −1 or 1, is reported.
                animateOut(true, projectExitY(-cardWidth), 200);
                ((SwipeCallbackImpl) callback).swipeView.flingListener.onCardSwiped(true,dataObject);
                ((SwipeCallbackImpl) callback).onCardScroll(1f,-1f);
            } else if (isSwipedRight()) {
                animateOut(false, projectExitY(parentWidth), 200);
                ((SwipeCallbackImpl) callback).swipeView.flingListener.onCardSwiped(false,dataObject);
                ((SwipeCallbackImpl) callback).onCardScroll(1f,1f);
            } else {
                // Moves of under 4 px on both axes count as a tap. The card is snapped back to its
                // origin, and no animation is used.
                float abstractX = Math.abs(translationX - originX);
                float abstractY = Math.abs(translationY - originY);

                if (abstractX < 4f && abstractY < 4f){
                    cardView.setX(originX);
                    cardView.setY(originY);

                    // The tap zone decides the last argument: 1 for the left quarter and 2 for the
                    // right quarter, each compared with parentWidth. For example, with parentWidth
                    // 1080 the limits are 270 and 810. Anything between gives 0.
                    if (event.getX() < parentWidth/4){
                        Log.d("Log", "onLeftClick ");
                        SwipeFlingAdapterView.OnItemClickListener listener = ((SwipeCallbackImpl) callback).swipeView.onItemClickListener;
                        if (listener != null) {
                            listener.onItemClicked(event, cardView, dataObject, 1);
                        }
                    }else if (event.getX()>parentWidth*3/4) {
                        Log.d("Log", "onRightClick ");
                        SwipeFlingAdapterView.OnItemClickListener listener = ((SwipeCallbackImpl) callback).swipeView.onItemClickListener;
                        if (listener != null) {
                            listener.onItemClicked(event, cardView, dataObject, 2);
                        }
                    }else {
                        SwipeFlingAdapterView.OnItemClickListener listener = ((SwipeCallbackImpl) callback).swipeView.onItemClickListener;
                        if (listener != null) {
                            listener.onItemClicked(event, cardView, dataObject, 0);
                        }
                    }
                }else {//not swipe not click ,just return
                    // A larger move that is neither a tap nor a swipe springs the card back over
                    // 300 ms, with an overshoot of tension 1.5.
                    cardView.animate()
                            .setDuration(animationDuration)
                            .setInterpolator(new OvershootInterpolator(1.5f))
                            .x(originX)
                            .y(originY)
                            .rotation(0)
                            .start();
                    returnProgress = getDragProgress();
                    // postDelayed runs the first tick later on the UI thread, after
                    // returnCancelled below has been cleared.
                    cardView.postDelayed(returnRunnable, 0L);
                    returnCancelled = false;
                }
                // Cleared here. The next ACTION_DOWN reads them again from the event and the card.
                translationX= touchDownX = 0;
                translationY = touchDownY = 0;
            }
        }else{
            // With swiping off, only horizontal travel between touch-down and release decides
            // whether the gesture is a tap.
            if ( Math.abs(releaseX -  touchDownX) < 4f){

                SwipeFlingAdapterView.OnItemClickListener listener = ((SwipeCallbackImpl) callback).swipeView.onItemClickListener;
                if (listener != null) {
                    listener.onItemClicked(event, cardView, dataObject, 0);
                }
            }


        }

        return false;
    }

    /**
     * Set by ACTION_DOWN to stop a spring-back countdown that is still running.
     */
    public boolean returnCancelled = false;
    /**
     * Each tick reports the current progress with x 0, then lowers it by 0.1 and clamps it at 0.
     * Starting from 0.625, the reports run 0.625, 0.525, … about 0.025, and then a final 0, after
     * which the countdown stops.
     */
    public Runnable returnRunnable = new Runnable(){
        @Override
        public void run() {
            ((SwipeCallbackImpl) callback).onCardScroll(returnProgress, 0);
            if (returnProgress > 0 && !returnCancelled) {
                returnProgress -= 0.1f;
                if (returnProgress < 0) {
                    returnProgress = 0;
                }
                cardView.postDelayed(this, animationDuration / 20);
            }
        }
    };
}
