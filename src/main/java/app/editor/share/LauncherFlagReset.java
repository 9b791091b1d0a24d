package app.editor.share;

import com.sg.garreza.camera.LauncherActivity;

/**
 * A {@link Runnable} that resets the flag in {@link LauncherActivity}.
 */
public final class LauncherFlagReset implements Runnable {
    public final LauncherActivity launcher;

    public LauncherFlagReset(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // This only clears the flag; nothing in this class ever sets it back to true.
        launcher.backPressedOnce = false;
    }
}
