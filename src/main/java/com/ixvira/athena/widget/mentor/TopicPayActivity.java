/*
 * Shows the confirmation of one order and pays for it. onCreate reads the order id and, when it is
 * valid, finds the views, builds the confirm and pay callbacks and requests the confirm data.
 * bindConfirm fills the page from ConfirmData, lists any coupons as radio buttons with the first
 * one checked, and computes the amount owed as amount minus balance. Pressing pay opens recharge
 * for the shortfall left after the coupon discount, or submits the payment when nothing is owed; a
 * successful recharge result also submits it. finish reports through the "pay" result extra
 * whether the paid state was shown.
 */
package com.ixvira.athena.widget.mentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.AppointListRequest;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.helper.LinkHandler;
import com.ixvira.athena.model.ConfirmData;
import com.ixvira.athena.model.CouponData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.PriceFormat;

import java.util.List;

@SuppressWarnings("NullableProblems")
public class TopicPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "topic_orderid" extra, and is -1 when absent, which makes onCreate finish.
     */
    int orderId;

    TextView mentorNameView;
    TextView apmtTimeView;
    TextView priceView;
    TextView durationView;
    TextView amountView;
    TextView balanceView;
    TextView balanceHintView;
    TextView remainingView;

    TextView topicTitleView;

    RadioGroup couponGroup;

    Button payButton;

    PreloadDialog loadingDialog;

    /**
     * When true while the result layout is hidden, finish reports pay=1.
     */
    boolean paid = false;

    View balanceLayout;
    View successLayout;

    List<CouponData> coupons;

    View couponHintLayout;

    Button closeButton;
    View resultLayout;

    private AppointListRequest orderApi;
    BaseResponseListener confirmCallback;
    BaseResponseListener payCallback;

    /**
     * Holds amount minus balance from the confirm data, before any coupon. refreshAmount and the
     * pay button compare payableAmount - discount against zero.
     */
    int payableAmount;
    /**
     * Holds the amount of the selected coupon, or 0 when no coupon is selected.
     */
    int discount = 0;

    /**
     * Holds an index into coupons, or -1 when no coupon is checked. submitPayment sends -1 as the
     * coupon id in that case.
     */
    int selectedCoupon = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_pay);
        enableBackNavigation();
        pageRefer = "topic_pay";
        readOrderId();
        // A missing or negative order id closes the page before any view is looked up. The views
        // and services are only set up for a usable id.
        if (orderId < 0) {
            finish();
        } else {
            findViews();
            initServices();
            loadConfirm();
        }
    }

    public void readOrderId() {
        orderId = getIntent().getIntExtra("topic_orderid", -1);
    }

    private void loadConfirm() {
        loadingDialog.show();
        orderApi.getOrderConfirm(orderId, confirmCallback);
    }

    private void findViews() {
        loadingDialog = new PreloadDialog(this);

        mentorNameView = (TextView) findViewById(R.id.text_pay_name);
        apmtTimeView = (TextView) findViewById(R.id.text_appoint_time);
        priceView = (TextView) findViewById(R.id.text_pay_price);
        durationView = (TextView) findViewById(R.id.text_pay_duration);
        amountView = (TextView) findViewById(R.id.text_total_price);
        balanceView = (TextView) findViewById(R.id.text_balance);
        balanceHintView = (TextView) findViewById(R.id.text_remaining);
        remainingView = (TextView) findViewById(R.id.text_remaining_amount);
        topicTitleView = (TextView) findViewById(R.id.topic_name);

        couponGroup = (RadioGroup) findViewById(R.id.radiogroup_coupon);

        balanceLayout = findViewById(R.id.layout_remaining);
        successLayout = findViewById(R.id.layout_success);
        resultLayout = findViewById(R.id.layout_full_content);
        closeButton = (Button) findViewById(R.id.button_success);
        closeButton.setOnClickListener(this);
        // The result area, the success area and the coupon hint start hidden, and showPaidState
        // reveals them.
        resultLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        payButton = (Button) findViewById(R.id.button_pay);
        payButton.setOnClickListener(this);
        couponHintLayout = findViewById(R.id.topic_coupon_zone);
        couponHintLayout.setVisibility(View.GONE);
    }


    private void initServices() {
        orderApi = new AppointListRequest();
        // Both callbacks use application2 as their context. confirmCallback serves loadConfirm and
        // payCallback serves submitPayment.
        confirmCallback = new TopicPayCallback(this,application2);
        payCallback = new TopicReserveCallback(this,application2);

    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fills the page from the order confirmation. Coupons are listed only when present; otherwise
     * the group is hidden and the discount is 0.
     */
    final void bindConfirm(ConfirmData confirm) {
        mentorNameView.setText(confirm.getMentorName());
        apmtTimeView.setText(confirm.getApmtTime());
        topicTitleView.setText(confirm.getTopicTitle());
        String priceTemplate = getResources().getString(R.string.text_mentor_price_whole_hour);
        priceView.setText(String.format(priceTemplate,
                PriceFormat.formatCents(confirm.getPrice())));
        durationView.setText(FormatUtil.formatMinutes(confirm.getCallDuration()));
        amountView.setText(PriceFormat.formatCents(confirm.getAmount()));
        balanceView.setText(PriceFormat.formatCents(confirm.getBalance()));
        // populateCoupons already calls refreshAmount, but payableAmount is only recomputed below.
        // The final refreshAmount is therefore the one that uses the new amount.
        if (confirm.getCoupons() == null || confirm.getCoupons().size() < 1) {
            discount = 0;
            couponGroup.setVisibility(View.GONE);
        } else {
            coupons = confirm.getCoupons();
            populateCoupons();
        }
        // For example, an amount of 5000 and a balance of 3000 give payableAmount 2000. A 500
        // coupon then leaves a shortfall of 1500. A balance of 6000 would give -1000, which
        // refreshAmount treats as nothing owed.
        payableAmount = confirm.getAmount() -
                confirm.getBalance();
        refreshAmount();
    }

    private void populateCoupons() {
        int count = coupons.size();
        // Any exception from clearing the old coupon rows is ignored, so the list is still
        // rebuilt.
        try {
            couponGroup.removeAllViews();
        } catch (Exception e) {
            // ignored
        }
        for (int i = 0; i < count; i++) {
            CouponData coupon = coupons.get(i);
            RadioButton radioButton = (RadioButton) layoutInflater2.inflate(R.layout.radio_coupon, null);

            String valueString = coupon.name;
            String content = "优惠券：" + (coupon.amount != 0 ?
                    valueString + " ¥" + PriceFormat.formatCents(coupon.amount) :
                    valueString);
            LinkHandler.highlightText(radioButton, content, "优惠券：",
                    getResources().getColor(R.color.font_black_bd));

            // The coupon's index in coupons is stored as the tag, and onClick reads it to switch
            // the discount.
            radioButton.setTag(R.id.radiogroup_coupon, i);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Every row except the first gets a top margin of 10 pixels.
            if (i != 0) {
                layoutParams.setMargins(0, 10, 0, 0);
            }
            radioButton.setOnClickListener(this);
            radioButton.setLayoutParams(layoutParams);
            couponGroup.addView(radioButton);

            // The first coupon starts checked, matching selectedCoupon 0 and the discount set
            // after the loop.
            if (i == 0) {
                radioButton.setChecked(true);
            }
        }
        // Requires a non-empty coupons list; bindConfirm only calls this method when there is at
        // least one coupon.
        selectedCoupon = 0;
        discount = coupons.get(selectedCoupon).amount;
        refreshAmount();
    }

    private void refreshAmount() {
        // A positive shortfall shows the remaining amount to pay. Zero or less hides it and shows
        // the price hint instead, with its account-balance phrase highlighted in green.
        if (payableAmount - discount > 0) {
            remainingView.setText(PriceFormat.formatCents
                    (payableAmount - discount));
            balanceHintView.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
        } else {
            balanceLayout.setVisibility(View.GONE);
            balanceHintView.setVisibility(View.VISIBLE);
            LinkHandler.highlightText(balanceHintView,
                    getResources().getString(R.string.text_topic_price_hint), "账户余额",
                    getResources().getColor(R.color.green_font));
        }
    }

    /**
     * Switches to the paid layout: the coupons and the pay button are hidden, and the result,
     * success and coupon hint areas are shown. Once resultLayout is visible, finish reports pay=0.
     */
    final void showPaidState() {
        // paid state
        toolbar.setTitle(R.string.text_topic_pay_title_final);
        couponGroup.setVisibility(View.GONE);
        findViewById(R.id.topic_coupon).setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        couponHintLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Sets the result before closing: pay=0 when the result layout is visible, pay=1 when paid is
     * set without it, and no result otherwise. The null check covers a finish from onCreate before
     * findViews has run.
     */
    @Override
    public void finish() {
        if (resultLayout != null && resultLayout.getVisibility() == View.VISIBLE) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("pay", 0));
        } else {
            if (paid) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("pay", 1));
            }
        }
        super.finish();

    }

    private void goToRecharge(int amount) {
        // onActivityResult checks request code 24578 to continue with payment after a successful
        // recharge.
        startActivityForResult(IntentFactory.recharge(amount, this), 24578);
    }

    private void submitPayment() {
        loadingDialog.show();
        // A coupon id is sent only when the coupon group is shown and a coupon is checked.
        // Otherwise -1 is sent, for example after the checked coupon was tapped again.
        int couponId = couponGroup.getVisibility() == View.VISIBLE && selectedCoupon > -1 ?
                coupons.get(selectedCoupon).id : -1;

        orderApi.payOrder(orderId, couponId, payCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful recharge continues to payment. Any other result leaves the page as it
        // was.
        if (requestCode == 24578 && Activity.RESULT_OK == resultCode) {
            submitPayment();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_success:
                finish();
                break;
            case R.id.button_pay:
                // If the balance and coupon do not cover the amount, the shortfall goes to
                // recharge, and payment is submitted when recharge returns OK.
                if (payableAmount - discount > 0) {
                    goToRecharge(payableAmount - discount);
                } else {
                    submitPayment();
                }
                break;
            default:
                if (v.getTag(R.id.radiogroup_coupon) != null) {
                    int index = (Integer) v.getTag(R.id.radiogroup_coupon);
                    // Tapping a different coupon switches the discount. Tapping the checked one
                    // again unchecks it and removes the discount.
                    if (index != selectedCoupon) {
                        selectedCoupon = index;
                        discount = coupons.get(selectedCoupon).amount;
                        refreshAmount();
                    } else {
                        couponGroup.clearCheck();
                        selectedCoupon = -1;
                        discount = 0;
                        refreshAmount();
                    }
                }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so the result extra is set. Repeated events from holding the
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
