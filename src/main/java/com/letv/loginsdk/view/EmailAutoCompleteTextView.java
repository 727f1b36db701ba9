/*
 * AutoCompleteTextView for email input that offers domain suggestions once the typed text ends
 * with '@'. It also shows a delete icon at its right edge that clears the text when tapped.
 * initView loads the suffix list, attaches the text watcher and touch listener, and sets a focus
 * listener. The text watcher rebuilds the adapter on each change and sets the icon from whether
 * text is present. The focus listener sets the same icon from focus, so the icon shown depends on
 * which of the two ran last. The touch listener treats an up event near the right edge as a tap on
 * that icon.
 */
package com.letv.loginsdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.util.EmailSuggestionAdapter;

/**
 * 邮箱编辑框
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Domain suffixes from the arrEmailNames resource; each one is appended to the typed text to
     * form a suggestion.
     */
    private String[] emailSuffixes = null;

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        initView();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        emailSuffixes = getResources().getStringArray(R.array.arrEmailNames);



        addTextChangedListener(this.textWatcher);
        this.setOnTouchListener(this.touchListener);
        // Background of the suggestion drop-down list.
        this.setDropDownBackgroundResource(R.drawable.letvloginsdk_shape_gray_frame);
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone shows the delete icon, even when the text is empty, and losing focus
                // removes it.
                if (hasFocus) {
                    EmailAutoCompleteTextView.this
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    getResources().getDrawable(
                                            R.drawable.letvloginsdk_delete), null);
                } else {
                    EmailAutoCompleteTextView.this
                            .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    null, null);
                }

            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        // Whether this watcher last removed the icon. It starts true, so the first non-empty text
        // adds the icon. Later calls only touch the drawables when the empty/non-empty state
        // flips.
        boolean noClearIcon = true;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Suggestions exist only while the last character is '@' and the text has at least two
            // characters. For example, "tom@" with suffixes A and B gives "tom@A" and "tom@B". Any
            // other last character, or text of length 0 or 1, installs an empty adapter, which
            // clears the list.
            if (s.length() > 1) {
                char changedChar = s.charAt(s.length()-1);
                if(changedChar == '@'){
                    String[] autoCompleteSuggest = new String[emailSuffixes.length];
                    // getText() here holds the same content as s, the text after the change.
                    String inputEmailName = getText().toString();
                    for (int i = 0; i < emailSuffixes.length; i++) {
                        autoCompleteSuggest[i] = inputEmailName + emailSuffixes[i];
                    }

                    EmailSuggestionAdapter adapter = new EmailSuggestionAdapter(
                            getContext(), autoCompleteSuggest);
                    setAdapter(adapter);
                }else{
                    ArrayAdapter adapter = new ArrayAdapter<String>(getContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            new String[] {});
                    setAdapter(adapter);
                }
            } else {
                ArrayAdapter adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_dropdown_item_1line,
                        new String[] {});
                setAdapter(adapter);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text removes the icon and non-empty text adds it. The noClearIcon check avoids
            // resetting the drawables on every keystroke.
            if (TextUtils.isEmpty(s)) {
                if (!noClearIcon) {
                    EmailAutoCompleteTextView.this
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                                    null);
                    noClearIcon = true;
                }

            } else {
                if (noClearIcon) {
                    EmailAutoCompleteTextView.this.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, getResources().getDrawable(
                                    R.drawable.letvloginsdk_delete), null);

                    noClearIcon = false;
                }
            }
        }
    };

    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean isConsumed = false;
            switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int eventX = (int) event.getX();
                // The icon's zone is the last 60 pixels of the view's width, measured from its
                // left edge.
                if (eventX > v.getWidth() - 60) {
                    // With no text the event is left unconsumed, so a tap in this zone acts as a
                    // normal tap.
                    if(!TextUtils.isEmpty(getText())){
                        EmailAutoCompleteTextView.this.setText("");
                        // Returning true stops the framework from calling onTouchEvent, so the up
                        // event is passed to it by hand below. Input type TYPE_NULL during that
                        // call keeps the soft keyboard from opening.
                        final int inType = EmailAutoCompleteTextView.this
                                .getInputType(); // backup the input type
                        EmailAutoCompleteTextView.this.setInputType(InputType.TYPE_NULL); // disable
                                                                                          // soft
                                                                                          // input
                        EmailAutoCompleteTextView.this.onTouchEvent(event); // call
                                                                            // native
                                                                            // handler
                        EmailAutoCompleteTextView.this.setInputType(inType); // restore
                                                                             // input
                                                                             // type
                        isConsumed = true;
                    }
                   
                }
                break;
            default:
                break;
            }

            // False for every action other than a handled up event, so normal text editing and
            // drop-down handling keep working.
            return isConsumed;
        }

    };

}
