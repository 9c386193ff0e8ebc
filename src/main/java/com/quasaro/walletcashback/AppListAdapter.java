/*
 * Binds one row per label to the list_single layout, showing the label in grid_text and the icon
 * at the same index in img. The labels and icons arrays are read by position in step.
 */
package com.quasaro.walletcashback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AppListAdapter extends ArrayAdapter<String> {

    Activity activity;
    String[] labels;
    Integer[] icons;

    public AppListAdapter(Activity activity, String[] labels, Integer[] icons) {

        // Handing labels to the superclass makes the row count labels.length. icons therefore
        // needs at least that many entries, or getView throws ArrayIndexOutOfBoundsException.
        super(activity, R.layout.list_single, labels);
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();

        View rowView = inflater.inflate(R.layout.list_single, null, true);

        TextView txtTitle = rowView.findViewById(R.id.grid_text);
        ImageView imageView = rowView.findViewById(R.id.img);

        txtTitle.setText(labels[position]);
        txtTitle.setTextSize(19);
        // Each icon is auto-unboxed to an int resource id, so a null entry throws
        // NullPointerException here.
        imageView.setImageResource(icons[position]);
        return rowView;
    }
}
