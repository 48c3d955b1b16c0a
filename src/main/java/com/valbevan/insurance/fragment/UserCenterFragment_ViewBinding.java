/*
 * Binds the views of a user-center layout to UserCenterFragment's fields and wires ten of them to
 * the fragment's single onViewClicked handler. The constructor looks up each view by resource id
 * under the given root view, casts it to the field's declared type and assigns it directly into
 * the fragment. For every clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind() reverses this by nulling every fragment field and detaching the
 * listeners, and it may succeed only once per binding instance.
 */
package com.valbevan.insurance.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.valbevan.insurance.R;

/**
 * Owns the link between one fragment and its inflated views until unbind() runs. The fragment
 * fields it assigns must be visible from this package, because they are written directly and not
 * through setters.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() relies on a null value here to detect that
   * the bindings were already cleared.
   */
  private UserCenterFragment target;

  /**
   * These references are kept apart from the fragment's fields because unbind() nulls those fields
   * first and still needs the views to clear their listeners.
   */
  private View ivUserHeadView;

  private View tvUserNameView;

  private View tvUserRnameView;

  private View llUserInfoView;

  private View ivUserLevelView;

  private View tvUserOrderMoreView;

  private View llInsProjectView;

  private View llInsGuwenView;

  private View btnUserServicceView;

  private View btnUserSetView;

  /**
   * source must be the inflated root that contains every id listed below. findRequiredView throws
   * an exception naming the field from the description string when an id is absent, so one missing
   * view stops binding partway and leaves the earlier fields already assigned.
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once as a plain View, cast for the fragment
    // field and then stored for later listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    // castView checks the runtime type, so the call throws if the layout declares iv_user_head as
    // anything other than an ImageView.
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    // Each listener forwards the clicked view to the same onViewClicked, so that method has to
    // tell the ten sources apart by the view it receives. The anonymous class captures target,
    // which keeps the fragment reachable from this view until the listener is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound through findRequiredViewAsType get no listener and no stored reference, since
    // unbind() has nothing to detach from them.
    target.ivUserRnameType = Utils.findRequiredViewAsType(source, R.id.iv_user_rname_type, "field 'ivUserRnameType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_rname, "field 'tvUserRname' and method 'onViewClicked'");
    target.tvUserRname = Utils.castView(view, R.id.tv_user_rname, "field 'tvUserRname'", TextView.class);
    tvUserRnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_level, "field 'ivUserLevel' and method 'onViewClicked'");
    target.ivUserLevel = Utils.castView(view, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    ivUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views like this one are bound in the same pass as the clickable ones, so the
    // order of lookups follows the field order and not the layout order.
    target.tvUserLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_level_info, "field 'tvUserLevelInfo'", TextView.class);
    target.iv_rename_level = Utils.findRequiredViewAsType(source, R.id.iv_rename_level, "field 'iv_rename_level'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_order_more, "field 'tvUserOrderMore' and method 'onViewClicked'");
    target.tvUserOrderMore = Utils.castView(view, R.id.tv_user_order_more, "field 'tvUserOrderMore'", TextView.class);
    tvUserOrderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the RecyclerView instance is bound here; its adapter and layout manager must be set by
    // the fragment before it can show items.
    target.rvUserOrder = Utils.findRequiredViewAsType(source, R.id.rv_user_order, "field 'rvUserOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_ins_project, "field 'llInsProject' and method 'onViewClicked'");
    target.llInsProject = Utils.castView(view, R.id.ll_ins_project, "field 'llInsProject'", LinearLayout.class);
    llInsProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ins_guwen, "field 'llInsGuwen' and method 'onViewClicked'");
    target.llInsGuwen = Utils.castView(view, R.id.ll_ins_guwen, "field 'llInsGuwen'", LinearLayout.class);
    llInsGuwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_u_ins_fa = Utils.findRequiredViewAsType(source, R.id.iv_u_ins_fa, "field 'iv_u_ins_fa'", ImageView.class);
    target.iv_u_guwen = Utils.findRequiredViewAsType(source, R.id.iv_u_guwen, "field 'iv_u_guwen'", ImageView.class);
    target.tv_u_ins_fa = Utils.findRequiredViewAsType(source, R.id.tv_u_ins_fa, "field 'tv_u_ins_fa'", TextView.class);
    target.tv_u_ins_des = Utils.findRequiredViewAsType(source, R.id.tv_u_ins_des, "field 'tv_u_ins_des'", TextView.class);
    target.tv_u_guwen = Utils.findRequiredViewAsType(source, R.id.tv_u_guwen, "field 'tv_u_guwen'", TextView.class);
    target.tv_u_guwen_des = Utils.findRequiredViewAsType(source, R.id.tv_u_guwen_des, "field 'tv_u_guwen_des'", TextView.class);
    target.llFamNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_fam_no_order, "field 'llFamNoOrder'", LinearLayout.class);
    target.llFamOrder = Utils.findRequiredViewAsType(source, R.id.ll_fam_order, "field 'llFamOrder'", LinearLayout.class);
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.rvFamOrder = Utils.findRequiredViewAsType(source, R.id.rv_fam_order, "field 'rvFamOrder'", RecyclerView.class);
    target.rvFamIns = Utils.findRequiredViewAsType(source, R.id.rv_fam_ins, "field 'rvFamIns'", RecyclerView.class);
    // Banner comes from the com.youth.banner library, so the layout element must be that exact
    // class or a subclass, or the cast fails.
    target.bannerUser = Utils.findRequiredViewAsType(source, R.id.banner_user, "field 'bannerUser'", Banner.class);
    target.rvInsPlan = Utils.findRequiredViewAsType(source, R.id.rv_ins_plan, "field 'rvInsPlan'", RecyclerView.class);
    target.rvUserFunc = Utils.findRequiredViewAsType(source, R.id.rv_user_func, "field 'rvUserFunc'", RecyclerView.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'", RecyclerView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    target.svUser = Utils.findRequiredViewAsType(source, R.id.sv_user, "field 'svUser'", NestedScrollView.class);
    // Bound as a plain View with no cast, so whatever view type the layout uses for view_top_bar
    // is accepted.
    target.viewTopBar = Utils.findRequiredView(source, R.id.view_top_bar, "field 'viewTopBar'");
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
    // The spelling btn_user_servicce is shared by the resource id and the field name. Renaming the
    // id in the layout without changing this line stops the generated R.id reference from
    // compiling.
    view = Utils.findRequiredView(source, R.id.btn_user_servicce, "field 'btnUserServicce' and method 'onViewClicked'");
    target.btnUserServicce = Utils.castView(view, R.id.btn_user_servicce, "field 'btnUserServicce'", ImageButton.class);
    btnUserServicceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable view bound. After this line all ten stored View fields are non-null, which
    // unbind() depends on when it calls setOnClickListener on each of them.
    view = Utils.findRequiredView(source, R.id.btn_user_set, "field 'btnUserSet' and method 'onViewClicked'");
    target.btnUserSet = Utils.castView(view, R.id.btn_user_set, "field 'btnUserSet'", ImageButton.class);
    btnUserSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bgUserTop = Utils.findRequiredViewAsType(source, R.id.bg_user_top, "field 'bgUserTop'", TextView.class);
    target.llUserHead = Utils.findRequiredViewAsType(source, R.id.ll_user_head, "field 'llUserHead'", LinearLayout.class);
    target.ll_user_fam_order = Utils.findRequiredViewAsType(source, R.id.ll_user_fam_order, "field 'll_user_fam_order'", LinearLayout.class);
    // The mapping is by id alone, so the field name fl_redpacket does not have to match the
    // resource name fl_red_packet.
    target.fl_redpacket = Utils.findRequiredViewAsType(source, R.id.fl_red_packet, "field 'fl_redpacket'", FrameLayout.class);
    // These four TextViews are bound without listeners, like the other display-only views.
    target.tv_u_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_u_red_packet, "field 'tv_u_red_packet'", TextView.class);
    target.tv_u_red_packet_hh = Utils.findRequiredViewAsType(source, R.id.tv_u_red_packet_hh, "field 'tv_u_red_packet_hh'", TextView.class);
    target.tv_u_red_packet_mm = Utils.findRequiredViewAsType(source, R.id.tv_u_red_packet_mm, "field 'tv_u_red_packet_mm'", TextView.class);
    target.tv_u_red_packet_ss = Utils.findRequiredViewAsType(source, R.id.tv_u_red_packet_ss, "field 'tv_u_red_packet_ss'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be cleared at once. A second call then throws
    // IllegalStateException instead of failing later with a NullPointerException.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment stops holding the view hierarchy after unbinding,
    // and any fragment code that reads them afterwards gets null.
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivUserRnameType = null;
    target.tvUserRname = null;
    target.llUserInfo = null;
    target.ivUserLevel = null;
    target.tvUserLevelInfo = null;
    target.iv_rename_level = null;
    target.tvUserOrderMore = null;
    target.rvUserOrder = null;
    target.llInsProject = null;
    target.llInsGuwen = null;
    target.iv_u_ins_fa = null;
    target.iv_u_guwen = null;
    target.tv_u_ins_fa = null;
    target.tv_u_ins_des = null;
    target.tv_u_guwen = null;
    target.tv_u_guwen_des = null;
    target.llFamNoOrder = null;
    target.llFamOrder = null;
    target.rvPerson = null;
    target.rvFamOrder = null;
    target.rvFamIns = null;
    target.bannerUser = null;
    target.rvInsPlan = null;
    target.rvUserFunc = null;
    target.rvReview = null;
    target.llReview = null;
    target.svUser = null;
    target.viewTopBar = null;
    target.tvUserTitle = null;
    target.btnUserServicce = null;
    target.btnUserSet = null;
    target.bgUserTop = null;
    target.llUserHead = null;
    target.ll_user_fam_order = null;
    target.fl_redpacket = null;
    target.tv_u_red_packet = null;
    target.tv_u_red_packet_hh = null;
    target.tv_u_red_packet_mm = null;
    target.tv_u_red_packet_ss = null;

    // Each listener captured the fragment, so leaving it attached would keep the fragment
    // reachable from the views and let onViewClicked fire after unbinding. Nulling the stored
    // reference afterwards drops this binding's own hold on the view.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvUserRnameView.setOnClickListener(null);
    tvUserRnameView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    ivUserLevelView.setOnClickListener(null);
    ivUserLevelView = null;
    tvUserOrderMoreView.setOnClickListener(null);
    tvUserOrderMoreView = null;
    llInsProjectView.setOnClickListener(null);
    llInsProjectView = null;
    llInsGuwenView.setOnClickListener(null);
    llInsGuwenView = null;
    btnUserServicceView.setOnClickListener(null);
    btnUserServicceView = null;
    btnUserSetView.setOnClickListener(null);
    btnUserSetView = null;
  }
}
