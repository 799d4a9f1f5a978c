/*
 * Shows a list of team members in a RecyclerView, one row per MyteamItem kept in the items list.
 * Callers fill the list with addItems and empty it with clear, and both tell the RecyclerView to
 * redraw. onCreateViewHolder inflates a row and wraps it in MyTeamViewHolder. onBindViewHolder
 * hands that holder to bind, which reads the item at the holder's position from the shared list
 * and fills in the row's three texts and two yes/no images.
 */
package com.platform.jhj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.hjlc.MyteamItem;
import com.platform.jhj.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamAdapter extends RecyclerView.Adapter {



    private Context context;
    private List<MyteamItem> items = new ArrayList<MyteamItem>();

    public MyTeamAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the new items after the current ones and reports only the new range, so existing rows
     * are not bound again. With 3 items and a list of 2, positions 3 and 4 are reported as
     * inserted. The list must not be null.
     */
    public void addItems(List<MyteamItem> list) {
        int originalSize = items.size();
        items.addAll(list);
        notifyItemRangeInserted(originalSize, list.size());
    }

    /**
     * An inner (non-static) class, so bind can read the adapter's items list directly.
     */
    public class MyTeamViewHolder extends RecyclerView.ViewHolder {

        private TextView mobileText,timeText,nameText;

        private ImageView bindCardImage,inviteImage;

        public MyTeamViewHolder(View itemView) {
            super(itemView);
            mobileText = (TextView) itemView.findViewById(R.id.mobile_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            nameText = (TextView) itemView.findViewById(R.id.name);
            bindCardImage = (ImageView) itemView.findViewById(R.id.bind_card);
            inviteImage = (ImageView) itemView.findViewById(R.id.invite);

        }

        /**
         * Looks up the item by getAdapterPosition instead of taking a position argument, so it
         * reads whatever the adapter holds at this row now.
         */
        public void bind() {
            int position = getAdapterPosition();
            MyteamItem item = items.get(position);
            if (item != null) {
                mobileText.setText(item.getMobile());
                timeText.setText(item.getRegisterTime());
                nameText.setText(item.getName());
                // Each flag picks the yes or no drawable: the bind-card flag sets the first image
                // and the invest flag sets inviteImage.
                if(item.isBindCard()){
                    bindCardImage.setImageResource(R.drawable.yes);
                }else {
                    bindCardImage.setImageResource(R.drawable.no);
                }
                if(item.isInvest()){
                    inviteImage.setImageResource(R.drawable.yes);
                }else {
                    inviteImage.setImageResource(R.drawable.no);
                }
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyTeamViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View itemView = View.inflate(context, R.layout.list_item_my_team_invite_item, null);
        return new MyTeamViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTeamViewHolder viewHolder = (MyTeamViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    public void bindViewHolder(MyTeamViewHolder holder, int position) {
        holder.bind();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
