/*
 * Binds QuestionActivity's ten view fields from the source view when constructed and sets them all
 * back to null on unbind. Every view is required, so a missing view or one of the wrong type stops
 * binding with an error that names the field. After one unbind the target is null, so calling it
 * again throws.
 */
package com.bridara.worker.module.question.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridara.worker.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.question_vp, "field 'vp'", ViewPager.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.question_tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.question_tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.question_tv_error, "field 'tvError'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.question_probar, "field 'bar'", ProgressBar.class);
    target.vll = Utils.findRequiredView(source, R.id.question_ll, "field 'vll'");
    target.vll_Body = Utils.findRequiredView(source, R.id.question_ll_body, "field 'vll_Body'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.question_tv_title, "field 'tvTitle'", TextView.class);
    // question_time1 goes into tvtime2 and question_time2 into tvtime3, which the countdown uses
    // for minutes and seconds respectively.
    target.tvtime2 = Utils.findRequiredViewAsType(source, R.id.question_time1, "field 'tvtime2'", TextView.class);
    target.tvtime3 = Utils.findRequiredViewAsType(source, R.id.question_time2, "field 'tvtime3'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails at the check above
    // instead of touching the activity again.
    this.target = null;

    target.vp = null;
    target.tvExamNum = null;
    target.tvCorrect = null;
    target.tvError = null;
    target.bar = null;
    target.vll = null;
    target.vll_Body = null;
    target.tvTitle = null;
    target.tvtime2 = null;
    target.tvtime3 = null;
  }
}
