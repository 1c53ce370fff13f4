/*
 * Handler that applies an episode-list result to a TvsFragment. On successWhat it hides the
 * progress view, stores the bean and passes its list and the cachedTitle to the adapter, showing
 * the error view instead when the bean is null or its list is empty; on errorWhat it hides
 * progress and shows the error view.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;

final class TvsHandler  extends Handler
{
  final TvsFragment fragment;
  
  TvsHandler(TvsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void  handleMessage(Message message) {
    if (message.what == this.fragment.successWhat) {
      this.fragment.loadingView.setVisibility(View.GONE);
      this.fragment.errorView.setVisibility(View.GONE);
      this.fragment.tvsBean = ((TuziVideoTvsBean)message.obj);
      // An empty but non-null list is still passed to the adapter below.
      if ((this.fragment.tvsBean == null) || (this.fragment.tvsBean.getData().getList().size() == 0))
      {
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.errorView.setVisibility(View.VISIBLE);
      }
      if (this.fragment.tvsBean != null) {
        this.fragment.adapter.setData(this.fragment.tvsBean.getData().getList(), this.fragment.cachedTitle);
      }
    }
    else if (message.what == this.fragment.errorWhat) {
      this.fragment.loadingView.setVisibility(View.GONE);
      this.fragment.errorView.setVisibility(View.VISIBLE);
    }
  }
}
