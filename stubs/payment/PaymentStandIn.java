/*
 * Unlike the real channels, which show their own payment pages, this shows nothing; the paid
 * answer armed by answerNextPaid goes to whichever payment starts next, whatever its trade number,
 * then clears.
 */
package payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the WeChat, Alipay and UnionPay payment channels, which can't be had: started for
 * a result with the trade number the app's server gave for the payment, it takes no money and
 * answers at once with the "pay_result" extra the channels' SDKs return ("fail": unpaid).
 * Only a test's own call to {@link #answerNextPaid()} makes it answer "success" (paid), once.
 * The server stand-in asks {@link #isPaid(String)} about a trade, as a merchant server asks its
 * channel.
 */
public class PaymentStandIn extends Activity {
    private static final Set<String> PAID_TRADES = Collections.synchronizedSet(new HashSet<String>());
    private static boolean answerPaid = false;

    public static Intent newIntent(Context context, String tradeNo) {
        Intent intent = new Intent(context, PaymentStandIn.class);
        intent.putExtra("tradeNo", tradeNo);
        return intent;
    }

    /** For tests only: the next payment is answered as paid. */
    public static synchronized void answerNextPaid() {
        answerPaid = true;
    }

    /** Whether this channel took the money for the trade. */
    public static boolean isPaid(String tradeNo) {
        return PAID_TRADES.contains(tradeNo);
    }

    private static synchronized boolean takeAnswer() {
        boolean paid = answerPaid;
        answerPaid = false;
        return paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = takeAnswer();
        if (paid) {
            PAID_TRADES.add(getIntent().getStringExtra("tradeNo"));
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "fail"));
        finish();
    }
}
