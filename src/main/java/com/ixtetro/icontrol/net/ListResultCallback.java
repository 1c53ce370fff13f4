/*
 * Callback that receives an integer code together with a list of strings.
 */
package com.ixtetro.icontrol.net;

import java.util.List;

public interface ListResultCallback {
    void onListResult(int code, List<String> ccs);
}
