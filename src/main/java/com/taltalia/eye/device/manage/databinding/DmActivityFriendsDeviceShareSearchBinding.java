/*
 * Keeps typed references to a search-and-share screen: search and share buttons, an account input,
 * a user panel, two text views and a title bar held as a nested binding. Both inflate overloads
 * feed bind, which resolves seven ids in a fixed order. It then returns an immutable holder or
 * throws, naming the first id not found. Callers use the public final fields for each view and
 * getRoot for the LinearLayout to attach.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/**
 * View references for R.layout.dm_activity_friends_device_share_search, looked up once in bind.
 */
public final class DmActivityFriendsDeviceShareSearchBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final Button btShare;

  @NonNull
  public final EditText etShareAccount;

  /**
   * A LinearLayout found below the root, separate from rootView, which is itself a LinearLayout.
   */
  @NonNull
  public final LinearLayout llUser;

  /**
   * A binding object for the included title bar rather than a View. It is filled in during this
   * class's bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvUserAccount;

  private DmActivityFriendsDeviceShareSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSearch,
      @NonNull Button btShare,
      @NonNull EditText etShareAccount,
      @NonNull LinearLayout llUser,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvShareMore,
      @NonNull TextView tvUserAccount) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.btShare = btShare;
    this.etShareAccount = etShareAccount;
    this.llUser = llUser;
    this.publicoTitlebar = publicoTitlebar;
    this.tvShareMore = tvShareMore;
    this.tvUserAccount = tvUserAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityFriendsDeviceShareSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no attachment and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityFriendsDeviceShareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps parent's layout params on the root without adding it. If
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dm_activity_friends_device_share_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityFriendsDeviceShareSearchBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup leaves the block with id still set, so only the first missing view is
    // reported. Example: if bt_share and ll_user are both absent, bt_search passes, the bt_share
    // check breaks, and ll_user is never examined.
    missingId: {
      id = R.id.bt_search;
      // Searches the descendants of rootView, not rootView itself.
      Button btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.et_share_account;
      EditText etShareAccount = ViewBindings.findChildViewById(rootView, id);
      if (etShareAccount == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Anything PublicoIncludeTitleBinding.bind throws escapes here, after four views are found
      // but before tv_share_more and tv_user_account are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      TextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new DmActivityFriendsDeviceShareSearchBinding((LinearLayout) rootView, btSearch, btShare, etShareAccount, llUser, binding_publicoTitlebar, tvShareMore, tvUserAccount);
    }
    // The numeric id is turned into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
