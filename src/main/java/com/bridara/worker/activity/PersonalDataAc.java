/*
 * Shows and edits a technician profile. Setup posts a load request, and the matching HTTP event
 * fills the views, showing gender code 8, 9 or any other value as male, female or unknown. Age
 * band and sex come from single-choice dialogs, and the description field shows a live length
 * counter. Save checks the fields in order and then posts a modify request carrying the session
 * user id and SID. Responses arrive as HttpEvent on the main thread through EventBus, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.bridara.worker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.UserBigInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataAc extends BaseActivity {


    /**
     * Holds the head image URL, refilled with one entry on each successful load and handed to
     * ShowImgAc on a photo tap, so it is empty until a load succeeds.
     */
    List<String> list = new ArrayList<String>();

    @Bind(R.id.personal_tv_name)
    TextView tvName;
    @Bind(R.id.personal_tv_sex)
    TextView tvSex;
    @Bind(R.id.personal_tv_pho)
    TextView tvPhone;
    @Bind(R.id.personal_tv_age)
    TextView tvAge;
    @Bind(R.id.personaldata_tv_idcard)
    TextView tvIdCard;
    @Bind(R.id.personal_ed_email)
    EditText edEmail;
    @Bind(R.id.personaldata_tv_year)
    TextView tvYear;

    @Bind(R.id.personal_ed_address)
    EditText edAddress;
    @Bind(R.id.personal_iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.personaldata_ed_info)
    EditText edInfo;
    @Bind(R.id.personal_tv_one)
    TextView tv;

    /**
     * Untrimmed description length, set by the watcher on every edit and read by the save check.
     */
    private int len;

    @Override
    protected void initTitle() {
        // The title bar's back action just closes this screen.
        setTitle("个人资料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDataAc.this.finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {
        // The load reply is handled later in onEventMainThread, and filling edInfo there also runs
        // the watcher below.
        SelecteUserInfo();

        //输入实时监听
        edInfo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, 55 characters show "55" in red, and exactly 50 stays grey, because
                // only counts above 50 turn red; save refuses only above 60, so 51 to 60 show red
                // but still save.
                len = s.length();
                tv.setText("" + s.length());
                if (s.length() > 50) {
                    tv.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tv.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.personal_iv_photo, R.id.personal_iv_age, R.id.personal_btnsave, R.id.personal_iv_sex})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_iv_photo:

                // The viewer gets the head image list, position 0 and flag 2; before a load the
                // list is empty.
                Intent intent3 = new Intent(this, ShowImgAc.class);
                intent3.putStringArrayListExtra("list", (ArrayList<String>) list);
                intent3.putExtra("position", 0);
                intent3.putExtra("flag", 2);
                startActivity(intent3);

                break;
            case R.id.personal_iv_sex://性别
                SexDialog();
                break;
            case R.id.personal_iv_age://年龄段
                AgeDialog();
                break;

            case R.id.personal_btnsave://保存

                // Every value is trimmed first, so input made only of spaces counts as empty.
                String technician_name = tvName.getText().toString().trim();
                String gender_id = tvSex.getText().toString().trim();
                String email = edEmail.getText().toString().trim();
                String address = edAddress.getText().toString().trim();
                String description = edInfo.getText().toString().trim();
                String age = tvAge.getText().toString().trim();

                // The checks stop at the first failure with a single toast. Age is never checked,
                // so it may be sent empty.
                if (TextUtils.isEmpty(technician_name)) {
                    ToastUtil.showShort(getApplicationContext(), "姓名不能为空");
                    return;
                } else if (TextUtils.isEmpty(gender_id)) {
                    ToastUtil.showShort(getApplicationContext(), "性别不能为空");
                    return;
                } else if (TextUtils.isEmpty(email)) {
                    ToastUtil.showShort(getApplicationContext(), "邮箱不能为空");
                    return;
                } else if (!Tool.isEmail(email)) {
                    ToastUtil.showShort(getApplicationContext(), "您输入的邮箱格式不对！");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShort(getApplicationContext(), "地址不能为空");
                    return;
                } else if (TextUtils.isEmpty(description)) {
                    ToastUtil.showShort(getApplicationContext(), "个性描述不能为空");
                    return;
                } else if (len > 60) {
                    ToastUtil.showShort(getApplicationContext(), "个性描述不能超过60字");
                    return;
                }

                // Maps the shown sex text to a gender code: 未知 gives "10", 男 gives "8", 女 gives
                // "9", and any other text keeps the default "8". 未知 is tested first, and contains
                // matches a substring, so "女" becomes "9".
                String gend = "8";

                if (gender_id.contains("未知")) {
                    gend = "10";
                } else if (gender_id.contains("男")) {
                    gend = "8";
                } else if (gender_id.contains("女")) {
                    gend = "9";
                }

                // The screen stays open until the response event arrives.
                UpdateUserInfo(technician_name, gend, email, address, description, age);
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view, view binding and EventBus registration all happen before
        // super.onCreate, so the fields and the subscription already exist while the base class's
        // onCreate runs.
        setContentView(R.layout.activity_personaldata);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    /**
     * Index of the age band last picked in this activity, used to preselect it. It starts at 0, so
     * the first band is checked before any pick, whatever tvAge shows after a load.
     */
    private int married = 0;

    private void AgeDialog() {
        // 弹出的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        // 创建一个单选弹出框
        final ArrayList<String> chooseTypeList = new ArrayList<String>();
        if (chooseTypeList != null) {
            chooseTypeList.clear();
        }
        // Labels are stored in this order, and the index passed to the click callback points into
        // this list.
        chooseTypeList.add("50后");
        chooseTypeList.add("60后");
        chooseTypeList.add("70后");
        chooseTypeList.add("80后");
        chooseTypeList.add("90后");
        chooseTypeList.add("00后");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice,
                chooseTypeList);
        // Picking an item saves its index in married, writes its label into tvAge and closes the
        // dialog.
        builder.setSingleChoiceItems(adapter, married,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        married = which;
                        tvAge.setText(chooseTypeList.get(which).toString());
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Only two choices are offered, so a loaded 未知 can be replaced but not picked again.
     */
    private void SexDialog() {
        // 弹出的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        // 创建一个单选弹出框
        final ArrayList<String> chooseTypeList = new ArrayList<String>();
        if (chooseTypeList != null) {
            chooseTypeList.clear();
        }
        chooseTypeList.add("男");
        chooseTypeList.add("女");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice,
                chooseTypeList);
        // indexOf returns -1 when tvSex holds text not in the list, such as 未知 or an empty string,
        // and then no item is checked.
        builder.setSingleChoiceItems(adapter, chooseTypeList.indexOf(tvSex.getText().toString().trim()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        tvSex.setText(chooseTypeList.get(which).toString());
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Builds a body with method technicianModify and a positional params array: user id, SID, then
     * the profile object. The first two entries match those of the load request.
     */
    private void UpdateUserInfo(String technician_name, String gender_id, String email,
                                String address, String description, String age) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "technicianModify");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));// 登陆用户，对应的id
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            JSONObject jo = new JSONObject();
            jo.put("technician_name", technician_name);
            jo.put("gender_id", gender_id);
            jo.put("email", email);
            jo.put("address", address);
            jo.put("description", description);
            // The age band text is sent under the birthday key.
            jo.put("birthday", age);// 年龄段，与加载时 birthday 显示在 tvAge 的字段相同

            // The register flag is "N" when the stored user has an empty mobile and "Y" otherwise.
            MsfUserDTO msfUserDTO = PreHandler
                    .getUserDTO(getApplicationContext());
            if (TextUtils.isEmpty(msfUserDTO.getMobile())) {//未注册
                jo.put("tmall_register", "N");
            } else {//已注册
                jo.put("tmall_register", "Y");
            }

            jar.put(jo);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as an HttpEvent tagged Action.updateuserinfo.
        OKHttpUtils.getInstance().postRequset(this, "/api/technician",
                jsonObject.toString(), Action.updateuserinfo);
    }

    /**
     * Main-thread delivery lets this handler update views directly; the action tag tells apart the
     * replies to the two requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case updateuserinfo:
                // Code 0 is treated as success; any other code shows the server message and leaves
                // the screen open.
                if (event.getCode() == 0) {
                    //工匠修改相应个人信息刷新工匠首页
                    ToastUtil.showShort(getApplicationContext(), "修改成功");


                    // The refresh notice goes out before finish, so subscribers get it even though
                    // this screen closes.
                    EventBus.getDefault().post(new MainEvent(4005));//修改完成以后发通知去刷新首页

                    finish();
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
            case selectuserinfo:

                if (event.getCode() == 0) {

                    String data = event.getData();
                    // Null data skips filling without any toast.
                    if (data != null) {
                        UserBigInfoBean bean = GsonUtils.getInstance().fromJson(
                                data, UserBigInfoBean.class);

                        // The list is cleared first, so repeated loads keep exactly one URL.
                        list.clear();
                        list.add(bean.getHead_image());

                        ImageLoader.getInstance().displayImage(bean.getHead_image(),
                                ivPhoto);
                        tvName.setText(bean.getName()); //个人信息
                        String sexStr = "";
                        // This reverses the save mapping; any code other than 8 or 9 shows 未知,
                        // which save sends back as 10.
                        if (bean.getGender_id() == 8) {
                            sexStr = "男";
                        } else if (bean.getGender_id() == 9) {
                            sexStr = "女";
                        } else {
                            sexStr = "未知";
                        }
                        tvSex.setText(sexStr);//用在性别
                        tvPhone.setText(bean.getMobile());
                        // The birthday value appears in tvAge and is sent back under birthday on
                        // save.
                        tvAge.setText(bean.getBirthday());
                        tvIdCard.setText(bean.getIdcard());
                        edEmail.setText(bean.getEmail());
                        // The work year is joined to a string because setText with a bare int
                        // would treat it as a resource id.
                        tvYear.setText("" + bean.getWork_year());
                        edAddress.setText(bean.getAddress());
                        edInfo.setText(bean.getDescription());//个性描述
                    }


                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }


                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts loadTechnicianById with params [user id, SID]; the reply arrives as an HttpEvent
     * tagged Action.selectuserinfo.
     */
    private void SelecteUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "loadTechnicianById");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.getInstance().postRequset(this, "/api/technician",
                jsonObject.toString(), Action.selectuserinfo);

    }
}
