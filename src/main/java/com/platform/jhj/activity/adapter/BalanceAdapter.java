/*
 * Shows a list of account balance changes, one row per Balances record with its time, formatted
 * amount, a type label and a status line. setData replaces the rows and appendData adds to them;
 * both copy the given elements into the adapter's own list and then refresh the view. getView
 * inflates a row only when no recycled view is passed in, keeps the row's text views in a holder
 * stored as the view's tag, and then binds the item at that position. The bound record is also
 * stored on the row under key_tag_item_data, so code that handles clicks can read it back from the
 * view.
 */
package com.platform.jhj.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.Balances;
import com.platform.jhj.R;
import com.platform.jhj.base.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额适配器
 */
public class BalanceAdapter extends BaseListAdapter {
    /**
     * Rows are bound only from this list. Its size is the row count, and only setData and
     * appendData change it.
     */
    private List<Balances> balances = new ArrayList<Balances>();
    public BalanceAdapter(Context context) {
        // No click listener is passed, so the inherited clickListener is null and so is the
        // listener attached to each inflated row.
        super(context, null, false);
    }

    @Override
    public int getCount() {

        return balances.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id refers to a different record after setData replaces
        // the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflated with no parent. The holder below is created once per inflated row and
                // reused every time the row is recycled.
                convertView = View.inflate(context, R.layout.list_item_list_account_balances_item, null);
                final BalanceViewHolder holder = new BalanceViewHolder();
                convertView.setTag(holder);

                holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.moneyTv = (TextView) convertView.findViewById(R.id.money_tv);
                holder.typeTv = (TextView) convertView.findViewById(R.id.type);
                holder.statusTv = (TextView) convertView.findViewById(R.id.status);
                convertView.setOnClickListener(clickListener);
            } // end convertView == null


            BalanceViewHolder holder = (BalanceViewHolder) convertView.getTag();
            Balances balance = balances.get(position);

            holder.timeTv.setText(balance.getCreateTime());
            holder.moneyTv.setText(MoneyFormatter.format(Double.valueOf(balance.getChangeAmount())));
            // Type codes are compared as strings against the constant, so a null type matches none
            // of the branches and throws no exception.
            if("0".equals(balance.getType())){
                holder.typeTv.setText("充值");
            } else if("1".equals(balance.getType())){
                holder.typeTv.setText("提现");
            } else if("2".equals(balance.getType())){
                holder.typeTv.setText("投资");
            } else if("3".equals(balance.getType())){
                holder.typeTv.setText("到期划拨");
            } else if("4".equals(balance.getType())){
                holder.typeTv.setText("奖励结算");
            }

            // "失败原因：" is 5 characters, so the span 0..5 colours only that prefix red. A null or
            // empty detail shows as "未知". Each status starts from the layout's grey, which "成功" replaces.
            holder.statusTv.setTextColor(0xFF999999);
            if("0".equals(balance.getStatus())){
                String failMessage = "失败原因：" + (balance.getDetailDesc() == null || balance.getDetailDesc().equals("") ? "未知":balance.getDetailDesc());
                SpannableString spannableString = new SpannableString(failMessage);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.project_color_basic_bg_red)),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.statusTv.setText(spannableString);
            } else if("1".equals(balance.getStatus())){
                holder.statusTv.setText("成功");
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.project_color_general_hyperlink));
            } else if("2".equals(balance.getStatus())){
                holder.statusTv.setText("处理中");
            } else if("3".equals(balance.getStatus())){
                holder.statusTv.setText("处理中");
            }
        // This keyed tag is separate from the plain tag that holds the holder, so storing the item
        // does not replace the holder.
        convertView.setTag(R.id.key_tag_item_data, balance);
        return convertView;
    }

    /**
     * Clearing first makes this a full replacement, so passing the same page twice gives no
     * duplicate rows. A null list makes addAll throw.
     */
    public void setData(List list) {
        this.balances.clear();
        this.balances.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing rows without removing any, so a record that comes back in a later
     * page shows twice.
     */
    public void appendData(List list) {
        this.balances.addAll(list);
        notifyDataSetChanged();
    }

    class BalanceViewHolder {
        public TextView timeTv;
        public TextView moneyTv;
        public TextView typeTv;
        public TextView statusTv;
    }
}
