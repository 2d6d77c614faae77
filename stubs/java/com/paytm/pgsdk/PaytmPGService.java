// Stand-in for the Paytm payment SDK's PaytmPGService, a billing service that cannot be had here.
// Every payment answers unpaid (STATUS TXN_FAILURE); only a test's own call to
// answerNextPaymentPaid makes the next one answer TXN_SUCCESS with an ORDERID and a TXNID.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static String nextPaidTransactionId;
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * For tests only: the next payment succeeds with this transaction id.
     */
    public static void answerNextPaymentPaid(String transactionId) {
        nextPaidTransactionId = transactionId;
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        if (nextPaidTransactionId != null) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("TXNID", nextPaidTransactionId);
            nextPaidTransactionId = null;
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Payment service not available");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
