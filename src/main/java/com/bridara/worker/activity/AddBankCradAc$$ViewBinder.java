/*
 * Binds the views of AddBankCradAc's layout to its fields and wires its click handlers when
 * ButterKnife calls bind with a finder and a source. Each view is looked up by id and cast to the
 * field's type. The submit button, the bank-name field and the close control each get a debouncing
 * listener, and all three forward to the activity's single onClick. unbind nulls only the four
 * view fields and leaves the listeners on the views.
 */
package com.bridara.worker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridara.worker.R;

public class AddBankCradAc$$ViewBinder<T extends AddBankCradAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing, and the quoted string names the
    // binding in that error, so a layout without this id fails at bind time.
    view = finder.findRequiredView(source, R.id.addbankcard_btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.addbankcard_btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addbankcard_ed_bankname, "field 'edBankName' and method 'onClick'");
    target.edBankName = finder.castView(view, R.id.addbankcard_ed_bankname, "field 'edBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addbankcard_ed_bankcradnum, "field 'edBankCradNum'");
    target.edBankCradNum = finder.castView(view, R.id.addbankcard_ed_bankcradnum, "field 'edBankCradNum'");
    view = finder.findRequiredView(source, R.id.addbankcard_ed_bankcraduser, "field 'edBankCardUser'");
    target.edBankCardUser = finder.castView(view, R.id.addbankcard_ed_bankcraduser, "field 'edBankCardUser'");
    // The finsh view gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.finsh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn = null;
    target.edBankName = null;
    target.edBankCradNum = null;
    target.edBankCardUser = null;
  }
}
