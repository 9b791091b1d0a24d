package app.editor.share;

import com.sg.garreza.camera.EditorActivity;

/**
 * A {@link InterstitialAdController.Listener} that holds the editor whose saved file is
 * shared once the interstitial is closed.
 */
public final class EditorCallback implements InterstitialAdController.Listener {
    /**
     * InterstitialAdController.onAdClosed casts its listener to this class to reach this editor.
     */
    public final EditorActivity editor;

    public EditorCallback(EditorActivity editor) {
        this.editor = editor;
    }
}
