/*
 * Builds the account floating-menu dialog from the "lr_floatview" layout: it looks up its views,
 * sets what they show from the logged-in user, the stored preferences and the SDK config, and
 * attaches a click handler to each entry. processLogic and setListener both use the view fields
 * filled in findViewById, so they depend on that lookup having run first. Most actions open
 * another SDK dialog or page and then close this one. The user data comes from
 * LoginModel.userInfo, UserInfoUtils and SharePreUtils.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.db.UserDao;
import com.qc.qcloginsdk.utils.BaseUtil;
import com.qc.qcloginsdk.utils.CommonUtil;
import com.qc.qcloginsdk.utils.DataUtils;
import com.qc.qcloginsdk.utils.ResourceUtil;
import com.qc.qcloginsdk.utils.UserInfoUtils;
import com.qc.qcsmallsdk.QcTaptapApi;
import com.qc.qcsmallsdk.buy.entity.CouponInfo;
import com.qc.qcsmallsdk.coupon.CouponCallBack;
import com.qc.qcsmallsdk.coupon.MenuManager;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.res.UIManager;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.CouponUtils;
import com.qc.qcsmallsdk.utils.SharedPreferenceUtil;
import com.qc.qcsmallsdk.utils.SysTools;

import org.json.JSONObject;

import widget.WebviewActivity;

/**
 * 显示悬浮窗
 */
public class FloatViewDialog extends BaseFloatDialog {
    private LinearLayout llService,llCommunity;

    /**
     * The Activity given to the constructor, kept because every resource-id lookup, preference
     * read, Toast and child dialog below needs it.
     */
    private Activity mActivity;
    private LinearLayout llBindPhone;
    private RelativeLayout rlModifyPsw,rlUserProtocol,rlPrivateProtocol,rlDelAccount;
    private TextView tvLogout,tvAccount;
    private LinearLayout llallIcon;
    private TextView tvModifyPsw;
    private FloatViewDialog floatViewDialog;
    private LinearLayout llQuestion,llCommunityGroup;
    private TextView tvCouponAmount;
    private ImageView ivRedPoint;
    private TextView tvShowBindPhoneNum;

    public FloatViewDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    protected void findViewById() {
        llService = findViewById(UIManager.getID(mActivity, "ll_Connect_service"));
        llCommunity = findViewById(UIManager.getID(mActivity, "ll_community"));
        llBindPhone = findViewById(UIManager.getID(mActivity, "ll_bind_phone"));
        llQuestion = findViewById(UIManager.getID(mActivity, "ll_question"));
        rlModifyPsw=findViewById(UIManager.getID(mActivity, "rl_modify_password"));
        rlUserProtocol = findViewById(UIManager.getID(mActivity, "rl_user_protocol"));
        rlPrivateProtocol = findViewById(UIManager.getID(mActivity, "rl_private_protocol"));
        rlDelAccount = findViewById(UIManager.getID(mActivity, "rl_delete_account"));
        tvLogout=findViewById(UIManager.getID(mActivity, "tv_account_logout"));
        tvAccount = findViewById(UIManager.getID(mActivity, "tv_account"));
        llallIcon = findViewById(UIManager.getID(mActivity, "ll_floatview_all"));
        tvModifyPsw = (TextView) findViewById("tv_modify_psw");
        llCommunityGroup = findViewById(UIManager.getID(mActivity, "ll_commuity_group"));
        tvCouponAmount=findViewById(UIManager.getID(mActivity, "tv_coupon_amount"));
        ivRedPoint = findViewById(UIManager.getID(mActivity, "iv_red_point"));
        tvShowBindPhoneNum = findViewById(UIManager.getID(mActivity, "tv_show_bind_phone"));

        // The stored value comes back as an Object and defaults to false, so the red dot shows
        // until the community-group entry has been tapped once. The visibility is only decided
        // here, so a dot cleared by a tap stays on screen until the dialog is built again.
        boolean groupTipSeen = (boolean) SharedPreferenceUtil.getPreference(mActivity, "community_group_tip", false);
        if (!groupTipSeen) {
            ivRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void processLogic() {
        if(UserInfoUtils.isBindPhone()){
            // The coupon query runs only for users with a bound phone and uses the stored account
            // name. Users without a bound phone never see the balance line.
            CouponUtils.showCoupon(mActivity,(String) SharedPreferenceUtil.getPreference(mActivity, "lr_userAccount", ""), "", new CouponCallBack() {
                @Override
                public void callback(CouponInfo couponInfo) {
                    if(couponInfo.isShow()){
                        tvCouponAmount.setVisibility(View.VISIBLE);
                        // The balance is read from CouponUtils' stored coupon info rather than the
                        // callback argument, and is divided by 100 before being shown with the 元
                        // unit.
                        tvCouponAmount.setText("余额："+Double.valueOf(CouponUtils.getCouponInfo().getRemainAmount() / 100)+"元");
                    }else{
                        tvCouponAmount.setVisibility(View.GONE);
                    }

                }
            });
        }else {
            tvCouponAmount.setVisibility(View.GONE);
        }

        MenuManager.getInstance().getMenuEntity().isCoupon();
        //设置密码标题显示
        if(!SharePreUtils.getBoolean("isFirstSetPsw")){
            // An absent or false "isFirstSetPsw" flag labels the entry "set password"; true labels
            // it "modify password".
            tvModifyPsw.setText("设定密码");
        }else{
            tvModifyPsw.setText("修改密码");
        }

        // This default label is replaced below whenever LoginModel.userInfo is present.
        tvAccount.setText("用户名："+UserInfoUtils.getUserName());
        if(LoginModel.userInfo != null){
            // With no bound phone, an account name that looks like a Chinese mobile number is
            // masked; any other account name is shown as is.
            if(TextUtils.isEmpty(LoginModel.userInfo.getPhone())){

                if(CommonUtil.isValidChinesePhoneNumber(LoginModel.userInfo.getUser_account())){
                    tvAccount.setText("用户名："+ CommonUtil.maskPhoneNumber(LoginModel.userInfo.getUser_account()));
                }else{
                    tvAccount.setText("用户名："+ LoginModel.userInfo.getUser_account());
                }
            }else {
                // With a bound phone, the label depends on channelLoginType. For "taptap" the raw
                // account is shown. For "accountLogin" the account is masked if it is phone-like.
                // For any other type the raw account replaces the default only when the bound
                // phone passes validation.
                tvShowBindPhoneNum.setVisibility(View.VISIBLE);
                if(SharePreUtils.getString("channelLoginType").equals("taptap")){
                    tvAccount.setText("用户名："+LoginModel.userInfo.getUser_account());
                }else if(SharePreUtils.getString("channelLoginType").equals("accountLogin")){
                    if(CommonUtil.isValidChinesePhoneNumber(LoginModel.userInfo.getUser_account())){
                        tvAccount.setText("用户名："+ CommonUtil.maskPhoneNumber(LoginModel.userInfo.getUser_account()));
                    }else{
                        tvAccount.setText("用户名："+ LoginModel.userInfo.getUser_account());
                    }
                }else{
                    if(CommonUtil.isValidChinesePhoneNumber(LoginModel.userInfo.getPhone())){
                        tvAccount.setText("用户名："+ LoginModel.userInfo.getUser_account());
                    }
                }

                tvShowBindPhoneNum.setText("已绑定手机号:"+CommonUtil.maskPhoneNumber(LoginModel.userInfo.getPhone()));
            }

        }

        //设置是否隐藏意见反馈按钮
        if(TextUtils.isEmpty(DataUtils.getSdkConfigData().getWebQuestionUrl())){
            // These two blocks set the icon row's weight sum. Each entry hidden among question,
            // community (channel "bn") and bind-phone lowers the value by one. For example, no
            // question URL, a bound phone and channel "bn" hide all three and give 2. With no URL
            // and a bound phone, the second block sets the same value again.
            llQuestion.setVisibility(View.GONE);
            if(UserInfoUtils.isBindPhone()){
                if(SysTools.getMetaData(mActivity,"CHANNEL_NAME").equals("bn")){
                    llCommunity.setVisibility(View.GONE);
                    llallIcon.setWeightSum(2);
                }else{
                    llallIcon.setWeightSum(3);
                }
            }else{
                if(SysTools.getMetaData(mActivity,"CHANNEL_NAME").equals("bn")){
                    llCommunity.setVisibility(View.GONE);
                    llallIcon.setWeightSum(3);
                }else{
                    llallIcon.setWeightSum(4);
                }
            }

        }
        //判断是否绑定了手机号
        if(UserInfoUtils.isBindPhone()){
            // With a question URL but no bound phone, neither block runs and the layout's own
            // weight sum is kept.
            if(!TextUtils.isEmpty(DataUtils.getSdkConfigData().getWebQuestionUrl())){
                if(SysTools.getMetaData(mActivity,"CHANNEL_NAME").equals("bn")){
                    llCommunity.setVisibility(View.GONE);
                    llallIcon.setWeightSum(3);
                }else{
                    llallIcon.setWeightSum(4);
                }
            }else{
                if(SysTools.getMetaData(mActivity,"CHANNEL_NAME").equals("bn")){
                    llCommunity.setVisibility(View.GONE);
                    llallIcon.setWeightSum(2);
                }else {
                    llallIcon.setWeightSum(3);
                }

            }

            llBindPhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        llBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-phone dialog is opened before this menu closes, so the user goes
                // straight from one to the other.
                BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(mActivity);
                bindPhoneDialog.show();
                dismiss();
            }
        });

        rlModifyPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user there is no account whose password could change.
                if (LoginModel.userInfo == null) {
                    return;
                }
                //判断是taptap登录并且未绑定手机号时，点击修改密码进行提示绑定手机号
                if(SharePreUtils.getString("channelLoginType").equals("taptap") && TextUtils.isEmpty(LoginModel.userInfo.getPhone())){
                    Toast.makeText(mActivity,"修改密码失败请先绑定手机号，如有疑问请联系客服。",Toast.LENGTH_LONG).show();
                }else{
                    ModifyPasswordDialog modifyPswDialog = new ModifyPasswordDialog(mActivity);
                    // Mode 2 identifies the user by account name when no phone is bound; mode 1
                    // uses the bound phone.
                    if(TextUtils.isEmpty(LoginModel.userInfo.getPhone())){
                        modifyPswDialog.showDialog(2,LoginModel.userInfo.getUser_account());
                    }else{
                        modifyPswDialog.showDialog(1,LoginModel.userInfo.getPhone());
                    }
                    modifyPswDialog.setCallback(new IQcCallback() {
                        @Override
                        public void callback(int state, JSONObject jo) {
                            // The menu closes on any callback, whatever the state value is.
                            dismiss();
                        }
                    });
                }

            }
        });

        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactCustomerService();

            }
        });

        llCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseUtil.isFastClick()) {
                    return;
                }

                // Skips opening the moment page while the host Activity is finishing.
                if (!mActivity.isFinishing()) {
                    QcTaptapApi.openMoment(mActivity);
                }

            }
        });

        llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebviewActivity.class);
                // The request is built as "<question url>?app_id=<app id>&token=<current user
                // token>" from the SDK config, SmallManager and the current user in UserDao.
                intent.putExtra("url", DataUtils.getSdkConfigData().getWebQuestionUrl()+"?app_id="+ SmallManager.getInstance().getAppId()+"&token="+ UserDao.getInstance(mActivity).getCurUser().getToken());
                mActivity.startActivity(intent);
            }
        });


        /**
         * 社群群号
         */
        llCommunityGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip flag is saved before the fast-click check, so even a debounced tap marks
                // the group tip as seen.
                SharedPreferenceUtil.savePreference(mActivity, "community_group_tip", true);
                if (BaseUtil.isFastClick()) {
                    return;
                }
                String groupKey = SharePreUtils.getString("qq_group_key");
                if (TextUtils.isEmpty(groupKey)) {
                    Toast.makeText(mActivity,"请配置社群Key",Toast.LENGTH_LONG).show();
                    return;
                }
                // The key is read again from preferences, not taken from groupKey; both reads use
                // the same preference name.
                BaseUtil.joinQQGroup(mActivity, SharePreUtils.getString("qq_group_key"));
            }
        });


        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.isFastClick()) {
                    return;
                }
                // Logout runs through INAPI before the menu is dismissed.
                INAPI.getInstance().logout(mActivity);
                dismiss();
            }
        });
        rlDelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelAccountDialog delAccountDialog = new DelAccountDialog(mActivity);
                delAccountDialog.show();
                delAccountDialog.setCallback(new IQcCallback() {
                    @Override
                    public void callback(int state, JSONObject jo) {
                        // Any result from the delete-account dialog closes this menu, including a
                        // cancel or a failure state.
                        dismiss();
                    }
                });
            }
        });
        //用户协议
        rlUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.isFastClick()) {
                    return;
                }
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(mActivity);
                // The middle argument picks the document: 2 opens the user agreement here and 1
                // opens the privacy policy below.
                privacyPolicyDialog.show(false,2,null);

            }
        });
        //隐私协议
        rlPrivateProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.isFastClick()) {
                    return;
                }
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(mActivity);
                privacyPolicyDialog.show(false,1,null);
            }
        });
    }

    @Override
    protected void loadLayout() {
        // The layout id is resolved by name at run time, so the "lr_floatview" layout must exist
        // in the host app's resources.
        setContentView(ResourceUtil.getLayoutId(mActivity, "lr_floatview"));
    }

    /**
     * 联系客服
     */
    private void contactCustomerService() {
        // Fast clicks are filtered here rather than in the llService listener that calls this
        // method.
        if (BaseUtil.isFastClick()) {
            return;
        }
        // Whatever is stored under "qq_group" is passed to BaseUtil.startQQ. An empty or missing
        // value only produces a configuration Toast.
        String qqGroup = SharePreUtils.getString("qq_group");

        if(TextUtils.isEmpty(qqGroup)){
            Toast.makeText(mActivity,"请配置QQ号或QQ链接",Toast.LENGTH_LONG).show();
        }else{
            BaseUtil.startQQ(mActivity,qqGroup);
        }


    }

    /**
     * 领券中心
     */
    private void couponCenter(){
        if (BaseUtil.isFastClick()) {
            return;
        }
        // Shares the same fast-click filter as the other entries before the coupon center is
        // opened.
        pushToCouponCenter(mActivity);
    }

    private void pushToCouponCenter(Activity activity) {
        // 创建 Dialog
        CouponCenterDialog couponCenterDialog = createCouponCenterDialog(activity);
        // 显示 Dialog & 将 Dialog 添加栈中
        Log.d("pushToCouponCenter","DialogStack.getInstance().push");
        // The dialog is handed to DialogStack, which shows it and tracks it in its stack, instead
        // of being shown directly.
        DialogStack.getInstance().push(couponCenterDialog,activity);
    }
    public CouponCenterDialog createCouponCenterDialog(Activity activity) {
        CouponCenterDialog dialog = new CouponCenterDialog(activity);
        // Sets an empty sub-content string with the flag true before the dialog is returned to the
        // caller.
        dialog.setSubContentView("",true);
        return dialog;
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideFloatView() {
        // Closes the menu through the same dismiss used by the click handlers above.
        dismiss();
    }
}
