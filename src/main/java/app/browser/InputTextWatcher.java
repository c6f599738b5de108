/*
 * Each of the three TextWatcher callbacks has an empty body, so edits in the watched field,
 * whether typed, deleted or pasted, run no code here, and the browser reference is only stored.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the address bar; what is typed loads on Enter (EnterKeyListener). */
class InputTextWatcher implements TextWatcher {
    final WebBrowserActivity browser;

    InputTextWatcher(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
