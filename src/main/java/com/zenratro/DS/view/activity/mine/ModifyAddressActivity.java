/*
 * Form for creating a shipping address or editing an existing one, chosen by the "type" extra: 1
 * edits the address passed in the "data" extra, and any other value creates. initChildView reads
 * the extras and sets the title and action text; in edit mode it also fills the fields and the
 * default switch. The switch listener keeps IsDefault in step with the toggle. Tapping the action
 * text validates the required fields and fills fallback values for the optional ones. It then
 * sends updateAddrss, carrying the edited address's id, or createAddrss. A server code of 1 closes
 * the screen; any other code only shows the server message.
 */
package com.zenratro.DS.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.AddressBean;
import com.zenratro.DS.modle.bean.NetBaseBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

import butterknife.BindView;
import butterknife.OnClick;

public class ModifyAddressActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_tele_phone)
    EditText editTelePhone;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    /**
     * Value sent as is_default: 1 when the switch is on, 0 when it is off. In edit mode it is
     * seeded from the stored address.
     */
    private int IsDefault = 0;
    /**
     * 1 means edit an existing address, anything else means create; read from the intent in
     * initChildView.
     */
    private int type = 0;


    /**
     * Address being edited, assigned only when type is 1; updateAddress reads its id.
     */
    private AddressBean.ParamBean.DataBean addressBean;

    /**
     * Puts type and the address in the intent. MyAddressActivity opens create mode by passing 0
     * and null.
     */
    public static void startActivity(Context context, int type, AddressBean.ParamBean.DataBean addressBean) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", addressBean);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_back, R.id.tv_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_other:
                String consigner = editName.getText().toString().trim();
                String mobile = editPhone.getText().toString().trim();
                // Landline and postal code are optional: when blank, a fixed fallback value is
                // sent, so the request always carries a non-empty string for both.
                String phone = editTelePhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    phone = "010-88888888";
                }
                String address = editAddress.getText().toString().trim();
                String zip_code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(zip_code)) {
                    zip_code = "100000";
                }
                // Values are trimmed first, so whitespace-only input counts as empty. The first
                // missing required field stops the save with its own toast.
                if (TextUtils.isEmpty(consigner)) {
                    ToastUtils.s("请填写收货人");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.s("请填写联系手机");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.s("请填写详细地址");
                    return;
                }
                // Edit mode sends an update for the existing id; any other type creates a new
                // address.
                if (type == 1) {
                    updateAddress(consigner, mobile, phone, address, zip_code, IsDefault);
                } else {
                    addAdress(consigner, mobile, phone, address, zip_code, IsDefault);
                }

                break;
        }
    }

    private void addAdress(String consigner, String mobile, String telephone,
                           String address, String postalCode, int is_default) {
        // On a response, code 1 toasts the server msg and finishes, and the list screen then
        // reloads in its onResume. Any other code only toasts msg, so the form stays open for
        // another try.
        Api.getShopServiceIml().createAddrss(consigner, mobile, telephone, address, postalCode, is_default,
                new ProgressSubscriber<NetBaseBean>(true, this,
                        new SubscriberOnNextListener<NetBaseBean>() {
                            @Override
                            public void onNext(NetBaseBean bean) {
                                if (bean.code == 1) {
                                    ToastUtils.s(bean.msg);
                                    finish();
                                } else {
                                    ToastUtils.s(bean.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hands the error to the base listener's onError; the form is not
                                // closed.
                                super.onError(e);
                            }
                        }));
    }

    private void updateAddress(String consigner, String mobile, String telephone,
                               String address, String postalCode, int is_default) {
        // Same fields as create, prefixed with the edited address's id, so this needs addressBean
        // to have been set in edit mode.
        Api.getShopServiceIml().updateAddrss(addressBean.getId(), consigner, mobile, telephone, address, postalCode, is_default,
                new ProgressSubscriber<NetBaseBean>(true, this,
                        new SubscriberOnNextListener<NetBaseBean>() {
                            @Override
                            public void onNext(NetBaseBean bean) {
                                if (bean.code == 1) {
                                    ToastUtils.s(bean.msg);
                                    finish();
                                } else {
                                    ToastUtils.s(bean.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    @Override
    protected void initChildView(Bundle saveInstanceState) {
        super.initChildView(saveInstanceState);
        // The title bar's right-hand text is shown and serves as the save button in both modes.
        tvOther.setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            title.setText("修改地址");
            tvOther.setText("确认修改");
            addressBean = (AddressBean.ParamBean.DataBean) getIntent().getSerializableExtra("data");
            editName.setText(addressBean.getConsigner());
            editPhone.setText(addressBean.getMobile());
            editTelePhone.setText(addressBean.getPhone());
            editAddress.setText(addressBean.getAddress());
            editCode.setText(addressBean.getZip_code());
            // Seeding IsDefault from the stored value means a save that never touches the switch
            // keeps the current default flag; the switch state and color are set to match.
            IsDefault=addressBean.getIs_default();
            if (addressBean.getIs_default() == 1) {
                sbDefault.setChecked(true);
                sbDefault.setBackColorRes(R.color.colorAccent);
            } else {
                sbDefault.setChecked(false);
                sbDefault.setBackColorRes(R.color.gray);
            }
        } else {
            title.setText("添加地址");
            tvOther.setText("保存");
        }

    }

    @Override
    protected void initChildEvent() {
        super.initChildEvent();
        // Keeps IsDefault in step with the switch and recolors it: accent color when on, gray when
        // off.
        sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsDefault = 1;
                    sbDefault.setChecked(true);
                    sbDefault.setBackColorRes(R.color.colorAccent);
                } else {
                    IsDefault = 0;
                    sbDefault.setBackColorRes(R.color.gray);
                    sbDefault.setChecked(false);

                }
            }
        });
    }

    @Override
    public void bindDataToView(Object object) {

    }

    @Override
    public void bindMoreDataToView(Object object) {

    }


    @Override
    protected BasePresenter getPresenter() {

        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }
}
