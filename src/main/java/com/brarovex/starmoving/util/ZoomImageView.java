/*
 * Displays an image the user can pan with one finger, pinch to zoom, and double-tap to switch
 * between the fit scale and maxScale. The view keeps its own Matrix as the single record of scale
 * and translation, and each gesture edits it with post-operations. clampTranslation then keeps the
 * image's edges at or beyond the view's edges, or centers a side smaller than the view, and
 * setImageMatrix shows the result. When the view's bounds are set, setFrame resets the matrix to
 * fit the drawable and makes that fit scale minScale. A new bitmap or resource reruns init to pick
 * up the drawable's size.
 */
package com.brarovex.starmoving.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements View.OnTouchListener {
    private int viewWidth;
    private int viewHeight;
    private int drawableWidth;
    private int drawableHeight;
    
    private boolean pinching;
    
    /**
     * Absolute matrix scale, so 2 means the drawable is drawn at twice its intrinsic size.
     */
    private final float maxScale = 2f;
    
    private Matrix imageMatrix;
    private GestureDetector gestureDetector;
    
    /**
     * Set to the fit scale in setFrame; zoomTo refuses any change that would go below it.
     */
    private float minScale;
    private float lastDistance;
           
    private int lastX;
    private int lastY;
    
    /**
     * Shared buffer the matrix getters read into, so no array is allocated per call.
     */
    private final float[] matrixValues = new float[9];
    
    private final Context context;
    
    private float fitScale;
    
    public ZoomImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }        
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    
    /**
     * Arguments come as both x values, then both y values.
     */
    private float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;  
        return FloatMath.sqrt(x * x + y * y);
    }
        
    /**
     * Runs again after each new bitmap or resource, so drawableWidth/Height track the last image
     * set through those two setters. With no drawable they keep their old values. MATRIX scale
     * type is needed for setImageMatrix to take effect. The matrix starts from the one shown, as a
     * bitmap of the same size brings no new layout.
     */
    private void init() {                
        setScaleType(ScaleType.MATRIX);
        imageMatrix = new Matrix(getImageMatrix());
        Drawable d = getDrawable();
        if (d != null) {
            drawableWidth = d.getIntrinsicWidth();
            drawableHeight = d.getIntrinsicHeight();
            setOnTouchListener(this);
        }         
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }    
    
    /**
     * Used to normalise pinch distance, so the same finger movement zooms by a similar amount at
     * any view size.
     */
    private float getViewDiagonal() {
        return FloatMath.sqrt((viewWidth * viewWidth + viewHeight * viewHeight)); 
    }        
    
    protected float getMatrixValue(Matrix matrix, int num) {        
        matrix.getValues(matrixValues);
        return matrixValues[num];
    }            
    
    public void clampTranslation() {
        // Scale is read from MSCALE_X alone because every scale applied here is uniform.
        int scaledWidth = (int) (drawableWidth * getScale());
        int scaledHeight = (int) (drawableHeight * getScale());
        // Image right is left than view, so translate to leftside is forbidden
        if (getTranslateX() < -(scaledWidth - viewWidth)) {
            imageMatrix.postTranslate(-(getTranslateX() + scaledWidth - viewWidth), 0);
        }
        // Image left is right than view, so translate to rightside is forbidden
        if (getTranslateX() > 0) {
            imageMatrix.postTranslate(-getTranslateX(), 0);
        }
        // Image bottom is higher than view, so translate to up is forbidden
        if (getTranslateY() < -(scaledHeight - viewHeight)) {
            imageMatrix.postTranslate(0, -(getTranslateY() + scaledHeight - viewHeight));
        }
        // Image top is lower than view, so translate to down is forbidden
        if (getTranslateY() > 0) {
            imageMatrix.postTranslate(0, -getTranslateY());
        }
        // Image is smaller than view on x coordinate so it will be centered
        if (scaledWidth < viewWidth) {
            // For a 600-wide image in a 1000-wide view, the checks above first push x to 400 and
            // then back to 0, and this centering sets it to 200.
            imageMatrix.postTranslate((viewWidth - scaledWidth) / 2, 0);
        }
        // Image is smaller than view on y coordinate so it will be centered
        if (scaledHeight < viewHeight) {
            imageMatrix.postTranslate(0, (viewHeight - scaledHeight) / 2);
        }
        setImageMatrix(imageMatrix);
    }    
    
    
    public void zoomTo(float scDiff, int x, int y) {
        // fScale is the absolute scale the change would reach. A change below minScale, or a
        // zoom-in past maxScale, is dropped whole rather than capped. For example, scale 1.5 with
        // scDiff 2 gives 3, so nothing happens.
        float fScale = getScale() * scDiff;
        if ((fScale < minScale || (scDiff >= 1 && fScale > maxScale))) {
            return;
        }
        imageMatrix.postScale(scDiff, scDiff);
        // Offsets the growth so the scale appears centered on the view's middle. It then shifts
        // the image against (x, y)'s offset from the center, times scDiff, moving that point
        // toward the middle.
        imageMatrix.postTranslate(-(viewWidth * scDiff - viewWidth) / 2, -(viewHeight * scDiff - viewHeight) / 2);
        imageMatrix.postTranslate(-(x - viewWidth / 2) * scDiff, 0);
        imageMatrix.postTranslate(0, -(y - viewHeight / 2) * scDiff);
        setImageMatrix(imageMatrix);
    }
    
    protected void onDoubleTapZoom(int x, int y) {
        // More than 0.1 above the fit scale returns to fit; otherwise it zooms to maxScale.
        // Dividing by the current scale turns the target into the factor zoomTo multiplies by.
        if (minScale != getScale() && getScale() - minScale > 0.1f) {
            zoomTo(minScale / getScale(), x, y);
        } else {
            zoomTo(maxScale / getScale(), x, y);
        }
    }
    
    protected float getScale() {
        return getMatrixValue(imageMatrix, Matrix.MSCALE_X);
    }    
    
    public float getTranslateX() {
        return getMatrixValue(imageMatrix, Matrix.MTRANS_X);
    }    
    
    protected float getTranslateY() {
        return getMatrixValue(imageMatrix, Matrix.MTRANS_Y);
    }    
    final String TAG = "ZoomImageView";
    
    public GestureDetector getmDetector() {
        return gestureDetector;
    }             
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets touches still reach onTouchEvent.
		return false;
	}
    
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
      // Events the detector reports as handled skip the pan and pinch code; the double tap itself
      // is acted on in the detector's callback.
      if(!gestureDetector.onTouchEvent(event))
      {
          int pointerCount = event.getPointerCount();
          
          switch (event.getAction()) {            
              case MotionEvent.ACTION_DOWN:                    
              // getAction keeps the pointer index bits, so a second finger going down arrives as
              // ACTION_POINTER_2_DOWN rather than plain ACTION_POINTER_DOWN.
              case MotionEvent.ACTION_POINTER_2_DOWN:                    
              case MotionEvent.ACTION_POINTER_DOWN:
                  if (pointerCount >= 2) {
                      lastDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                      pinching = true;
                  } else {
                      lastX = (int) event.getX();
                      lastY = (int) event.getY();
                  }
                  // falls through: the move handling runs once with the new start values
              case MotionEvent.ACTION_MOVE:
                 if (pointerCount >= 2 && pinching) {
                    float d = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));

                    // Distance change as a fraction of the view diagonal. Fingers 50 px further
                    // apart on a 1000 px diagonal give 0.05 and newScale 1.05. That passes about
                    // 1.1025 to zoomTo.
                    float scd = (d - lastDistance) / getViewDiagonal();
                    
                    lastDistance = d;

                    float newScale = 1 + scd; 
                    
                    // Pinch zoom is anchored at the view center, not between the fingers.
                    zoomTo(newScale*newScale, viewWidth / 2, viewHeight / 2);
                    clampTranslation();                	                    
                 } else if(!pinching) {
                	
                     // dx is how far the finger moved left since the last event, so the image
                     // moves by -dx. While pinching stays set, a single remaining finger pans
                     // nothing.
                     int dx = lastX - (int) event.getX();
                     int dy = lastY - (int) event.getY();

                     lastX = (int) event.getX();
                     lastY = (int) event.getY();

                     imageMatrix.postTranslate(-dx, -dy);
                     clampTranslation();
                        
                 }
                 break;
             case MotionEvent.ACTION_UP:
             case MotionEvent.ACTION_POINTER_UP:
             case MotionEvent.ACTION_POINTER_2_UP:
                 // The pointer count still includes the finger being lifted, so raising one of two
                 // fingers keeps pinching set; the final ACTION_UP clears it.
                 if (event.getPointerCount() <= 1) {
                	 pinching = false;
                 }
                 break;
          } 
         
      }       
      // Always claims the event so the view keeps receiving the rest of the gesture.
      return true;                
    }
    
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        viewWidth = r - l;
        viewHeight = b - t;   
        imageMatrix.reset();
        
        // Fits by width first, then by height if the image would be taller than the view. A
        // 2000x1000 drawable in a 1000x1000 view gets 0.5, giving height 500, which fits.
        fitScale = (float) (r - l) / drawableWidth;

        int x = 0, y = 0;

        if (fitScale * drawableHeight > viewHeight) {
            fitScale = (float) (viewHeight) / (float) drawableHeight;
            imageMatrix.postScale(fitScale, fitScale);            

            x = (r - viewWidth) / 2;
        } else {
            imageMatrix.postScale(fitScale, fitScale);
            
            y = (b - viewHeight) / 2;
        }
        
        imageMatrix.postTranslate(x, y);
        setImageMatrix(imageMatrix);
        
        minScale = fitScale;
        zoomTo(minScale / getScale(), viewWidth / 2, viewHeight / 2);
        
        // Centers the fitted image along the side where it is smaller than the view.
        clampTranslation();
        
        
        return super.setFrame(l, t, r, b);
    }
    
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        init();
    }    
    
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        init();
    }    

    /**
     * Replaces the detector built in init; init builds a fresh one after each new bitmap or
     * resource.
     */
    public void setmDetector(GestureDetector mDetector) {
        this.gestureDetector = mDetector;
    }
    
};
