package zentetra.wordSearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * This can be thought of as the virtual "window" that paints the "world" from
 * the game engine (which is in the thread). The view asks the thread to
 * re-paint the world.
 *
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Static, so every GameView shares one size; the last surfaceChanged call wins.
	 */
	private static int canvasHeight;
	private static int canvasWidth;
	
	private static  boolean handled;

	// access to surface and context
	public SurfaceHolder mHolder;
	public Context mContext;
	
	// a reference to the GameThread is kept
	public GameThread mGameThread;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context.getApplicationContext();

		// register as callback for the surface events
		mHolder = getHolder();
		mHolder.addCallback(this);

		// make this control focusable so we can respond to the screen touch
		// events
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	// set the GameThread
	public void setThread(GameThread thread) {
		// A null thread is ignored and the previous one is kept.
		if (thread != null) {
			mGameThread = thread;
		}

	}

	// handle the touch event
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The flag is static, so every GameView shares it; it is reset here so that an exception
		// from the thread reports the event as not handled.
		handled = false;
		
		if (mGameThread != null) {
			try {
				handled = mGameThread.doTouchEvent(event);
			} catch (Exception e) {
//				Nothing to do
			}			
		}
		return handled;
	}

	/**
	 * Our callback for the surface; passes the new size to the thread
	 */

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		GameView.canvasHeight = height;
		GameView.canvasWidth = width;
		// Without a thread, the new size is kept only in the static fields above.
		if (mGameThread != null) {
			mGameThread.setView(holder, mContext, width, height);
		}
	}

	/**
	 * Callback invoked when the Surface has been created and is ready to be
	 * used such as in surfaceChanged
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		setFocusableInTouchMode(true);
	}

	/**
	 * Pause the thread when the surface goes away
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
				
		// pause the game engine
		if(mGameThread!=null){
			mGameThread.pause();
		}
		
	}
}
