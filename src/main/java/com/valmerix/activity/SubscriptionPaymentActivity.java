package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.dialog.AlertDialogHelper;
import com.valmerix.gate.R;
import com.valmerix.util.UserSession;

import payment.PaymentGateway;

/**
 * The subscription offer opened from a link ("ad_text" is its title; catId, catName, courseId and
 * source name where it came from). A pay button, a contact-us dialog, and a feedback dialog when
 * the user leaves without paying.
 */
public class SubscriptionPaymentActivity extends BaseActivity {
    UserSession session;
    FirebaseAnalytics analytics;
    String[] options;
    AlertDialog alertDialog;
    AlertDialog contactDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment);
        session = new UserSession(this);
        analytics = FirebaseAnalytics.getInstance(this);
        options = getResources().getStringArray(R.array.subscription_options);

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.back);
        findViewById(R.id.ivBackButton).setVisibility(View.VISIBLE);
        findViewById(R.id.ivBackButton).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvAdText)).setText(getIntent().getStringExtra("ad_text"));
        findViewById(R.id.btnPay).setOnClickListener(v -> startPayment(1, 1, getString(R.string.pay_now), false));
        findViewById(R.id.tvContactUs).setOnClickListener(v -> showContactDialog());
    }

    /**
     * The contact-us dialog on its option list; the action button acts on the picked option.
     */
    private void showContactDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_contact_us, null);
        ListView optionList = view.findViewById(R.id.lvOptions);
        optionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, options));
        int[] selection = {0};
        optionList.setItemChecked(0, true);
        optionList.setOnItemClickListener((parent, item, position, id) -> selection[0] = position);
        view.findViewById(R.id.btnAction).setOnClickListener(new ContactUsOptionClickListener(this, selection,
                optionList, view.findViewById(R.id.etHelp), view.findViewById(R.id.tvHelpLabel),
                view.findViewById(R.id.tvSubtitle), view.findViewById(R.id.tvHeaderTitle),
                view.findViewById(R.id.btnAction), false, view.findViewById(R.id.llBankDetails),
                view.findViewById(R.id.tvBack), options));
        contactDialog = new AlertDialog.Builder(this).setView(view).show();
    }

    /**
     * Brings the contact-us dialog back to its option list.
     */
    void backToOptions() {
        contactDialog.dismiss();
        showContactDialog();
    }

    /**
     * Pays through the payment gateway; paymentMode is 1 for a card and 2 for another way.
     */
    void startPayment(int paymentMode, int plan, String label, boolean fromContactUs) {
        Bundle bundle = new Bundle();
        bundle.putString("Label", label);
        bundle.putString("Source", getIntent().getStringExtra("source"));
        analytics.logEvent(fromContactUs ? "Sub_contact_us_payment" : "Sub_payment_click", bundle);
        PaymentGateway.pay(this, paymentMode, plan, (paid, message) -> {
            if (!paid)
                AlertDialogHelper.getInstance(this).show(getString(R.string.payment_not_completed), message,
                        getString(R.string.ok), true, () -> { });
        });
    }

    /**
     * Leaving asks why; a picked reason opens the feedback form, which closes the screen once sent.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.why_leaving)
                .setItems(options, (dialog, position) -> {
                    EditText input = new EditText(this);
                    input.setHint(R.string.tell_us_more);
                    alertDialog = new AlertDialog.Builder(this)
                            .setTitle(options[position])
                            .setView(input)
                            .setPositiveButton(R.string.submit, null)
                            .create();
                    alertDialog.setOnShowListener(new FeedbackDialogShowListener(this, input, position));
                    alertDialog.show();
                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> finish())
                .show();
    }
}
