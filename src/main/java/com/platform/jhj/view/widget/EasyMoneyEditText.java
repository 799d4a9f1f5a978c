/*
 * Turns an EditText into a money input once setup is called: a text watcher rewrites each edit
 * into a grouped amount, then notifies the callback. format strips commas and stray characters,
 * trims leading zeros, cuts decimals to two and regroups the whole part; getValueString removes
 * only the grouping. Until setup runs the field behaves as a plain EditText.
 */
package com.platform.jhj.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount field: after setup it takes digits and one decimal point, keeps at most two decimals and
 * shows the whole part in groups of three ("12,345.6"). getValueString gives the amount without
 * the commas. The callback hears every change once the text is formatted.
 */
public class EasyMoneyEditText extends EditText {

    public interface TextWatcherCallback {
        void onTextChanged(Editable editable);
    }

    private TextWatcherCallback textWatcherCallback;
    private boolean setUp;
    private boolean formatting;

    public EasyMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup() {
        // Guarded, so repeated calls add only one watcher.
        if (setUp) {
            return;
        }
        setUp = true;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text below fires this watcher again; the flag makes that nested
                // call return at once, so the callback hears each edit once.
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    // The digit key listener also filters the text and would drop the commas.
                    InputFilter[] filters = s.getFilters();
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), formatted);
                    s.setFilters(filters);
                    // The cursor goes to the end, since formatting changes the length.
                    Selection.setSelection(s, s.length());
                    formatting = false;
                }
                if (textWatcherCallback != null) {
                    textWatcherCallback.onTextChanged(s);
                }
            }
        });
    }

    public void setTextWatcherCallback(TextWatcherCallback callback) {
        textWatcherCallback = callback;
    }

    public String getValueString() {
        // E.g. "12,345.6" gives "12345.6".
        return getText().toString().replace(",", "");
    }

    private static String format(String text) {
        String value = text.replace(",", "");
        int point = value.indexOf('.');
        String whole = (point < 0 ? value : value.substring(0, point)).replaceAll("[^0-9]", "");
        // Null when there is no point, so "5" stays "5" while "5." keeps its point; a second point
        // is dropped with the other non-digits, so "1.2.3" gives "1.23".
        String decimals = point < 0 ? null : value.substring(point + 1).replaceAll("[^0-9]", "");
        // Leading zeros go unless only one digit is left: "007" becomes "7", "000" becomes "0".
        whole = whole.replaceFirst("^0+(?=\\d)", "");
        // ".5" becomes "0.5"; empty input stays empty.
        if (whole.isEmpty() && decimals != null) {
            whole = "0";
        }
        StringBuilder builder = new StringBuilder(whole);
        // Commas go in from the right in steps of three: "1234567" gets them at 4 and then at 1,
        // giving "1,234,567".
        for (int i = whole.length() - 3; i > 0; i -= 3) {
            builder.insert(i, ',');
        }
        if (decimals != null) {
            // Extra decimals are cut, not rounded: "3.149" gives "3.14".
            builder.append('.').append(decimals.length() > 2 ? decimals.substring(0, 2) : decimals);
        }
        return builder.toString();
    }
}
