/*
 * Binds PortfolioBuylandoDetailsActivity's content view, toolbar and toolbar action image: after
 * the base binding, inject finds each id as a required view, casts it and assigns the matching
 * field; reset nulls all three fields after the base reset.
 */
package com.torrifen.app.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.PortfolioBuylandoDetailsView;

public class PortfolioBuylandoDetailsActivity$$ViewInjector<T extends PortfolioBuylandoDetailsActivity> extends BaseActivity$$ViewInjector<T>
{
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.content_view, "field 'view'");
		target.view = finder.castView(view, R.id.content_view, "field 'view'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		// The action image is bound with no click handler here; the activity only hides it.
		view = finder.findRequiredView(source, R.id.toolbar_action, "field 'toolbarAction'");
		target.toolbarAction = finder.castView(view, R.id.toolbar_action, "field 'toolbarAction'");
	}

	@Override public void reset(T target)
	{
		super.reset(target);

		target.view = null;
		target.toolbar = null;
		target.toolbarAction = null;
	}
}
