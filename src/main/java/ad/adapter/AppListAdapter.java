/*
 * Adapter for a list that builds every row in code: a RelativeLayout with an icon on the left, the
 * item's name and description stacked to its right, and a two-band strip along the bottom. The
 * constructor reads the placeholder drawable once to fix the icon size that every row asks the
 * image loader for. Rows read name and description straight from the items list by position.
 */
package ad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sg.garreza.camera.R;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;

import ad.core.data.model.AppItem;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    public int imageHeight;
    public int imageWidth;
    /**
     * Holds the caller's list itself, not a copy; getCount and getView read it on every call, so
     * an empty list gives no rows.
     */
    public ArrayList<AppItem> items;
    public Activity activity;

    public AppListAdapter(Activity activity, ArrayList<AppItem> values) {
        super();
        this.activity = activity;
        items = values;
        // The drawable is loaded only to read its intrinsic size in pixels, which sets the size
        // each row's icon is resized to.
        Drawable iicon = this.activity.getResources().getDrawable(R.drawable.icon_temp);
        imageHeight = iicon.getIntrinsicHeight();
        imageWidth = iicon.getIntrinsicWidth();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, boxed, rather than the AppItem; code that needs the item
     * indexes items directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // View id for the icon, local to this row: position 0 gives 20001, position 4 gives 20005.
        // The text block and bottom strip point at it through RIGHT_OF and BELOW.
        int id = 20000 + position + 1;
        RelativeLayout mainLayout = new RelativeLayout(activity);
        mainLayout.setBackgroundColor(Color.parseColor("#2486a2"));

        ImageView adImage = new ImageView(activity);
        // the item carries no icon address, so the placeholder is what shows
        ImageRequest request = ImageLoader.get().load((String) null);
        // Resizes to the placeholder's own measured size, so the icon slot matches icon_temp.
        request.data.resize(imageWidth, imageHeight);
        request.placeholder(R.drawable.icon_temp);
        request.into(adImage, null);
        adImage.setId(id);
        adImage.setPadding(5, 5, 0, 5);

        mainLayout.addView(adImage);
        mainLayout.invalidate();

        LinearLayout textLayout = new LinearLayout(activity);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams txtParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the name and description to the right of the icon rather than on top of it.
        txtParam.addRule(RelativeLayout.RIGHT_OF, id);
        textLayout.setLayoutParams(txtParam);

        TextView tv = new TextView(activity);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(18);
        tv.setPadding(15, 5, 0, 0);
        tv.setMaxLines(1);
        tv.setText(items.get(position).name);

        TextView descTv = new TextView(activity);
        descTv.setTextColor(Color.BLACK);
        descTv.setTextSize(12);
        descTv.setPadding(15, 5, 0, 15);
        descTv.setMaxLines(4);
        descTv.setText(items.get(position).description);

        textLayout.addView(tv);
        textLayout.addView(descTv);

        mainLayout.addView(textLayout);

        LinearLayout endLayout = new LinearLayout(activity);
        endLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams endparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Ties the strip both to the icon's bottom edge and to the row's bottom edge.
        endparams.addRule(RelativeLayout.BELOW, id);
        endparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        endLayout.setLayoutParams(endparams);


        View blankSpaceView = new View(activity);
        blankSpaceView.setMinimumHeight(5);
        blankSpaceView.setBackgroundColor(Color.parseColor("#35cae9"));
        blankSpaceView.setBackgroundColor(Color.parseColor("#4dbede"));

        View whiteSpace = new View(activity);
        // A 5-pixel coloured line above a 10-pixel white band marks the end of each row.
        whiteSpace.setMinimumHeight(10);
        whiteSpace.setBackgroundColor(Color.WHITE);
        endLayout.addView(blankSpaceView);
        endLayout.addView(whiteSpace);

        mainLayout.addView(endLayout);
        mainLayout.invalidate();
        return mainLayout;
    }

}
