// Stand-in for the phone's screen surface: Robolectric gives a SurfaceView no surface, so the game
// draws into a Bitmap here, and each posted frame is kept as the screen's picture.
package phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class Screen implements SurfaceHolder {
    private final Bitmap back;
    private final Bitmap front;
    private int frames;

    public Screen(int width, int height) {
        back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** A copy of the last posted frame. */
    public Bitmap frame() {
        synchronized (front) {
            return front.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    /** How many frames have been posted so far. */
    public int frames() {
        synchronized (front) {
            return frames;
        }
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(back);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        synchronized (front) {
            new Canvas(front).drawBitmap(back, 0, 0, null);
            frames++;
        }
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, back.getWidth(), back.getHeight());
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void addCallback(Callback callback) {}

    @Override
    public void removeCallback(Callback callback) {}

    @Override
    public void setType(int type) {}

    @Override
    public void setFixedSize(int width, int height) {}

    @Override
    public void setSizeFromLayout() {}

    @Override
    public void setFormat(int format) {}

    @Override
    public void setKeepScreenOn(boolean screenOn) {}
}
