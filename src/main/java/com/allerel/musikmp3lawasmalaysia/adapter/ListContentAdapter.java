/*
 * Binds a list of ContentEntity items to rows inflated from a given layout, filling each row's
 * icon and name views from the item at that position. The ArrayAdapter superclass owns the list,
 * and getView only reads from it.
 */
package com.allerel.musikmp3lawasmalaysia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.musikmp3lawasmalaysia.R;
import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.FilterAction;

import java.util.ArrayList;

public class ListContentAdapter extends ArrayAdapter<ContentEntity> {

    private int resLayout;

    public ListContentAdapter(Context context, int resLayout, ArrayList<ContentEntity> listContent, int columnWidth,
                              boolean isFavorite, ArrayList<ContentEntity> allContents, FilterAction filterAction) {
        super(context, resLayout, listContent);
        // The layout id is kept so getView can inflate each new row from it.
        this.resLayout = resLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only rebound; a new one is inflated without attaching
        // it, since the list view adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resLayout, parent, false);
        }
        // The layout must contain ivIcon and tvName views; the icon comes from resIcon, which is 0
        // unless setResIcon was called.
        ContentEntity content = getItem(position);
        ((ImageView) convertView.findViewById(R.id.ivIcon)).setImageResource(content.getResIcon());
        ((TextView) convertView.findViewById(R.id.tvName)).setText(content.getName());
        return convertView;
    }
}
