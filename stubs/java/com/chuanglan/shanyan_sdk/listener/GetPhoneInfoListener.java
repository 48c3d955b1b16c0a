// Stand-in for the Shanyan one-key login SDK's GetPhoneInfoListener: the answer to
// OneKeyLoginManager.getPhoneInfo (LoginActivity treats code 1022 as "one-key login usable").
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
