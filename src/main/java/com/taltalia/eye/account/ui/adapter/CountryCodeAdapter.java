/*
 * Adapts a list of CountryCode entries for a list view, one row per country showing its name and
 * dialling code. Rows are grouped under letter headers by comparing each position with
 * getPositionForSection. A header is shown only on the first row whose first letter matches, so
 * groups render correctly only when the list is already ordered by letter, as
 * CountryCode.compareTo arranges.
 */
package com.taltalia.eye.account.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.model.CountryCode;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read on every getCount, getView and section lookup, so changes to the list after
     * construction show up on the next layout pass.
     */
    private List<CountryCode> mlist;

    public CountryCodeAdapter(Context context, List<CountryCode> list) {
        mContext = context;
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * 根据分类首字母获取其在listview中第一次出现的位置
     */
    public int getPositionForSection(String fl) {
        // Linear scan from the top, compared without regard to case; returns the first index for
        // the letter, or -1 when no entry has it.
        for(int i = 0;i<getCount();i++){
            if(fl.equalsIgnoreCase(mlist.get(i).getFirstLetter())){
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder=null;
        // A null convertView means no recycled row exists, so a new one is inflated and its holder
        // stored in the tag; recycled rows reuse the holder and skip findViewById.
        if(convertView==null){
            viewHoder=new ViewHoder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_country_code,null);
            viewHoder.tv_code = convertView.findViewById(R.id.tv_code);
            viewHoder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        CountryCode name = mlist.get(position);
        //设置数据
        viewHoder.tv_code.setText(name.getCountry() + "  (" + name.getCode() + ")");

        int selection = position;
        // Shows the header only on the first row of a letter. For a list with letters A, A, B,
        // position 0 gets header "A", position 1 hides it and position 2 gets "B". Each call
        // rescans the list, so the cost grows with its length.
        if (selection == getPositionForSection(mlist.get(position).getFirstLetter())){
            viewHoder.tv_title.setVisibility(View.VISIBLE);
            viewHoder.tv_title.setText(name.getFirstLetter().toUpperCase());
        }else{
            // Hiding must be explicit because a recycled row may still show a header from its
            // previous position.
            viewHoder.tv_title.setVisibility(View.GONE);
        }

        return convertView;
    }


    class ViewHoder{
        TextView tv_title;
        TextView tv_code;
    }
}
