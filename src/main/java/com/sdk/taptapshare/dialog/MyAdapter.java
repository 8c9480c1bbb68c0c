/*
 * List adapter for notice titles: each row inflates login_notice_item, shows the title string in
 * tv_notice_item, and one selected row gets its own background. setSelectedPosition stores the
 * index and redraws the list; -1 means no row is marked.
 */
package com.sdk.taptapshare.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sdk.taptapshare.utils.ResourceUtil;

import java.util.List;

public  class MyAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private int selectedPosition = -1;

    public MyAdapter(Context context, List<String> items) {
        super(context, ResourceUtil.getLayoutId(context,"login_notice_item"), items);
        mContext=context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; one of the two background branches below runs for
        // every row, so a reused row never keeps the previous row's highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(mContext,"login_notice_item"), parent, false);
        }

        TextView textView = convertView.findViewById(ResourceUtil.getId(mContext,"tv_notice_item"));
        textView.setText(getItem(position));

        // 设置选中项的背景色
        if (position == selectedPosition) {
            convertView.setBackgroundResource(ResourceUtil.getDrawableId(mContext,"ic_notice_title_select"));
        } else {
            convertView.setBackgroundResource(ResourceUtil.getDrawableId(mContext,"ic_item_bg"));
        }

        return convertView;
    }
}
