/*
 * Shows the signed-in member's profile and lets the user edit each field and the avatar, saving
 * every change to the server at once. initChildView fills the text views from the application's
 * cached user info and wires the shared edit dialog. onClick records which field is being edited
 * in type before it opens that dialog. Confirming writes the dialog text into that view and calls
 * updateInfo, which reads all the views back and posts them together with headImg. Picking a photo
 * runs selectPhoto, then onActivityResult, then upLoadFile, which stores the returned address in
 * headImg and then reuses updateInfo.
 */
package com.zenratro.DS.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.application.MyApplication;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.BaseBean;
import com.zenratro.DS.modle.bean.NetBaseBean;
import com.zenratro.DS.modle.bean.UserInfoBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.dialog.ModyInfoDialog;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class UserInfoActivity extends BaseFrameActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon_right)
    ImageView iconRight;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.tvReanName)
    TextView tvReanName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.rlChangeIcon)
    RelativeLayout rlChangeIcon;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    /**
     * Single edit dialog shared by all five text fields; its confirm listener is attached once, in
     * initChildView.
     */
    private ModyInfoDialog mDialog;
    /**
     * Field the open dialog edits: 1 real name, 2 user name, 3 sex, 4 phone, 5 city. It stays 0
     * until a field is first clicked.
     */
    private int type = 0;

    /**
     * Paths chosen in the album picker; upLoadFile sends only the first entry.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Request code that lets onActivityResult recognise the album picker's result.
     */
    public static final int GET_AVATAR_PIC = 1322;
    /**
     * Avatar address sent with every profile update. It comes from the cached member info and is
     * replaced after a successful upload. It stays null if no member info was cached.
     */
    private String headImg = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        title.setText("我的资料");
        // Any level of the cached user info may be null; if one is, the views keep their layout
        // text and headImg stays null.
        if (MyApplication.getInstance().getUserInfo() != null){
            if (MyApplication.getInstance().getUserInfo().getParam()!= null) {
                if (MyApplication.getInstance().getUserInfo().getParam().getMember() != null) {
                    UserInfoBean.ParamBean.MemberBean memberBean = MyApplication.getInstance().getUserInfo().getParam().getMember();
                    headImg = memberBean.getHeadimg();
                    ImageLoader.loadImage(this, headImg, imgIcon);
                    tvReanName.setText(memberBean.getRealname());
                    tvName.setText(memberBean.getUsername());
                    // Sex code 0 shows 男 (male); any other value shows 女 (female).
                    if (memberBean.getSex() == 0) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                    tvPhone.setText(memberBean.getTelphone());
                    tvCity.setText(memberBean.getLocation());
                }
            }
        }
        mDialog = new ModyInfoDialog(this, true);
        mDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type picks the view that receives the typed text. With type 0 no view changes,
                // but the profile is still sent.
                if (type == 1) {
                    tvReanName.setText(mDialog.editContext.getText().toString());
                } else if (type == 2) {
                    tvName.setText(mDialog.editContext.getText().toString());
                } else if (type == 3) {
                    // Any input containing 女 counts as female, for example 女士. Everything else,
                    // including empty input, becomes 男.
                    if (mDialog.editContext.getText().toString().startsWith("女")) {
                        tvSex.setText("女");
                    } else if (mDialog.editContext.getText().toString().contains("女")){
                        tvSex.setText("女");
                    }else {
                        tvSex.setText("男");
                    }

                } else if (type == 4) {
                    tvPhone.setText(mDialog.editContext.getText().toString());
                } else if (type == 5) {
                    tvCity.setText(mDialog.editContext.getText().toString());
                }
                // The dialog closes before saving; updateInfo reads the view that was just
                // updated, so the new value is included.
                mDialog.cancelDialog();
                updateInfo();
            }

        });
    }

    /**
     * Saves the whole profile from what the views currently show, plus headImg, so each
     * single-field edit resends every field.
     */
    private void updateInfo() {
        String realName = tvReanName.getText().toString().trim();
        String username = tvName.getText().toString().trim();
        String sex = tvSex.getText().toString().trim();
        int sexNum = 0;
        // Same rule as the dialog: text containing 女 maps to 1 and anything else to 0, so 男 or an
        // empty view gives 0.
        if (sex.startsWith("女")){
            sexNum = 1;
        }else if (sex.contains("女")){
            sexNum = 1;
        }else {
            sexNum = 0;
        }
        String mobile = tvPhone.getText().toString().trim();
        String location = tvCity.getText().toString().trim();

        // On code 1 the avatar is reloaded, which shows a newly uploaded headImg; the server
        // message is toasted either way.
        Api.getShopServiceIml().updateUserInfo(headImg,
                realName,
                username,
                sexNum ,
                mobile,
                location,
                new ProgressSubscriber<NetBaseBean>(true,this, new SubscriberOnNextListener<NetBaseBean>() {
                    @Override
                    public void onNext(NetBaseBean netBaseBean) {
                        if (netBaseBean.code == 1){
                            ImageLoader.loadImage(UserInfoActivity.this, headImg, imgIcon);
                        }
                        ToastUtils.s(netBaseBean.msg);
                    }
                }));
    }

    @Override
    public void bindDataToView(Object o) {

    }

    @Override
    public void bindMoreDataToView(Object o) {

    }

    /**
     * Each text field sets type before opening the dialog, so the confirm listener knows where to
     * write; the avatar row opens the picker instead.
     */
    @OnClick({R.id.img_back, R.id.tvReanName, R.id.tvName, R.id.tvSex, R.id.tvPhone, R.id.tvCity, R.id.rlChangeIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvReanName:
                type = 1;
                showModiDialog();
                break;
            case R.id.tvName:
                type = 2;
                showModiDialog();
                break;
            case R.id.tvSex:
                type = 3;
                showModiDialog();
                break;
            case R.id.tvPhone:
                type = 4;
                showModiDialog();
                break;
            case R.id.tvCity:
                type = 5;
                showModiDialog();
                break;
            case R.id.rlChangeIcon:
                selectPhoto();
                break;
        }
    }

    /**
     * The text is cleared after showing, so the dialog never starts with the previous field's
     * input.
     */
    private void showModiDialog() {
        if (mDialog == null) {
            mDialog = new ModyInfoDialog(this, true);
        }
        mDialog.showDialog();
        mDialog.editContext.setText("");
    }

    /**
     * A fresh list for each pick is passed as the checked list, so nothing is preselected. The
     * picker allows one image in three columns, with the camera enabled.
     */
    private void selectPhoto() {
        mImageList = new ArrayList<>();
        Album.album(this)
                .title("选择照片")
                .selectCount(1)
                .columnCount(3)
                .camera(true)
                .checkedList(mImageList)
                .start(GET_AVATAR_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the avatar request is handled; a cancelled pick leaves the
        // profile unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_AVATAR_PIC) {
                // Album.parseResult fills the list created in selectPhoto, or the empty one that a
                // screen recreated meanwhile starts with.
                mImageList.addAll(Album.parseResult(data));
                upLoadFile();
            }
        }
    }

    /**
     * On code 1 the returned data is appended to AppConfig.NET_HOST to form headImg, and
     * updateInfo then saves the profile with it. Other codes end silently, and transport errors
     * show a network toast.
     */
    private void upLoadFile() {
        Api.getShopServiceIml().upFile(mImageList.get(0))
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.s("数据请求失败,请检查网络");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCode() == 1){
                            headImg = AppConfig.NET_HOST+baseBean.getParam().getData();
                            updateInfo();
                        }

                    }
                });
    }
}
