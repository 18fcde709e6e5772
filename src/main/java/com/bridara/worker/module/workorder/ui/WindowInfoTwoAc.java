/*
 * Collects electric-curtain measurements for one window: the room, a track shape with its own set
 * of size fields, the angle direction, track layers, full-wall, switch and install choices, a
 * remark and up to four photos. initView fills the screen from a ListBean passed in the intent,
 * and onCheckedChanged records each radio choice as a code plus its visible label. The next button
 * validates the input and copies it into that bean. If there are photos, it requests an upload
 * token, uploads the images and then submits the bean; otherwise it submits directly. Server
 * replies arrive as HttpEvent objects on the main thread, and a successful submit posts
 * HeXiaoEvent and returns the bean to the caller through setResult.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.QNUpLoadImgUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the listener for all six radio groups and for the photo grid adapter's callbacks
 * (camera/gallery choice, delete, retry).
 */
public class WindowInfoTwoAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UpLoadImgGridViewAdapter.OnImgClickListener {

    @BindView(R.id.windowinfo_four_gr1)
    GridView gr1;
    @BindView(R.id.windowinfo_four_ed_remark)
    EditText edReMark;
    /**
     * Created in IntsallImg from setData; the null checks in onActivityResult guard against a
     * result arriving before it exists.
     */
    private UpLoadImgGridViewAdapter gridViewAdapter;
    /**
     * Path handed to the camera in goToTakePhoto and read back when request code 1 returns, so it
     * must survive until the camera result.
     */
    private String photoPath;
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife like gr1 and
     * edReMark.
     */
    RadioGroup rgInstall, rgFullwall, rgSwitch, rgGdXz, rgZj, rgGdCs;
    RadioButton rbInstall1, rbInstall2, rbFullwall1, rbFullwall2, rbSwitch1, rbSwitch2,
            rbGdXzZ, rbGdXzL, rbGdXzU, rbZj1, rbZj2, rbGdCs1, rbGdCs2;
    View vVisZgui, vVisLgui, vVisUgui;
    /**
     * Each code/label pair below is filled only by onCheckedChanged. An empty string means no
     * choice was recorded in this session, and onClick then keeps the value already stored in
     * listBean.
     */
    private String gdXzType = "";//轨道形状
    private String gdXzTypeStr = "";//轨道形状

    private String zjType = "";//折角角度方向
    private String zjTypeStr = "";//折角角度方向str

    private String gdCsType = "";//轨道层数
    private String gdCsTypeStr = "";//轨道层数STR

    private String fullWallType = "";//整墙
    private String fullWallTypeStr = "";//整墙STr

    private String switchType = "";//开关
    private String switchTypeStr = "";//开关

    private String installType = "";//安装方式
    private String installTypeStr = "";//安装方式

    /**
     * The record being edited. It comes from the "TRACKINFOBEAN" extra or is created blank, can be
     * replaced by a request-888 result, is sent to the server on submit and is returned to the
     * caller under the same key.
     */
    WindowInfoBean.ListBean listBean = null;
    EditText edZ_GdLen, edZ_Height, edZ_WindowWh;//Z型轨道长度,高度,窗帘盒宽度
    EditText edL_L1Len, edL_L2Len, edL_Height, edL_WindowWith;//L型-L1宽度，L2宽度，高度，窗帘盒宽度
    EditText edU_L1Len, edU_L2Len, edU_L3Len, edU_Height, edU_WindowWith;//U型-L1长度,L2长度,L3长度,高度,窗帘盒宽度
    EditText edRoom;
    Intent intent = new Intent();
    /**
     * Compressed files from the gallery and the camera, added in step with the new entries in
     * photos.
     */
    private List<File> mFileList = new ArrayList<>();//upload图片

    /**
     * Rebuilt on every upload callback with the keys of the images that uploaded successfully; it
     * becomes the bean's MeasureScriptList only when all of them succeeded.
     */
    private ArrayList<String> imgListSg = new ArrayList<>();//上传成功后的img的list

    /**
     * The same list instance backs the grid adapter, so any add or update here must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    private ArrayList<UpLoadImgBean> photos = new ArrayList<>();


    /**
     * Runs the image uploads; onDestroy calls closeThread on it.
     */
    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();

    /**
     * Service id from the "serviceId" extra; it is sent along with every submit.
     */
    private String sId = "";

    @Override
    protected void initTitle() {
        setTitleDefault_Bg("电动窗帘数据收集");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_windowinfo_two;
    }

    @Override
    protected void initView() {
        // Registration lets OnEventMainThread receive the replies to this screen's requests;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        sId = getIntent().getStringExtra("serviceId");
        // Null when the caller passed no bean; the branch below then starts from an empty bean and
        // leaves every field blank.
        listBean = (WindowInfoBean.ListBean) getIntent().getParcelableExtra("TRACKINFOBEAN");
        intent.putExtra("TRACKINFOBEAN", listBean);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        rgFullwall = (RadioGroup) findViewById(R.id.windowinfo_three_rg_fullwall);
        rgSwitch = (RadioGroup) findViewById(R.id.windowinfo_three_rg_switch);
        rgInstall = (RadioGroup) findViewById(R.id.windowinfo_three_rg_install);
        rbFullwall1 = (RadioButton) findViewById(R.id.windowinfo_three_rb_fullwall1);
        rbFullwall2 = (RadioButton) findViewById(R.id.windowinfo_three_rb_fullwall2);
        rbSwitch1 = (RadioButton) findViewById(R.id.windowinfo_three_rb_switch1);
        rbSwitch2 = (RadioButton) findViewById(R.id.windowinfo_three_rb_switch2);
        rbInstall1 = (RadioButton) findViewById(R.id.windowinfo_three_rb_install1);
        rbInstall2 = (RadioButton) findViewById(R.id.windowinfo_three_rb_install2);

        rgGdXz = (RadioGroup) findViewById(R.id.windowinfo_two_rg_gdxz);//轨道形状
        rgZj = (RadioGroup) findViewById(R.id.windowinfo_two_rg_zj);//直角方向
        rgGdCs = (RadioGroup) findViewById(R.id.windowinfo_two_rg_gdcs);//轨道层数

        vVisZgui = findViewById(R.id.windowinfo_two_ll_vis_zgui);
        vVisLgui = findViewById(R.id.windowinfo_two_ll_vis_lgui);
        vVisUgui = findViewById(R.id.windowinfo_two_ll_vis_ugui);

        rbGdXzZ = (RadioButton) findViewById(R.id.windowinfo_two_rb_gdxz_z);
        rbGdXzL = (RadioButton) findViewById(R.id.windowinfo_two_rb_gdxz_l);
        rbGdXzU = (RadioButton) findViewById(R.id.windowinfo_two_rb_gdxz_u);

        rbZj1 = (RadioButton) findViewById(R.id.windowinfo_two_rb_zj1);
        rbZj2 = (RadioButton) findViewById(R.id.windowinfo_two_rb_zj2);

        rbGdCs1 = (RadioButton) findViewById(R.id.windowinfo_two_rb_gdcs1);
        rbGdCs2 = (RadioButton) findViewById(R.id.windowinfo_two_rb_gdcs2);

        edRoom = (EditText) findViewById(R.id.windowinfo_two_ed_room);
        edZ_GdLen = (EditText) findViewById(R.id.windowinfo_two_ed_z_gdlen);
        edZ_Height = (EditText) findViewById(R.id.windowinfo_two_ed_z_gdheight);
        edZ_WindowWh = (EditText) findViewById(R.id.windowinfo_two_ed_z_window_with_height);
        edL_L1Len = (EditText) findViewById(R.id.windowinfo_two_ed_l_l1_len);
        edL_L2Len = (EditText) findViewById(R.id.windowinfo_two_ed_l_l2_len);
        edL_Height = (EditText) findViewById(R.id.windowinfo_two_ed_l_height);
        edL_WindowWith = (EditText) findViewById(R.id.windowinfo_two_ed_l_windowwith);
        edU_L1Len = (EditText) findViewById(R.id.windowinfo_two_ed_u_l1_len);
        edU_L2Len = (EditText) findViewById(R.id.windowinfo_two_ed_u_l2_len);
        edU_L3Len = (EditText) findViewById(R.id.windowinfo_two_ed_u_l3_len);
        edU_Height = (EditText) findViewById(R.id.windowinfo_two_ed_u_height);
        edU_WindowWith = (EditText) findViewById(R.id.windowinfo_two_ed_u_window_with);

        // The prefill maps stored codes to controls: shape "1" is Z, "2" is L and "3" is U. Each
        // shape branch fills only its own fields and shows only its own panel. For example, a bean
        // with shape "2" checks the L radio, fills the four L fields and hides the Z and U panels.
        if (listBean == null) {
            listBean = new WindowInfoBean.ListBean();
        } else {
            //数据展示
            edRoom.setText(listBean.getRoom());
            if (listBean.getTrackShapeType().equals("1")) {//Z型
                rgGdXz.check(R.id.windowinfo_two_rb_gdxz_z);
                edZ_GdLen.setText(listBean.getzTrackLen());
                edZ_Height.setText(listBean.getzHeight());
                edZ_WindowWh.setText(listBean.getzWindowWith());
                vVisZgui.setVisibility(View.VISIBLE);
                vVisLgui.setVisibility(View.GONE);
                vVisUgui.setVisibility(View.GONE);
            } else if (listBean.getTrackShapeType().equals("2")) {//L型
                rgGdXz.check(R.id.windowinfo_two_rb_gdxz_l);
                // Angle direction is restored only for the L shape; codes "1" and "2" select the
                // first and second button.
                if (listBean.getlAngleOrientationType().equals("1")) {
                    rgZj.check(R.id.windowinfo_two_rb_zj1);
                } else if (listBean.getlAngleOrientationType().equals("2")) {
                    rgZj.check(R.id.windowinfo_two_rb_zj2);
                }
                edL_L1Len.setText(listBean.getlL1Len());
                edL_L2Len.setText(listBean.getlL2Len());
                edL_Height.setText(listBean.getlHeight());
                edL_WindowWith.setText(listBean.getlWindowWith());
                vVisZgui.setVisibility(View.GONE);
                vVisUgui.setVisibility(View.GONE);
                vVisLgui.setVisibility(View.VISIBLE);
            } else if (listBean.getTrackShapeType().equals("3")) {//U型
                rgGdXz.check(R.id.windowinfo_two_rb_gdxz_u);
                edU_L1Len.setText(listBean.getuL1Len());
                edU_L2Len.setText(listBean.getuL2Len());
                edU_L3Len.setText(listBean.getuL3Len());
                edU_Height.setText(listBean.getuHeight());
                edU_WindowWith.setText(listBean.getuWindowWith());
                vVisZgui.setVisibility(View.GONE);
                vVisUgui.setVisibility(View.VISIBLE);
                vVisLgui.setVisibility(View.GONE);
            }
            // For layers, full wall, switch and install, code "1" checks the first button and "2"
            // the second; any other value leaves that group unchecked.
            if (listBean.getTrackNumbersType().equals("1")) {
                rgGdCs.check(R.id.windowinfo_two_rb_gdcs1);
            } else if (listBean.getTrackNumbersType().equals("2")) {
                rgGdCs.check(R.id.windowinfo_two_rb_gdcs2);
            }
            if (listBean.getFullWallStatus().equals("1")) {
                rgFullwall.check(R.id.windowinfo_three_rb_fullwall1);
            } else if (listBean.getFullWallStatus().equals("2")) {
                rgFullwall.check(R.id.windowinfo_three_rb_fullwall2);
            }
            if (listBean.getSwitchStatus().equals("1")) {
                rgSwitch.check(R.id.windowinfo_three_rb_switch1);
            } else if (listBean.getSwitchStatus().equals("2")) {
                rgSwitch.check(R.id.windowinfo_three_rb_switch2);
            }
            if (listBean.getInstallStatus().equals("1")) {
                rgInstall.check(R.id.windowinfo_three_rb_install1);
            } else if (listBean.getInstallStatus().equals("2")) {
                rgInstall.check(R.id.windowinfo_three_rb_install2);
            }

            // Stored images become grid entries, so they are shown and are passed to the next
            // upload together with any new photos.
            if (listBean.getMeasureScriptList() != null) {
                for (int i = 0; i < listBean.getMeasureScriptList().size(); i++) {
                    photos.add(new UpLoadImgBean(listBean.getMeasureScriptList().get(i)));
                }
            }

            edReMark.setText(listBean.getRemark());

        }

    }


    @Override
    protected void setData() {
        // Every group reports to the same onCheckedChanged, which tells the groups apart by id.
        rgGdXz.setOnCheckedChangeListener(this);
        rgZj.setOnCheckedChangeListener(this);
        rgGdCs.setOnCheckedChangeListener(this);
        rgFullwall.setOnCheckedChangeListener(this);
        rgSwitch.setOnCheckedChangeListener(this);
        rgInstall.setOnCheckedChangeListener(this);
        IntsallImg();

    }

    /**
     * EventBus delivers on the main thread, so the toasts and finish calls here run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // The token reply: code 200 with non-empty data carries the upload token, which starts
            // uploadimgs; an empty token or an error code only shows a toast.
            case newUpLoadFileSg:
                if (event.getCode() == 200) {
                    if (!StringUtil.isEmpty(event.getData())) {
                        uploadimgs(event.getData());
                    } else {
                        ToastUtil.showShort("返回七牛token为空");
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }

                break;
            // A successful submit notifies other subscribers via HeXiaoEvent, then closes this
            // screen with result type 1.
            case newUpLoadWindowInfo:
                if (event.getCode() == 200) {
                    EventBus.getDefault().post(new HeXiaoEvent());
                    setResultActivity(1);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // Delete replies are silent on success; only an error message is shown.
            case newDelFileSg:
                if (event.getCode() != 200) {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }


    /**
     * Back closes the screen without setting a result. Next checks, in order, the room, the shape,
     * the fields of the chosen shape and then the layers; the first failure shows a toast and
     * returns.
     */
    @Override
    @OnClick({R.id.windowinfo_two_btn_back, R.id.windowinfo_two_btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.windowinfo_two_btn_back:
                finish();
                break;
            case R.id.windowinfo_two_btn_next:
                if (StringUtil.isEmpty(edRoom.getText().toString().trim())) {
                    ToastUtil.showShort("请输入安装窗帘房间");
                    return;
                }

                if (rgGdXz.getCheckedRadioButtonId() < 0) {
                    ToastUtil.showShort("请选择轨道形状");
                    return;
                }

                // The effective shape is the one picked in this session, or else the stored one.
                // For example, a screen opened with stored shape "2" and no new pick gives "2" and
                // takes the L branch, even though gdXzType is empty.
                if ((StringUtil.isEmpty(gdXzType) ? listBean.getTrackShapeType() : gdXzType).equals("1")) {//z型
                    if (StringUtil.isEmpty(edZ_GdLen.getText().toString().trim())) {
                        ToastUtil.showShort("请输入轨道长度");
                        return;
                    }
                    if (StringUtil.isEmpty(edZ_Height.getText().toString().trim())) {
                        ToastUtil.showShort("请输入高度");
                        return;
                    }
                    if (StringUtil.isEmpty(edZ_WindowWh.getText().toString().trim())) {
                        ToastUtil.showShort("请输入窗帘盒宽度");
                        return;
                    }
                    // clear() runs before only the Z fields are written; the L and U fields on
                    // screen are not copied for a Z track.
                    listBean.clear();
                    listBean.setzTrackLen(edZ_GdLen.getText().toString().trim());
                    listBean.setzHeight(edZ_Height.getText().toString().trim());
                    listBean.setzWindowWith(edZ_WindowWh.getText().toString().trim());
                } else if ((StringUtil.isEmpty(gdXzType) ? listBean.getTrackShapeType() : gdXzType).equals("2")) {//L型
                    // Only the L shape needs an angle direction, so rgZj is checked here rather
                    // than up front.
                    if (rgZj.getCheckedRadioButtonId() < 0) {
                        ToastUtil.showShort("请选择直角方向");
                        return;
                    }
                    if (StringUtil.isEmpty(edL_L1Len.getText().toString().trim())) {
                        ToastUtil.showShort("请输入L1长度");
                        return;
                    }
                    if (StringUtil.isEmpty(edL_L2Len.getText().toString().trim())) {
                        ToastUtil.showShort("请输入L2长度");
                        return;
                    }
                    if (StringUtil.isEmpty(edL_Height.getText().toString().trim())) {
                        ToastUtil.showShort("请输入高度");
                        return;
                    }
                    if (StringUtil.isEmpty(edL_WindowWith.getText().toString().trim())) {
                        ToastUtil.showShort("请输入窗帘盒宽度");
                        return;
                    }
                    listBean.clear();
                    // The angle label and code use this session's choice when there is one, and
                    // otherwise the bean's getters.
                    listBean.setlAngleOrientation(StringUtil.isEmpty(zjTypeStr) ? listBean.getlAngleOrientation() : zjTypeStr);
                    listBean.setlAngleOrientationType(StringUtil.isEmpty(zjType) ? listBean.getlAngleOrientationType() : zjType);

                    listBean.setlL1Len(edL_L1Len.getText().toString().trim());
                    listBean.setlL2Len(edL_L2Len.getText().toString().trim());
                    listBean.setlHeight(edL_Height.getText().toString().trim());
                    listBean.setlWindowWith(edL_WindowWith.getText().toString().trim());

                } else if ((StringUtil.isEmpty(gdXzType) ? listBean.getTrackShapeType() : gdXzType).equals("3")) {//U型
                    if (StringUtil.isEmpty(edU_L1Len.getText().toString().trim())) {
                        ToastUtil.showShort("请输入L1长度");
                        return;
                    }
                    if (StringUtil.isEmpty(edU_L2Len.getText().toString().trim())) {
                        ToastUtil.showShort("请输入L2长度");
                        return;
                    }
                    if (StringUtil.isEmpty(edU_L3Len.getText().toString().trim())) {
                        ToastUtil.showShort("请输入L3长度");
                        return;
                    }
                    if (StringUtil.isEmpty(edU_Height.getText().toString().trim())) {
                        ToastUtil.showShort("请输入高度");
                        return;
                    }
                    if (StringUtil.isEmpty(edU_WindowWith.getText().toString().trim())) {
                        ToastUtil.showShort("请输入窗帘盒宽度");
                        return;
                    }
                    // Same pattern as the other shapes: clear(), then copy the five U fields.
                    listBean.clear();
                    listBean.setuL1Len(edU_L1Len.getText().toString().trim());
                    listBean.setuL2Len(edU_L2Len.getText().toString().trim());
                    listBean.setuL3Len(edU_L3Len.getText().toString().trim());
                    listBean.setuHeight(edU_Height.getText().toString().trim());
                    listBean.setuWindowWith(edU_WindowWith.getText().toString().trim());
                }

                // Layers are checked only after the shape fields have already been written into
                // listBean.
                if (rgGdCs.getCheckedRadioButtonId() < 0) {
                    ToastUtil.showShort("请选择轨道层数");
                    return;
                }

                // Nothing below returns early, so full wall, switch and install may stay empty if
                // they were never chosen and had no stored value.
                listBean.setRoom(edRoom.getText().toString().trim());

                // Each pair below prefers the value recorded in this session and otherwise keeps
                // the bean's existing value. For example, an untouched layers group keeps the
                // stored code and label.
                listBean.setTrackShape(StringUtil.isEmpty(gdXzTypeStr) ? listBean.getTrackShape() : gdXzTypeStr);
                listBean.setTrackShapeType(StringUtil.isEmpty(gdXzType) ? listBean.getTrackShapeType() : gdXzType);

                listBean.setTrackNumbers(StringUtil.isEmpty(gdCsTypeStr) ? listBean.getTrackNumbers() : gdCsTypeStr);
                listBean.setTrackNumbersType(StringUtil.isEmpty(gdCsType) ? listBean.getTrackNumbersType() : gdCsType);

                listBean.setFullWallStr(StringUtil.isEmpty(fullWallTypeStr) ? listBean.getFullWallStr() : fullWallTypeStr);
                listBean.setFullWallStatus(StringUtil.isEmpty(fullWallType) ? listBean.getFullWallStatus() : fullWallType);
                listBean.setSwitchStr(StringUtil.isEmpty(switchTypeStr) ? listBean.getSwitchStr() : switchTypeStr);
                listBean.setSwitchStatus(StringUtil.isEmpty(switchType) ? listBean.getSwitchStatus() : switchType);
                listBean.setInstallStr(StringUtil.isEmpty(installTypeStr) ? listBean.getInstallStr() : installTypeStr);
                listBean.setInstallStatus(StringUtil.isEmpty(installType) ? listBean.getInstallStatus() : installType);
                // The remark is optional and is copied as typed, trimmed.
                listBean.setRemark(edReMark.getText().toString().trim());

                // With photos, the flow takes two steps: the token request is answered by
                // newUpLoadFileSg, then uploadimgs submits the bean. Without photos, the bean is
                // submitted immediately.
                if (photos != null && photos.size() > 0) {
                    upLoadFile();
                } else {
                    upLoadWindowListInfo();
                }


                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (qnUpLoadImgUtils != null) {
            qnUpLoadImgUtils.closeThread();
        }
    }

    /**
     * Turns the checked button into a code ("1", "2" or "3") and the button's text. A checkedId
     * that matches no branch, such as -1, leaves the recorded values unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.windowinfo_three_rg_fullwall:
                if (checkedId == R.id.windowinfo_three_rb_fullwall1) {
                    fullWallTypeStr = rbFullwall1.getText().toString();
                    fullWallType = 1 + "";
                } else if (checkedId == R.id.windowinfo_three_rb_fullwall2) {
                    fullWallType = 2 + "";
                    fullWallTypeStr = rbFullwall2.getText().toString();
                }
                break;
            case R.id.windowinfo_three_rg_switch:
                if (checkedId == R.id.windowinfo_three_rb_switch1) {
                    switchType = 1 + "";
                    switchTypeStr = rbSwitch1.getText().toString();
                } else if (checkedId == R.id.windowinfo_three_rb_switch2) {
                    switchTypeStr = rbSwitch2.getText().toString();
                    switchType = 2 + "";
                }
                break;
            case R.id.windowinfo_three_rg_install:
                if (checkedId == R.id.windowinfo_three_rb_install1) {
                    installTypeStr = rbInstall1.getText().toString();
                    installType = 1 + "";
                } else if (checkedId == R.id.windowinfo_three_rb_install2) {
                    installTypeStr = rbInstall2.getText().toString();
                    installType = 2 + "";
                }
                break;
            // Besides recording the shape, this swaps the visible panel. For example, picking L
            // sets gdXzType to "2", shows the L panel and hides Z and U. Text left in hidden
            // panels is not read, because onClick reads only the chosen shape's fields.
            case R.id.windowinfo_two_rg_gdxz:
                if (checkedId == R.id.windowinfo_two_rb_gdxz_z) {
                    gdXzTypeStr = rbGdXzZ.getText().toString();
                    gdXzType = 1 + "";
                    vVisZgui.setVisibility(View.VISIBLE);
                    vVisLgui.setVisibility(View.GONE);
                    vVisUgui.setVisibility(View.GONE);
                } else if (checkedId == R.id.windowinfo_two_rb_gdxz_l) {
                    gdXzType = 2 + "";
                    gdXzTypeStr = rbGdXzL.getText().toString();
                    vVisZgui.setVisibility(View.GONE);
                    vVisLgui.setVisibility(View.VISIBLE);
                    vVisUgui.setVisibility(View.GONE);
                } else if (checkedId == R.id.windowinfo_two_rb_gdxz_u) {
                    gdXzType = 3 + "";
                    gdXzTypeStr = rbGdXzU.getText().toString();
                    vVisZgui.setVisibility(View.GONE);
                    vVisLgui.setVisibility(View.GONE);
                    vVisUgui.setVisibility(View.VISIBLE);
                }
                break;

            // The angle direction is recorded even if the shape is not L, but onClick uses it only
            // in the L branch.
            case R.id.windowinfo_two_rg_zj:
                if (checkedId == R.id.windowinfo_two_rb_zj1) {
                    zjTypeStr = rbZj1.getText().toString();
                    zjType = 1 + "";
                } else if (checkedId == R.id.windowinfo_two_rb_zj2) {
                    zjTypeStr = rbZj2.getText().toString();
                    zjType = 2 + "";
                }
                break;

            case R.id.windowinfo_two_rg_gdcs:
                if (checkedId == R.id.windowinfo_two_rb_gdcs1) {
                    gdCsType = 1 + "";
                    gdCsTypeStr = rbGdCs1.getText().toString();
                } else if (checkedId == R.id.windowinfo_two_rb_gdcs2) {
                    gdCsTypeStr = rbGdCs2.getText().toString();
                    gdCsType = 2 + "";
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and camera shots are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Gallery result, matching the request code 4 used in getPick. Each path is
                // compressed, and paths whose compression returns null are skipped, so fewer
                // photos than selected can be added.
                case 4:
                    if (null != data) {
                        List<String> paths = data
                                .getStringArrayListExtra("photo_list");
                        // 返回时候的操作
                        if (!paths.isEmpty()) {
                            for (int i = 0; i < paths.size(); i++) {
                                File file = ImageUtils.compressImage(paths.get(i));
                                if (file != null) {
                                    mFileList.add(file);
                                    photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                }
                            }
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                // Camera result, matching request code 1 from goToTakePhoto. It compresses the
                // file at photoPath; any exception is treated as missing storage access and
                // triggers a permission request.
                case 1:
                    //照相
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
                            if (file != null) {
                                mFileList.add(file);
                                photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort("没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);

                        }

                    } else {
                        ToastUtil.showShort("没有SD卡");
                    }
                    break;

            // Replaces listBean with the bean returned from the screen that answered request 888;
            // a positive WINDOWINF_TYPE passes that bean straight back to this screen's caller.
            case 888:
                listBean = data.getParcelableExtra("TRACKINFOBEAN");
                int type = data.getIntExtra("WINDOWINF_TYPE",0);
                if(type>0){
                    setResultActivity(1);
                }

                break;

            }
        }
    }

    /**
     * 返回上一级
     *
     * @param type
     */
    private void setResultActivity(int type) {
        // Uses the same "TRACKINFOBEAN" key this screen was opened with, so the caller can read
        // back the edited bean together with the type.
        Intent intent1 = new Intent();
        intent1.putExtra("WINDOWINF_TYPE", type);
        intent1.putExtra("TRACKINFOBEAN", listBean);
        setResult(RESULT_OK, intent1);

        finish();
    }
    /**
     * 轨道属性图片
     */
    private void IntsallImg() {
        // The adapter receives the photos list itself, so later changes to photos appear after
        // notifyDataSetChanged; the grid's item click handler does nothing.
        gridViewAdapter = new UpLoadImgGridViewAdapter(this, getWindowManager(),
                photos);
        gr1.setAdapter(gridViewAdapter);

        gr1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

    /**
     * 调起相册
     */
    private void getPick() {
        // Limits the gallery to the slots left out of 4. For example, 0 photos allows 4 and 3
        // photos allows 1. The request code 4 routes the result to case 4.
        int cha = 0;
        if (photos.size() == 0) {
            cha = 4;
        } else {
            cha = 4 - photos.size();
        }

        PickUtils.getInstance().getPick(this, 4, cha);

    }

    /**
     * 调起相机
     */
    private void goToTakePhoto() {
        // The returned path replaces photoPath so the camera result (request code 1) compresses
        // the file the camera wrote.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    @Override
    public void imgClick(View v) {
        switch (v.getId()) {
            case R.id.photo_choose_dialog_camera:
                goToTakePhoto();

                break;
            case R.id.photo_choose_dialog_pick:
                getPick();
                break;

        }
    }

    @Override
    public void delImg(String ossKey) {
        HttpRequestUtils.getInstance().delFile(this, ossKey, Action.newDelFileSg);
    }

    @Override
    public void retry() {
        upLoadFile();
    }

    /**
     * Uploads every entry in photos, then copies each returned path and status back by index,
     * stopping at the shorter list. Only if every returned image has status 1 are the collected
     * keys saved and the bean submitted. For example, with three photos where the second fails,
     * imgListSg holds two keys, a toast asks for another upload and nothing is submitted. An empty
     * result list counts as all successful and submits an empty key list.
     */
    private void uploadimgs(String token) {
        qnUpLoadImgUtils.UpLoadImgPath(this, token, "WOM", photos, new RestClientOnListener() {
            @Override
            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                if (data != null) {
                    boolean allSuccess = true;
                    for (UpLoadImgBean image : data) {
                        if (image.getIsSuccessfulStatus() != 1) {
                            allSuccess = false;
                            break;
                        }
                    }
                    imgListSg.clear();
                    for (int i = 0; i < data.size() && i < photos.size(); i++) {
                        photos.get(i).setPath(data.get(i).getPath());
                        photos.get(i).setIsSuccessfulStatus(data.get(i).getIsSuccessfulStatus());
                    }
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getIsSuccessfulStatus() == 1) {
                            imgListSg.add(data.get(i).getOssKey());
                        }
                    }
                    gridViewAdapter.notifyDataSetChanged();

                    if (allSuccess) {
                        listBean.setMeasureScriptList(imgListSg);
                        upLoadWindowListInfo();
                    } else {
                        ToastUtil.showShort("图片上传失败，请重新上传");
                    }

                } else {
                    ToastUtil.showShort("图片未上传，请重新上传试试");
                }

            }

            @Override
            public void onFailureCallBack(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * The token comes back later through OnEventMainThread as newUpLoadFileSg, which then starts
     * uploadimgs.
     */
    private void upLoadFile() {
        HttpRequestUtils.getInstance().getQnToken(this, Action.newUpLoadFileSg);
    }


    /**
     * Sends listBean with sId; the reply arrives as newUpLoadWindowInfo and decides whether the
     * screen closes.
     */
    private void upLoadWindowListInfo(){
        HttpRequestUtils.getInstance().upLoadWindowListInfo(this, listBean,sId, Action.newUpLoadWindowInfo);
    }
}
