/*
 * Fills a dialog with a single-choice list of class titles: the selected entry is drawn in a
 * highlight colour and the others in black. Tapping a title makes it the only selected entry,
 * redraws the list, closes the dialog given to the constructor and posts a StudyHeadListEvent with
 * the tapped position over EventBus. Selection is stored in the ParamBean objects of the caller's
 * list, so the caller sees the choice after the tap.
 */
package com.zenratro.DS.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.modle.bean.StudyHeadBean;
import com.zenratro.DS.view.activity.shop.StudyHeadListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyClassAdapter extends RecyclerView.Adapter<StudyClassAdapter.MyViewHolder> {

    private Context mContext;
    private List<StudyHeadBean.ParamBean> dataList = new ArrayList<>();
    private Dialog mDialog;

    public StudyClassAdapter(Context context, Dialog dialog, List<StudyHeadBean.ParamBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.mDialog = dialog;
    }

    /**
     * 覆盖数据
     *
     * @param dataList
     */
    public void setData(List<StudyHeadBean.ParamBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public StudyClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_class, parent, false);
        return new StudyClassAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyClassAdapter.MyViewHolder holder, final int position) {
        StudyHeadBean.ParamBean item = dataList.get(position);
        holder.tv_class.setText(item.getTitle());
        // The colour is set in both branches on every bind, so a recycled holder never keeps the
        // previous row's highlight.
        if (dataList.get(position).isSelect()) {
            holder.tv_class.setTextColor(Color.parseColor("#f4692a"));
        } else {
            holder.tv_class.setTextColor(Color.parseColor("#000000"));
        }

        holder.tv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly one entry ends up selected. For example, tapping position 2 in a list of
                // 4 sets entries 0, 1 and 3 to false and entry 2 to true.
                for (int i = 0; i < dataList.size(); i++) {

                    if (i == position) {  //被选中
                        dataList.get(i).setSelect(true);
                    } else {
                        dataList.get(i).setSelect(false);
                    }

                }

                notifyDataSetChanged();
                // Every tap dismisses the dialog passed in at construction, so that dialog must be
                // set before the list is shown.
                mDialog.dismiss();
                //返回选中的 position
                EventBus.getDefault().post(new StudyHeadListEvent(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_class;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
        }

    }
}
