/*
 * Wires NewChatFragment's @BindView fields and @OnClick handler to the views in the inflated
 * layout, and undoes that wiring in unbind. Every lookup is required, so a missing id throws
 * IllegalStateException carrying the quoted description. The two clickable views are also held in
 * fields of their own, so unbind can detach their listeners.
 */
package com.bridara.worker.module.socket.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridara.worker.R;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewChatFragment_ViewBinding implements Unbinder {
  private NewChatFragment target;

  /**
   * Kept so unbind can remove the click listener; the same view is also stored on the target as
   * vLineService.
   */
  private View viewLineService;

  private View viewSearch;

  public NewChatFragment_ViewBinding(final NewChatFragment target, View source) {
    this.target = target;

    View view;
    target.gr = Utils.findRequiredViewAsType(source, R.id.fragment_newchat_gr, "field 'gr'", MyGridView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.fragment_newchat_lv, "field 'lv'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.newchat_scroll, "field 'scrollView'", NestedScrollView.class);
    target.vSticky = Utils.findRequiredView(source, R.id.newchat_sticky, "field 'vSticky'");
    target.vClassIfication = Utils.findRequiredView(source, R.id.newchat_ll_classification, "field 'vClassIfication'");
    target.vCommonProblems = Utils.findRequiredView(source, R.id.newchat_ll_commonproblems, "field 'vCommonProblems'");
    // This view is both a bound field and a click source, so its description names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.newchat_ll_lineservice, "field 'vLineService' and method 'onClick'");
    target.vLineService = view;
    viewLineService = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then forwards the view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStickyTitle = Utils.findRequiredViewAsType(source, R.id.newchat_sticky_title, "field 'tvStickyTitle'", TextView.class);
    target.ivStickyIcon = Utils.findRequiredViewAsType(source, R.id.newchat_sticky_iv, "field 'ivStickyIcon'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.newchat_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'viewGroup'", ViewGroup.class);
    // The search view is never stored on the target; it is used only as a click source.
    view = Utils.findRequiredView(source, R.id.newchat_ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewChatFragment target = this.target;
    // Unbinding works only once: the target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gr = null;
    target.lv = null;
    target.scrollView = null;
    target.vSticky = null;
    target.vClassIfication = null;
    target.vCommonProblems = null;
    target.vLineService = null;
    target.tvStickyTitle = null;
    target.ivStickyIcon = null;
    target.refreshLayout = null;
    target.viewGroup = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    viewLineService.setOnClickListener(null);
    viewLineService = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
