/*
 * Lists transfer orders in an AdapterView through BaseListAdapter, one row per OrderTransfer in
 * transfers. setTransfers replaces that list and appendTransfers extends it. getView inflates a
 * row and a TransferViewHolder only when no recycled view is passed in. On every call it fills in
 * the product name, two labels from string resources and three money values. It also tags the row
 * with its OrderTransfer and position.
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

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends BaseListAdapter {

    private List<OrderTransfer> transfers = new ArrayList<OrderTransfer>();

    public TransferAdapter(Context context, View.OnClickListener listener) {
        super(context, listener, false);
    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public Object getItem(int position) {
        return transfers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_activity_my_transfer_zone, null);
            // The row is inflated without a parent, so the layout's root parameters are not
            // applied. Full width and content height are set here instead.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            TransferViewHolder holder = new TransferViewHolder();
            convertView.setTag(holder);

            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title_layout);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_name);
            holder.label1Row2Text = (TextView) convertView.findViewById(R.id.lable_1_row_2_col);
            holder.label2Row1Text = (TextView) convertView.findViewById(R.id.lable_2_row_1_col);
            holder.value1Row1Text = (TextView) convertView.findViewById(R.id.value_1_row_1_col);
            holder.value1Row2Text = (TextView) convertView.findViewById(R.id.value_1_row_2_col);
            holder.value2Row1Text = (TextView) convertView.findViewById(R.id.value_2_row_1_col);
            holder.transferButton = (Button) convertView.findViewById(R.id.tansfer_btn);

            // Attached only when the row is inflated. A recycled view keeps this listener.
            convertView.setOnClickListener(clickListener);
        }

        TransferViewHolder holder = (TransferViewHolder) convertView.getTag();
        OrderTransfer transfer = transfers.get(position);

        holder.titleText.setText(transfer.getProductName());
        holder.label1Row2Text.setText(context.getString(R.string.activity_my_transfer_zone_expected_profit_income));
       holder.label2Row1Text.setText(context.getString(R.string.activity_my_transfer_zone_has_transfer_money_already));

        holder.value1Row1Text.setText(MoneyFormatter.format(transfer.getAmount().doubleValue()));
        holder.value1Row2Text.setText(MoneyFormatter.format(transfer.getExpectedIncome().doubleValue()));
        holder.value2Row1Text.setText(MoneyFormatter.format(transfer.getFinishAmount().doubleValue()));
        // The transfer button is hidden on every bind, so no row from this adapter shows it.
        holder.transferButton.setVisibility(View.GONE);
        // These are stored on each bind so that code handling a click can read the row's
        // OrderTransfer and index from the view. The holder stays under the plain tag.
        convertView.setTag(R.id.key_tag_item_data, transfer);
        convertView.setTag(R.id.key_tag_item_position, Integer.valueOf(position));

        return convertView;
    }

    /**
     * Takes a raw List. Every element must be an OrderTransfer, or getView throws
     * ClassCastException when it reads that element.
     */
    public void setTransfers(List transferList){
        transfers.clear();
        transfers.addAll(transferList);
        notifyDataSetChanged();
    }

    public void appendTransfers(List transferList){
        transfers.addAll(transferList);
        notifyDataSetChanged();

    }

    class TransferViewHolder{
        RelativeLayout titleLayout;
        TextView titleText;
        TextView label1Row2Text;
        TextView label2Row1Text;

        TextView value1Row1Text;
        TextView value1Row2Text;
        TextView value2Row1Text;
        Button transferButton;
    }

}
