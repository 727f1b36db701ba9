package com.letv.loginsdk.util;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The e-mail addresses offered while typing: the typed name with each known domain.
 */
public class EmailSuggestionAdapter extends ArrayAdapter<String> {

    public EmailSuggestionAdapter(Context context, String[] suggestions) {
        super(context, android.R.layout.simple_dropdown_item_1line, suggestions);
    }
}
