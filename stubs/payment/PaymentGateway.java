package payment;

import android.app.Activity;

/**
 * Stand-in for the payment gateway behind SubscriptionPaymentActivity.startPayment: billing is
 * not rebuilt, so every payment answers unpaid and nothing grants a subscription.
 */
public final class PaymentGateway {

    /** The gateway's answer to one payment. */
    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private PaymentGateway() {
    }

    public static void pay(Activity activity, int paymentMode, int plan, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(false, "The payment was not completed."));
    }
}
