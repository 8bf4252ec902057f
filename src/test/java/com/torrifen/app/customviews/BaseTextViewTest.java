/*
 * Builds BaseTextView directly from attribute sets made with Robolectric and checks that
 * textAllCaps, whether set on the view or through a text appearance, uppercases both the initial
 * text and text set later, and that text keeps its case without the flag.
 */
package com.torrifen.app.customviews;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * BaseTextView reads textAllCaps from the AppCompatTextView and TextAppearance styleables by
 * index, so these tests fail if the resource build puts another attribute at those indexes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTextViewTest {

    /**
     * The application context is enough because no view is ever attached to a window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textAllCapsOnTheViewUppercasesItsText() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Buy shares")
                .addAttribute(androidx.appcompat.R.attr.textAllCaps, "true")
                .build();
        BaseTextView view = new BaseTextView(context, attrs);
        assertEquals("BUY SHARES", view.getText().toString());
        // Text set after construction is uppercased as well, which shows the flag is kept and
        // applied to later text, not only to the initial text.
        view.setText("sell now");
        assertEquals("SELL NOW", view.getText().toString());
    }

    @Test
    public void textAllCapsFromTheTextAppearanceUppercasesItsText() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Portfolio")
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Design.Tab")
                .build();
        // Here the caps flag comes only from the text appearance style, not from any attribute on
        // the view.
        assertEquals("PORTFOLIO", new BaseTextView(context, attrs).getText().toString());
    }

    @Test
    public void withoutTextAllCapsTheTextStaysAsGiven() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Portfolio")
                .build();
        // With neither source of the flag, the text keeps its case.
        assertEquals("Portfolio", new BaseTextView(context, attrs).getText().toString());
    }
}
