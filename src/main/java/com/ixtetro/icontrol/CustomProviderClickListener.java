/*
 * OK button of the custom-provider input. It turns the trimmed text into a custom Provider with id
 * -1 and adds it to the provider adapter. It then swaps the input back for the provider spinner,
 * with the new entry selected.
 */
package com.ixtetro.icontrol;

import android.text.Editable;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.tv.entity.Provider;

final class CustomProviderClickListener extends ExclusiveOnClickListener
{
  final ProviderItemSelectedListener parentListener;

  CustomProviderClickListener(ProviderItemSelectedListener parentListener)
  {
    this.parentListener = parentListener;
  }

  @Override
  public final void onViewClick(View v)
  {
    // Nothing happens once the activity is destroyed or while there is no adapter.
    if ((this.parentListener.providerAdapter != null) && (!this.parentListener.parentListener.activity.isDestroyed()))
    {
      Editable editable = this.parentListener.parentListener.activity.customProviderEdit.getEditableText();
      if (editable != null)
      {
        String name = editable.toString().trim();
        // Text that is blank or only whitespace leaves both views as they are.
        if ((name != null) && (!name.equals("")))
        {
          Provider provider = new Provider();
          provider.setName(name);
          provider.setId(-1);
          provider.setCustom(true);
          this.parentListener.parentListener.activity.providerSpinner.setVisibility(View.VISIBLE);
          this.parentListener.parentListener.activity.customProviderLayout.setVisibility(View.GONE);
          this.parentListener.providerAdapter.insertCustom(provider);
          // Count minus 2 selects the second-last row, e.g. position 4 of 6 rows. This matches the
          // size-minus-one slot where ProviderSpinnerSelectedListener inserts a custom provider.
          this.parentListener.parentListener.activity.providerSpinner.setSelection(-2 + this.parentListener.providerAdapter.getCount());
        }
      }
    }
  }
}
