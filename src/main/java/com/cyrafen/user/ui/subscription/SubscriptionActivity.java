/*
 * Lets the user pick a subscription plan and pay for it through the Paytm SDK. Plans are read from
 * the local database through SubscriptionPlanViewModel, and the plan-list API answer rewrites that
 * table, which refills the adapter and mSubscriptionPlanList through the observer. Choosing a plan
 * stores its position, opens a reference-code sheet and then requests a checksum. The checksum
 * answer launches the Paytm screen, a successful transaction is verified with the server, and the
 * verification answer sends the purchase record. selectedItem, mReferenceCode, mOrderId and
 * paytmGeneratesdChackSumModel carry state between these asynchronous steps, so each must be set
 * before the step that reads it.
 */
package com.cyrafen.user.ui.subscription;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.cyrafen.user.R;
import com.cyrafen.user.Repository.DataBaseRepository;
import com.cyrafen.user.base.BaseActivity;
import com.cyrafen.user.custome_view.CustomButton;
import com.cyrafen.user.custome_view.CustomText;
import com.cyrafen.user.database.dao.UserModelDao;
import com.cyrafen.user.database.entitiy.SubscriptionPlan;
import com.cyrafen.user.database.entitiy.UserModel;
import com.cyrafen.user.model.PaytmGeneratesdChackSumModel;
import com.cyrafen.user.model.SubscriptionModel;
import com.cyrafen.user.utilities.AppUtils;
import com.cyrafen.user.utilities.DialogUtils;
import com.cyrafen.user.utilities.PreferenceManager;
import com.cyrafen.user.utilities.ValidationUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscriptionActivity extends BaseActivity {

    /**
     * Carousel with one card per plan, assigned by SubscriptionActivity_ViewBinding.
     */
    @BindView(R.id.picker)
    DiscreteScrollView discreteScrollView;
    private SubscriptionAdapter mAdapter;
    /**
     * Sent with both the checksum request and the purchase record; reset to "" when the user skips
     * the code.
     */
    private String mReferenceCode = "";
    /**
     * Filled from the successful Paytm response before verification, so callAddSubscriptionMethod
     * can send it later.
     */
    private String mOrderId;
    /**
     * Kept after the checksum answer so the transaction callback can pass it to verifyCheckSum.
     */
    PaytmGeneratesdChackSumModel paytmGeneratesdChackSumModel;
    /**
     * Holds plans in the same order as the adapter items, so an adapter position also indexes the
     * matching plan id and price here.
     */
    private List<SubscriptionPlan> mSubscriptionPlanList;
    private SubscriptionPlanViewModel mSubscriptionPlanViewModel;
    /**
     * -1 means no plan has been chosen yet, and payNow then does nothing.
     */
    private int selectedItem = -1;


    @Override
    public int getLayout() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        // Created before initPagerView registers the observer that fills it.
        mSubscriptionPlanList = new ArrayList<>();
        // Must exist before initPagerView, which attaches the observer to its LiveData.
        mSubscriptionPlanViewModel = ViewModelProviders.of(this).get(SubscriptionPlanViewModel.class);
        setFullScreenColor(R.color.colorAccent, false);
        initPagerView();
    }

    //call get subscription plan
    private void callSubscriptionApi() {
        // The answer arrives in successResponse or failureResponse with request code 10015.
        mApiHelper.callPlanList();
    }

    private void initPagerView() {
        // Scales the centred card up to 1.05 and side cards down to 0.9, pivoting at the bottom
        // centre.
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1.05f)
                .setMinScale(.9f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.BOTTOM)
                .build());
        // Overrides the adapter's empty hook so a tap on a card's select button records the
        // position and starts the payment flow.
        mAdapter = new SubscriptionAdapter(mActivity) {
            @Override
            public void onSelectPlan(SubscriptionModel model, int pos) {
                super.onSelectPlan(model, pos);
                selectedItem = pos;
                openReferenceCodeDialog();
            }
        };
        discreteScrollView.setAdapter(mAdapter);
        // Bound to this activity's lifecycle; it delivers the current rows and again whenever the
        // plan table changes, including after a 10015 answer rewrites it.
        mSubscriptionPlanViewModel.getSubscListLiveData().observe(this, new Observer<List<SubscriptionPlan>>() {
            @Override
            public void onChanged(@Nullable List<SubscriptionPlan> subscriptionPlans) {
                // Both lists are cleared and refilled in one loop so positions keep matching, e.g.
                // the plan at adapter position 1 is mSubscriptionPlanList.get(1).
                mAdapter.clear();
                mSubscriptionPlanList.clear();
                for (SubscriptionPlan plan : subscriptionPlans) {
                    mSubscriptionPlanList.add(plan);
                    mAdapter.add(plan.getSubscriptionModel());
                }
            }
        });
        // Fetched after the observer is attached, so the refreshed table reaches the carousel
        // through the LiveData.
        callSubscriptionApi();
    }


    @Override
    public void successResponse(int what, Object obj, String Message, String errorBody) {
        super.successResponse(what, obj, Message, errorBody);
        if (what == 10019) {
            // payment verified: record the purchase; its answer (10016) marks the user subscribed
            callAddSubscriptionMethod();
        } else if (what == 10018) {
            // checksum received: start the Paytm payment
            paytmGeneratesdChackSumModel = (PaytmGeneratesdChackSumModel) obj;
            callPaytmUI();
        } else if (what == 10015) {
            // plan list received: replace the stored plans
            DataBaseRepository.getPlanListDao().clearData();
            // The cast relies on the 10015 answer carrying a list of SubscriptionPlan.
            List<SubscriptionPlan> subscriptionPlans = (List<SubscriptionPlan>) obj;
            for (SubscriptionPlan plan : subscriptionPlans) {
                // Each insert changes the observed table, so the carousel is rebuilt from the
                // database rather than from this list.
                DataBaseRepository.getPlanListDao().insert(plan);
            }
        } else if (what == 10016) {
            // purchase confirmed: mark the stored user as subscribed
            UserModelDao dao = DataBaseRepository.getUserModelDao();
            // Takes the first stored user row for the current auth key; an empty result makes
            // get(0) throw.
            UserModel userModel = dao.getUserModel(PreferenceManager.getKeyAuthKey()).get(0);
            userModel.setIsSubscribed("1");
            // Clearing before reinserting leaves the updated user as the only row in the table.
            dao.clearData();
            dao.insert(userModel);
            // The profile is refreshed only when the network is available.
            getMyProfile();
            AppUtils.showToast(mActivity, "Purchased successfully");
            onBackPressed();
        }
    }

    private void callAddSubscriptionMethod() {
        // Reads the plan at selectedItem and the mOrderId saved by the transaction callback.
        mApiHelper.callAddPurchased(mSubscriptionPlanList.get(selectedItem).getPlanId(), mOrderId
                , mSubscriptionPlanList.get(selectedItem).getPlanPrice(), mReferenceCode);

    }

    private void callPaytmUI() {

        // Uses Paytm's production environment.
        PaytmPGService Service = PaytmPGService.getProductionService();

        PaytmOrder order = generateOrder(paytmGeneratesdChackSumModel);
        // Passes null as the second initialize argument.
        Service.initialize(order, null);

        // start payment service call here
        Service.startPaymentTransaction(mActivity, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        Log.e("PaytmPGService", "onTransactionResponse: " + inResponse);
                        // Only the status TXN_SUCCESS continues the flow; any other status just
                        // shows a toast and leaves the selection as it is.
                        if (inResponse.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                            mOrderId = inResponse.getString("ORDERID");
                            String tranId = inResponse.getString("TXNID");
                            // The answer comes back to successResponse as 10019.
                            mApiHelper.verifyCheckSum(paytmGeneratesdChackSumModel, tranId);
                        } else {
                            AppUtils.showToast(mActivity, "Transaction fails. Please try again later.");

                        }
                    }

                    // This and the following callbacks only inform the user and log; no state is
                    // reset, so picking a plan again restarts the flow.
                    @Override
                    public void networkNotAvailable() {
                        Toast.makeText(getApplicationContext(),
                                "Network connection error: Check your internet connectivity",
                                Toast.LENGTH_LONG).show();
                        Log.e("PaytmPGService", "networkNotAvailable");
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        Toast.makeText(getApplicationContext(),
                                "Authentication failed: Server error" + inErrorMessage,
                                Toast.LENGTH_LONG).show();
                        Log.e("PaytmPGService", "clientAuthenticationFailed: " + inErrorMessage);
                    }

                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {

                        Toast.makeText(getApplicationContext(),
                                "UI Error " + inErrorMessage,
                                Toast.LENGTH_LONG).show();
                        Log.e("PaytmPGService", "someUIErrorOccurred: " + inErrorMessage);
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {

                        Log.e("PaytmPGService", "onErrorLoadingWebPage: ErrorCode :- " + iniErrorCode);
                        Log.e("PaytmPGService", "onErrorLoadingWebPage: Message :- " + inErrorMessage);
                        Log.e("PaytmPGService", "onErrorLoadingWebPage: FailingUrl :- " + inFailingUrl);
                        Toast.makeText(getApplicationContext(),
                                "Unable to load webpage "
                                        + inErrorMessage, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        Log.e("PaytmPGService", "onBackPressedCancelTransaction");
                        Toast.makeText(getApplicationContext(), "Transaction cancelled", Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage,
                                                    Bundle inResponse) {

                        Log.e("PaytmPGService", "onTransactionCancel: message " + inErrorMessage);
                        Log.e("PaytmPGService", "onTransactionCancel: response " + inResponse);
                        Toast.makeText(getApplicationContext(), "Transaction cancelled",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void failureResponse(int what, String Message, String errorBody, HashMap<String, String> errorResponse) {
        super.failureResponse(what, Message, errorBody, errorResponse);
        // For a failed checksum request, shows the server's user_code message when present,
        // otherwise the raw error body.
        if (what == 10018) {
            if (errorResponse.containsKey("user_code"))
                Toast.makeText(getApplicationContext(), errorResponse.get("user_code"), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getApplicationContext(), errorBody, Toast.LENGTH_LONG).show();
        }
        // A failed plan-list load closes the screen.
        if (what == 10015) {
            onBackPressed();
        }
    }

    /**
     * Wired to img_back by the binding class through a debounced click listener.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getMyProfile() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            mApiHelper.callProfileDetails();
        }
    }

    /**
     * Copies eleven fields of the checksum answer into the parameter map under Paytm's key names,
     * e.g. getCHECKSUM() becomes CHECKSUMHASH.
     */
    public static PaytmOrder generateOrder(PaytmGeneratesdChackSumModel model) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", model.getMID());
        paramMap.put("ORDER_ID", model.getORDERID());
        paramMap.put("CUST_ID", model.getCUSTID());
        paramMap.put("MOBILE_NO", model.getMOBILENO());
        paramMap.put("EMAIL", model.getEMAIL());
        paramMap.put("CHANNEL_ID", model.getCHANNELID());
        paramMap.put("TXN_AMOUNT", model.getTXNAMOUNT());
        paramMap.put("WEBSITE", model.getWEBSITE());
        paramMap.put("CALLBACK_URL", model.getCALLBACKURL());
        paramMap.put("INDUSTRY_TYPE_ID", model.getINDUSTRYTYPEID());
        paramMap.put("CHECKSUMHASH", model.getCHECKSUM());
        return new PaytmOrder(paramMap);
    }

    /**
     * Builds two plan cards locally, Free User at ₹0 and 1 Year at ₹199, without any database or
     * network call.
     */
    private ArrayList<SubscriptionModel> getDummyList() {
        ArrayList<SubscriptionModel> arrayList = new ArrayList<>();
        arrayList.add(SubscriptionModel.builder()
                .title("Free User")
                .des("₹0.00 now.")
                .price("₹0")
                .build());
        arrayList.add(SubscriptionModel.builder()
                .title("1 Year")
                .des("₹199.00 now.")
                .price("₹199")
                .isSelected(false)
                .build());
        return arrayList;
    }

    /**
     * Both buttons dismiss the sheet before calling payNow, so only one checksum request starts
     * per confirmed choice.
     */
    private void openReferenceCodeDialog() {
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_reference_code, null);
        BottomSheetDialog bottomSheetDialog = DialogUtils.openBottomSheetDialog(mActivity, sheetView, true);
        TextInputLayout etReference = sheetView.findViewById(R.id.et_reference);
        CustomButton btnSubmit = sheetView.findViewById(R.id.btn_submit);
        CustomText tvSkip = sheetView.findViewById(R.id.tv_skip);
        // Reserves the error line so a later setError can show there.
        etReference.setErrorEnabled(true);
        etReference.setError(null);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReferenceCode = "";
                bottomSheetDialog.dismiss();
                payNow();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String referenceCode = AppUtils.getEditTextString(etReference);
                // Accepts the code only when ValidationUtils.validTrimString passes; otherwise the
                // sheet stays open showing the error.
                if (ValidationUtils.validTrimString(referenceCode)) {
                    mReferenceCode = referenceCode;
                    bottomSheetDialog.dismiss();
                    payNow();
                } else {
                    etReference.setError(getString(R.string.error_invalid_reference_code));
                }
            }
        });
    }

    // request the Paytm checksum for the selected plan
    private void payNow() {
        // Guards against a payment start before any plan has been selected.
        if (selectedItem != -1) {
            mApiHelper.getCheckSum(mSubscriptionPlanList.get(selectedItem).getPlanId(), mReferenceCode);
        }
    }
}
