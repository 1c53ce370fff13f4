/*
 * Callback that receives an integer result and a UserIncome, which may be null.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.income.UserIncome;

public interface ConcernCallback {
    void onConcernResult(int result, UserIncome userIncome);
}
