/*
 * Binds WatchVideoView's layout views to its fields and wires its click handlers, as the
 * ButterKnife injector for that view. inject looks up each id in source through the finder, casts
 * the result to the field's type and stores it on the target. For clickable ids it also attaches a
 * listener that calls back into the target. reset nulls the stored fields again.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.customviews.ButtonCardSpecialView;
import com.torrifen.app.customviews.ButtonTitleNumberIcon;
import com.torrifen.app.customviews.TimerTextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * T is bounded by WatchVideoView, so the same injector serves its subclasses. It assigns the
 * view's package-visible fields directly, which works because both classes share a package.
 */
public class WatchVideoView$$ViewInjector<T extends com.torrifen.app.mainviews.WatchVideoView> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when an id is absent. A layout missing any
   * of these ids stops injection at that id, leaving earlier fields set and later ones unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.watch_videos_content, "field 'content'");
    // content is kept as a plain View, so unlike the other fields it needs no castView step.
    target.content = view;
    view = (View) finder.findRequiredView(source, R.id.watch_video_text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.watch_video_text1, "field 'text1'");
    view = (View) finder.findRequiredView(source, R.id.watch_video_text2, "field 'text2'");
    target.text2 = (TextView) finder.castView(view, R.id.watch_video_text2, "field 'text2'");
    view = (View) finder.findRequiredView(source, R.id.video_desc_text, "field 'videoDescrText'");
    target.videoDescrText = (TextView) finder.castView(view, R.id.video_desc_text, "field 'videoDescrText'");
    view = (View) finder.findRequiredView(source, R.id.watch_video_textcounter, "field 'textCounter'");
    target.textCounter = (TimerTextView) finder.castView(view, R.id.watch_video_textcounter, "field 'textCounter'");
    // The description names both the field and the handler, so a lookup failure here points at
    // either use of this id.
    view = (View) finder.findRequiredView(source, R.id.watch_video_btn, "field 'button' and method 'clicked'");
    target.button = (CardView) finder.castView(view, R.id.watch_video_btn, "field 'button'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A fast double tap therefore reaches clicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clicked(v);
        }
      });
    // The inner button gets its own listener with a different handler, separate from the card
    // around it.
    view = (View) finder.findRequiredView(source, R.id.watch_video_btn_button, "field 'buttonTitleNumberIcon' and method 'clickedButton'");
    target.buttonTitleNumberIcon = (ButtonTitleNumberIcon) finder.castView(view, R.id.watch_video_btn_button, "field 'buttonTitleNumberIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickedButton(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (CircularProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // takeSurveyButtonClicked takes no argument, so this doClick discards v.
    view = (View) finder.findRequiredView(source, R.id.take_survey_btn, "field 'buttonTakeSurvey' and method 'takeSurveyButtonClicked'");
    target.buttonTakeSurvey = (ButtonCardSpecialView) finder.castView(view, R.id.take_survey_btn, "field 'buttonTakeSurvey'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.takeSurveyButtonClicked();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.offerwall_layout, "field 'offerwallPanel'");
    target.offerwallPanel = (LinearLayout) finder.castView(view, R.id.offerwall_layout, "field 'offerwallPanel'");
    view = (View) finder.findRequiredView(source, R.id.lgo_view, "field 'lgoView' and method 'lgoViewClicked'");
    target.lgoView = (ButtonCardSpecialView) finder.castView(view, R.id.lgo_view, "field 'lgoView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.lgoViewClicked();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.lgo_button, "field 'lgoButton' and method 'lgoButtonClicked'");
    target.lgoButton = (ButtonTitleNumberIcon) finder.castView(view, R.id.lgo_button, "field 'lgoButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.lgoButtonClicked();
        }
      });
    // lgo_image is bound only to a handler and has no field, which is why reset has no entry for
    // it.
    view = (View) finder.findRequiredView(source, R.id.lgo_image, "method 'lgoImageClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.lgoImageClicked();
        }
      });
  }

  /**
   * Clears only the view fields; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.content = null;
    target.text1 = null;
    target.text2 = null;
    target.videoDescrText = null;
    target.textCounter = null;
    target.button = null;
    target.buttonTitleNumberIcon = null;
    target.progressBar = null;
    target.buttonTakeSurvey = null;
    target.offerwallPanel = null;
    target.lgoView = null;
    target.lgoButton = null;
  }
}
