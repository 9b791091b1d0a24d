package ad.view;

import android.content.Context;
import android.view.View;

/**
 * A plain view that InterstitialAdLayout lays out beside its close icon.
 */
public class DrawView extends View {
    public DrawView(Context context) {
        super(context);
    }
}
