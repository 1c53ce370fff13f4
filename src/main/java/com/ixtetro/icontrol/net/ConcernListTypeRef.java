/*
 * fastjson TypeReference subclass that keeps the List<Advertisement> generic type at runtime for
 * ConcernListCallback's parse; the owner field holds that callback.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.Advertisement;

import java.util.List;

final class ConcernListTypeRef extends TypeReference<List<Advertisement>>
{
    final ConcernListCallback owner;
    
    ConcernListTypeRef(ConcernListCallback owner)
    {
      this.owner = owner;
    }
}
