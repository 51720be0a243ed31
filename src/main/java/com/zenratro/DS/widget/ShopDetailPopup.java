/*
 * Lets the user pick a product variant from one or two spec groups, shows that variant's price and
 * stock, and posts the choice on the default EventBus. The constructor starts from the first sku
 * and the first value of each group, then builds one or two tag layouts with the first tag
 * selected. A tag click in either layout stores its index and rebuilds the name from both stored
 * indexes. It then searches the sku list for a sku whose trimmed name equals that name and
 * refreshes the shared fields name, Price and skuId. The confirm button sends these fields with
 * the count from the number button, then dismisses.
 */
package com.zenratro.DS.widget;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.shop.ShopDetailBean;
import com.zenratro.DS.view.activity.shop.ShopSelectEvent;
import com.zenratro.DS.widget.badgeview.DisplayUtil;
import com.zenratro.DS.widget.flowlayout.FlowLayout;
import com.zenratro.DS.widget.flowlayout.TagAdapter;
import com.zenratro.DS.widget.flowlayout.TagFlowLayout;
import com.zenratro.DS.widget.popup.basepopup.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailPopup extends BasePopupWindow {
    private ImageView good_pic;
    private TextView price_tv;
    private TextView count_tv;
    private TextView confirm;
    private RelativeLayout outside;
    private NumberButton number_btn;
    private Activity mContext;
    private ShopDetailBean.ParamBean mData;
    /**
     * The selected spec value names, joined by one space when there are two groups; it is the key
     * compared with each sku's trimmed name.
     */
    private String name = "";
    /**
     * Indexes of the last clicked tag in each group; they start at 0 to match the first tags
     * selected in the constructor.
     */
    private int Rgposition1 = 0;
    private int Rgposition2 = 0;
    /**
     * Kept as a string made by concatenating the numeric sku id with "", or null after a click
     * that matched no sku.
     */
    private String skuId;
    private String Price;
    private TagFlowLayout rg_1, rg_2;
    private TextView tv2;
    private TagAdapter<ShopDetailBean.ParamBean.SpecListBean.ValueBean> mRb1Adapter, mRb2Adapter;

    public ShopDetailPopup(Activity context, ShopDetailBean.ParamBean datas) {
        super(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mData = datas;
        outside = (RelativeLayout) findViewById(R.id.outside);
        good_pic = (ImageView) findViewById(R.id.good_pic);
        price_tv = (TextView) findViewById(R.id.price_tv);
        count_tv = (TextView) findViewById(R.id.count_tv);
        confirm = (TextView) findViewById(R.id.confirm);
        rg_1 = (TagFlowLayout) findViewById(R.id.rg_1);
        rg_2 = (TagFlowLayout) findViewById(R.id.rg_2);
        tv2 = (TextView) findViewById(R.id.tv2);
        // Needs at least one sku and one spec group with one value, since index 0 is read without
        // a size check.
        price_tv.setText("￥" + mData.getSku_list().get(0).getMember_price());
        count_tv.setText("库存：" + mData.getSku_list().get(0).getStock());
        Price = mData.getSku_list().get(0).getMember_price();
        skuId = mData.getSku_list().get(0).getSku_id() + "";

        // With values "Red" and "XL" the name becomes "Red XL", which only matches a sku named
        // "Red XL" once the sku name is trimmed. Only the first two spec groups are ever used.
        if (mData.getSpec_list().size() > 1) {
            name = mData.getSpec_list().get(0).getValue().get(Rgposition1).getSpec_value_name() + " " + mData.getSpec_list().get(1).getValue().get(Rgposition2).getSpec_value_name();
        } else {
            name = mData.getSpec_list().get(0).getValue().get(Rgposition1).getSpec_value_name();
        }

        number_btn = (NumberButton) findViewById(R.id.number_btn);
        mContext = context;
        // Any failure here, including an empty image list, only prints a stack trace, so the popup
        // still opens without a picture.
        try {

            ImageLoader.loadImage(context, AppConfig.NET_HOST + datas.getImg_list().get(0).getPic_cover(), good_pic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mData.getSpec_list().size() > 1) {
            // tv2 labels the second group and is shown only when a second tag layout is filled.
            tv2.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            rg_1.setAdapter(mRb1Adapter = new TagAdapter<ShopDetailBean.ParamBean.SpecListBean.ValueBean>(mData.getSpec_list().get(0).getValue()) {
                @Override
                public View getView(FlowLayout parent, int position, ShopDetailBean.ParamBean.SpecListBean.ValueBean s) {
                    // The view is inflated against rg_1 with attachToRoot false, so it is returned
                    // to the adapter rather than added here.
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_review_tag, rg_1, false);
                    tv.setText(s.getSpec_value_name());
                    return tv;
                }
            });


            mRb2Adapter = new TagAdapter<ShopDetailBean.ParamBean.SpecListBean.ValueBean>(mData.getSpec_list().get(1).getValue()) {
                @Override
                public View getView(FlowLayout parent, int position, ShopDetailBean.ParamBean.SpecListBean.ValueBean s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_review_tag, rg_2, false);
                    tv.setText(s.getSpec_value_name());
                    return tv;
                }
            };
            rg_2.setAdapter(mRb2Adapter);
            // Preselecting index 0 in both groups keeps the visible selection in step with
            // Rgposition1, Rgposition2 and the initial name.
            mRb1Adapter.setSelectedList(0);
            mRb2Adapter.setSelectedList(0);
        } else {
            tv2.setVisibility(View.GONE);

            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            rg_1.setAdapter(mRb1Adapter = new TagAdapter<ShopDetailBean.ParamBean.SpecListBean.ValueBean>(mData.getSpec_list().get(0).getValue()) {
                @Override
                public View getView(FlowLayout parent, int position, ShopDetailBean.ParamBean.SpecListBean.ValueBean s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_review_tag, rg_1, false);
                    tv.setText(s.getSpec_value_name());
                    return tv;
                }
            });
            mRb1Adapter.setSelectedList(0);
        }

        // Tapping the outer container closes the popup without posting anything.
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        rg_1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the values of spec group 0, the same list that backs
                // mRb1Adapter.
                Rgposition1 = position;
                // Stays null unless a sku matches the new choice below.
                skuId = null;
                // Keep a tag selected when the clicked one was deselected
                if (rg_1.getSelectedList().size() == 0) {
                    mRb1Adapter.setSelectedList(position);
                }

                // Find the sku whose name matches the selected spec values
                if (mData.getSpec_list().size() > 1) {
                    name = mData.getSpec_list().get(0).getValue().get(Rgposition1).getSpec_value_name() + " " + mData.getSpec_list().get(1).getValue().get(Rgposition2).getSpec_value_name();
                    // If no sku matches, the name changes and skuId stays null, while the price
                    // and stock from the last match stay shown.
                    for (int i = 0; i < mData.getSku_list().size(); i++) {
                        // Only the sku name is trimmed, so a spec value name with leading or
                        // trailing spaces never matches.
                        if (mData.getSku_list().get(i).getSku_name().trim()
                                .equals(name)) {
                            price_tv.setText("￥" + mData.getSku_list().get(i).getMember_price());
                            Price = mData.getSku_list().get(i).getMember_price();
                            count_tv.setText("库存：" + mData.getSku_list().get(i).getStock());
                            skuId = mData.getSku_list().get(i).getSku_id() + "";
                            break;
                        }
                    }
                } else {
                    // With a single spec group the name is that group's value alone, with no
                    // separator.
                    name = mData.getSpec_list().get(0).getValue().get(Rgposition1).getSpec_value_name();
                    for (int i = 0; i < mData.getSku_list().size(); i++) {
                        if (mData.getSku_list().get(i).getSku_name().trim()
                                .equals(name)) {
                            price_tv.setText("￥" + mData.getSku_list().get(i).getMember_price());
                            count_tv.setText("库存：" + mData.getSku_list().get(i).getStock());
                            Price = mData.getSku_list().get(i).getMember_price();
                            skuId = mData.getSku_list().get(i).getSku_id() + "";
                            break;
                        }
                    }

                }

                return false;
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current name, skuId, count and price as they are. When the last lookup
                // matched nothing, skuId is null and the detail asks for a spec again.
                EventBus.getDefault().post(new ShopSelectEvent(name, skuId, number_btn.getNumber(), Price));
                // Dismissal follows the post, so the event is already sent when the popup closes.
                dismiss();
            }
        });


        rg_2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the values of spec group 1; the lookup below then runs the same
                // way as for the first group.
                Rgposition2 = position;
                skuId = null;
                if (rg_2.getSelectedList().size() == 0) {
                    mRb2Adapter.setSelectedList(position);
                }

                if (mData.getSpec_list().size() > 1) {
                    name = mData.getSpec_list().get(0).getValue().get(Rgposition1).getSpec_value_name() + " " + mData.getSpec_list().get(1).getValue().get(Rgposition2).getSpec_value_name();
                    for (int i = 0; i < mData.getSku_list().size(); i++) {
                        if (mData.getSku_list().get(i).getSku_name().trim()
                                .equals(name)) {
                            price_tv.setText("￥" + mData.getSku_list().get(i).getMember_price());
                            count_tv.setText("库存：" + mData.getSku_list().get(i).getStock());
                            Price = mData.getSku_list().get(i).getMember_price();
                            skuId = mData.getSku_list().get(i).getSku_id() + "";
                            break;
                        }
                    }
                } else {
                    name = mData.getSpec_list().get(0).getValue().get(Rgposition1).getSpec_value_name();
                    for (int i = 0; i < mData.getSku_list().size(); i++) {
                        if (mData.getSku_list().get(i).getSku_name().trim()
                                .equals(name)) {
                            price_tv.setText("￥" + mData.getSku_list().get(i).getMember_price());
                            count_tv.setText("库存：" + mData.getSku_list().get(i).getStock());
                            Price = mData.getSku_list().get(i).getMember_price();
                            skuId = mData.getSku_list().get(i).getSku_id() + "";
                            break;
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * Adds one radio button per value of spec group i, with ids counting up from 0, so the first
     * button is the one checked.
     */
    public void addview(RadioGroup radioGroup, int i) {
        int radioButtonId = 0;
        for (ShopDetailBean.ParamBean.SpecListBean.ValueBean valueBean : mData.getSpec_list().get(i).getValue()) {
            RadioButton rediobnt = new RadioButton(mContext);
            setRaidBtnAttribute(rediobnt, valueBean.getSpec_value_name(), radioButtonId);
            // The cast depends on setRaidBtnAttribute having just set LinearLayout params; calling
            // it first is required, or getLayoutParams would return null. Each button gets a 10dp
            // right margin.
            LinearLayout.LayoutParams layoutParamsONE = (LinearLayout.LayoutParams) rediobnt.getLayoutParams();
            layoutParamsONE.setMargins(0, 0, DisplayUtil.dp2px(mContext, 10), 0);
            rediobnt.setLayoutParams(layoutParamsONE);
            radioGroup.addView(rediobnt);
            radioButtonId++;
        }

    }

    /**
     * Styles a radio button as a 25dp-high pill whose background and text colour follow selector
     * resources; a null button is ignored.
     */
    private void setRaidBtnAttribute(RadioButton rdbtn, String title, int id) {
        if (rdbtn == null) {
            return;
        }
        rdbtn.setBackgroundResource(R.drawable.radio_group_selector);
        rdbtn.setTextColor(mContext.getResources().getColorStateList(R.color.color_radiobutton));
        // A transparent drawable hides the default check circle, leaving only the background to
        // show the checked state.
        rdbtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rdbtn.setId(id);
        // Id 0 marks the first value, which starts checked, so exactly one button per group starts
        // checked.
        if (id == 0)
            rdbtn.setChecked(true);
        else
            rdbtn.setChecked(false);
        rdbtn.setText(title);
        rdbtn.setPadding(DisplayUtil.dp2px(mContext, 10), 0, DisplayUtil.dp2px(mContext, 10), 0);
        rdbtn.setGravity(Gravity.CENTER);
        rdbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(mContext, 25));
        rdbtn.setLayoutParams(params);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public void showPopupWindow(View v) {
        // The offset is minus one fifth of the anchor height using integer division: a 200px
        // anchor gives -40, a 149px anchor gives -29.
        setOffsetY(-(v.getHeight() / 5));
        super.showPopupWindow(v);
    }

    @Override
    public View onCreatePopupView() {
        // Every id looked up in the constructor must exist in this layout, since the results are
        // used without null checks.
        return createPopupById(R.layout.style_choose_menu);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }
}
