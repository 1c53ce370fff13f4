/*
 * The plug login is gated on the static checkLoginInput. When the check rejects the input, the
 * keyboard stays open and no login starts.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Login button: when the input checks pass, hides the soft keyboard and logs in.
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
        boolean inputValid = WifiPlugLoginFragment.checkLoginInput(fragment);
        if (inputValid)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The password field's window token picks the window whose soft keyboard is hidden.
            // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
            inputMethodManager.hideSoftInputFromWindow(fragment.passwordInput.getWindowToken(), 0);
            WifiPlugLoginFragment.login(fragment);
        }
    }
}
