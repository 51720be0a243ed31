/*
 * Shows study entries as rows with a thumbnail, a title and HTML-rendered content. Tapping a row
 * checks the stored login token: with none it opens LoginActivity, otherwise it opens
 * ShowVideoActivity for that entry's class id. setData replaces the backing list while addData
 * appends to it, each followed by a full redraw.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.StudyListBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.ShowVideoActivity;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.widget.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class StudyListAdapter extends RecyclerView.Adapter<StudyListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The constructor and setData store the caller's list reference directly, so later changes to
     * that list show up after the next notify.
     */
    private List<StudyListBean.ParamBean> dataList = new ArrayList<>();

    public StudyListAdapter(Context context, List<StudyListBean.ParamBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * 覆盖数据
     *
     * @param dataList
     */
    public void setData(List<StudyListBean.ParamBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 添加 数据
     *
     * @param dataList
     */
    public void addData(List<StudyListBean.ParamBean> dataList) {
        // Appends into the list object currently held, so the caller's list from the constructor
        // or setData grows as well.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public StudyListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_study, parent, false);
        return new StudyListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyListAdapter.MyViewHolder holder, final int position) {
        final StudyListBean.ParamBean item = dataList.get(position);
        // Image values containing "http" are used as full URLs. Any other value is prefixed with
        // NET_HOST, so "/img/a.png" becomes NET_HOST + "/img/a.png".
        if (item.getImg().contains("http")) {
            ImageLoader.loadImage(mContext, item.getImg(), holder.iv_icon);
        } else {
            ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getImg(), holder.iv_icon);
        }
        holder.tv_title.setText(item.getTitle());
        // Content is parsed as HTML so its markup is rendered rather than shown as raw tags.
        holder.tv_title2.setText(Html.fromHtml(item.getContent()));

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The token is read with an empty-string default, so a missing key and an empty
                // token both take the login branch.
                String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ShowVideoActivity.class);
                    // The class id goes into the Intent as a String extra under "class_id",
                    // converted by concatenating with "".
                    intent.putExtra("class_id", item.getClass_id() + "");
                    mContext.startActivity(intent);
                }

            }
        });
    }


    @Override
    public void onViewRecycled(MyViewHolder holder) {
        // Only defers to the base implementation; no per-row cleanup is done when a holder is
        // recycled.
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the thumbnail, both text views and the clickable row container for reuse across
     * binds.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_title2;
        private LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            ll_item = itemView.findViewById(R.id.ll_item);

        }

    }
}
