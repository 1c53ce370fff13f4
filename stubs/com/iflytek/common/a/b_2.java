/*
 * Stand-in for com.iflytek.common.a.b (written b_2 in the code), an internal callback interface of
 * the iFlytek MSC speech SDK (not served on Maven Central), implemented by the orphan class g in
 * this package.
 */
package com.iflytek.common.a;

interface b_2 {

    void a(String s, int i);
}
