/*
 * Wraps a search text field and reports its text to two optional listeners. Every edit goes to the
 * GreedySearchable as typed, and an Enter press sends the trimmed text to the Searchable. The
 * constructor inflates the bar layout, binds the field, attaches both handlers and reads the hint
 * from the XML attributes.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.R;

public class SearchView extends LinearLayout {
    @InjectView(R.id.buyvenues_search_text)
    EditText queryField;
    /**
     * Only one listener of each kind is held; registering another replaces it, and null stops
     * delivery.
     */
    private Searchable onSearchListener;
    private GreedySearchable onGreedySearchListener;
    private final OnKeyListener onSoftKeyboardDonePress = new OnKeyListener() {
        @Override
        public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
            // Checking ACTION_UP makes one Enter press fire onSearch once rather than on both key
            // down and key up.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                final EditText tv = (EditText) v;
                if (onSearchListener != null) {
                    final Editable e = tv.getText();
                    if (e != null) {
                        // Outer spaces are removed, so "  flat " is reported as "flat" and an
                        // all-space entry arrives as "".
                        final String query = e.toString().trim();
                        onSearchListener.onSearch(query);
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the field still gets its normal
            // Enter handling.
            return false;
        }
    };
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (onGreedySearchListener != null) {
                // The text is passed untrimmed on every change, including deletions down to an
                // empty string.
                onGreedySearchListener.onGreedySearch(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public SearchView(final Context context) {
        this(context, null);
    }

    public SearchView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_searchbar, this);
        ButterKnife.inject(this);
        queryField.setOnKeyListener(onSoftKeyboardDonePress);
        queryField.addTextChangedListener(textWatcher);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchView, 0, 0);

        try {
            // hint attribute of the SearchView styleable
            String hint = a.getString(14);
            queryField.setHint(hint);
        } finally {
            // Recycling in finally returns the TypedArray even when reading or setting the hint
            // throws.
            a.recycle();
        }
    }

    /**
     * Which overload runs depends on the static type of the argument, so an object that implements
     * both interfaces must be cast to choose one.
     */
    public void registerListener(GreedySearchable listener) {
        onGreedySearchListener = listener;
    }

    public void registerListener(Searchable listener) {
        onSearchListener = listener;
    }

    public void setFieldHint(String hint) {
        queryField.setHint(hint);
    }

    public void showError(String error) {
        queryField.setError(error);
    }

    public interface Searchable {
        void onSearch(String query);
    }

    public interface GreedySearchable {
        void onGreedySearch(String query);
    }
}
