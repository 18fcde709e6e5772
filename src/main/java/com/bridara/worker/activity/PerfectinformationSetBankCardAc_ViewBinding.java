/*
 * ButterKnife binding for the bank card screen. The constructor looks up the six annotated views
 * (four EditTexts, one TextView, one ImageView) and sends clicks on the image, the next button and
 * the photo row to the activity's single onClick, which switches on the view id. unbind clears
 * those fields and listeners and can run only once.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class PerfectinformationSetBankCardAc_ViewBinding implements Unbinder {
  private PerfectinformationSetBankCardAc target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivView;

  private View btnNextView;

  private View photoView;

  public PerfectinformationSetBankCardAc_ViewBinding(final PerfectinformationSetBankCardAc target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at binding time.
    target.edBankCard = Utils.findRequiredViewAsType(source, R.id.authentication_four_ed_bankcard, "field 'edBankCard'", EditText.class);
    target.edBankName = Utils.findRequiredViewAsType(source, R.id.authentication_four_ed_bankname, "field 'edBankName'", EditText.class);
    target.edCardHolder = Utils.findRequiredViewAsType(source, R.id.authentication_four_ed_cardholder, "field 'edCardHolder'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.authentication_four_ed_phone, "field 'edPhone'", EditText.class);
    target.tvReMark = Utils.findRequiredViewAsType(source, R.id.authentication_four_tv_remark, "field 'tvReMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_four_iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.authentication_four_iv, "field 'iv'", ImageView.class);
    ivView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_four_btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_one_ll_photo, "method 'onClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectinformationSetBankCardAc target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edBankCard = null;
    target.edBankName = null;
    target.edCardHolder = null;
    target.edPhone = null;
    target.tvReMark = null;
    target.iv = null;

    ivView.setOnClickListener(null);
    ivView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
