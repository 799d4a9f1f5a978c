/*
 * Shows VIP levels in an AdapterView through BaseListAdapter, one row per Vip in vips, and setVips
 * replaces that list. getView reuses a recycled row's VipViewHolder or inflates a new row, then
 * fills three texts and tags the row with its Vip.
 */
package com.platform.jhj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.jhj.R;
import com.platform.jhj.bean.Vip;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter extends BaseListAdapter {

    private List<Vip> vips = new ArrayList<Vip>();

    public VipAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getCount() {
        return vips.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_list_vip_item, null);
            VipViewHolder holder = new VipViewHolder();
            convertView.setTag(holder);

            holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_tv);
            holder.typeText = (TextView) convertView.findViewById(R.id.type);
            convertView.setOnClickListener(clickListener);
        }

        VipViewHolder holder = (VipViewHolder) convertView.getTag();
        Vip item = vips.get(position);

        // timeText gets the level, so level 3 shows as "VIP3". typeText gets the range, so 100 and
        // 500 show as "100-500".
        holder.timeText.setText("VIP"+item.getLevel());
        holder.moneyText.setText(item.getDescription());
        holder.typeText.setText(item.getMinValue()+"-"+item.getMaxValue());
        convertView.setTag(R.id.key_tag_item_data, item);
        return convertView;
    }
    class VipViewHolder {
        public TextView timeText;
        public TextView moneyText;
        public TextView typeText;
    }

    /**
     * Every element of the raw list must be a Vip, or getView throws ClassCastException.
     */
    public void setVips(List vipList){
        vips.clear();
        vips.addAll(vipList);
        notifyDataSetChanged();
    }

}
