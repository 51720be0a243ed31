/*
 * Collects a job posting from nine text fields and a sex choice, checks that none is blank, and
 * sends them to the server through createJob. initChildView builds the sex dialog and makes each
 * of its three options write a Chinese label into tvSex; on submit that label is turned into a
 * numeric code. The dialog is only created there, so the tvSex click that shows it relies on
 * initChildView having run. The server reply decides whether the screen closes, and its message is
 * shown either way.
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
 * Form for posting a job. On server success it broadcasts event WORK_POSITION and closes.
 */
public class SendJobActivity extends BaseFrameActivity {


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
    @BindView(R.id.editXuel)
    EditText editXuel;
    @BindView(R.id.editwho)
    EditText editwho;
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
        return R.layout.activity_sendjob;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard,
        // rather than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        title.setVisibility(View.GONE);
        // The option views are reached through the dialog's fields, so the dialog must be built
        // before the listeners below are attached.
        sexDialog = new SelectSexDialog(this,true);
        sexDialog.tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label must keep containing 女 so that submit maps it to "2".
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
                // 不限 contains neither 男 nor 女, so submit maps it to "0".
                tvSex.setText("不限");
                sexDialog.cancelDialog();
            }
        });
    }
    /**
     * One handler serves the back image, submit and the sex label, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.img_back, R.id.tvCommit, R.id.tvSex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvCommit:
                // Every value is trimmed first, so a field holding only spaces counts as empty in
                // the check below.
                String workName = editJob.getText().toString().trim();
                String workCompany = editGongs.getText().toString().trim();
                String workEducation = editXuel.getText().toString().trim();
                String workPosition = editwho.getText().toString().trim();
                String workSex=tvSex.getText().toString().trim();
                String sex;
                // 男 maps to "1" and 女 maps to "2". Anything else maps to "0", including "不限" or an
                // untouched label. sex is therefore never empty, and only the text fields can
                // fail the check below.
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
                // On any blank field a toast is shown and the method returns before any request is
                // made.
                if (TextUtils.isEmpty(workName)||TextUtils.isEmpty(workCompany)||
                        TextUtils.isEmpty(workEducation)||TextUtils.isEmpty(workPosition)||TextUtils.isEmpty(sex)||TextUtils.isEmpty(workMoney)||
                        TextUtils.isEmpty(workAge)||TextUtils.isEmpty(workPhone)	||	TextUtils.isEmpty(workAddress)||TextUtils.isEmpty(workContent)){
                    ToastUtils.s("请完善所有信息");
                    return;
                }
                // Arguments are matched by position and all are strings, so their order (address,
                // company, a fixed "detail", age, education, money, phone, position, sex, name,
                // content) must follow createJob's parameters; swapping two would still compile.
                Api.getShopServiceIml().createJob(workAddress, workCompany, "detail", workAge, workEducation, workMoney, workPhone, workPosition, sex, workName, workContent,
                        new ProgressSubscriber<BaseBean>(true, this, new SubscriberOnNextListener<BaseBean>() {
                            @Override
                            public void onNext(BaseBean workBean) {
                                // Only code 1 counts as success; otherwise the screen stays open
                                // with the inputs intact for another try.
                                if (workBean.getCode() == 1) {
                                    // WORK_POSITION is the job-created code. SendWorkActivity posts
                                    // WORK_FINE, so listeners tell the two apart by this code.
                                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.WORK_POSITION));
                                    finish();
                                }
                                // The server's message is shown for both success and failure.
                                ToastUtils.s(workBean.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are left to ProgressSubscriber's own handling; unlike
                                // SendWorkActivity, no extra toast is shown here.
                                super.onError(e);
                            }
                        }));
                break;
            case R.id.tvSex:
                // Shows the dialog built in initChildView; choosing an option writes tvSex and
                // closes it.
                sexDialog.showDialog();
                break;
        }
    }
}
