/*
 * Walks the subscription screen through its plans and payment. The plan cards load from the
 * server, and the sheet for a chosen plan checks a reference code before starting payment. A
 * payment counts only when the payment service answers paid and the server also marks that
 * transaction paid. The subscribedOnDevice helper then reads the flag from the stored user to
 * check the result on the device.
 */
package com.cyrafen.user;

import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.ui.subscription.SubscriptionActivity;
import com.cyrafen.user.utilities.PreferenceManager;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SubscriptionTest extends AppTestCase {
    /**
     * Set in the test before either helper runs; both helpers read from it.
     */
    private SubscriptionActivity screen;

    /**
     * Clicks Select on the first card and returns the bottom sheet, which is the latest dialog
     * shown.
     */
    private BottomSheetDialog selectFirstPlan() {
        RecyclerView cards = screen.findViewById(R.id.picker);
        TestRows.item(cards, 0).findViewById(R.id.btn_select).performClick();
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    private boolean subscribedOnDevice() {
        // Reads the stored user for the current auth key and returns the first row's flag.
        return DataBaseRepository.getUserModelDao().getUserModel(PreferenceManager.getKeyAuthKey()).get(0).getIsSubscribedOFreeUser();
    }

    @Test
    public void plansShowAndAPaymentEndsUnpaidUnlessThePaymentServiceSaysPaid() {
        String email = newEmail();
        logIn(email, null);
        screen = start(SubscriptionActivity.class);
        RecyclerView cards = screen.findViewById(R.id.picker);
        // The cards come from the server, so the test waits until the adapter exists and holds
        // both plans.
        await("the plan cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        assertEquals("6 Months", ((TextView) TestRows.item(cards, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("₹99 for 6 months of SOS by power button, help calls and SMS alerts.",
                ((TextView) TestRows.item(cards, 0).findViewById(R.id.tv_description)).getText().toString());

        BottomSheetDialog sheet = selectFirstPlan();
        TextInputLayout code = sheet.findViewById(R.id.et_reference);
        // An empty code is rejected in the sheet itself, with the error shown on the field.
        sheet.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.error_invalid_reference_code), code.getError().toString());
        // A code the server does not know gives an "Invalid reference code" toast.
        code.getEditText().setText("NOPE");
        sheet.findViewById(R.id.btn_submit).performClick();
        await("the reference code error", () -> "Invalid reference code".equals(ShadowToast.getTextOfLatestToast()));

        // Skipping the code goes straight to payment. The payment service was not told to answer
        // paid, so the purchase fails and the device flag stays false.
        selectFirstPlan().findViewById(R.id.tv_skip).performClick();
        await("the unpaid answer", () -> "Transaction fails. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribedOnDevice());

        // The payment service answers paid with TXN42 and the server marks TXN42 paid, so both
        // checks succeed.
        PaytmPGService.answerNextPaymentPaid("TXN42");
        server.backend.markTransactionPaid("TXN42");
        selectFirstPlan().findViewById(R.id.tv_skip).performClick();
        await("the verified purchase", () -> "Purchased successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(subscribedOnDevice());
        // The server records the purchase under the user's email with the same transaction id, and
        // the screen then finishes.
        assertEquals("TXN42", server.backend.purchases(email).get(0).get("transaction_id").getAsString());
        assertTrue(screen.isFinishing());
    }
}
