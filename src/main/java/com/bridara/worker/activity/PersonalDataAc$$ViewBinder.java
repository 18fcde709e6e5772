/*
 * Binds each view field of PersonalDataAc to its layout view and sends taps on the photo, the save
 * button and the age and sex icons to the activity's one onClick, which branches on the view id.
 * bind must run before the activity reads these fields, and unbind clears them again.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;
import com.bridara.worker.widgets.CircleImageView;

public class PersonalDataAc$$ViewBinder<T extends PersonalDataAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from source, so binding
    // stops there instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.personal_tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.personal_tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.personal_tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.personal_tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.personal_ed_email, "field 'edEmail'");
    target.edEmail = finder.castView(view, R.id.personal_ed_email, "field 'edEmail'");
    view = finder.findRequiredView(source, R.id.personaldata_ed_info, "field 'edInfo'");
    target.edInfo = finder.castView(view, R.id.personaldata_ed_info, "field 'edInfo'");
    view = finder.findRequiredView(source, R.id.personal_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.personal_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.personal_ed_address, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.personal_ed_address, "field 'edAddress'");
    // One lookup serves both the field and the click listener, so ivPhoto is the same view that
    // reacts to taps.
    view = finder.findRequiredView(source, R.id.personal_iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.personal_iv_photo, "field 'ivPhoto'");
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_pho, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.personal_tv_pho, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.personaldata_tv_idcard, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.personaldata_tv_idcard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.personaldata_tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.personaldata_tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.personal_tv_one, "field 'tv'");
    target.tv = finder.castView(view, R.id.personal_tv_one, "field 'tv'");
    // The save button and the age and sex icons get only listeners and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.personal_btnsave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_iv_age, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_iv_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvSex = null;
    target.tvAge = null;
    target.edEmail = null;
    target.edInfo = null;
    target.tvName = null;
    target.edAddress = null;
    target.ivPhoto = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvYear = null;
    target.tv = null;
  }
}
