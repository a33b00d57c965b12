/*
 * Stand-in for the QQ SDK (com.tencent): the listener that receives QQ's answer.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
}
