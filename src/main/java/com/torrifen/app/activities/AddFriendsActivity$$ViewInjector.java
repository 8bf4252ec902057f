/*
 * Binds the toolbar and its title view into an AddFriendsActivity after the base injector binds
 * its own fields, and clears both in reset so the activity drops its view references.
 */
package com.torrifen.app.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class AddFriendsActivity$$ViewInjector<T extends AddFriendsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    // Both lookups are required, so a layout lacking either id makes injection throw, naming the
    // field in the message.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
