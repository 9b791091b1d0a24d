/*
 * Grid adapter that builds each cell as three nested LinearLayouts from one shared
 * AdLayoutBuilder: a grey outer frame, a white middle panel inside it, and a light grey vertical
 * column holding the icon above the item's name. Each call takes fresh layouts from the builder
 * and overwrites the builder's rowLayout and myOuterLayout fields, so those fields only reflect
 * the most recently built cell.
 */
package ad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sg.garreza.camera.R;

import ad.view.AdLayoutBuilder;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;

import ad.core.data.model.AppItem;

import java.util.ArrayList;

public class ItemGridAdapter extends BaseAdapter {
    public AdLayoutBuilder rowBuilder;
    public int imageHeight;
    public int imageWidth;
    public ArrayList<AppItem> items;
    public Activity activity;

    public ItemGridAdapter(Activity activity, ArrayList<AppItem> values) {
        this.activity = activity;
        items = values;
        Drawable iicon = activity.getResources().getDrawable(R.drawable.icon_temp);
        imageHeight = iicon.getIntrinsicHeight();
        imageWidth = iicon.getIntrinsicWidth();
        // The builder's layouts are made with the application context, while the icon and label
        // below use the activity.
        rowBuilder = new AdLayoutBuilder(activity.getApplicationContext());
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // rowBuilder is public and may have been cleared from outside, so it is rebuilt before
        // use.
        if (rowBuilder == null)
            rowBuilder = new AdLayoutBuilder(activity.getApplicationContext());
        LinearLayout outerLayout = rowBuilder.getMyOuterLayoutView();
        LinearLayout middleLayout = rowBuilder.getMiddleLayoutView();
        rowBuilder.rowLayout = new LinearLayout(rowBuilder.context);
        // middleParams are LinearLayout params with 5-pixel margins; they fit here because the
        // column's parent is the middle LinearLayout.
        rowBuilder.rowLayout.setLayoutParams(rowBuilder.middleParams);
        rowBuilder.rowLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
        rowBuilder.rowLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rowLayout = rowBuilder.rowLayout;

        ImageView adImage = new ImageView(activity);

        // the item carries no icon address, so the placeholder is what shows
        ImageRequest request = ImageLoader.get().load((String) null);
        // The icon is resized to the placeholder's intrinsic size, measured in the constructor.
        request.data.resize(imageWidth, imageHeight);
        request.placeholder(R.drawable.icon_temp);
        request.into(adImage, null);
        adImage.setPadding(5, 5, 0, 5);

        TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setPadding(5, 5, 0, 0);
        tv.setMaxLines(2);
        tv.setSingleLine(true);
        tv.setText(items.get(position).name);

        rowLayout.addView(adImage);
        rowLayout.addView(tv);

        // The outer frame is what the grid receives, so the column must sit inside the middle
        // panel and that panel inside the frame.
        middleLayout.addView(rowLayout);
        outerLayout.addView(middleLayout);
        outerLayout.invalidate();
        return outerLayout;
    }
}
