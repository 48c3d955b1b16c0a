// Stand-in for the UnionPay SDK's com.unionpay.UPQuerySEPayInfoCallback: the answer to
// UPPayAssistEx.getSEPayInfo (which SE pay, if any, the device offers).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
