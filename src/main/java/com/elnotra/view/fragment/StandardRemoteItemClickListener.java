/*
 * Item click handler that forwards the clicked row's position to a KeyTypeAdapter through
 * selectPosition, ignoring the view and id.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.KeyTypeAdapter;

final class StandardRemoteItemClickListener implements AdapterView.OnItemClickListener {
  final KeyTypeAdapter listener;
  final NewKeyConfigFragment owner;

  StandardRemoteItemClickListener(NewKeyConfigFragment owner, KeyTypeAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.listener.selectPosition(position);
  }
}
