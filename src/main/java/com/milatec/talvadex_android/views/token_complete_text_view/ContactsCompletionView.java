package com.milatec.talvadex_android.views.token_complete_text_view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipients field: addresses separated by commas, each finished one a recipient. Text after
 * the last comma is still being typed and is not a recipient yet. When collapsing is allowed the
 * field shows one line while it has no focus.
 */
public class ContactsCompletionView extends AppCompatMultiAutoCompleteTextView {
    /**
     * Starts true, so without focus the field shows one line ending in an ellipsis until
     * collapsing is turned off.
     */
    private boolean collapseAllowed = true;

    public ContactsCompletionView(Context context) {
        super(context);
        init();
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Completion works only on the text after the last comma.
        setTokenizer(new CommaTokenizer());
    }

    public void allowCollapse(boolean allow) {
        collapseAllowed = allow;
        // Applied at once with the current focus, so the change shows without waiting for a focus
        // change.
        applyCollapse(hasFocus());
    }

    /**
     * The finished recipients, e.g. "a@x.org, b@y.org, c" gives a@x.org and b@y.org.
     */
    public List<Person> getObjects() {
        List<Person> people = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        int lastComma = text.lastIndexOf(',');
        // With no comma, nothing is finished yet and the list is empty.
        if (lastComma < 0) return people;
        for (String token : text.substring(0, lastComma).split(",")) {
            String email = token.trim();
            // Blank tokens, such as those from ",," or spaces, are dropped. The address also
            // serves as the name.
            if (!email.isEmpty()) people.add(new Person(email, email));
        }
        return people;
    }

    /**
     * Adds the recipient at the end; text being typed is finished as a recipient first.
     */
    public void addObjectSync(Person person) {
        Editable text = getText();
        if (text == null) return;
        String current = text.toString().trim();
        if (!current.isEmpty() && !current.endsWith(",")) {
            text.append(", ");
        } else if (!current.isEmpty()) {
            text.append(' ');
        }
        // The trailing comma makes the added address count as finished for getObjects.
        text.append(person.getEmail()).append(", ");
        setSelection(text.length());
    }

    public void addObjectAsync(final Person person) {
        // Runs later on the UI thread, after the current message has been handled.
        post(() -> addObjectSync(person));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        applyCollapse(focused);
    }

    private void applyCollapse(boolean focused) {
        boolean collapse = collapseAllowed && !focused;
        setMaxLines(collapse ? 1 : Integer.MAX_VALUE);
        setEllipsize(collapse ? TextUtils.TruncateAt.END : null);
    }
}
