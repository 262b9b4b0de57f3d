/*
 * Owns at most one Surface: each new texture first releases the old one.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/** Holds a drawing surface on a TextureView's texture while it is available. */
public final class TextureListener {
    public final TextureView view;
    public Surface surface;

    public TextureListener(TextureView view) {
        this.view = view;
    }

    public final void onSurfaceAvailable(SurfaceTexture texture, int width, int height) {
        dispose();
        // The buffer is sized to the reported width and height before the Surface is made from it.
        texture.setDefaultBufferSize(width, height);
        surface = new Surface(texture);
    }

    public final void dispose() {
        if (surface != null) surface.release();
        surface = null;
    }
}
