/*
 * Binds the views of an AboutView layout to that view's fields and wires its clickable rows to its
 * handler methods, acting as its ButterKnife.Injector. inject looks up each id in source and casts
 * it into the target field. It also attaches DebouncingOnClickListener instances that call likeUs,
 * about, terms, help, feedback, forum and rateUs. reset nulls the stored view fields again. Every
 * lookup goes through findRequiredView, so injection fails if the layout lacks any of these ids,
 * rather than leaving a null field.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class AboutView$$ViewInjector<T extends com.torrifen.app.customviews.AboutView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The likeUs view is both stored as facebookRow and given a click handler, so one lookup
        // serves the field and the method, and the description string names both for error
        // messages.
        view = finder.findRequiredView(source, R.id.likeUs, "field 'facebookRow' and method 'likeUs'");
        target.facebookRow = finder.castView(view, R.id.likeUs, "field 'facebookRow'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not open the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.likeUs();
            }
        });
        // Display-only fields need no listener, so each is found and cast in one expression, and
        // castView reports the field name if the view has the wrong type.
        target.version = finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'version'"), R.id.version, "field 'version'");
        target.date = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.locale = finder.castView((View) finder.findRequiredView(source, R.id.locale, "field 'locale'"), R.id.locale, "field 'locale'");
        target.playerId = finder.castView((View) finder.findRequiredView(source, R.id.playerId, "field 'playerId'"), R.id.playerId, "field 'playerId'");
        target.versionNameLabel = finder.castView((View) finder.findRequiredView(source, R.id.label_version_name, "field 'versionNameLabel'"), R.id.label_version_name, "field 'versionNameLabel'");
        target.versionTypeLabel = finder.castView((View) finder.findRequiredView(source, R.id.label_version_type, "field 'versionTypeLabel'"), R.id.label_version_type, "field 'versionTypeLabel'");
        target.localeLabel = finder.castView((View) finder.findRequiredView(source, R.id.label_locale, "field 'localeLabel'"), R.id.label_locale, "field 'localeLabel'");
        target.playerIdLabel = finder.castView((View) finder.findRequiredView(source, R.id.label_player_id, "field 'playerIdLabel'"), R.id.label_player_id, "field 'playerIdLabel'");
        // The remaining rows only need click handlers, so the view local is reused and nothing is
        // stored on the target.
        view = finder.findRequiredView(source, R.id.about, "method 'about'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.about();
            }
        });
        view = finder.findRequiredView(source, R.id.terms, "method 'terms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.terms();
            }
        });
        view = finder.findRequiredView(source, R.id.help, "method 'help'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
        view = finder.findRequiredView(source, R.id.sendFeedback, "method 'feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.feedback();
            }
        });
        view = finder.findRequiredView(source, R.id.forum, "method 'forum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forum();
            }
        });
        view = finder.findRequiredView(source, R.id.rateUs, "method 'rateUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateUs();
            }
        });
    }

    /**
     * Clears only the field references, and the click listeners set in inject stay attached to
     * their views.
     */
    @Override
    public void reset(T target) {
        target.facebookRow = null;
        target.version = null;
        target.date = null;
        target.locale = null;
        target.playerId = null;
        target.versionNameLabel = null;
        target.versionTypeLabel = null;
        target.localeLabel = null;
        target.playerIdLabel = null;
    }
}
