/*
 * Binds OfferDetailsActivity's two detail views: after the base class binds its own fields, inject
 * finds content_view and content_view_buylando as required views, casts each to its field's type
 * and assigns it; reset clears both fields after the base reset.
 */
package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.OfferDetailsView;
import com.torrifen.app.mainviews.OfferDetailsViewBuylando;

public class OfferDetailsActivity$$ViewInjector<T extends OfferDetailsActivity> extends BaseActivity$$ViewInjector<T>
{
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		super.inject(finder, target, source);

		View view;
		// The quoted label names the field in the error raised when the id is absent from the
		// layout.
		view = finder.findRequiredView(source, R.id.content_view, "field 'view'");
		target.view = finder.castView(view, R.id.content_view, "field 'view'");
		view = finder.findRequiredView(source, R.id.content_view_buylando, "field 'viewBuylando'");
		target.viewBuylando = finder.castView(view, R.id.content_view_buylando, "field 'viewBuylando'");
	}

	@Override public void reset(T target)
	{
		super.reset(target);

		target.view = null;
		target.viewBuylando = null;
	}
}
