/*
 * Fills home-screen grid cells with an icon and label, and routes each tap to a screen chosen by
 * the cell's icon resource id. onInitView tags each clickable container with its position and
 * registers the adapter itself as listener. onClick then reads that tag back to find the bean.
 * Three of the five actions first check login through the app singleton and send logged-out users
 * to the login/register screen. The broker action also branches on the user's verification status,
 * and the study action posts a config query and opens its form only when the response allows it.
 */
package com.quavero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ooframework.HttpManager;
import com.ooframework.base.BaseAdapter;
import com.ooframework.net.BaseRequest;
import com.ooframework.net.IRespondObserver;
import com.ooframework.net.JsonHelper;
import com.quavero.R;
import com.quavero.activity.AddJobHunterLearnerAty;
import com.quavero.activity.ContactUsAty;
import com.quavero.activity.LoginRegisterAty;
import com.quavero.activity.OperationActivity;
import com.quavero.activity.VerifyUserNameAty;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.adatper.MainGridActionBean;
import com.quavero.model.response.RespConfigList;

import java.util.HashMap;
import java.util.List;

public class MainGridActionAdapter extends BaseAdapter<MainGridActionBean> implements View.OnClickListener {
    public MainGridActionAdapter(Context context) {
        super(context);
    }

    public MainGridActionAdapter(Context context, List<MainGridActionBean> list) {
        super(context, list);
    }


    @Override
    public int getContentView() {
        return R.layout.item_main_grid_action;
    }

    @Override
    public void onInitView(View view, int position) {
        MainGridActionBean bean = getItem(position);
        TextView tv = (TextView) view.findViewById(R.id.tv_action);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        tv.setText(bean.action);
        iv.setImageResource(bean.icon);
        View rel_item = view.findViewById(R.id.rel_item);
        // The position tag is what onClick casts back to int to look up the bean; without it, the
        // one shared listener could not tell rows apart.
        rel_item.setTag(position);
        // The adapter itself is the listener for every row, so all taps arrive in the single
        // onClick below.
        rel_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        MainGridActionBean bean = getItem(index);
        Context ctx = v.getContext();
        // Only rel_item registers this listener, so this outer switch needs just one case.
        switch (v.getId()) {
            case R.id.rel_item:
                // 根据图标判断是哪个GridAction
                switch (bean.icon) {
                    // Dispatch is keyed on bean.icon. Two beans with the same icon trigger the
                    // same action, and an icon not listed here does nothing.
                    case R.mipmap.icon_home_jingjiren:// 我是经纪人
                        // isVerify 1 opens the broker form and 2 shows the under-review toast. Any
                        // other value, not only an unverified one, falls through to the
                        // verification screen.
                        if (!QuaveRoApp.getInstance().isLogin())
                        // 未登录
                        {
                            getContext().startActivity(new Intent(getContext(), LoginRegisterAty.class));
                        } else {
                            // 已认证
                            if (1 == QuaveRoApp.getInstance().getUserInfo().isVerify) {
                                Intent intent = new Intent(ctx, AddJobHunterLearnerAty.class);
                                // key_mode tells AddJobHunterLearnerAty which form to show; this
                                // grid sends KEY_INDEX_JJR, KEY_INDEX_QX or KEY_INDEX_QZ for its
                                // three form actions.
                                intent.putExtra("key_mode", "KEY_INDEX_JJR");
                                ctx.startActivity(intent);
                            }
                            // 审核中
                            else if (2 == QuaveRoApp.getInstance().getUserInfo().isVerify) {
                                showToast("经纪人身份认证审核中");
                            }
                            else {
                                // 未认证，进入认证
                                ctx.startActivity(new Intent(ctx, VerifyUserNameAty.class));
                            }
                        }
                        break;
                    case R.mipmap.icon_home_qiuxue://我要求学
                        if (!QuaveRoApp.getInstance().isLogin()) {
                            // 未登录
                            getContext().startActivity(new Intent(getContext(), LoginRegisterAty.class));
                        } else {
                            //查询是否该功能是否可用
                            String url = "http://www.jobportal.example/sshtest/home/configList";
                            // The request is posted with an empty parameter map, and the reply
                            // alone decides whether the study form opens.
                            BaseRequest request = new BaseRequest();
                            request.setUrl(url);
                            HashMap<String, String> params = new HashMap<String, String>();
                            request.setParams(params);

                            // The post is asynchronous, so any navigation for this action happens
                            // in the callback after onClick has already returned.
                            HttpManager.getInstance(). requestPost(request,new IRespondObserver() {
                                @Override
                                public void updateSuccess(String taskid, String json) {
                                    RespConfigList data = JsonHelper.getObjFromJson(json,
                                            RespConfigList.class);
                                    // Code "0000" leads to the feature-flag check. Codes "0002"
                                    // and "0103" open login and show the server message, and any
                                    // other code only shows the message.
                                    if ("0000".equals(data.nameValuePairs.code)) {
                                        // Only values.get(0) is read, so the flag must be the
                                        // first entry of the config list; the value "0" shows the
                                        // not-yet-open toast, and anything else opens the form.
                                        if ("0".equals(data.nameValuePairs.data.values.get(0).nameValuePairs.value)) {
                                            showToast("此功能暂未开放");
                                        } else {
                                            Intent i = new Intent(getContext(), AddJobHunterLearnerAty.class);
                                            i.putExtra("key_mode", "KEY_INDEX_QX");
                                            getContext().startActivity(i);

                                        }
                                    }else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)){
                                        // 登录过期，重新登录
                                        Intent intent = new Intent(getContext(), LoginRegisterAty.class);
                                        getContext().startActivity(intent);
                                        showToast(data.nameValuePairs.msg);
                                    } else {
                                        showToast(data.nameValuePairs.msg);
                                    }
                                }

                                @Override
                                public void updateResponseError(String taskid, String rspdesc) {

                                }
                            });
                        }
                        break;
                    // Job-seeking needs only a login, with no verification check, unlike the
                    // broker action.
                    case R.mipmap.icon_home_qiuzhi://我要求职

                        if (!QuaveRoApp.getInstance().isLogin()) {
                            // 未登录
                            getContext().startActivity(new Intent(getContext(), LoginRegisterAty.class));
                        } else {
                            Intent intent = new Intent(ctx, AddJobHunterLearnerAty.class);
                            intent.putExtra("key_mode", "KEY_INDEX_QZ");
                            ctx.startActivity(intent);
                        }
                        break;
                    // Contact and common operations open without any login check; the operations
                    // screen receives key_type "0".
                    case R.mipmap.icon_home_contanct://联系我们
                        ctx.startActivity(new Intent(ctx, ContactUsAty.class));
                        break;
                    case R.mipmap.icon_home_operate://常用操作
                        Intent intent = new Intent(ctx, OperationActivity.class);
                        intent.putExtra("key_type", "0");
                        ctx.startActivity(intent);
                        break;
                }

                break;
        }
    }
}
