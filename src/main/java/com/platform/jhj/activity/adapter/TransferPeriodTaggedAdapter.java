/*
 * Lists transfer orders, one row per OrderTransfer, with the product name, amount, expected income
 * and the transfer window; each row's transfer button is hidden. setData replaces the adapter's
 * list and appendData extends it, and both then notify the list. getView inflates a row only when
 * none is recycled, keeps its views in a holder tag and attaches the constructor's listener once.
 * On each bind it tags the row with both the OrderTransfer and its position, so the shared click
 * listener can tell which item was tapped and where it sits in the list.
 */
package com.platform.jhj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.OrderTransfer;
import com.platform.jhj.R;
import com.platform.jhj.base.utils.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 可转让期限适配器
 */
public class TransferPeriodTaggedAdapter extends BaseListAdapter {
    private List<OrderTransfer> transfers = new ArrayList<OrderTransfer>();
    /**
     * Parses the begin and end timestamps. Text that cannot be parsed from its start throws
     * ParseException, which is caught below.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats each end as a date only, so the period reads yyyy/MM/dd-yyyy/MM/dd.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public TransferPeriodTaggedAdapter(Context context, View.OnClickListener selectOrderClickListener) {
        // selectMode is fixed to false. The listener passed in handles clicks on every inflated
        // row.
        super(context, selectOrderClickListener, false);
    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the OrderTransfer at position, which must be below getCount().
        return transfers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // With no parent given, the inflated row has no list layout params, so the next
                // step sets full width and wrap-content height.
                convertView = View.inflate(context, R.layout.list_item_activity_my_transfer_zone, null);
                // 第一种解决listview滚动错乱的问题
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                final TransferPeriodTaggedViewHolder holder = new TransferPeriodTaggedViewHolder();
                convertView.setTag(holder);

                holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title_layout);
                holder.titleName = (TextView) convertView.findViewById(R.id.title_name);
                holder.labelRow2Col1 = (TextView) convertView.findViewById(R.id.lable_1_row_2_col);
                holder.labelRow1Col2 = (TextView) convertView.findViewById(R.id.lable_2_row_1_col);

                holder.valueRow1Col1 = (TextView) convertView.findViewById(R.id.value_1_row_1_col);
                holder.valueRow2Col1 = (TextView) convertView.findViewById(R.id.value_1_row_2_col);

                holder.periodValue = (TextView) convertView.findViewById(R.id.value_2_row_1_col);
                holder.transferBtn = (Button) convertView.findViewById(R.id.tansfer_btn);

                convertView.setOnClickListener(clickListener);
            } // end convertView == null


            TransferPeriodTaggedViewHolder holder = (TransferPeriodTaggedViewHolder) convertView.getTag();
            OrderTransfer transfer = transfers.get(position);

            holder.titleName.setText(transfer.getProductName());
            // The labels come from string resources and are reapplied on every bind.
            holder.labelRow2Col1.setText(context.getString(R.string.activity_my_transfer_zone_expected_profit_income));
            holder.labelRow1Col2.setText(context.getString(R.string.activity_my_transfer_zone_transfer_dead_line));

            // getAmount and getExpectedIncome are turned into doubles for MoneyFormatter, so a
            // null on the order throws here.
            holder.valueRow1Col1.setText(MoneyFormatter.format(transfer.getAmount().doubleValue()));
            holder.valueRow2Col1.setText(MoneyFormatter.format(transfer.getExpectedIncome().doubleValue()));

            // Both ends must be non-null for a period to show. Otherwise the text is cleared, so a
            // recycled row loses the previous order's period.
            if (transfer.getTransferBegin() != null && (transfer.getTransferEnd() != null)) {
                try {
                    Date dateBegin = dateTimeFormat.parse(transfer.getTransferBegin());
                    Date dateEnd = dateTimeFormat.parse(transfer.getTransferEnd());
                    holder.periodValue.setText(dateFormat.format(dateBegin) + "-" + dateFormat.format(dateEnd));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            } else {
                holder.periodValue.setText("");
            }

            // Reset to hidden on each bind, whatever state a recycled row was in.
            holder.transferBtn.setVisibility(View.GONE);

        convertView.setTag(R.id.key_tag_item_data, transfer);
        // The position is boxed into an Integer under its own key, next to the item tag, so the
        // listener has both without a lookup.
        convertView.setTag(R.id.key_tag_item_position, Integer.valueOf(position));
        return convertView;
    }

    /**
     * Clears the list before adding, so the call replaces all rows. A null list makes addAll
     * throw.
     */
    public void setData(List list) {
        this.transfers.clear();
        this.transfers.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds the new elements after the current rows and keeps any repeats, then refreshes.
     */
    public void appendData(List list) {
        this.transfers.addAll(list);
        notifyDataSetChanged();
    }

    class TransferPeriodTaggedViewHolder {
        RelativeLayout titleLayout;
        TextView titleName;
        TextView valueRow1Col1;
        TextView valueRow2Col1;

        TextView labelRow2Col1;
        TextView labelRow1Col2;
        TextView periodValue;
        Button transferBtn;
    }
}
