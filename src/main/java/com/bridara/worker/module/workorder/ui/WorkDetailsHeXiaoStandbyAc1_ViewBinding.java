package com.bridara.worker.module.workorder.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

/**
 * Binds WorkDetailsHeXiaoStandbyAc1's views and click handler under source.
 * Every lookup is required, so a missing id or a view of the wrong type makes this constructor
 * throw instead of leaving a null field.
 */
public class WorkDetailsHeXiaoStandbyAc1_ViewBinding implements Unbinder {
  private WorkDetailsHeXiaoStandbyAc1 target;

  private View viewOrderdetailsTvGetyzm;

  private View viewOrderdetailsTvLogisticsinfo;

  private View viewOrderdetailsLlBtnIntasll;

  private View viewWorkdetailsAdditionalcostsLl;

  private View viewOrderdetailsLlPlan;

  private View viewOrderdetailsLlSgin;

  private View viewOrderdetailsLlHexiao;

  private View viewNeworderTvWorkadress;

  private View viewOrderdetailsTvLocation;

  private View viewOrderdetailsLlVideolist;

  private View viewOrderdetailsLlProInstall;

  private View viewOrderdetailsLlLooksample;

  private View viewOrderdetailsLlWorktimeline;

  private View viewNeworderIvCallphone;

  private View viewOrderdetailsLlChat;

  private View viewOrderdetailsBtnAddextracharges;

  private View viewOrderdetailsBtnHexiao;

  private View viewOrderdetailsTvLookIntsallsimg;

  private View viewOrderdetailsBtnFangong;

  public WorkDetailsHeXiaoStandbyAc1_ViewBinding(final WorkDetailsHeXiaoStandbyAc1 target, View source) {
    this.target = target;

    View view;
    target.gr = Utils.findRequiredViewAsType(source, R.id.hexiao_gr, "field 'gr'", GridView.class);
    target.edHxm = Utils.findRequiredViewAsType(source, R.id.orderdetails_ed_yzm, "field 'edHxm'", EditText.class);
    target.intsall_gr = Utils.findRequiredViewAsType(source, R.id.intsall_gr, "field 'intsall_gr'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.orderdetails_scroll, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.orderdetails_tv_getyzm, "field 'tvHxm' and method 'onClick'");
    target.tvHxm = Utils.castView(view, R.id.orderdetails_tv_getyzm, "field 'tvHxm'", TextView.class);
    viewOrderdetailsTvGetyzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.orderdetails_tv_expressstatus, "field 'tvExpressStatus'", TextView.class);
    target.tvReMark = Utils.findRequiredViewAsType(source, R.id.neworder_tv_beizhu, "field 'tvReMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderdetails_tv_logisticsinfo, "field 'tvLogisticsinfo' and method 'onClick'");
    target.tvLogisticsinfo = Utils.castView(view, R.id.orderdetails_tv_logisticsinfo, "field 'tvLogisticsinfo'", TextView.class);
    viewOrderdetailsTvLogisticsinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vllMoney = Utils.findRequiredView(source, R.id.orderdetails_ll_money, "field 'vllMoney'");
    target.vllYzm = Utils.findRequiredView(source, R.id.orderdetails_ll_yzm, "field 'vllYzm'");
    target.tvHeXDate = Utils.findRequiredViewAsType(source, R.id.orderdetails_tv_hexiaoDate, "field 'tvHeXDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_btn_intasll, "field 'vInstallBg' and method 'onClick'");
    target.vInstallBg = view;
    viewOrderdetailsLlBtnIntasll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInstallStr = Utils.findRequiredViewAsType(source, R.id.orderdetails_tv_intasll, "field 'tvInstallStr'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.orderdetails_iv_img, "field 'ivImg'", ImageView.class);
    target.vInstall = Utils.findRequiredView(source, R.id.workdetailshexiao_ll_install, "field 'vInstall'");
    target.tvPlanStr = Utils.findRequiredViewAsType(source, R.id.orderdetails_tv_planstr, "field 'tvPlanStr'", TextView.class);
    target.vIntsallImg = Utils.findRequiredView(source, R.id.orderdetails_ll_intsallsimg, "field 'vIntsallImg'");
    target.tv_hexiaosuo = Utils.findRequiredViewAsType(source, R.id.hexiao_tvsuo, "field 'tv_hexiaosuo'", TextView.class);
    target.llTeam = Utils.findRequiredView(source, R.id.orderdetails_ll_team, "field 'llTeam'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.workdetails_additionalcosts_lv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.workdetails_additionalcosts_ll, "field 'vAdditionalCosts_ll' and method 'onClick'");
    target.vAdditionalCosts_ll = view;
    viewWorkdetailsAdditionalcostsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAdditionalCosts = Utils.findRequiredViewAsType(source, R.id.workdetails_tv_additionalcosts, "field 'tvAdditionalCosts'", TextView.class);
    target.mActLock = Utils.findRequiredViewAsType(source, R.id.lockbrandsearch_act_lock, "field 'mActLock'", AutoCompleteTextView.class);
    target.mActBrand = Utils.findRequiredViewAsType(source, R.id.lockbrandsearch_act_brand, "field 'mActBrand'", AutoCompleteTextView.class);
    target.mActDxp_with = Utils.findRequiredViewAsType(source, R.id.lockbrandsearch_act_dxp_with, "field 'mActDxp_with'", AutoCompleteTextView.class);
    target.mActDxp_height = Utils.findRequiredViewAsType(source, R.id.lockbrandsearch_act_dxp_height, "field 'mActDxp_height'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_plan, "method 'onClick'");
    viewOrderdetailsLlPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_sgin, "method 'onClick'");
    viewOrderdetailsLlSgin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_hexiao, "method 'onClick'");
    viewOrderdetailsLlHexiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neworder_tv_workadress, "method 'onClick'");
    viewNeworderTvWorkadress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_tv_location, "method 'onClick'");
    viewOrderdetailsTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_videolist, "method 'onClick'");
    viewOrderdetailsLlVideolist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_pro_install, "method 'onClick'");
    viewOrderdetailsLlProInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_looksample, "method 'onClick'");
    viewOrderdetailsLlLooksample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_worktimeline, "method 'onClick'");
    viewOrderdetailsLlWorktimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neworder_iv_callphone, "method 'onClick'");
    viewNeworderIvCallphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_ll_chat, "method 'onClick'");
    viewOrderdetailsLlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_btn_addextracharges, "method 'onClick'");
    viewOrderdetailsBtnAddextracharges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_btn_hexiao, "method 'onClick'");
    viewOrderdetailsBtnHexiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_tv_look_intsallsimg, "method 'onClick'");
    viewOrderdetailsTvLookIntsallsimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_btn_fangong, "method 'onClick'");
    viewOrderdetailsBtnFangong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkDetailsHeXiaoStandbyAc1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gr = null;
    target.edHxm = null;
    target.intsall_gr = null;
    target.scrollView = null;
    target.tvHxm = null;
    target.tvExpressStatus = null;
    target.tvReMark = null;
    target.tvLogisticsinfo = null;
    target.vllMoney = null;
    target.vllYzm = null;
    target.tvHeXDate = null;
    target.vInstallBg = null;
    target.tvInstallStr = null;
    target.ivImg = null;
    target.vInstall = null;
    target.tvPlanStr = null;
    target.vIntsallImg = null;
    target.tv_hexiaosuo = null;
    target.llTeam = null;
    target.mRecyclerView = null;
    target.vAdditionalCosts_ll = null;
    target.tvAdditionalCosts = null;
    target.mActLock = null;
    target.mActBrand = null;
    target.mActDxp_with = null;
    target.mActDxp_height = null;

    viewOrderdetailsTvGetyzm.setOnClickListener(null);
    viewOrderdetailsTvGetyzm = null;
    viewOrderdetailsTvLogisticsinfo.setOnClickListener(null);
    viewOrderdetailsTvLogisticsinfo = null;
    viewOrderdetailsLlBtnIntasll.setOnClickListener(null);
    viewOrderdetailsLlBtnIntasll = null;
    viewWorkdetailsAdditionalcostsLl.setOnClickListener(null);
    viewWorkdetailsAdditionalcostsLl = null;
    viewOrderdetailsLlPlan.setOnClickListener(null);
    viewOrderdetailsLlPlan = null;
    viewOrderdetailsLlSgin.setOnClickListener(null);
    viewOrderdetailsLlSgin = null;
    viewOrderdetailsLlHexiao.setOnClickListener(null);
    viewOrderdetailsLlHexiao = null;
    viewNeworderTvWorkadress.setOnClickListener(null);
    viewNeworderTvWorkadress = null;
    viewOrderdetailsTvLocation.setOnClickListener(null);
    viewOrderdetailsTvLocation = null;
    viewOrderdetailsLlVideolist.setOnClickListener(null);
    viewOrderdetailsLlVideolist = null;
    viewOrderdetailsLlProInstall.setOnClickListener(null);
    viewOrderdetailsLlProInstall = null;
    viewOrderdetailsLlLooksample.setOnClickListener(null);
    viewOrderdetailsLlLooksample = null;
    viewOrderdetailsLlWorktimeline.setOnClickListener(null);
    viewOrderdetailsLlWorktimeline = null;
    viewNeworderIvCallphone.setOnClickListener(null);
    viewNeworderIvCallphone = null;
    viewOrderdetailsLlChat.setOnClickListener(null);
    viewOrderdetailsLlChat = null;
    viewOrderdetailsBtnAddextracharges.setOnClickListener(null);
    viewOrderdetailsBtnAddextracharges = null;
    viewOrderdetailsBtnHexiao.setOnClickListener(null);
    viewOrderdetailsBtnHexiao = null;
    viewOrderdetailsTvLookIntsallsimg.setOnClickListener(null);
    viewOrderdetailsTvLookIntsallsimg = null;
    viewOrderdetailsBtnFangong.setOnClickListener(null);
    viewOrderdetailsBtnFangong = null;
  }
}
