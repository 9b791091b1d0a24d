/*
 * View subclass used as a factory for grid cell layouts: it keeps a context and one LayoutParams
 * object with 5-pixel margins. getMyOuterLayoutView also stores the frame it makes in
 * myOuterLayout, replacing the previous one.
 */
package ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class AdLayoutBuilder extends View {
    public Context context;
    public LinearLayout rowLayout;
    public LinearLayout myOuterLayout;
    public LinearLayout.LayoutParams middleParams;

    public AdLayoutBuilder(Context context) {
        super(context);
        this.context = context;
        middleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int val = 5;
        middleParams.setMargins(val, val, val, val);
    }

    public LinearLayout getMiddleLayoutView() {
        LinearLayout sv = new LinearLayout(context);
        // Every panel gets this same params instance, so changing it later changes all of them.
        sv.setLayoutParams(middleParams);
        sv.setBackgroundColor(Color.WHITE);
        return sv;
    }

    public LinearLayout getMyOuterLayoutView() {
        myOuterLayout = new LinearLayout(context);
        myOuterLayout.setBackgroundColor(Color.parseColor("#d8d8d8"));
        myOuterLayout.setOrientation(LinearLayout.VERTICAL);
        return myOuterLayout;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
