package com.elnotra.view.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard, but only when the fragment reports it as shown.
 */
final class HideKeyboardClickListener implements android.view.View.OnClickListener
{
    final WifiPlugLoginFragment fragment;

    HideKeyboardClickListener(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        boolean isKeyboardShown = fragment.isKeyboardShown();
        if (isKeyboardShown)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
            // Any view token from this window works; the password field supplies it. Flags 0 means
            // no extra hide conditions.
            inputmethodmanager.hideSoftInputFromWindow(fragment.passwordInput.getWindowToken(), 0);
            // Called only after hiding, so the fragment's keyboard state stays in step with the
            // screen.
            fragment.onKeyboardHidden();
        }
    }
}
