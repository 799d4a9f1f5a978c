/*
 * Lists orders that are still earning, one row per OrderTransfer, with the product name, amount,
 * expected profit and expiry date, and a button that opens TransferActivity for that order.
 * setData replaces the adapter's list and appendData extends it, and both then refresh the list.
 * getView inflates and caches the views only when no recycled row is given. On every bind it sets
 * the row click listener and a new button listener, so the button starts the transfer of the order
 * now shown in that row. The context must be an Activity, because the button casts it to start
 * TransferActivity for a result.
 */
package com.platform.jhj.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.OrderTransfer;
import com.platform.jhi.api.links.ApiPaths;
import com.platform.jhj.R;
import com.platform.jhj.activity.TransferActivity;
import com.platform.jhj.base.utils.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 投资中收益适配器
 */
public class TransferZoneAdapter extends BaseListAdapter {
    private List<OrderTransfer> transfers = new ArrayList<OrderTransfer>();
    /**
     * Parses the expiry timestamp. Text that cannot be parsed from its start throws
     * ParseException, which getView catches.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shows only the date part of the expiry, so the time of day is dropped.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TransferZoneAdapter(Context context, View.OnClickListener selectOrderClickListener) {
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
            // Inflated without a parent, so the next step gives the row full width and content
            // height as list layout params.
            convertView = View.inflate(context, R.layout.list_item_activity_my_transfer_zone, null);
            // 第一种解决listview滚动错乱的问题
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            final TransferZoneViewHolder holder = new TransferZoneViewHolder();
            convertView.setTag(holder);

            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title_layout);
            holder.titleName = (TextView) convertView.findViewById(R.id.title_name);
            holder.valueRow1Col1 = (TextView) convertView.findViewById(R.id.value_1_row_1_col);
            holder.valueRow2Col1 = (TextView) convertView.findViewById(R.id.value_1_row_2_col);
            holder.labelRow2Col1 = (TextView) convertView.findViewById(R.id.lable_1_row_2_col);

            holder.labelRow1Col2 = (TextView) convertView.findViewById(R.id.lable_2_row_1_col);
            holder.valueRow1Col2 = (TextView) convertView.findViewById(R.id.value_2_row_1_col);
            holder.transferBtn = (Button) convertView.findViewById(R.id.tansfer_btn);

        } // end convertView == null


        TransferZoneViewHolder holder = (TransferZoneViewHolder) convertView.getTag();
        // final so the button listener created below can capture the order bound to this row.
        final OrderTransfer transfer = transfers.get(position);

        holder.titleName.setText(transfer.getProductName());

        // These labels differ from those in the other transfer lists: expected profit and the
        // plain deadline.
        holder.labelRow2Col1.setText(context.getString(R.string.activity_my_transfer_zone_expected_profit));
        holder.labelRow1Col2.setText(context.getString(R.string.activity_my_transfer_zone_dead_line));


        // Amount and expected income are converted to double for MoneyFormatter, so a null on the
        // order throws.
        holder.valueRow1Col1.setText(MoneyFormatter.format(transfer.getAmount().doubleValue()));
        holder.valueRow2Col1.setText(MoneyFormatter.format(transfer.getExpectedIncome().doubleValue()));

        // A null expiry clears the column, so a recycled row does not keep an older date. A parse
        // failure is caught and leaves the text as it was.
        if (transfer.getExpiryDate() != null) {
            try {
                Date date = dateTimeFormat.parse(transfer.getExpiryDate());
                holder.valueRow1Col2.setText(dateFormat.format(date));
            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            holder.valueRow1Col2.setText("");
        }

        // Set on every bind instead of once at inflation, so it is the same listener each time.
        convertView.setOnClickListener(clickListener);

        holder.transferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TransferActivity.class);
                // The id is sent as a String extra under ApiPaths.TRANSFER_ID_PARAM.
                long transferId = transfer.getId();
                // The hosting Activity gets TransferActivity's result in onActivityResult with
                // request code 100. A context that is not an Activity makes the cast throw.
                intent.putExtra(ApiPaths.TRANSFER_ID_PARAM, String.valueOf(transferId));
                ((Activity)context).startActivityForResult(intent, 100);
            }
        });

        // Stores the bound order on the row so the row click listener can read it back.
        convertView.setTag(R.id.key_tag_item_data, transfer);
        return convertView;
    }

    /**
     * Clears and then adds, so the call replaces every row. A null list makes addAll throw.
     */
    public void setData(List list) {
        this.transfers.clear();
        this.transfers.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds the new orders after the existing ones, then refreshes the list.
     */
    public void appendData(List list) {
        this.transfers.addAll(list);
        notifyDataSetChanged();
    }

    class TransferZoneViewHolder {
        RelativeLayout titleLayout;
        TextView titleName;
        TextView valueRow1Col1;
        TextView valueRow2Col1;

        TextView labelRow2Col1;
        TextView labelRow1Col2;
        TextView valueRow1Col2;
        Button transferBtn;
    }
}
