/*
 * Lists reward records in an AdapterView through BaseListAdapter, one row per RewardItem in
 * rewards. setItems replaces that list, appendItems extends it, and both call
 * notifyDataSetChanged. getView reuses a recycled row's RewardViewHolder or inflates a new row. It
 * then shows the rule date as year and month, the formatted amount, and a status label whose color
 * depends on the status code.
 */
package com.platform.jhj.activity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.RewardItem;
import com.platform.jhj.R;
import com.platform.jhj.base.utils.MoneyFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RewardAdapter extends BaseListAdapter {

    private List<RewardItem> rewards = new ArrayList<RewardItem>();

    /**
     * Parses the full timestamp from getRuleDate. monthFormat then formats the parsed date again,
     * keeping only the year and month.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.CHINESE);
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINESE);

    public RewardAdapter(Context context, View.OnClickListener listener) {
        // Passes null as the base-class listener. This adapter keeps its own listener in
        // itemClickListener.
        super(context, null, false);
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View.OnClickListener itemClickListener = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_list_account_reward_item, null);
            RewardViewHolder holder = new RewardViewHolder();
            convertView.setTag(holder);

            holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_tv);
            holder.statusText = (TextView) convertView.findViewById(R.id.status);
            // Read once at inflation, before any status color is applied, so it holds the layout's
            // own colors.
            holder.statusDefaultColors = holder.statusText.getTextColors();
            convertView.setOnClickListener(clickListener);
        }

        RewardViewHolder holder = (RewardViewHolder) convertView.getTag();
        RewardItem item = rewards.get(position);

        // If the rule date is missing or cannot be parsed, the time text is cleared. Otherwise a
        // recycled row could still show an earlier item's month.
        if(item.getRuleDate()!=null) {
            try {
                Date ruleDate=dateFormat.parse(item.getRuleDate());
                String date=monthFormat.format(ruleDate);
                holder.timeText.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.timeText.setText("");
            }
        }else{
            holder.timeText.setText("");
        }
        holder.moneyText.setText(MoneyFormatter.format(item.getAmount().doubleValue()));
        // Code 1 and any code outside 1 to 4 are shown in red. Codes 2, 3 and 4 go back to the
        // saved default colors, so a recycled row that was red does not stay red.
        if (1 == item.getStatus()) {//1未结算，2、3结算中，4已结算，其余结算失败
            holder.statusText.setText("未结算");
            holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.project_color_basic_bg_red));
        } else if (4 == item.getStatus()) {
            holder.statusText.setText("已结算");
            holder.statusText.setTextColor(holder.statusDefaultColors);
        } else if (2 == item.getStatus() || 3 == item.getStatus()){
            holder.statusText.setText("结算中");
            holder.statusText.setTextColor(holder.statusDefaultColors);
        } else{
            holder.statusText.setText("结算失败");
            holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.project_color_basic_bg_red));
        }
        convertView.setTag(R.id.key_tag_item_data, item);
        // On every bind this replaces the clickListener set at inflation, so clicks go to the
        // constructor's listener. That listener can read the item from the key_tag_item_data tag.
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }
    class RewardViewHolder {
        public TextView timeText;
        public TextView moneyText;
        public TextView statusText;
        // text colors from the layout, restored when a recycled view is reused
        public ColorStateList statusDefaultColors;
    }

    /**
     * Takes a raw List. Every element must be a RewardItem, or getView throws ClassCastException
     * when it reads that element.
     */
    public void setItems(List rewardList){
        rewards.clear();
        rewards.addAll(rewardList);
        notifyDataSetChanged();
    }

    public void appendItems(List rewardList){
        rewards.addAll(rewardList);
        notifyDataSetChanged();

    }
}
