/*
 * Fragment that shows one description string in a text view, or "..." when the text is missing or
 * empty. The text comes from the one-argument constructor or, when the system recreates the
 * fragment through the no-argument constructor, from the "desc" argument read in onCreateView.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public final class DescriptionFragment extends Fragment {
  private TextView textView;
  private String text;


  public DescriptionFragment() {
  }

  public DescriptionFragment(String desc) {
    this.text = desc;
    // Also kept in the arguments, so a fragment the system recreates gets its text back.
    Bundle args = new Bundle();
    args.putString("desc", desc);
    setArguments(args);
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    // Only a fragment built without the text reaches this branch; if it also has no arguments,
    // text stays null and "..." is shown.
    if (this.text == null && getArguments() != null) {
      this.text = getArguments().getString("desc");
    }
    View view = inflater.inflate(R.layout.fragment_desc, null);
    this.textView = ((TextView)view.findViewById(R.id.txt_fragment_desc));
    if ((this.text != null) && (!this.text.equals(""))) {
    	this.textView.setText(this.text);
    }else{
    	this.textView.setText("...");
    }
    return view;
  }
}
