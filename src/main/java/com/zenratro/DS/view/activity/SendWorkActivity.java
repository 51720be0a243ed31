/*
 * Collects a person's listing from seven text fields and a sex choice, requires all to be
 * non-blank, and submits them with createPerson. The sex dialog built in initChildView hides its
 * "any" option, so only 男 and 女 can be picked; if the user never picks, the label keeps its layout
 * text and is mapped from that. The reply decides whether the screen closes, the server message is
 * shown either way, and a failed request also gets a generic retry toast.
 */
package com.zenratro.DS.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.BaseBean;
import com.zenratro.DS.modle.bean.MessageEvent;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.dialog.SelectSexDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for posting a person's listing through createPerson. On server success it broadcasts event
 * WORK_FINE and closes.
 */
public class SendWorkActivity extends BaseFrameActivity{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.editJob)
    EditText editJob;
    @BindView(R.id.editGongs)
    EditText editGongs;
    @BindView(R.id.editmoney)
    EditText editmoney;
    @BindView(R.id.editworkage)
    EditText editworkage;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editaddress)
    EditText editaddress;
    @BindView(R.id.editContent)
    EditText editContent;
    /**
     * 性别选择弹窗
     */
    private SelectSexDialog sexDialog;
    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendwork;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        // Pans rather than resizes the window when the keyboard opens, keeping the focused field
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
         title.setVisibility(View.GONE);

        sexDialog = new SelectSexDialog(this,true);
        // Hiding tvany leaves only the male and female options on screen, so 不限 cannot be chosen
        // here.
        sexDialog.tvany.setVisibility(View.GONE);
        sexDialog.tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The written label is what submit maps: 女 becomes "2", 男 becomes "1".
                tvSex.setText("女");
                sexDialog.cancelDialog();
            }
        });
        sexDialog.tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSex.setText("男");
                sexDialog.cancelDialog();
            }
        });
        sexDialog.tvany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSex.setText("不限");
                sexDialog.cancelDialog();
            }
        });
    }
    @OnClick({R.id.img_back, R.id.tvCommit, R.id.tvSex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvCommit:
                // Inputs are trimmed, so whitespace-only entries fail the blank check.
                String workName = editJob.getText().toString().trim();
                String workCompany = editGongs.getText().toString().trim();
                String workSex=tvSex.getText().toString().trim();
                    // Mapping is by substring and 男 is tested first: a label containing 男 gives
                    // "1", one containing 女 gives "2", and any other text, such as an untouched
                    // label, gives "0".
                    String sex;
                    if (workSex.contains("男")){
                        sex="1";
                    }else if (workSex.contains("女")){
                        sex="2";
                    }else {
                        sex="0";
                    }

                        String workMoney=editmoney.getText().toString().trim();
                        String workAge=editworkage.getText().toString().trim();
                        String workPhone=editPhone.getText().toString().trim();
                        String workAddress=editaddress.getText().toString().trim();
                        String workContent=editContent.getText().toString().trim();
                        // sex is always set above, so only the trimmed text fields can trigger
                        // the prompt.
                        if (TextUtils.isEmpty(workName)||TextUtils.isEmpty(workCompany)||TextUtils.isEmpty(sex)||TextUtils.isEmpty(sex)||TextUtils.isEmpty(workMoney)||
                                TextUtils.isEmpty(workAge)||TextUtils.isEmpty(workPhone)	||	TextUtils.isEmpty(workAddress)||TextUtils.isEmpty(workContent)){
                            ToastUtils.s("请完善所有信息");
                            return;
                        }
                // Positional string arguments in the order address, company, age, money, phone,
                // sex, name, content; unlike createJob there is no education, position or fixed
                // "detail" value, and swapping two would still compile.
                Api.getShopServiceIml().createPerson(workAddress, workCompany, workAge, workMoney, workPhone,sex,  workName, workContent,
                        new ProgressSubscriber<BaseBean>(true, this, new SubscriberOnNextListener<BaseBean>() {
                            @Override
                            public void onNext(BaseBean workBean) {
                                // Only code 1 closes the screen; on any other code the user can
                                // correct the form and resubmit.
                                if (workBean.getCode() == 1) {
                                    // WORK_FINE identifies this form's success event, as distinct from
                                    // WORK_POSITION in SendJobActivity.
                                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.WORK_FINE));
                                    finish();
                                }
                                // Runs on every reply, so the server message appears whether or
                                // not the post succeeded.
                                ToastUtils.s(workBean.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Shown after ProgressSubscriber's own error handling, so a failed
                                // request always gets this retry message.
                                ToastUtils.s("网络异常,请稍后重试");
                            }
                        }));
                break;
            case R.id.tvSex:
                // The dialog was created in initChildView; its option listeners write tvSex and
                // dismiss it.
                sexDialog.showDialog();
                break;
        }
    }
}
